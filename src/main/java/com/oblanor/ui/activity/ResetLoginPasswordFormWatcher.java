package com.oblanor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblanor.R;

/**
 * Re-checks both password fields on every change, so one instance can be attached to each.
 */
class ResetLoginPasswordFormWatcher implements TextWatcher {
     final ResetLoginPassWordActivity resetLoginPassWordActivity;

     ResetLoginPasswordFormWatcher(ResetLoginPassWordActivity resetLoginPassWordActivity) {
          this.resetLoginPassWordActivity = resetLoginPassWordActivity;
     }

     /**
      * Non-empty is the only rule. Submit is enabled and highlighted only when both new and repeat
      * fields hold text. Otherwise it is disabled and dimmed.
      */
     private void updateResetPasswordSubmitState() {
          boolean newPwdValid = resetLoginPassWordActivity.newPwdEdit.getText().length() > 0;
          boolean repeatPwdValid = resetLoginPassWordActivity.repeatPwdEdit.getText().length() > 0;
          if (repeatPwdValid && newPwdValid) {
               resetLoginPassWordActivity.submitButton.setTextColor(resetLoginPassWordActivity.getResources().getColor(R.color.highColors));
               resetLoginPassWordActivity.submitButton.setEnabled(true);
          } else {
               resetLoginPassWordActivity.submitButton.setTextColor(resetLoginPassWordActivity.getResources().getColor(R.color.lowColors));
               resetLoginPassWordActivity.submitButton.setEnabled(false);
          }
     }

     @Override
     public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
     }

     @Override
     public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
          updateResetPasswordSubmitState();
     }

     @Override
     public void afterTextChanged(Editable editable) {
     }
}
