/*
 * Base screen for the app's activities: it loads a shared layout holding a title bar and a content
 * container, and lets subclasses add their own views to that container. onCreate must run first,
 * because it sets base_layout, looks up the views and registers the activity in the ActivityStack
 * singleton; onDestroy removes it again. The left button and back(View) close the screen through
 * ActivityStack.finishCurrentActivity, so they skip the fade that onBackPressed adds.
 */
package com.oblanor.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.util.MessageUtil;

public class BaseAcitvity extends FragmentActivity{
	private RelativeLayout leftButton;
	private LinearLayout contentContainer;
	private View contentView;//内容view
	private ImageView titleIcon;
	private RelativeLayout rightButton;
	private TextView leftText;
	private LinearLayout titleBar;
	private TextView titleView;
	private FrameLayout overlayFrame;
	/**
	 * The findViewById calls only work after setContentView has loaded base_layout; an id missing
	 * from that layout leaves its field null.
	 */
	private void initViews() {
		rightButton =(RelativeLayout) findViewById(R.id.btn_right);
		titleIcon =(ImageView) findViewById(R.id.iv_title);
		overlayFrame =(FrameLayout) findViewById(R.id.fl_overlay);
		titleBar =(LinearLayout) findViewById(R.id.title_bar);
		leftButton =(RelativeLayout) findViewById(R.id.btn_left);
		leftText =(TextView) findViewById(R.id.tv_left);
		titleView =(TextView) findViewById(R.id.tv_title);
		contentContainer =(LinearLayout) findViewById(R.id.content_container);
		 showLeftButton();
		 if(leftButton!=null){
		       MessageUtil.log("btn_left!=null");
		}else{
		       MessageUtil.log("btn_left=null");
		}
		 leftButton.setOnClickListener(new BackClickListener(this));
	}
	
	/**
	 * Color.parseColor takes forms like "#3F51B5" or "#803F51B5" and throws
	 * IllegalArgumentException on anything else; a null color leaves the bar as it is.
	 */
	public void setTitleBarColor(String color) {
		if (color != null) {
			titleBar.setBackgroundColor(Color.parseColor(color));
		}
	}
	public void setTitleText(String text){
		if(titleView!=null) {
			titleView.setText(text);
		}
	}
	
	/**
	 * Sets only the title-bar text view, not the window title, and unlike setTitleText it does not
	 * check that view for null.
	 */
	@Override
	public void setTitle(int resId) {
		titleView.setText(getString(resId));
	}
	
	/**
	 * An enter animation of 0 means none for the screen coming back, and the fade plays on the
	 * screen leaving; the call follows super, which finishes the activity.
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(0, R.anim.fade);
	}
	/**
	 * Has the public void (View) shape that an android:onClick attribute in a layout needs.
	 */
	public void back(View view) {
		ActivityStack.getInstance().finishCurrentActivity();
	}
	@Override
	protected void onRestart() {
		MessageUtil.log("base onRestart");
		super.onRestart();
	}
	@Override
	protected void onResume() {
		MessageUtil.log("base onResume");
		super.onResume();
	}
	@Override
	protected void onStop() {
		MessageUtil.log("base onStop");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//软键盘不自动弹出
		super.onStop();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		 MessageUtil.log("base oncreate");
		initViews();
		ActivityStack.getInstance().addActivity(this);
	}
	
	public void setContentLayout(View view){
		if(contentContainer!=null){
			contentContainer.addView(view);
		}
	}
	/**
	 * A null parent drops the root's XML layout params, so MATCH_PARENT is set by hand. Each call
	 * adds one more child and overwrites contentView.
	 */
	public void inflateContentLayout(int resId){
		LayoutInflater inflater =(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		contentView =inflater.inflate(resId, null);
		ViewGroup.LayoutParams lParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(lParams);
		contentView.setBackgroundDrawable(null);
		if(contentContainer!=null){
			contentContainer.addView(contentView);
		}
	}
	public RelativeLayout getLeftButton() {
		return leftButton;
	}
	public TextView getLeftText() {
		return leftText;
	}
	public RelativeLayout getRightButton() {
		return rightButton;
	}
	public void showLeftButton(){
		if(leftButton!=null)
		{
			leftButton.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onDestroy() {
		MessageUtil.log("base  ondestroy");
		super.onDestroy();
		
		unregisterActivity();
	}
	public void unregisterActivity()
	{
		ActivityStack.getInstance().removeActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event goes back, through onBackPressed; auto-repeats from a held key
		// are ignored. Every key returns false, and super is never called.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return false;
	}
}
