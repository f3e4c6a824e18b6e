/*
 * Plan detail header that inflates a record layout holding two text views and fills them through
 * setData. The shorter constructors chain to the three-argument one, which inflates the layout
 * before looking the views up.
 */
package com.oblanor.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanor.R;

public class PlanDetailRecordHeaderView extends LinearLayout {

    private TextView titleView, contentView;

    public PlanDetailRecordHeaderView(Context context) {
        this(context, null);
    }

    public PlanDetailRecordHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public PlanDetailRecordHeaderView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.list_item_plan_detail_record_header, this);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_record_title);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Both views are cached by initViews during construction, so this can be called any number of
     * times to replace the title and the content text.
     */
    public void setData(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

}
