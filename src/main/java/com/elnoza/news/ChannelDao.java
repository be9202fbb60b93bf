/*
 * Keeps the locally stored news channel list in the "channel" SQLite table, opened through
 * DatabaseHelper. query returns rows as column-to-string maps, insert adds one ChannelItem, and
 * clear empties the table and restarts its key sequence.
 */
package com.elnoza.news;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnoza.channel.ChannelItem;
import com.elnoza.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道数据访问对象,用于频道维护
 */
public class ChannelDao {
	private DatabaseHelper dbHelper = null;

	/**
	 * 构造函数
	 */
	public ChannelDao(Context ctx) {
		dbHelper = new DatabaseHelper(ctx);
	}
	/**
	 * 重设排序从头开始
	 */
	private void resetSequence() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// sqlite_sequence holds the last AUTOINCREMENT value for each table; zeroing the channel
		// row makes the next inserted row get key 1 again.
		db.execSQL("update sqlite_sequence set seq=0 where name='channel'");
	}

	/**
	 * 查询频道数据
	 */
	public List<Map<String, String>> query(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			String table = "channel";
			// A null selection returns every row; selectionArgs fill the "?" placeholders in
			// selection in order.
			cursor = db.query(false, table, null, selection, selectionArgs, null, null, null,null);
			int columns = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < columns; i++) {
					String field = cursor.getColumnName(i);
					// Every column is read as a string and null becomes "", so the maps never hold
					// null values.
					String value = cursor.getString(cursor.getColumnIndex(field));
					value = (value == null) ? "" : value;
					map.put(field, value);
				}
				list.add(map);
			}
		} catch (Exception e) {
			// 查询失败时返回已读取的数据
		} finally {
			// Cursor and database are closed after both success and failure, so each query opens
			// the database again.
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		return list;
	}

	/**
	 * 清空频道数据
	 */
	public void clear() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Unlike query and insert, this leaves the database open and lets SQL errors reach the
		// caller.
		db.execSQL("DELETE FROM channel;");
		resetSequence();
	}
	/**
	 * 添加一条频道数据
	 */
	public boolean insert(ChannelItem vo) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("name", vo.getName());
			values.put("id", vo.getId());
			values.put("orderId", vo.getOrderId());
			values.put("selected", vo.getSelected());
			values.put("channelId", vo.getChannelId());
			// db.insert returns -1 on failure, such as a constraint violation; a thrown exception
			// also leaves result false.
			if (db.insert("channel", null, values) != -1) {
				result = true;
			}
		} catch (Exception e) {
			// 插入失败时返回当前结果
		} finally {
			if (db != null) db.close();
		}
		return result;
	}
}
