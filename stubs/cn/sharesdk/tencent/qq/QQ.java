/*
 * Stand-in for ShareSDK's QQ platform (ShareSDK is not served by any registry): only its NAME,
 * which the app hands to OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

	public static final String NAME = "QQ";
}
