/*
 * Caches carousel news per page type in t_banner, with each item's image URLs in t_banner_imgurl.
 * In the second table, the mPageType column holds the owning news id rather than a page type, and
 * that link ties the read, insert and delete paths together. getBannersByPage rebuilds News
 * objects in insertion order and runs one image query per banner.
 */
package com.elnoza.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.token.News;

import java.util.ArrayList;

/**
 * 轮播数据的操作工具类
 * 
 *
 */
public class BannerDao {

    private DatabaseHelper dbHelper;

    public BannerDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * 根据栏目ID取出新闻
     * @param pageType
     * @return
     */
    public ArrayList<News> getBannersByPage(int pageType) {
        ArrayList<News> newsArray = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            newsArray = new ArrayList<News>();
            
            db = dbHelper.getWritableDatabase();
            String sql = "select * from t_banner where mPageType=?  order by _id ASC";
            
            cursor = db.rawQuery(sql, new String[] { pageType
                    + "" });
            while (cursor.moveToNext()) {
                News news = new News();
                news.setId(cursor.getInt(cursor.getColumnIndex("id")));
                news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                news.setSourceName(cursor.getString(cursor
                        .getColumnIndex("sourceName")));
                news.setSourceUrl(cursor.getString(cursor
                        .getColumnIndex("sourceUrl")));
                news.setType(cursor.getInt(cursor.getColumnIndex("type")));
                // pubTime is stored as text; a null or non-numeric value throws here and, through
                // the catch below, turns the whole result into null.
                news.setPubTime(Long.parseLong(cursor.getString(cursor
                        .getColumnIndex("pubTime"))));

                // Runs inside the outer loop, so n banners cost n+1 queries; cursor2 is closed in
                // its own finally even if reading fails.
                String sql2 = "select * from t_banner_imgurl where mPageType=?  order by _id ASC";
                Cursor cursor2 = db.rawQuery(sql2, new String[] { news.getId()
                        + "" });
                
                ArrayList<String> imgUrl = new ArrayList<String>();
                try {
                    while (cursor2.moveToNext()) {
                        // Column 1 is url, since column 0 is _id in the t_banner_imgurl schema.
                        String url = cursor2.getString(1);
                        imgUrl.add(url);
                    }
                } finally {
                    cursor2.close();
                }
                news.setImgUrl(imgUrl);
                newsArray.add(news);
            }
        } catch (Exception e) {
            // Any failure discards the rows read so far, so callers get null rather than a partial
            // list; an empty table gives an empty list.
            newsArray = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return newsArray;
    }

    /**
     * 插入轮播数据
     * @param news
     * @param pageType
     */
    public void insertBanner(News news, int pageType) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
               
        db.execSQL("insert into t_banner (id,title,sourceName,sourceUrl,pubTime,type,mPageType) values (?,?,?,?,?,?,?)", new Object[] { news.getId(),
                news.getTitle(), news.getSourceName(),
                news.getSourceUrl(), news.getPubTime(), news.getType(), pageType });

        for (int i = 0; i < news.getImgUrlSize(); i++) {
            // Each URL is stored with the news id in mPageType, which is the key the read and
            // delete paths match on.
            db.execSQL("insert into t_banner_imgurl (url,mPageType) values (?,?)", new Object[] { news
                    .getImgUrl().get(i), news.getId() });
        }
        db.close();

    }
    /**
     * 根据PageType删除数据
     * @param pageType
     */
    public void deleteBannersByPage(int pageType) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Image rows go first because the subquery finds their news ids in t_banner; deleting the
        // banners first would leave nothing to match.
        db.execSQL("delete from t_banner_imgurl where mPageType in (select id from t_banner where mPageType=?)",
                new Object[] { pageType });
        String sql = "delete from t_banner where mPageType=?";
        db.execSQL(sql, new Object[] { pageType });
        db.close();
    }
}
