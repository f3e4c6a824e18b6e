/*
 * Shows a static text screen with a quoted title on a white title bar; all content comes from its
 * layout.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;

public class TextActivity extends BaseAcitvity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitleText("“健康申明”");
        setTitleBarColor("#FFFFFF");
        inflateContentLayout(R.layout.activity_text);

    }


}
