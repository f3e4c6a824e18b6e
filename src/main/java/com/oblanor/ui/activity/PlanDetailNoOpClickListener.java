package com.oblanor.ui.activity;

import android.view.View;

/**
 * onClick does nothing, so an attached view takes taps without effect.
 */
class PlanDetailNoOpClickListener implements View.OnClickListener {
     final PlanDetailActivity planDetailActivity;

     PlanDetailNoOpClickListener(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onClick(View view) {
     }
}
