package com.oblanor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblanor.R;

/**
 * Re-checks all three password fields on every change, so the same instance can be attached to
 * each of them.
 */
class ChangeLoginFormWatcher implements TextWatcher {
     final ChangeLoginActivity changeLoginActivity;

     ChangeLoginFormWatcher(ChangeLoginActivity changeLoginActivity) {
          this.changeLoginActivity = changeLoginActivity;
     }

     /**
      * Non-empty is the only rule. Submit is enabled and highlighted only when old, new and
      * confirm fields all hold text. Otherwise it is disabled and dimmed.
      */
     private void updateChangeLoginSubmitState() {
          boolean oldPwdValid = changeLoginActivity.oldPwdEdit.getText().length() > 0;
          boolean newPwdValid = changeLoginActivity.newPwdEdit.getText().length() > 0;
          boolean confirmPwdValid = changeLoginActivity.confirmPwdEdit.getText().length() > 0;
          if (newPwdValid && oldPwdValid && confirmPwdValid) {
               changeLoginActivity.submitButton.setTextColor(changeLoginActivity.getResources().getColor(R.color.highColors));
               changeLoginActivity.submitButton.setEnabled(true);
          } else {
               changeLoginActivity.submitButton.setTextColor(changeLoginActivity.getResources().getColor(R.color.lowColors));
               changeLoginActivity.submitButton.setEnabled(false);
          }
     }

     @Override
     public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
     }

     @Override
     public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
          updateChangeLoginSubmitState();
     }

     @Override
     public void afterTextChanged(Editable editable) {
     }
}
