/*
 * Shows help content as tabs paired with a ViewPager of HelpListFragment pages. onCreate prepares
 * the views and empty lists, then requests the help menu for AppState.userId, and
 * HelpMenuCallback, given this activity, handles the reply. addHelpTabs turns a list of menu maps
 * into one tab title and one fragment per map entry, then attaches a HelpFragmentAdapter built
 * from both lists.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.adapter.HelpFragmentAdapter;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.fragment.HelpListFragment;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 帮助Activity
 */
public class HelpActivity extends BaseAcitvity {

    int tabIndex = 0;
    ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> titles;
    private TabLayout tabLayout;
    private ArrayList<HashMap<String, String>> helpItems;

    // 构建Tab
    void addHelpTabs(List<Map<String, List<Map<String, String>>>> helpMenuList) {
        // Each map can hold several entries and each entry yields its own tab, ordered as each
        // map's entry iterator returns them.
        for (int i = 0; i < helpMenuList.size(); i++) {

            Map<String, List<Map<String, String>>> mp = helpMenuList.get(i);
            Set<Entry<String, List<Map<String, String>>>> set = mp.entrySet();
            for (Iterator<Entry<String, List<Map<String, String>>>> it = set.iterator(); it.hasNext(); ) {
                Map.Entry<String, List<Map<String, String>>> entry = it.next();
                String menu = entry.getKey();
                List<Map<String, String>> list = entry.getValue();

                // Titles and fragments are appended in step, so page i and title i stay paired
                // when both lists go to the adapter.
                titles.add(menu);
                tabLayout.addTab(tabLayout.newTab().setText(menu));

                //这里传递数据给Fragment
                ArrayList arrLists = new ArrayList();
                Bundle bundle = new Bundle();
                HelpListFragment helpFragment = new HelpListFragment();
                arrLists.add(list);
                bundle.putParcelableArrayList("List", arrLists);
                helpFragment.setArguments(bundle);
                fragments.add(helpFragment);
            }
        }

        // Built once after all entries are processed; calling addHelpTabs again would append to
        // the same lists and tabs.
        HelpFragmentAdapter adapter = new HelpFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    private void loadHelpMenu() {
        HttpParams params = new HttpParams();
        params.put("userId", AppState.userId);
        RxVolley.post("http://api.service.example/hhb/appUser/toHelp.action", params, new HelpMenuCallback(this));
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.help_tab);
        viewPager = (ViewPager) findViewById(R.id.help_viewpager);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        helpItems = new ArrayList<>();

        // 添加Tab切换监听
        tabLayout.setOnTabSelectedListener(new HelpTabSelectedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("帮助");
        inflateContentLayout(R.layout.help_layout);
        initViews();
        // Runs after initViews, so the lists and views already exist when the reply arrives.
        loadHelpMenu();

    }
}
