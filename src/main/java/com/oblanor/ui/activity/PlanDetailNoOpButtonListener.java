package com.oblanor.ui.activity;

import android.view.View;

/**
 * onClick does nothing, so an attached view takes taps without effect.
 */
class PlanDetailNoOpButtonListener implements View.OnClickListener {
     final PlanDetailActivity planDetailActivity;

     PlanDetailNoOpButtonListener(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onClick(View view) {
     }
}
