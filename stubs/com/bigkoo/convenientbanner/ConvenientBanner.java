/*
 * Stand-in for the ConvenientBanner carousel view, which no registry serves. A ViewPager whose
 * pages come from a CBViewHolderCreator, one indicator dot per page (unselected and selected
 * drawables), page taps to an OnItemClickListener, and turning to the next page (back to the first
 * after the last) every given milliseconds until stopTurning.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

	private final ViewPager viewPager;
	private final LinearLayout indicatorLayout;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private CBViewHolderCreator holderCreator;
	private List<T> datas;
	private int[] pageIndicatorId;
	private OnItemClickListener onItemClickListener;
	private long autoTurningTime;

	private final Runnable turnTask = new Runnable() {
		@Override
		public void run() {
			int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
			if (count > 0) {
				// Going from the last page to the first scrolls back across all pages here, while
				// the library's banner loops its pager so the turn keeps moving forward.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
			}
			handler.postDelayed(this, autoTurningTime);
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
		indicatorParams.addRule(CENTER_HORIZONTAL);
		addView(indicatorLayout, indicatorParams);

		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator(position);
			}
		});
	}

	public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
		this.holderCreator = holderCreator;
		this.datas = datas;
		viewPager.setAdapter(new BannerPagerAdapter());
		if (pageIndicatorId != null) {
			setPageIndicator(pageIndicatorId);
		}
		return this;
	}

	public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
		pageIndicatorId = page_indicatorId;
		indicatorLayout.removeAllViews();
		int count = datas == null ? 0 : datas.size();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(5, 0, 5, 0);
			indicatorLayout.addView(dot);
		}
		updateIndicator(viewPager.getCurrentItem());
		return this;
	}

	public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
		return this;
	}

	/**
	 * Unlike the library's banner, which pauses turning when a touch goes down and resumes it on
	 * release, this stub never reacts to touches, so only stopTurning ends the turning.
	 */
	public ConvenientBanner startTurning(long autoTurningTime) {
		this.autoTurningTime = autoTurningTime;
		handler.removeCallbacks(turnTask);
		handler.postDelayed(turnTask, autoTurningTime);
		return this;
	}

	public void stopTurning() {
		handler.removeCallbacks(turnTask);
	}

	private void updateIndicator(int position) {
		if (pageIndicatorId == null) {
			return;
		}
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			((ImageView) indicatorLayout.getChildAt(i))
					.setImageResource(i == position ? pageIndicatorId[1] : pageIndicatorId[0]);
		}
	}

	private class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Object instantiateItem(ViewGroup container, final int position) {
			Holder<T> holder = (Holder<T>) holderCreator.createHolder();
			View view = holder.createView(getContext());
			holder.UpdateUI(getContext(), position, datas.get(position));
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(position);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
