package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

class PlanDetailRechargeButtonListener implements View.OnClickListener {
     final PlanDetailActivity planDetailActivity;

     PlanDetailRechargeButtonListener(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onClick(View view) {
          Intent intent = new Intent(planDetailActivity, RechargeActivity.class);
          // planId is read from the activity at click time, not at construction, and passed under
          // the "planId" key.
          intent.putExtra("planId", planDetailActivity.planId);
          planDetailActivity.startActivity(intent);
     }
}
