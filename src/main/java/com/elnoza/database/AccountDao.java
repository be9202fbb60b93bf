/*
 * Reads and writes the t_account table of names paired with a time string. Each call opens a
 * database from its own DatabaseHelper and closes it before returning. Callers can list the newest
 * names, check whether a name exists, add a row or refresh a name's time.
 */
package com.elnoza.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 
 *账户数据的操作工具类
 */
public class AccountDao {

	private DatabaseHelper dbHelper;

	public AccountDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/*
	 * 查询出最近最多limit个账户
	 */
	public ArrayList<String> getRecentNames(String limit) {
		ArrayList<String> names = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		final String sql = "select * from t_account order by time desc limit ?";
		// The limit is bound as a string, and rows are ordered by the time text, so times must
		// sort correctly as strings to get newest-first results.
		Cursor cursor = db.rawQuery(sql, new String[] { limit });
		while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			names.add(name);
		}
		cursor.close();
		db.close();
		return names;
	}

	/**
	 * 插入一条账户
	 * 
	 * @param name
	 */
	public void insertAccount(String name, String time) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "insert into t_account (name,time) values (?,?)";
		db.execSQL(sql, new Object[] { name, time });
		db.close();

	}

	/*
	 * 按照名字找到是否有相同的账户
	 */
	public ArrayList<String> findByName(String name) {
		ArrayList<String> names = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		final String sql = "select * from t_account where name =?";
		Cursor cursor = db.rawQuery(sql, new String[] { name });
		while (cursor.moveToNext()) {
			String name1 = cursor.getString(cursor.getColumnIndex("name"));
			names.add(name1);
		}
		cursor.close();
		db.close();
		return names;
	}

	/*
	 * 更新数据库的数据
	 */
	public void updateTime(String time, String name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("time", time);
		// Every row with this name gets the new time; if none match, nothing is inserted.
		db.update("t_account", values, "name=?", new String[] { name });
		db.close();
	}
}
