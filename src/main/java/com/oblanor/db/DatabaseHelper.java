/*
 * Opens the SQLite file user.db and, when the file is first created, builds the one user table.
 * DatabaseManager reads and writes those column names as plain strings, so renaming a column here
 * means changing them there too.
 */
package com.oblanor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：保存已登录用户的user表
 */
class DatabaseHelper extends SQLiteOpenHelper {

	static final String DB_NAME = "user.db";
	static final int DB_VERSION = 1;
	static final String TABLE_USER = "user";

	DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_USER + " (id TEXT PRIMARY KEY, idCard TEXT, realName TEXT,"
				+ " registerDate TEXT, userStatus TEXT, sex INTEGER, age TEXT, bindMobile TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
