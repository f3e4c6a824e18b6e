/*
 * Stand-in for ShareSDK's SinaWeibo platform (ShareSDK is not served by any registry): only its NAME,
 * which the app hands to OnekeyShare.setPlatform.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";
}
