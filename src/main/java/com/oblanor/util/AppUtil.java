/*
 * Static helpers for the app's version, the update prompt, hiding the soft keyboard and validating
 * form input. showUpdateDialog wires a MessageDialogBuilder dialog to the two package-private
 * click listeners in this package. The validators are pure string checks built on regular
 * expressions, plus a checksum for 18-digit ID numbers.
 */
package com.oblanor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.oblanor.ui.view.MessageDialogBuilder;

/**
 * 版本信息、更新提示、软键盘与输入校验
 */
public class AppUtil {

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns 0 instead of throwing if the package lookup fails; getVersionName returns an
			// empty string in the same case.
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 新版本提示：立即更新用浏览器打开下载地址。forceFlag为1时强制更新：没有取消按钮，返回键和点击外部都不能关闭
	 */
	public static void showUpdateDialog(Activity activity, String content, int forceFlag, String updateUrl) {
		MessageDialogBuilder builder = new MessageDialogBuilder(activity).build();
		builder.setTitle("发现新版本");
		if (content != null) {
			builder.setMessage(content);
		}
		builder.setConfirmButton("立即更新", new UpdateDownloadClickListener(activity, updateUrl));
		// Only a flag of exactly 1 drops the cancel button and makes the dialog non-cancelable;
		// any other value gives an optional update.
		if (forceFlag == 1) {
			builder.setCancelable(false);
		} else {
			builder.setCancelButton("以后再说", new UpdateLaterClickListener());
		}
		builder.show();
	}

	public static void hideSoftInput(View view, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window for the keyboard
		// to close.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(View view, Context context) {
		hideSoftInput(view, context);
	}

	/**
	 * 清空输入框并收起软键盘
	 */
	public static void clearEditText(EditText editText, Context context) {
		editText.setText("");
		hideSoftInput(editText, context);
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 手机号：1开头，第二位3~9，共11位数字
	 */
	public static boolean isValidPhone(String mobile) {
		// matches must cover the whole string, so 12 digits, or a second digit of 2, are both
		// rejected.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	public static boolean isMobileNumber(String mobile) {
		return isValidPhone(mobile);
	}

	/**
	 * 姓名：至少两个汉字，少数民族姓名可用“·”隔开
	 */
	public static boolean isValidName(String name) {
		// The length check rejects a single character. The pattern allows runs of Chinese
		// characters joined by a middle dot, but never a leading, trailing or doubled dot.
		return name != null && name.length() >= 2
				&& name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
	}

	private static final int[] ID_CARD_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] ID_CARD_CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * 18位身份证号：前17位数字，最后一位为校验码（数字或X）
	 */
	public static boolean isValidIdCard(String idCard) {
		// The pattern fixes the length at 18, so the loop below reads only digits and charAt(17)
		// always exists.
		if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
		}
		// The weighted sum mod 11 indexes the check-code table: a remainder of 0 requires '1' and
		// a remainder of 2 requires 'X'. Upper-casing first lets a lowercase x pass.
		return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
	}

	/**
	 * This helper and the four after it call methods on str directly and throw on null, unlike
	 * isEmpty and the phone, name and ID checks.
	 */
	public static boolean containsSpace(String str) {
		return str.contains(" ");
	}

	public static boolean containsChinese(String str) {
		return str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	public static boolean isAllDigits(String str) {
		return str.matches("\\d+");
	}

	/**
	 * 密码只能由字母、数字或下划线组成
	 */
	public static boolean isValidPassword(String password) {
		return isLetterDigitOrUnderscore(password);
	}

	public static boolean isLetterDigitOrUnderscore(String str) {
		// The + quantifier means an empty string fails.
		return str.matches("[A-Za-z0-9_]+");
	}
}
