/*
 * Caches news lists per page type in t_news and shares t_banner_imgurl with BannerDao for image
 * URLs, keyed by news id in its mPageType column. Reads rebuild News objects with their URLs.
 * Inserts write one news row plus one row per URL. Deletes clear a page's image rows before its
 * news rows, and each call opens and closes its own database.
 */
package com.elnoza.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.token.News;

import java.util.ArrayList;

/**
 * 新闻数据的操作工具类
 * 
 *
 */
public class NewsDao {

    private DatabaseHelper dbHelper;

    public NewsDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     *根据栏目ID取出新闻
     * @param pageType
     * @return
     */
    public ArrayList<News> getNewsByPage(int pageType) {
        ArrayList<News> newsArray = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            newsArray = new ArrayList<News>();
            
            db = dbHelper.getWritableDatabase();
            // Returns at most the first 20 rows of the page, oldest insert first; limit 0,20 means
            // offset 0 and count 20.
            String sql = "select * from t_news where mPageType=? order by _id ASC limit 0,20";
            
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
                news.setPubTime(Long.parseLong(cursor.getString(cursor
                        .getColumnIndex("pubTime"))));

                // Image rows are shared with BannerDao, so a news item and a banner with the same
                // id read each other's URLs.
                String sql2 = "select * from t_banner_imgurl where mPageType=?  order by _id ASC";
                Cursor cursor2 = db.rawQuery(sql2, new String[] { news.getId()
                        + "" });
                
                ArrayList<String> imgUrl = new ArrayList<String>();
                try {
                    while (cursor2.moveToNext()) {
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
            // Any exception, including a bad pubTime, yields null instead of a partial list; an
            // empty page gives an empty list.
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

    public void insertNews(News news,int pageType) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        db.execSQL("insert into t_news (id,title,sourceName,sourceUrl,pubTime,mPageType) values (?,?,?,?,?,?)",
                new Object[] { news.getId(),
                        news.getTitle(), news.getSourceName(), news.getSourceUrl(),
                        news.getPubTime(), pageType });
        // Each URL becomes its own row keyed by the news id, written after the news row in
        // separate statements.
        for (int i = 0; i < news.getImgUrlSize(); i++) {
            db.execSQL(
                    "insert into t_banner_imgurl (url,mPageType) values (?,?)",
                    new Object[] { news.getImgUrl().get(i), news.getId() });
        }
        db.close();
    }
    public void deleteNewsByPage(int pageType){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Runs before the t_news delete because the subquery needs those rows to find the news
        // ids; it also removes BannerDao image rows that share those ids.
        db.execSQL("delete from t_banner_imgurl where mPageType in (select id from t_news where mPageType=?)",
                new Object[] { pageType });
        String sql = "delete from t_news where mPageType=?";
        db.execSQL(sql, new Object[]{pageType});
        
        db.close();
    }
}
