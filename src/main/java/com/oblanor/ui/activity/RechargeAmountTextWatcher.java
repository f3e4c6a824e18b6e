package com.oblanor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeAmountTextWatcher implements TextWatcher {
     final RechargeActivity rechargeActivity;

     RechargeAmountTextWatcher(RechargeActivity rechargeActivity) {
          this.rechargeActivity = rechargeActivity;
     }

     /**
      * Typing a custom amount clears the highlight on the preset at selectedIndex. An empty field
      * leaves that preset selected.
      */
     private void deselectCurrent() {
          if (rechargeActivity.amountInput.getText().length() > 0){
               rechargeActivity.amountLayouts[rechargeActivity.selectedIndex].setSelected(false);
          }
     }

     // Trims extra decimals and removes a leading or second decimal point.
     @Override
     public void afterTextChanged(Editable editable) {
          String str = null;
          if (editable != null) {
               str = editable.toString();
          }
          if (editable != null && editable.length() != 0) {
               // str and length are taken before any delete below, so every offset refers to the
               // text as it was on entry.
               int length = str.length();
               // Fires when more than two digits follow the point. Example: "1.234" has its point
               // at 1, so everything from index 4 is removed, giving "1.23".
               if (str.contains(".") && (length - 1) - str.indexOf(".") > 2) {
                    editable.delete(str.indexOf(".") + 3, length);
               }
               if (str.endsWith(".")) {
                    // A point as the very first character clears the field, e.g. "." becomes
                    // empty.
                    if (str.startsWith(".")) {
                         editable.delete(0, length);
                    }
                    String substring = str.substring(0, length - 1);
                    // A second point is dropped, e.g. "1.5." becomes "1.5".
                    if (substring.contains(".")) {
                         editable.delete(length - 1, length);
                    }
               }
          }
     }

     @Override
     public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
     }

     @Override
     public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
          // Runs on every edit, before afterTextChanged trims the text.
          deselectCurrent();
     }
}
