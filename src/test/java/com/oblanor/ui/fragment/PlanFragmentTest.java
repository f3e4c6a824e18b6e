/*
 * Covers MainActivity's plans tab. Its list stays empty until the tab is tapped, then fills from
 * the server's allPlan answer with one row per plan, and a row opens that plan's detail screen. A
 * later answer with no plans empties the list. A failed load shows an empty layout whose tap loads
 * the plans again.
 */
package com.oblanor.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlanFragmentTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void thePlansTabListsTheServersPlansAndARowOpensItsPlan() {
		Activity main = Screens.open(MainActivity.class, null);
		ListView plans = (ListView) main.findViewById(R.id.plan_list_view);
		// Nothing is loaded into the list before the jjb_plan tab is tapped.
		assertEquals(0, plans.getCount());
		Screens.click(main.findViewById(R.id.jjb_plan));
		String shown = Screens.describe(main);
		// A fresh backend has no payments or members, so both rows show 0.00 yuan and 0 people.
		assertTrue(shown.contains("| 大病无忧计划 | 小病不用愁，大病有互助 | 互助金 | 0.00元 | 参与 | 0人 |"));
		assertTrue(shown.contains("| 意外无惧计划 | 意外来临，大家帮你 | 互助金 | 0.00元 | 参与 | 0人 |"));
		// Position 1 is the second plan, so the detail screen is for that plan and shows its
		// 100,000 yuan maximum.
		plans.performItemClick(plans.getChildAt(1), 1, 1);
		assertTrue(Screens.describe(Screens.follow()).matches("PlanDetailActivity \\[意外无惧计划].* 最高可获10万元互助金 .*"));

		// A later answer with no plans empties the list.
		JsonObject noPlans = JsonParser.parseString(Screens.post("allPlan")).getAsJsonObject();
		noPlans.add("planList", new JsonArray());
		// The callback is built on planFragment read by reflection and given the edited answer
		// directly, without going through the server.
		new PlanListCallback(ReflectionHelpers.getField(main, "planFragment")).onSuccess(noPlans.toString());
		Screens.settle();
		assertEquals(0, plans.getCount());
	}

	@Test
	public void whenTheServerFailsTheEmptyLayoutShowsAndItsTapLoadsAgain() {
		BackendServer.setDown(true);
		Activity main = Screens.open(MainActivity.class, null);
		Screens.click(main.findViewById(R.id.jjb_plan));
		View empty = main.findViewById(R.id.plan_empty_layout);
		// With the server down the empty layout is visible. Once the server is back, tapping it
		// hides the layout and fills the list with both plans.
		assertEquals(View.VISIBLE, empty.getVisibility());
		BackendServer.setDown(false);
		Screens.click(empty);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(2, ((ListView) main.findViewById(R.id.plan_list_view)).getCount());
	}
}
