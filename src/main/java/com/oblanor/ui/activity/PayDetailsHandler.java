/*
 * Processes the payment result, which arrives as message what 1 carrying the raw result string. It
 * re-enables the pay button and parses the string with PayResult. For status "9000", it cuts the
 * order info, signed content and signature out of the result text. If the order info matches
 * activity.payInfo exactly, it URL-encodes the content and calls syncNotice. Any other status
 * opens PayResultActivity with PayResult false. Other message codes are ignored.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.oblanor.util.MessageUtil;
import com.oblanor.util.PayResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 充值详情-充值结果处理句柄
 */
class PayDetailsHandler extends Handler
{
    final PayDetailsActivity activity;

    PayDetailsHandler(PayDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
            {
                // Re-enabling happens before any parsing, so every outcome, failures included,
                // lets the user try again.
                activity.payButton.setEnabled(true);
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                String result = payResult.getResult();
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    if (result != null && result.length() > 0)
                    {
                        MessageUtil.log("resultInfo========" + result);
                        // 从支付结果中截取订单信息、待签内容与签名
                        if (result.contains("partner") && result.contains("&success="))
                        {
                            activity.extraInfo = result.substring(result.indexOf("partner"), result.indexOf("&success="));
                            activity.content = result.substring(result.indexOf("partner"), result.indexOf("&sign_type="));
                            activity.mSign = result.substring(result.indexOf("&sign=\"") + "&sign=\"".length(), result.lastIndexOf("\""));
                            MessageUtil.log("result========" + activity.extraInfo);
                        }
                        MessageUtil.log("result.length()==orderInfo.length()===" + (activity.extraInfo.equals(activity.payInfo)));
                        // 返回的订单信息与发起时一致才同步通知
                        if (activity.extraInfo.length() == activity.payInfo.length() && activity.extraInfo.equals(activity.payInfo))
                        {
                            try {
                                // Content is URL-encoded once, just before syncNotice. UTF-8 is
                                // always available in Java, so the catch only prints.
                                activity.content = URLEncoder.encode(activity.content, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            activity.syncNotice();
                        }
                    }
                } else {
                    // A "9000" status with an empty result or mismatched order info opens no
                    // result page at all.
                    Intent intent = new Intent(activity, PayResultActivity.class);
                    intent.putExtra("PayResult", false);
                    activity.startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }
}
