/*
 * Shows a grid of share targets in a dialog and hands the chosen one to ShareSDK's one-key share.
 * The constructor initialises ShareSDK. build() inflates the layout, fills the grid from resource
 * arrays of names and drawable ids, and creates the Dialog, so it must run before show(). A tap on
 * a grid cell maps its position to a platform name, opens the share for that platform and
 * dismisses this dialog; the close image only dismisses.
 */
package com.oblanor.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.adapter.ItemAdapterFactory;
import com.oblanor.util.ResourceUtil;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;

public class ShareDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private Display display;

    private Dialog dialog;

    private LinearLayout contentLayout;
    private ImageView closeButton;
    private GridView shareGrid;

    public ShareDialog(Context context) {

        this.context = context;
        // Initialised in the constructor, once per dialog instance, before any share can run.
        ShareSDK.initSDK(context);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();


    }

    /**
     * Fills one OnekeyShare with fixed title, text and image, plus share links that carry
     * AppState.userId as the recommendId query value, then shows it. The platform is applied only
     * when it is non-null.
     */
    private void shareWithPlatform(boolean isDialog, String platform) {

        String content = "健康时你是其他会员的庇护者，一旦发生意外或重大疾病，所有会员都是你的守护神。";
        String title = "安康盟-网络互助平台";
        String titleUrl = "http://www.share-host.example/hhb/mobileWeb/webSharePage.action?recommendId="
                + AppState.userId;
        String imageUrl = "http://www.share-host.example/logo700.png";
        String url = "http://www.share-host.example/hhb/mobileWeb/webSharePage.action?recommendId="
                + AppState.userId;
        String site = "安康盟";
        String siteUrl = "http://www.share-host.example/hhb/mobileWeb/webSharePage.action?recommendId="
                + AppState.userId;

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(content);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setSite(site);
        oks.setSiteUrl(siteUrl);

        // 将快捷分享的操作设置为对话框
        oks.setDialogMode();

        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();

        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.show(context);

    }

    public ShareDialog build() {

        // Grid positions are fed to onPlatformSelected(), so the item order these arrays produce
        // must match the case order in that switch.
        String[] nameArr = ResourceUtil.getStringArray(context, 2131427328);
        String[] idArr = ResourceUtil.getStringArray(context, 2131427329);

        ArrayList<Integer> resIds = ResourceUtil.getDrawableIds(idArr, context.getResources());

        View view = LayoutInflater.from(context).inflate(2130968698, null);

        contentLayout = (LinearLayout) view.findViewById(R.id.container);
        closeButton = (ImageView) view.findViewById(R.id.close);
        // The close image uses this class's onClick(), which only dismisses the dialog.
        closeButton.setOnClickListener(this);

        shareGrid = (GridView) view.findViewById(R.id.shares);

        SimpleAdapter listAdapter = ItemAdapterFactory.createSimpleAdapter(context, resIds, nameArr);
        shareGrid.setAdapter(listAdapter);
        shareGrid.setOnItemClickListener(this);

        dialog = new Dialog(context, 2131296394);
        dialog.setContentView(view);
        // Uses 80% of the display width, truncated to an int; a 1080-pixel display gives 864.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Positions 0 to 6 each pick one platform; any other index does nothing, and no share opens.
     */
    public void onPlatformSelected(int index) {

        switch (index) {

            case 0:
                shareWithPlatform(true, Wechat.NAME);
                break;
            case 1:
                shareWithPlatform(true, WechatMoments.NAME);
                break;
            case 2:
                shareWithPlatform(true, QQ.NAME);
                break;
            case 3:
                shareWithPlatform(true, QZone.NAME);
                break;
            case 4:
                shareWithPlatform(true, WechatFavorite.NAME);
                break;
            case 5:
                shareWithPlatform(true, SinaWeibo.NAME);
                break;
            case 6:
                shareWithPlatform(true, ShortMessage.NAME);
                break;
        }

    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    /**
     * Starts the share for the tapped position, then closes the picker; the dismiss runs even when
     * the position matches no platform.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onPlatformSelected(position);
        dialog.dismiss();
    }

}
