/*
 * Stores the logged-in user as at most one row of DatabaseHelper's user table. saveUser replaces
 * whatever is stored, getUser reads it back or yields null, and update and delete act on the row
 * whose id matches the given user. Each method opens the database through its own helper and
 * closes it before returning, so calls need no set-up or teardown order.
 */
package com.oblanor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oblanor.ui.dao.UserDao;

/**
 * 本地保存已登录用户（只保存一个用户）
 */
public class DatabaseManager {

	private DatabaseHelper helper;

	private DatabaseManager(Context context) {
		helper = new DatabaseHelper(context);
	}

	public static DatabaseManager create(Context context) {
		return new DatabaseManager(context);
	}

	/**
	 * 保存登录用户，替换之前保存的用户
	 */
	public void saveUser(UserDao user) {
		// Delete and insert share one transaction. setTransactionSuccessful is reached only if
		// neither call throws; otherwise endTransaction rolls back the delete as well, and the old
		// row stays.
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(DatabaseHelper.TABLE_USER, null, null);
			db.insert(DatabaseHelper.TABLE_USER, null, toValues(user));
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 没有保存的用户时返回null
	 */
	public UserDao getUser() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// The final "1" is a LIMIT, so at most one row is read even if several are stored.
		Cursor cursor = db.query(DatabaseHelper.TABLE_USER, null, null, null, null, null, null, "1");
		UserDao user = null;
		try {
			if (cursor.moveToFirst()) {
				user = new UserDao();
				user.setId(cursor.getString(cursor.getColumnIndex("id")));
				user.setIdCard(cursor.getString(cursor.getColumnIndex("idCard")));
				user.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
				user.setRegisterDate(cursor.getString(cursor.getColumnIndex("registerDate")));
				user.setUserStatus(cursor.getString(cursor.getColumnIndex("userStatus")));
				user.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
				user.setAge(cursor.getString(cursor.getColumnIndex("age")));
				user.setBindMobile(cursor.getString(cursor.getColumnIndex("bindMobile")));
			}
		} finally {
			cursor.close();
			db.close();
		}
		return user;
	}

	public void update(UserDao user) {
		// Matches on the given user's id; if no stored row has that id, nothing changes.
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.update(DatabaseHelper.TABLE_USER, toValues(user), "id = ?", new String[] { user.getId() });
		} finally {
			db.close();
		}
	}

	public void delete(UserDao user) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.delete(DatabaseHelper.TABLE_USER, "id = ?", new String[] { user.getId() });
		} finally {
			db.close();
		}
	}

	/**
	 * Keys must equal the column names created in DatabaseHelper.onCreate.
	 */
	private ContentValues toValues(UserDao user) {
		ContentValues values = new ContentValues();
		values.put("id", user.getId());
		values.put("idCard", user.getIdCard());
		values.put("realName", user.getRealName());
		values.put("registerDate", user.getRegisterDate());
		values.put("userStatus", user.getUserStatus());
		values.put("sex", user.getSex());
		values.put("age", user.getAge());
		values.put("bindMobile", user.getBindMobile());
		return values;
	}
}
