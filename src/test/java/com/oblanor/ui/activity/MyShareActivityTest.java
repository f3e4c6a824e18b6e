/*
 * Builds server state with one logged-in user, two users registered with user 1 as recommender,
 * and one paid order from user 2 into plan 1. It then opens "my share" from the me tab and checks
 * the three counts. Next it opens the share dialog once per grid cell, taps that cell, and reads
 * OnekeyShare's record of the last share: the platform name and the link carrying recommendId 1. A
 * last pass checks that the close button leaves that record unchanged.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.util.Encryptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	/** Registers a user whom user 1 invited. */
	private static void invited(String mobile, String idCard) {
		// A code of send type 1 is requested first so that BackendServer.lastCode can return the
		// code the register call must carry.
		Screens.post("sendVerCode", "userMobile", mobile, "sendType", "1");
		Screens.post("toRegister", "userName", "李四", "userIdCard", idCard, "userMobile", mobile,
				"userPwd", Encryptor.getInstance().encrypt("abc123"), "verCode", BackendServer.lastCode(mobile, 1),
				"recommendId", "1");
	}

	/** "My share" shows the server's counts; each of the seven cells shares this user's register link on its platform. */
	@Test
	public void countsAndTheSevenPlatformsOfTheInvite() {
		Activity main = Screens.loggedIn("13800000001", "张三", Screens.ADULT_ID, "abc123");
		invited("13800000002", Screens.ADULT_ID);
		invited("13800000003", "110105194912310029");
		// The second user (id 2) joins plan 1.
		String order = Screens.post("appWXRecharge", "userId", "2", "planId", "1", "total_fee", "1", "body", "充值",
				"spbill_create_ip", "127.0.0.1", "trade_type", "APP", "limit_pay", "");
		// The regex keeps only the out_trade_no value of the JSON reply; if nothing matched,
		// replaceAll would return the whole reply and the wrong order id would be marked paid.
		BackendServer.markWxPaid(order.replaceAll(".*\"out_trade_no\":\"([^\"]*)\".*", "$1"));
		Screens.click(main.findViewById(R.id.me));
		Screens.click(main.findViewById(R.id.home_my_share_layout));
		Activity share = Screens.follow();
		// The expected counts follow from the setup above: two invited users, one paid order, and
		// 0 for high_num.
		assertEquals("2", ((TextView) share.findViewById(R.id.drug_invite_num)).getText().toString());
		assertEquals("1", ((TextView) share.findViewById(R.id.dis_num)).getText().toString());
		assertEquals("0", ((TextView) share.findViewById(R.id.high_num)).getText().toString());

		// Each row pairs the label a grid cell shows with the ShareSDK platform name its tap must
		// pass on, in grid order, so row i is checked against child i.
		String[][] cells = { { "微信好友", Wechat.NAME }, { "微信朋友圈", WechatMoments.NAME }, { "QQ", QQ.NAME },
				{ "QQ空间", QZone.NAME }, { "微信收藏", WechatFavorite.NAME }, { "新浪微博", SinaWeibo.NAME },
				{ "短信", ShortMessage.NAME } };
		for (int i = 0; i < cells.length; i++) {
			// The dialog is reopened for every cell because a tap closes it, as the isShowing
			// check at the end of each pass asserts.
			Screens.click(share.findViewById(R.id.im_invite));
			Dialog dialog = ShadowDialog.getLatestDialog();
			GridView grid = (GridView) dialog.findViewById(R.id.shares);
			assertEquals(7, grid.getCount());
			assertEquals(cells[i][0], ((TextView) grid.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
			// performItemClick takes the view, its position and its id; the position is passed as
			// the id too.
			grid.performItemClick(grid.getChildAt(i), i, i);
			Screens.settle();
			OnekeyShare shown = OnekeyShare.getLastShown();
			assertEquals(cells[i][1], shown.getPlatform());
			assertEquals("http://www.share-host.example/hhb/mobileWeb/webSharePage.action?recommendId=1", shown.getUrl());
			// For every platform the title link equals the shared link.
			assertEquals(shown.getUrl(), shown.getTitleUrl());
			assertFalse(dialog.isShowing());
		}

		// The close button shuts the dialog and shares nothing.
		OnekeyShare last = OnekeyShare.getLastShown();
		Screens.click(share.findViewById(R.id.im_invite));
		Dialog dialog = ShadowDialog.getLatestDialog();
		Screens.click(dialog.findViewById(R.id.close));
		assertFalse(dialog.isShowing());
		assertSame(last, OnekeyShare.getLastShown());
	}
}
