/*
 * Displays the stored account's real name, masked ID card number, masked bound mobile number and
 * registration date. onCreate must inflate the layout before initViews, because initViews looks up
 * the four TextViews in it and fills them from the single user read through DatabaseManager.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.util.MaskUtils;

/**
 * 账户详情Activity
 */
public class AccountDetailActivity extends BaseAcitvity {

    private void initViews() {
        TextView realNameText = (TextView) findViewById(R.id.account_detail_realName);
        TextView idCardText = (TextView) findViewById(R.id.account_detail_id_card);
        TextView bindMobileText = (TextView) findViewById(R.id.account_detail_bindMobile);
        TextView registerDateText = (TextView) findViewById(R.id.account_detail_register_date);

        DatabaseManager dbManager = DatabaseManager.create(this);
        UserDao user = dbManager.getUser();
        // With no stored user, the four labels keep whatever text the layout gives them.
        if (user != null) {
            String realName = user.getRealName();
            String idCard = user.getIdCard();
            String bindMobile = user.getBindMobile();
            String registerDate = user.getRegisterDate();
            // Only the ID card and the mobile number pass through MaskUtils; the name and date are
            // shown unchanged.
            String idCardMasked = MaskUtils.maskIdCard(idCard);
            String bindMobileMasked = MaskUtils.maskMobile(bindMobile);
            realNameText.setText(realName);
            idCardText.setText(idCardMasked);
            bindMobileText.setText(bindMobileMasked);
            registerDateText.setText(registerDate);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("账户详情");
        inflateContentLayout(R.layout.account_detail_activity);
        initViews();
    }
}
