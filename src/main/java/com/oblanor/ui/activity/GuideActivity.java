/*
 * Shows a swipeable sequence of three full-image guide pages. onCreate reads the close extra,
 * builds the image list, then creates GuidePagerAdapter and GuidePageChangeListener with this
 * activity. The list is filled before initViews, so it is ready when the adapter is attached.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新功能引导页Activity
 */
public class GuideActivity extends BaseAcitvity {

    private ViewPager viewPager;
    TextView pageText;
    List<ImageView> guideImages;
    /**
     * Read from the launching intent's close extra: 1 when the extra is absent, 0 when started
     * from the About screen.
     */
    int closeFlag;

    private void initViews() {

        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);

        pageText = (TextView) findViewById(R.id.page);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * Each page is a plain ImageView built on the application context, kept in the order the views
     * are added.
     */
    private void initGuideImages() {
        guideImages = new ArrayList<ImageView>();
        ImageView iv1 = new ImageView(
                getApplicationContext());
        iv1.setImageResource(2130903048);
        ImageView iv2 = new ImageView(
                getApplicationContext());
        iv2.setImageResource(2130903049);
        ImageView iv3 = new ImageView(
                getApplicationContext());
        iv3.setImageResource(2130903050);
        guideImages.add(iv1);
        guideImages.add(iv2);
        guideImages.add(iv3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeFlag = getIntent().getIntExtra("close", 1);
        // Uses setContentView directly rather than the base class's inflateContentLayout, and sets
        // no title text.
        setContentView(R.layout.guide_activity);
        initGuideImages();
        initViews();
    }
}
