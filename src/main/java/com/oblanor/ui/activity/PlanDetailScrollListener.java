package com.oblanor.ui.activity;

import android.view.View;
import android.widget.AbsListView;

class PlanDetailScrollListener implements AbsListView.OnScrollListener {
     final PlanDetailActivity planDetailActivity;

     PlanDetailScrollListener(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onScrollStateChanged(AbsListView absListView, int scrollState) {
     }

     @Override
     public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
          // Uses the first visible row index. The header container shows once it is 2 or more and
          // hides for rows 0 and 1. This runs on every scroll callback.
          if (firstVisibleItem >= 2){
               planDetailActivity.headerContainer.setVisibility(View.VISIBLE);
          }else {
               planDetailActivity.headerContainer.setVisibility(View.GONE);
          }
     }
}
