/*
 * Builds and shows a message dialog with a title, a message, three extra text lines and up to two
 * buttons. build() inflates the layout, hides each part and creates the Dialog; the setters and
 * show() use those views, so build() must come first. Each setter raises a flag and fills its
 * view, and show() calls configureViews() to reveal only the flagged parts. The button wrappers
 * dismiss the dialog through the package-visible dialog field.
 */
package com.oblanor.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;

public class MessageDialogBuilder {

    /**
     * One flag per optional part, raised by its setter and read only by configureViews(); a part
     * whose flag stays false remains hidden.
     */
    private boolean titleSet = false, messageSet = false,
    confirmSet = false, cancelSet = false, line2Set = false,
    line3Set = false, line4Set = false;

    private Context context;
    private Display display;

    /**
     * Package-visible so the click wrappers can dismiss it; null until build() runs.
     */
    Dialog dialog;

    private TextView titleText, messageText, line3Text, line4Text, line2Text;
    private LinearLayout container;
    private ImageView iconView;
    private Button cancelButton, confirmButton;
    private RelativeLayout extraLayout;

    public MessageDialogBuilder(Context context) {

        this.context = context;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();


    }

    // Shows only the parts that were set; with no buttons set, a single OK button is shown.
    private void configureViews() {

        // With neither title nor message set, the title is shown with fallback text so the dialog
        // still has some text.
        if (!titleSet && !messageSet) {
            titleText.setText("提示");
            titleText.setVisibility(View.VISIBLE);
        }

        if (titleSet) {
            titleText.setVisibility(View.VISIBLE);
        }

        if (messageSet) {
            messageText.setVisibility(View.VISIBLE);
        }

        if (line2Set) {
            line2Text.setVisibility(View.VISIBLE);
        }

        if (line3Set) {
            extraLayout.setVisibility(View.VISIBLE);
            line3Text.setVisibility(View.VISIBLE);
        }

        if (line4Set) {
            extraLayout.setVisibility(View.VISIBLE);
            line4Text.setVisibility(View.VISIBLE);
        }

        // No button set: the confirm button gets default text, the same background as a lone
        // button, and a listener that only dismisses.
        if (!confirmSet && !cancelSet) {
            confirmButton.setText("确定");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(2130837585);
            confirmButton.setOnClickListener(new DismissClickListener(this));
        }

        // Both buttons set: each gets its own background, different from the lone-button one, and
        // the icon view is shown only in this case.
        if (confirmSet && cancelSet) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(2130837584);

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(2130837583);

            iconView.setVisibility(View.VISIBLE);
        }

        if (confirmSet && !cancelSet) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(2130837585);
        }

        if (!confirmSet && cancelSet) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(2130837585);
        }

    }

    /**
     * Inflates the layout and starts every part as GONE; configureViews() later makes visible only
     * what the setters flagged.
     */
    public MessageDialogBuilder build() {

        View dialogView = LayoutInflater.from(context).inflate(2130968697, null);

        container = (LinearLayout) dialogView.findViewById(R.id.container);

        extraLayout = (RelativeLayout) dialogView.findViewById(R.id.extra);
        extraLayout.setVisibility(View.GONE);

        line3Text = (TextView) dialogView.findViewById(R.id.line3);
        line3Text.setVisibility(View.GONE);

        line4Text = (TextView) dialogView.findViewById(R.id.line4);
        line4Text.setVisibility(View.GONE);

        line2Text = (TextView) dialogView.findViewById(R.id.line2);
        line2Text.setVisibility(View.GONE);

        titleText = (TextView) dialogView.findViewById(R.id.title);
        titleText.setVisibility(View.GONE);

        messageText = (TextView) dialogView.findViewById(R.id.content);
        messageText.setVisibility(View.GONE);

        cancelButton = (Button) dialogView.findViewById(R.id.cancel);
        cancelButton.setVisibility(View.GONE);

        confirmButton = (Button) dialogView.findViewById(R.id.ok);
        confirmButton.setVisibility(View.GONE);

        iconView = (ImageView) dialogView.findViewById(R.id.icon);
        iconView.setVisibility(View.GONE);


        dialog = new Dialog(context, 2131296394);
        dialog.setContentView(dialogView);
        // Sets the container to 75% of the display width, truncated to an int, with height
        // wrapping content; a 1080-pixel display gives 810.
        container.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));


        return this;
    }

    public MessageDialogBuilder setLine4ClickListener(View.OnClickListener listener) {

        line4Set = true;

        line4Text.setOnClickListener(new ForwardClickListener(this, listener));


        return this;

    }

    public MessageDialogBuilder setTitle(String title) {

        titleSet = true;

        // An empty string gets placeholder text instead, but the title still counts as set and is
        // shown.
        if ("".equals(title)) {

            titleText.setText("标题");

            return this;

        }

        titleText.setText(title);

        return this;

    }

    /**
     * The handler is wrapped so a tap runs it and then dismisses the dialog; an empty label falls
     * back to the default confirm text.
     */
    public MessageDialogBuilder setConfirmButton(String text, View.OnClickListener listener) {

        confirmSet = true;

        if ("".equals(text)) {
            confirmButton.setText("确定");
        } else {
            confirmButton.setText(text);
        }

        confirmButton.setOnClickListener(new ConfirmClickListener(this, listener));


        return this;

    }

    /**
     * Calls into the Dialog directly, so it needs build() first; unlike the other setters it
     * raises no flag and configureViews() ignores it.
     */
    public MessageDialogBuilder setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public MessageDialogBuilder setMessage(String text) {
        messageSet = true;

        if ("".equals(text)) {
            messageText.setText("内容");
            return this;
        }

        messageText.setText(text);
        return this;
    }

    public MessageDialogBuilder setCancelButton(String text, final View.OnClickListener listener) {
        cancelSet = true;

        if ("".equals(text)) {
            cancelButton.setText("取消");
        } else {
            cancelButton.setText(text);
        }

        cancelButton.setOnClickListener(new CancelClickListener(this, listener));


        return this;

    }

    /**
     * Visibility is settled only here, so setters called after show() change text but not which
     * parts are visible.
     */
    public void show() {
        configureViews();
        dialog.show();
    }

    public MessageDialogBuilder setLine2Text(String text) {
        line2Set = true;

        if ("".equals(text)) {
            line2Text.setText("内容2");
        } else {
            line2Text.setText(text);
        }

        return this;

    }

    public MessageDialogBuilder setLine3Text(String text) {

        line3Set = true;

        if ("".equals(text)) {
            line3Text.setText("内容3");
        } else {
            line3Text.setText(text);
        }
        return this;
    }

    public MessageDialogBuilder setLine4Text(String text) {

        line4Set = true;
        if ("".equals(text)) {
            line4Text.setText("内容4");
        } else {
            line4Text.setText(text);
        }

        return this;
    }
}
