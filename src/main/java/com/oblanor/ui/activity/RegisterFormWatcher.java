package com.oblanor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblanor.R;

/**
 * Re-checks all six register fields on every change, so the same instance can be attached to any
 * of them.
 */
class RegisterFormWatcher implements TextWatcher {
     final RegisterActivity registerActivity;

     RegisterFormWatcher(RegisterActivity registerActivity) {
          this.registerActivity = registerActivity;
     }

     /**
      * Non-empty is the only rule here. Submit is enabled and highlighted only when all six fields
      * hold at least one character. Otherwise it is disabled and dimmed.
      */
     private void updateRegisterSubmitState() {
          boolean nameValid = registerActivity.nameEdit.getText().length() > 0;
          boolean idCardValid = registerActivity.idCardEdit.getText().length() > 0;
          boolean phoneValid = registerActivity.phoneEdit.getText().length() > 0;
          boolean codeValid = registerActivity.verCodeEdit.getText().length() > 0;
          boolean passwordValid = registerActivity.passwordEdit.getText().length() > 0;
          boolean confirmValid = registerActivity.confirmPasswordEdit.getText().length() > 0;
          if (nameValid && idCardValid && phoneValid && codeValid && passwordValid && confirmValid) {
               registerActivity.submitButton.setTextColor(registerActivity.getResources().getColor(R.color.highColors));
               registerActivity.submitButton.setEnabled(true);
          } else {
               registerActivity.submitButton.setTextColor(registerActivity.getResources().getColor(R.color.lowColors));
               registerActivity.submitButton.setEnabled(false);
          }
     }

     @Override
     public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
     }

     @Override
     public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
          // getText already holds the new text by onTextChanged, so checking here sees the edit
          // just made.
          updateRegisterSubmitState();
     }

     @Override
     public void afterTextChanged(Editable editable) {
     }
}
