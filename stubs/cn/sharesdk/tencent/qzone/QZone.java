/*
 * Stand-in for ShareSDK's QZone platform (ShareSDK is not served by any registry): only its NAME,
 * which the app hands to OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

	public static final String NAME = "QZone";
}
