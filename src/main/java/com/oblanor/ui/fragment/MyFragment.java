/*
 * Builds the user's profile page. It inflates a layout chosen by API level, and once the activity
 * exists it fills the name and masked mobile number from the locally stored user. Taps on eight
 * rows are routed to their activities, with the fragment itself as the shared click listener, so
 * onClick dispatches on view id. onResume repeats the user lookup so the labels match the stored
 * user each time the fragment resumes; it relies on initViews having bound nameText and phoneText
 * first.
 */
package com.oblanor.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.ui.activity.AccountDetailActivity;
import com.oblanor.ui.activity.HelpActivity;
import com.oblanor.ui.activity.MyJoinPlanActivity;
import com.oblanor.ui.activity.MyMessageActivity;
import com.oblanor.ui.activity.MyQrCodeActivity;
import com.oblanor.ui.activity.MyShareActivity;
import com.oblanor.ui.activity.OnlineServiceActivity;
import com.oblanor.ui.activity.SettingActivity;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.util.MaskUtils;

public class MyFragment extends Fragment implements View.OnClickListener{
	/**
	 * These are kept as fields because onResume rewrites them after initViews; both stay null
	 * until initViews runs.
	 */
	private TextView nameText,phoneText;
	
	/**
	 * Finds views through getView, so it needs onCreateView to have returned a layout; it is
	 * called from onActivityCreated.
	 */
	private void initViews(){
		RelativeLayout personLayout = (RelativeLayout)getView().findViewById(R.id.home_my_person_layout);
		ImageView headerImage = (ImageView)getView().findViewById(R.id.home_my_info_image);
		ImageView settingImage = (ImageView)getView().findViewById(R.id.home_my_setting_image);
		nameText = (TextView)getView().findViewById(R.id.home_my_info_name_text);
		phoneText = (TextView)getView().findViewById(R.id.home_my_info_mobile_text);
		
		// Creates a DatabaseManager for the activity and reads the stored user; when no user is
		// stored, the labels keep their layout text.
		UserDao user = DatabaseManager.create(getActivity())
				.getUser();
		if(null != user){
			String name = user.getRealName();
			// The bound mobile number is shown only in the form returned by MaskUtils.maskMobile.
			String phone = MaskUtils.maskMobile(user.getBindMobile());
			nameText.setText(name);
			phoneText.setText(phone);
		}
		
		RelativeLayout accountLayout = (RelativeLayout)getView().findViewById(R.id.home_my_account_detail_layout);
		RelativeLayout joinPlanLayout = (RelativeLayout)getView().findViewById(R.id.home_my_join_plan_layout);
		RelativeLayout myShareLayout = (RelativeLayout)getView().findViewById(R.id.home_my_share_layout);
		RelativeLayout myMessageLayout = (RelativeLayout)getView().findViewById(R.id.home_my_message_layout);
		RelativeLayout myHelpLayout = (RelativeLayout)getView().findViewById(R.id.home_my_help_layout);
		RelativeLayout myServiceLayout = (RelativeLayout)getView().findViewById(R.id.home_my_service_layout);
		RelativeLayout mySettingLayout = (RelativeLayout)getView().findViewById(R.id.home_my_setting_layout);
		
		// All eight rows, including the person layout, share this fragment as listener, and
		// onClick tells them apart by view id.
		accountLayout.setOnClickListener(this);
		joinPlanLayout.setOnClickListener(this);
		myShareLayout.setOnClickListener(this);
		myMessageLayout.setOnClickListener(this);
		myHelpLayout.setOnClickListener(this);
		myServiceLayout.setOnClickListener(this);
		mySettingLayout.setOnClickListener(this);
		personLayout.setOnClickListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The pre-KitKat layout is inflated first and replaced when SDK_INT is 19 or higher, so
		// API 19+ devices get home_my_19_fragment.
		View view = inflater.inflate(R.layout.home_my_before_19_fragment,
				container,false);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			view = inflater.inflate(R.layout.home_my_19_fragment, container,
					false);
		}
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are wired here rather than in onCreateView because initViews reads them through
		// getView, which is only available after onCreateView returns.
		initViews();
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each matched id starts one activity with no extras; an id not listed falls through and
		// does nothing.
		switch(v.getId()){
		case R.id.home_my_person_layout:
			intent = new Intent(getActivity(),MyQrCodeActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.home_my_account_detail_layout:
			intent = new Intent(getActivity(),AccountDetailActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.home_my_join_plan_layout:
			intent = new Intent(getActivity(),MyJoinPlanActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.home_my_share_layout:
			intent = new Intent(getActivity(),MyShareActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.home_my_message_layout:
			intent = new Intent(getActivity(),MyMessageActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.home_my_help_layout:
			intent = new Intent(getActivity(),HelpActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.home_my_service_layout:
			intent = new Intent(getActivity(),OnlineServiceActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.home_my_setting_layout:
			intent = new Intent(getActivity(),SettingActivity.class);
			getActivity().startActivity(intent);
			break;
		}
	}
	
	// Refreshes the shown name and masked mobile number from the stored user
	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onActivityCreated in the fragment lifecycle, so nameText and
		// phoneText are already bound here.
		UserDao user = DatabaseManager.create(getActivity()).getUser();
		if(null != user){
			String name = user.getRealName();
			String phone = MaskUtils.maskMobile(user.getBindMobile());
			nameText.setText(name);
			phoneText.setText(phone);
		}
	}
	
	
}
