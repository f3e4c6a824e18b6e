/*
 * Home-page header that inflates its own layout and fills it from an IndexDao: the total-user
 * string shown one character per box, a marquee of join entries, the total amount and user count,
 * a banner carousel and up to two plan cards. setData can be called again, because it clears the
 * digit boxes and the banner lists before refilling them. Tapping a plan card starts
 * PlanDetailActivity with fixed extras. The owner starts and stops the banner's auto-turning
 * through setStartTurning and setStopTurning.
 */
package com.oblanor.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblanor.R;
import com.oblanor.ui.activity.PlanDetailActivity;
import com.oblanor.ui.dao.IndexBinner;
import com.oblanor.ui.dao.IndexDao;
import com.oblanor.ui.dao.IndexPlanListDao;
import com.oblanor.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderView extends LinearLayout implements View.OnClickListener {

	private ConvenientBanner banner;

	private LinearLayout planLayout1;
	private RelativeLayout planLayout2;

	private LinearLayout numberContainer;

	private ImageView planImage1;
	private TextView planName1View;

	private TextView planDesc1View;

	private ImageView planImage2;

	private TextView planName2View;

	private TextView planDesc2View;

	DisplayImageOptions bannerImageOptions;

	private DisplayImageOptions planImageOptions;

	private MarqueeText marqueeText;

	private TextView totalAmountView;

	private TextView userCountView;

	/**
	 * These lists are rebuilt together in setData, so index i in each one refers to the same
	 * banner.
	 */
	public List<String> bannerImageUrls = null;
	public List<String> bannerActions = null;
	List<String> bannerTitles = null;

	private List<IndexBinner> banners = null;

	public HomeHeaderView(Context context) {
		this(context, null);
	}

	public HomeHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public HomeHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, 2130968656, this);

		// Plan images get corners rounded by 4dp converted to pixels. Both option sets show one
		// placeholder while loading, for an empty URL and on failure.
		planImageOptions = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(getContext(), 4.0F)))
				.showImageOnLoading(2130903056)
				.showImageForEmptyUri(2130903056)
				.showImageOnFail(2130903056).build();

		bannerImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130903042).showImageForEmptyUri(2130903042)
				.showImageOnFail(2130903042).build();
		banners = new ArrayList<>();
		bannerImageUrls = new ArrayList<>();
		bannerActions = new ArrayList<>();
		bannerTitles = new ArrayList<>();

		// Views are looked up after the inflate above has attached the layout to this view; the
		// casts assume the layout's types for these ids.
		planLayout1 = (LinearLayout) findViewById(R.id.plan_layout_1);
		planLayout2 = (RelativeLayout) findViewById(R.id.plan_layout_2);
		numberContainer = (LinearLayout) findViewById(R.id.number_container);
		totalAmountView = (TextView) findViewById(R.id.total_amount);
		userCountView = (TextView) findViewById(R.id.user_count);
		banner = (ConvenientBanner) findViewById(R.id.banner);

		planImage1 = (ImageView) findViewById(R.id.plan_image_1);
		planName1View = (TextView) findViewById(R.id.plan_name_1);
		planDesc1View = (TextView) findViewById(R.id.plan_desc_1);
		planImage2 = (ImageView) findViewById(R.id.plan_image_2);
		planName2View = (TextView) findViewById(R.id.plan_name_2);
		planDesc2View = (TextView) findViewById(R.id.plan_desc_2);
		marqueeText = (MarqueeText) findViewById(R.id.marquee_text);

		planLayout1.setOnClickListener(this);
		planLayout2.setOnClickListener(this);
	}

	private void setGallery(int bannerNum) {

		// The pages are built from bannerImageUrls, so that list must be filled before this call.
		// The holder creator and the click listener are both given this view.
		banner.setPages(new BannerHolderCreator(this), bannerImageUrls)
				.setPageIndicator(new int[] { 2130903058,
						2130903059 });
		banner.setOnItemClickListener(new BannerItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.plan_layout_1:

			// The extras are constant strings tied to the card, not to the plan data that setData
			// shows in it.
			Intent planIntent1 = new Intent(getContext(), PlanDetailActivity.class);
			planIntent1.putExtra("PlanId", "1");
			planIntent1.putExtra("PlanDetailTitle", "大病无忧计划");
			getContext().startActivity(planIntent1);

			break;

		case R.id.plan_layout_2:

			Intent planIntent2 = new Intent(getContext(), PlanDetailActivity.class);
			planIntent2.putExtra("PlanId", "2");
			planIntent2.putExtra("PlanDetailTitle", "意外无惧计划");
			getContext().startActivity(planIntent2);

			break;

		default:
			break;
		}

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setData(IndexDao indexData) {

		if (indexData != null) {

			// Must be non-null when indexData is. Each character becomes its own white, centred
			// 16x22dp box with a 3dp right gap, so "123" gives three boxes.
			String number = indexData.getTotalUser();

			numberContainer.removeAllViews();

			for (int i = 0; i < number.length(); i++) {
				TextView textView = new TextView(getContext());
				textView.setWidth(DensityUtil.dip2px(getContext(), 16.0F));
				textView.setHeight(DensityUtil.dip2px(getContext(), 22.0F));
				textView.setGravity(Gravity.CENTER);
				textView.setText(String.valueOf(number.charAt(i)));
				textView.setTextColor(Color.WHITE);
				textView.setBackgroundDrawable(getResources().getDrawable(
						2130837588));
				// addView comes first because the TextView has no layout params until it is added.
				// Adding it gives LinearLayout params, which the cast and the margin edit rely on.
				numberContainer.addView(textView);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView
						.getLayoutParams();
				params.setMargins(0, 0, DensityUtil.dip2px(getContext(), 3.0F), 0);
				textView.setLayoutParams(params);
			}

			// 滚动条
			ArrayList<String> marqueeTextList = indexData.getJoinList();

			String marqueeTextString = "";

			// Each entry gets five trailing spaces, so two entries A and B become A, five spaces,
			// B, five spaces. joinList must be non-null.
			for (int i = 0; i < marqueeTextList.size(); i++) {

				String marqueeIndexString = marqueeTextList.get(i) + "     ";
				marqueeTextString = marqueeTextString + marqueeIndexString;

			}

			// The text is set first because setScrollText measures it. Scrolling then advances 0.9
			// px per frame with a 100px gap, and startScroll runs only if the text is wider than
			// 100px.
			marqueeText.setScrollText(marqueeTextString, 0.9f, 100.0f);
			marqueeText.startScroll();

			// 累计金额
			String totalAmount = indexData.getTotalAmt();
			totalAmountView.setText(totalAmount);

			// 用户数
			String userCount = indexData.getUserCount();
			userCountView.setText(userCount);

			// 轮播图
			if (indexData.getBannerList() != null) {
				ArrayList<IndexBinner> banner_info = indexData
						.getBannerList();
				// Old entries are cleared first so repeated calls replace rather than append.
				// After addAll, the loop bound equals banner_info's size.
				banners.clear();
				banners.addAll(banner_info);

				bannerImageUrls.clear();
				bannerActions.clear();
				bannerTitles.clear();
				for (int i = 0; i < banners.size(); i++) {
					IndexBinner binner = banner_info.get(i);
					bannerImageUrls.add(binner.getImgUrl());
					bannerActions.add(binner.getImgAction());
					bannerTitles.add(binner.getTitle());
				}
				setGallery(banners.size());
			}

			// 计划列表
			if (indexData.getPlanList() != null
					&& indexData.getPlanList().size() > 0) {

				// The first plan fills card one; card two is filled only when a second plan
				// exists, and later plans are not shown.
				IndexPlanListDao planListDao1 = indexData
						.getPlanList().get(
								0);
				String planImageUrl1 = planListDao1.getPlanImg();
				String planName1 = planListDao1.getPlanName();
				String planDesc1 = planListDao1.getPlanDesc();

				ImageLoader.getInstance().displayImage(planImageUrl1, this.planImage1,
						planImageOptions);
				this.planName1View.setText(planName1);
				this.planDesc1View.setText(planDesc1);

				if (indexData.getPlanList().size() > 1) {
					IndexPlanListDao planListDao2 = indexData
							.getPlanList().get(
									1);
					String planImageUrl2 = planListDao2.getPlanImg();
					String planName2 = planListDao2.getPlanName();
					String planDesc2 = planListDao2.getPlanDesc();

					ImageLoader.getInstance().displayImage(planImageUrl2, this.planImage2,
							planImageOptions);
					this.planName2View.setText(planName2);
					this.planDesc2View.setText(planDesc2);
				}
			}
		}

	}

	public void setStartTurning(int bannerSize) {
		 // Pages turn automatically every 5000 ms until setStopTurning is called.
		 banner.startTurning(5000L);
	}

	public void setStopTurning() {
		 banner.stopTurning();
	}
}
