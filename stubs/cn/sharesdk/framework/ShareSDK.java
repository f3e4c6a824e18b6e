/*
 * Stand-in for the ShareSDK sharing service, which no registry serves. Nothing needs setting up
 * here, so initSDK does nothing; OnekeyShare records the shares.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
