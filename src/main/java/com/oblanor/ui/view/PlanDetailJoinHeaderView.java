/*
 * Header row of a plan detail screen that shows a title, a note and one action button whose
 * behaviour depends on a status code. setData fills the texts and stores the status, and
 * setPlanInfo stores the target name and plan id; both feed the click handler. A click sends
 * logged-out users to login and any non-"0" status to the joined-plan screen. For status "0" it
 * reads the stored user's ID card and picks one of four join dialogs by age, days since birth and
 * plan id.
 */
package com.oblanor.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.activity.LoginActivity;
import com.oblanor.ui.activity.MyJoinPlanActivity;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.util.DateUtil;
import com.oblanor.util.MaskUtils;
import com.oblanor.util.MessageUtil;

public class PlanDetailJoinHeaderView extends LinearLayout implements
        View.OnClickListener {

    private TextView titleView, subtitleView, actionButton;

    /**
     * Starts empty, so a logged-in click before setData does nothing; "0" routes clicks to the
     * join dialogs, any other non-empty value to the joined-plan screen.
     */
    private String status = "";
    private String targetName;
    String planId;
    Context context;

    public PlanDetailJoinHeaderView(Context context) {
        this(context, null);
    }

    public PlanDetailJoinHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public PlanDetailJoinHeaderView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.list_item_plan_detail_join_header, this);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_note);
        actionButton = (TextView) findViewById(R.id.tv_join_action);
        actionButton.setOnClickListener(this);
    }

    /**
     * Used only for plan id "1". Besides the shared title and message it adds two extra lines, the
     * second with its own click listener, and wires each button to its own listener object that is
     * given this view.
     */
    private void showJoinDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(context).build();
        builder.setTitle("选择为谁加入?").setMessage("您要为谁加入" + targetName + "。")
                .setLine3Text("加入及视为同意")
                .setLine4Text("《健康声明》")
                .setLine4ClickListener(new OpenTextClickListener(this))
                .setConfirmButton("为自己", new OpenRechargeClickListener(this))
                .setCancelButton("为亲友",
                        new OpenRegisterClickListener(this)).show();
    }

    /**
     * Shown for any plan id other than "1": it has the same title and message as showJoinDialog
     * without the extra lines, and separate listener objects for the two buttons.
     */
    private void showJoinChoiceDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(context).build();
        builder.setTitle("选择为谁加入?").setMessage("您要为谁加入" + targetName + "。")
                .setConfirmButton("为自己", new OpenRechargeChoiceClickListener(this))
                .setCancelButton("为亲友", new OpenRegisterChoiceClickListener(this)).show();
    }

    /**
     * Shown when the computed age is 67 or more. It adds a second-line notice, uses its own
     * listener for the self button, and shares the relatives-button listener class with
     * showTooYoungDialog.
     */
    private void showOverAgeDialog() {
        new MessageDialogBuilder(context).build().setTitle("选择为谁加入?")
                .setMessage("您要为谁加入" + targetName + "。")
                .setLine2Text("您已超出保障年龄范围")
                .setConfirmButton("为自己", new OverAgeSelfListener(this))
                .setCancelButton("为亲友", new OpenRegisterAgeLimitClickListener(this))
                .show();
    }

    /**
     * Shown when 28 days or fewer have passed since the birth date on the ID card; only the
     * second-line notice and the self-button listener differ from showOverAgeDialog.
     */
    private void showTooYoungDialog() {
        new MessageDialogBuilder(context).build().setTitle("选择为谁加入?")
                .setMessage("您要为谁加入" + targetName + "。")
                .setLine2Text("宝宝太小了哦，是不是考虑28天后加入呢")
                .setConfirmButton("为自己", new TooYoungSelfListener(this))
                .setCancelButton("为亲友", new OpenRegisterAgeLimitClickListener(this))
                .show();
    }

    /**
     * Must run before a join click passes the age checks, because planId is compared with equals
     * and a null id would throw there.
     */
    public void setPlanInfo(String targetName, String id) {
        this.targetName = targetName;
        this.planId = id;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_join_action:
            if (AppState.loggedIn) {
                if (!MaskUtils.isEmpty(status)) {
                    if (status.equals("0")) {
                        DatabaseManager dbManager = DatabaseManager
                                .create(context);
                        UserDao userDao = dbManager.getUser();
                        // Without a stored user the click does nothing.
                        if (userDao != null) {
                            String idCard = userDao.getIdCard();
                            int age = DateUtil.getAgeFromId(idCard);
                            long days = DateUtil.getDaysSinceBirth(idCard);
                            // The three branches cover every case. For example, 20 days old gives
                            // the too-young dialog, age 40 gives a join dialog and age 70 gives
                            // the over-age one. Days are tested first, so a 28-day-old never
                            // reaches the age check.
                            if (days > 28 && age < 67) {
                                MessageUtil.log("planId=====" + planId);
                                if (this.planId.equals("1")) {
                                    showJoinDialog();
                                } else {
                                    showJoinChoiceDialog();
                                }
                            } else if (days <= 28) {
                                showTooYoungDialog();
                            } else if (age >= 67) {
                                showOverAgeDialog();
                            }
                        }
                    } else {
                        Intent intent = new Intent(context,
                                MyJoinPlanActivity.class);
                        context.startActivity(intent);
                    }
                }
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
            break;
        }
    }

    /**
     * status must be non-null because it is compared with equals. "0" gets the join label and
     * anything else the my-plan label, matching the routing in onClick.
     */
    public void setData(String title, String subtitle, String status) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        this.status = status;
        if (status.equals("0")) {
            actionButton.setText("立即加入");
        } else {
            actionButton.setText("我的计划");
        }
    }
}
