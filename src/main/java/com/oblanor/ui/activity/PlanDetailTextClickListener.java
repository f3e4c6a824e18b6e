package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens TextActivity with no extras whenever the bound view is tapped.
 */
class PlanDetailTextClickListener implements View.OnClickListener {
     final PlanDetailActivity planDetailActivity;

     PlanDetailTextClickListener(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onClick(View view) {
          Intent intent = new Intent(planDetailActivity, TextActivity.class);
          planDetailActivity.startActivity(intent);
     }
}
