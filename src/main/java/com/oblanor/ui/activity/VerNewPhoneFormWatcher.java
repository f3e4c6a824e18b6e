package com.oblanor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblanor.R;

/**
 * Re-checks phone and code fields on every change, so one instance can be attached to both.
 */
class VerNewPhoneFormWatcher implements TextWatcher {
     final VerNewPhoneActivity verNewPhoneActivity;

     VerNewPhoneFormWatcher(VerNewPhoneActivity verNewPhoneActivity) {
          this.verNewPhoneActivity = verNewPhoneActivity;
     }

     /**
      * Non-empty is the only rule. Submit is enabled and highlighted only when phone and code both
      * hold text. Otherwise it is disabled and dimmed.
      */
     private void updateVerNewPhoneSubmitState() {
          boolean phoneValid = verNewPhoneActivity.phoneEdit.getText().length() > 0;
          boolean codeValid = verNewPhoneActivity.verCodeEdit.getText().length() > 0;
          if (codeValid && phoneValid) {
               verNewPhoneActivity.submitButton.setTextColor(verNewPhoneActivity.getResources().getColor(R.color.highColors));
               verNewPhoneActivity.submitButton.setEnabled(true);
          } else {
               verNewPhoneActivity.submitButton.setTextColor(verNewPhoneActivity.getResources().getColor(R.color.lowColors));
               verNewPhoneActivity.submitButton.setEnabled(false);
          }
     }

     @Override
     public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
     }

     @Override
     public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
          updateVerNewPhoneSubmitState();
     }

     @Override
     public void afterTextChanged(Editable editable) {
     }
}
