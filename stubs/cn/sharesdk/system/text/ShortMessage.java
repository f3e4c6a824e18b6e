/*
 * Stand-in for ShareSDK's ShortMessage platform (ShareSDK is not served by any registry): only its NAME,
 * which the app hands to OnekeyShare.setPlatform.
 */
package cn.sharesdk.system.text;

public class ShortMessage {

	public static final String NAME = "ShortMessage";
}
