/*
 * Stand-in for ShareSDK's WechatFavorite platform (ShareSDK is not served by any registry): only its NAME,
 * which the app hands to OnekeyShare.setPlatform.
 */
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {

	public static final String NAME = "WechatFavorite";
}
