/*
 * Opens the app's SQLite database and creates its tables: accounts, local goods amounts, banner
 * and news caches, banner image URLs and channels. The three DAOs in this package each build their
 * own helper from a Context. ChannelManager reuses the stored Context to build ChannelDao.
 */
package com.elnoza.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private Context context;

	public DatabaseHelper(Context context) {
		// Version 1 of the db_elnoza database file; raising this number makes SQLiteOpenHelper
		// call onUpgrade on the next open.
		super(context, "db_elnoza", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 购买者账户
		final String createT_ACCOUNT = "CREATE TABLE IF NOT EXISTS t_account (_id integer primary key autoincrement,"
				+ "name varchar(20)," + "time varchar(20))";
		db.execSQL(createT_ACCOUNT);
		
		//本地商品类型
		final String createT_NATIVE_GOODS_ID = "CREATE TABLE IF NOT EXISTS t_native_goods (_id integer primary key autoincrement,"
				+ "goodsId varchar(20)," + "amount integer)";
		db.execSQL(createT_NATIVE_GOODS_ID);

		
		//banner栏
		String createBANNER = "CREATE TABLE IF NOT EXISTS t_banner (_id integer primary key autoincrement,"
				+ "id integer,"
				+ "title varchar(20),"
				+ "sourceName varchar(20), "
				+ "sourceUrl varchar(20),"
				+ "commentNum integer,"
				+ "pubTime varchar(20),"
				+ "collection varchar(20),"
				+ "channelId integer,"
				+ "isHot varchar(20),"
				+ "type integer,"
				+ "expertsUserId integer,"
				+ "expertsUserName varchar(20),"
				+ "summary varchar(20),"
				+ "mPageType integer)";
		db.execSQL(createBANNER);

		// t_news has the same columns as t_banner plus three image URL columns; NewsDao stores
		// images in t_banner_imgurl instead.
		String createNEWS = "CREATE TABLE IF NOT EXISTS t_news (_id integer primary key autoincrement,"
				+ "id integer,"
				+ "title varchar(20),"
				+ "sourceName varchar(20), "
				+ "sourceUrl varchar(20),"
				+ "commentNum integer,"
				+ "pubTime varchar(20),"
				+ "collection varchar(20),"
				+ "channelId integer,"
				+ "isHot varchar(20),"
				+ "type integer,"
				+ "expertsUserId integer,"
				+ "expertsUserName varchar(20),"
				+ "summary varchar(20),"
				+ "mPageType integer," 
				+ "imgurl1 varchar(20)," 
				+ "imgurl2 varchar(20)," 
				+ "imgurl3 varchar(20))";
		db.execSQL(createNEWS);

		String createBANNER_IMGURL = "CREATE TABLE IF NOT EXISTS t_banner_imgurl (_id integer primary key autoincrement,"
				+ "url varchar(20)," + "mPageType varchar(20))";
		db.execSQL(createBANNER_IMGURL);
		
		//频道
		String createChannel =  "create table if not exists channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , name TEXT , orderId INTEGER, selected SELECTED,channelId varchar(20))";
		db.execSQL(createChannel);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Reuses onCreate; because every statement uses IF NOT EXISTS, existing tables and their
		// data are kept, only missing tables are created, and existing tables get no column
		// changes.
		onCreate(db);
	}

	public Context getContext() {
		return context;
	}

}
