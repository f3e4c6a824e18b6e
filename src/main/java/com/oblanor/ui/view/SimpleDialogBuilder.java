/*
 * Builds and shows a smaller dialog with a title, a message and up to two buttons. build()
 * inflates the layout, hides each part and creates the Dialog, and must run before the setters and
 * show(), which use those views. Setters record flags and fill in text; show() runs
 * configureViews() to reveal the flagged parts, then shows the dialog.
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
import android.widget.TextView;

import com.oblanor.R;

public class SimpleDialogBuilder {

	/**
	 * Each flag starts false and only its setter raises it; configureViews() shows a part only
	 * when its flag is true.
	 */
	private boolean titleSet = false, messageSet = false, confirmSet = false, cancelSet = false;

	private Context context;
	private Display display;

    Dialog dialog;
	
	private TextView titleText, messageText;
    private LinearLayout container;
    private ImageView iconView;
    private Button cancelButton, confirmButton;
	
	public SimpleDialogBuilder(Context context) {

		this.context = context;
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		
	}

    // Shows only the parts that were set; with no buttons set, a single OK button is shown.
    private void configureViews() {

        // Neither title nor message set: the title is shown with fallback text so the dialog still
        // has some text.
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


        // No button flagged: a default confirm button appears whose listener only dismisses the
        // dialog.
        if (!confirmSet && !cancelSet) {
            confirmButton.setText("确定");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(2130837585);
            confirmButton.setOnClickListener(new SimpleDismissClickListener(this));
        }

        // The two buttons get distinct backgrounds, and the icon view appears only in this
        // two-button case.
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

    public SimpleDialogBuilder build() {

        View dialogView = LayoutInflater.from(context).inflate(2130968696, null);

        container = (LinearLayout) dialogView.findViewById(R.id.container);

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
        // Uses 70% of the display width, truncated to an int, with height wrapping content.
        container.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));


        return this;
    }
	
	public SimpleDialogBuilder setTitle(String title) {

		titleSet = true;

		// An empty title is replaced by placeholder text but still counts as set.
		if ("".equals(title)) {

			titleText.setText("标题");

			return this;

		}

		titleText.setText(title);

		return this;
		
	}

    /**
     * The listener is wrapped so each tap runs it and then dismisses the dialog; empty text falls
     * back to the default label.
     */
    public SimpleDialogBuilder setConfirmButton(String text, View.OnClickListener listener) {

        confirmSet = true;

        if ("".equals(text)) {
            confirmButton.setText("确定");
        } else {
            confirmButton.setText(text);
        }

        confirmButton.setOnClickListener(new SimpleConfirmClickListener(this, listener));


        return this;

    }
	
	public SimpleDialogBuilder setMessage(String text) {
		messageSet = true;

		// An empty message gets placeholder text; the message view is shown either way.
		if ("".equals(text)) {
			messageText.setText("内容");
			return this;
		}

		messageText.setText(text);
		return this;
	}
	
	/**
	 * Visibility is decided only here, so setters called after show() update text without
	 * revealing hidden parts.
	 */
	public void show() {
        configureViews();
        dialog.show();
    }

}
