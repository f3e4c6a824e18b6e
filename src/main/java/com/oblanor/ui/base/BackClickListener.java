/*
 * Click listener that closes the current screen through the shared ActivityStack, whichever view
 * was clicked.
 */
package com.oblanor.ui.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final BaseAcitvity activity;

  BackClickListener(BaseAcitvity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    ActivityStack.getInstance().finishCurrentActivity();
  }
}
