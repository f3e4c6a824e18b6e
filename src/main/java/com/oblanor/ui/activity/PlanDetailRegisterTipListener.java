package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens RegisterActivity with no extras whenever the bound view is tapped.
 */
class PlanDetailRegisterTipListener implements View.OnClickListener {
     final PlanDetailActivity planDetailActivity;

     PlanDetailRegisterTipListener(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onClick(View view) {
          Intent intent = new Intent(planDetailActivity, RegisterActivity.class);
          planDetailActivity.startActivity(intent);
     }
}
