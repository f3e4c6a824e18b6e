package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens RegisterActivity with no extras whenever the bound view is tapped.
 */
class PlanDetailRegisterButtonListener implements View.OnClickListener {
     final PlanDetailActivity planDetailActivity;

     PlanDetailRegisterButtonListener(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onClick(View view) {
          Intent intent = new Intent(planDetailActivity, RegisterActivity.class);
          planDetailActivity.startActivity(intent);
     }
}
