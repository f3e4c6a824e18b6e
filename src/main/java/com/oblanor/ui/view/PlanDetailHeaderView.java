/*
 * Inflates the plan detail image header into this LinearLayout and shows one remote image in it.
 * The one- and two-argument constructors chain into the three-argument one, which inflates the
 * layout and then caches the ImageView.
 */
package com.oblanor.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblanor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PlanDetailHeaderView extends LinearLayout {

    private ImageView imageView;

    public PlanDetailHeaderView(Context context) {
        this(context, null);
    }

    public PlanDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public PlanDetailHeaderView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.list_item_plan_detail_info_header, this);
        initView();
    }

    private void initView() {
        this.imageView = (ImageView) findViewById(R.id.image);
    }

    /**
     * Each call passes the URL to the shared Universal Image Loader instance, which loads the
     * image asynchronously and binds it to the cached view.
     */
    public void setData(String imageUrl) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

}
