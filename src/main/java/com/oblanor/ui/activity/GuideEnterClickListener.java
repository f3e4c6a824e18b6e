/*
 * Handles the enter button on the last guide page. When the guide activity's closeFlag is 0, it
 * just finishes. Otherwise it opens MainActivity first and then finishes the guide.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 进入应用点击事件
 **/
class GuideEnterClickListener implements View.OnClickListener {
    final GuidePageChangeListener guide;

    GuideEnterClickListener(GuidePageChangeListener guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero closeFlag takes the MainActivity path.
        if (guide.activity.closeFlag == 0)
            guide.activity.finish();
        else {
            Intent intent = new Intent(guide.activity, MainActivity.class);
            guide.activity.startActivity(intent);
            guide.activity.finish();
        }
    }
}
