/*
 * Hosts the app's three bottom tabs, keeping the fragments and tab buttons in parallel arrays so
 * that index 0, 1 or 2 picks both a page and its button. onCreate reads the login flag, builds the
 * buttons, adds the first two fragments and shows index 0. switchTab and onTabClicked hide the
 * current fragment, add the target the first time it is used, show it, and then move the button's
 * selected state. The third tab opens LoginActivity while AppState.loggedIn is false. A version
 * check is posted at startup, and two back presses within two seconds end the process.
 */
package com.oblanor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.fragment.HomeFragment;
import com.oblanor.ui.fragment.MyFragment;
import com.oblanor.ui.fragment.PlanFragment;
import com.oblanor.util.AppUtil;
import com.oblanor.util.DensityUtil;
import com.oblanor.util.MessageUtil;
import com.oblanor.util.SettingsStore;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

public class MainActivity extends AppCompatActivity {

	/**
	 * Static context set to this activity in onCreate; initTabs and onTabClicked read it, so
	 * initTabs must run after the assignment.
	 */
	private static Context appContext;
	/**
	 * Index into both fragments and tabButtons of the page now shown; the default 0 matches the
	 * home fragment that onCreate shows.
	 */
	private int currentIndex; // 当前显示的页面索引
	private int selectedTab;  // 选中的tab索引

	private long lastBackPressTime = 0;

	private Fragment[] fragments;
	private HomeFragment homeFragment;
	private PlanFragment planFragment;
	private MyFragment myFragment;

	private SettingsStore prefs;
	private Button[] tabButtons;
	
	/**
	 * Each top icon is given explicit 24dp bounds because setCompoundDrawables draws a drawable at
	 * the bounds it already has; the home button is selected so that it matches currentIndex 0.
	 */
	private void initTabs(){
		tabButtons = new Button[3];
		Button tabHome = (Button) findViewById(R.id.fm_home);
        Drawable imgHome = getResources().getDrawable(R.drawable.home_n);
        imgHome.setBounds(0, 0, DensityUtil.dipToPx(appContext, 24.0F), DensityUtil.dipToPx(appContext, 24.0F));
        tabHome.setCompoundDrawables(null, imgHome, null, null);

		Button tabPlan = (Button) findViewById(R.id.jjb_plan);
        Drawable imgPlan = getResources().getDrawable(R.drawable.jh_n);
        imgPlan.setBounds(0, 0, DensityUtil.dipToPx(appContext, 24.0F), DensityUtil.dipToPx(appContext, 24.0F));
        tabPlan.setCompoundDrawables(null, imgPlan, null, null);

		Button tabMe = (Button) findViewById(R.id.me);
        Drawable imgMe = getResources().getDrawable(R.drawable.wd_n);
		imgMe.setBounds(0, 0, DensityUtil.dipToPx(appContext, 24.0F), DensityUtil.dipToPx(appContext, 24.0F));
        tabMe.setCompoundDrawables(null, imgMe, null, null);

		tabButtons[0] = tabHome;
		tabButtons[1] = tabPlan;
		tabButtons[2] = tabMe;
		
		tabButtons[0].setSelected(true);
		setTitle("消息");
		registerForContextMenu(tabButtons[1]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs before appContext is assigned, which is fine because checkVersion only uses this.
		checkVersion();
		//透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

		appContext = this;
		prefs = SettingsStore.getInstance(this);
		// Login flag is cached in AppState so that onTabClicked can gate the third tab without
		// reading storage on each click.
		AppState.loggedIn = SettingsStore.getInstance(this).getBoolean(AppState.loginFlagKey);
		initTabs();

		homeFragment = new HomeFragment();
		planFragment = new PlanFragment();
		myFragment = new MyFragment();
		// Order must match tabButtons; myFragment is not added below, and the isAdded check in
		// switchTab or onTabClicked adds it the first time it is selected.
		fragments = new Fragment[] { homeFragment, planFragment, myFragment };

		getSupportFragmentManager().beginTransaction()
				.add(R.id.go_fragment, homeFragment)
				.add(R.id.go_fragment, planFragment)
				.hide(planFragment)
				.show(homeFragment)
				.commit();
	}

	private void exitApp() {
		finish();
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press shows the hint toast and records the time; a second press within 2000 ms
		// calls exitApp; returning true stops default back handling from finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				MessageUtil.showToast(this, "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				exitApp();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// The extra must be decimal text for 0, 1 or 2; other text makes parseInt throw, and other
		// numbers index past the arrays.
		String indexId = intent.getStringExtra("IndexId");
		if (indexId != null) {
			int tabIndex = Integer.parseInt(indexId);
			switchTab(tabIndex);
		}
	}

	/**
	 * 检测新版本
	 */
	public void checkVersion(){
		final int version = AppUtil.getVersionCode(this);
		MessageUtil.log("version===="+version);

		HttpParams params = new HttpParams();
		params.put("version", String.valueOf(version));

		// The installed version code is sent as text; MainVersionCallback handles the reply.
		RxVolley.post("http://www.app-backend.example/hhb/app/checkVersion.action", params, new MainVersionCallback(this));
	}

	@Override
	protected void onRestart() {
		// Re-reads the flag on return so that a login completed in another screen unlocks the
		// third tab.
		AppState.loggedIn = SettingsStore.getInstance(MainActivity.this).getBoolean(AppState.loginFlagKey);
		super.onRestart();
	}

	/**
	 * Writes nothing to outState and skips super, so no fragment state is restored and onCreate
	 * always adds fresh fragments.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	public void switchTab(int idx) {
		// A transaction is built only for a different page; for example, going from 0 to 2 hides
		// home, adds myFragment on first use, shows it, moves the selection to button 2 and sets
		// currentIndex to 2.
		if (currentIndex != idx) {
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[currentIndex]);
			if (!fragments[idx].isAdded()) {
				trx.add(R.id.go_fragment, fragments[idx]);
			}
			trx.show(fragments[idx]).commit();
		}

		tabButtons[currentIndex].setSelected(false);
		tabButtons[idx].setSelected(true);
		currentIndex = idx;
	}

	/**
	 * Maps the clicked view id to a tab index; an unknown id leaves selectedTab at its previous
	 * value.
	 */
	public void onTabClicked(View view) {
		switch (view.getId()) {
			case R.id.fm_home:
				selectedTab = 0;
				break;
			case R.id.jjb_plan:
				selectedTab = 1;
				break;
			case R.id.me:
				selectedTab = 2;
				break;
		}

		// When not logged in, the third tab only opens login and leaves currentIndex and the
		// button states untouched.
		if (selectedTab == 2 && !AppState.loggedIn){
			startActivity(new Intent(appContext, LoginActivity.class));
		}else{
			if (currentIndex != selectedTab) {
				FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
				trx.hide(fragments[currentIndex]);
				if (!fragments[selectedTab].isAdded()) {
					trx.add(R.id.go_fragment, fragments[selectedTab]);
				}
				trx.show(fragments[selectedTab]).commit();
			}

			tabButtons[currentIndex].setSelected(false);
			tabButtons[selectedTab].setSelected(true);
			currentIndex = selectedTab;
		}
	}
}
