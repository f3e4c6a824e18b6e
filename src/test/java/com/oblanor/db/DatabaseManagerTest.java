/*
 * Checks that the database keeps one user only. Saving a second user replaces the first, update
 * changes the stored row, a new DatabaseManager on the same application reads what was written,
 * and delete leaves no user at all.
 */
package com.oblanor.db;

import com.oblanor.ui.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

	/**
	 * Every stored field gets a value, so the joined string below checks each column's round trip.
	 */
	private static UserDao user(String id, String mobile) {
		UserDao user = new UserDao();
		user.setId(id);
		user.setRealName("张三");
		user.setIdCard("11010519491231002X");
		user.setRegisterDate("2026-01-02");
		user.setUserStatus("1");
		user.setSex(2);
		user.setAge("76");
		user.setBindMobile(mobile);
		return user;
	}

	@Test
	public void keepsOnlyTheLastLoggedInUserUntilItIsDeleted() {
		DatabaseManager db = DatabaseManager.create(RuntimeEnvironment.getApplication());
		assertNull(db.getUser());
		db.saveUser(user("1", "13800138000"));
		UserDao second = user("2", "13900139000");
		db.saveUser(second);
		second.setBindMobile("13700137000");
		db.update(second);

		// A fresh instance reads the user back, so the check does not rely on the object that did
		// the writing.
		UserDao stored = DatabaseManager.create(RuntimeEnvironment.getApplication()).getUser();
		// The expected values are the second user's id with the mobile set by update, neither the
		// first user's mobile nor the mobile first saved.
		assertEquals("2 张三 11010519491231002X 2026-01-02 1 2 76 13700137000",
				stored.getId() + " " + stored.getRealName() + " " + stored.getIdCard() + " " + stored.getRegisterDate()
						+ " " + stored.getUserStatus() + " " + stored.getSex() + " " + stored.getAge() + " "
						+ stored.getBindMobile());
		db.delete(stored);
		// After delete, getUser returns null again, as it did on the empty database.
		assertNull(db.getUser());
	}
}
