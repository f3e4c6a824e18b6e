package com.oblanor.ui.activity;

import android.content.Intent;
import android.view.View;

class PlanDetailRechargeClickListener implements View.OnClickListener {
     final PlanDetailActivity planDetailActivity;

     PlanDetailRechargeClickListener(PlanDetailActivity planDetailActivity) {
          this.planDetailActivity = planDetailActivity;
     }

     @Override
     public void onClick(View view) {
          Intent intent = new Intent(planDetailActivity, RechargeActivity.class);
          // planId is read from the activity at click time, not when the listener is built, and
          // passed under the "planId" key.
          intent.putExtra("planId", planDetailActivity.planId);
          planDetailActivity.startActivity(intent);
     }
}
