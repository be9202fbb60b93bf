/*
 * Turns a past timestamp into a relative "time ago" string in Chinese units, and throttles button
 * clicks using one shared static timestamp of the last accepted click.
 */
package com.elnoza.manager;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {

	/**
	 * 两次点击按钮之间的点击间隔不能少于500毫秒
	 */
	private static final int MIN_CLICK_DELAY_TIME = 500;
	private static long lastClickTime;

	public static String getTimeAgo(long time) {
		String str = "刚刚";
		Date updateDate = new Date(time);

		Date now = new Date();

		// Each test uses a strict greater-than, so exactly 60,000 ms still gives "刚刚"; e.g. l =
		// 5,400,000 ms (90 minutes) fails the day test and passes the hour test, giving hour = 1
		// and "1个小时前". A time in the future makes l negative and also gives "刚刚".
		long l = now.getTime() - updateDate.getTime();

		// 一个月按31天、一年按12个月计算
		long y = l / (12L * 31 * 24 * 60 * 60 * 1000);
		long month = l / (31L * 24 * 60 * 60 * 1000);
		long day = l / (24 * 60 * 60 * 1000);
		long hour = l / (60 * 60 * 1000);
		long min = l / (60 * 1000);

		if (l > 12L * 31 * 24 * 60 * 60 * 1000) {
			str = y + "年前";

		} else if (l > 31L * 24 * 60 * 60 * 1000) {
			str = month + "个月前";
		} else if (l > 24 * 60 * 60 * 1000) {
			str = day + "天前";
		} else if (l > 60 * 60 * 1000) {
			str = hour + "个小时前";
		} else if (l > 60 * 1000) {
			str = min + "分钟前";
		}
		return str;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getTimeAgoFromString(String str) {

		String str2 = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date updateDate = null;
		try {
			// If parsing fails, updateDate stays null and the method returns null instead of a
			// string, so callers must check for null.
			updateDate = format.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (updateDate != null) {
			// 系统当前日期
			Date now = new Date();

			long l = now.getTime() - updateDate.getTime();

			// 一个月按31天、一年按12个月计算
			long y = l / (12L * 31 * 24 * 60 * 60 * 1000);
			long month = l / (31L * 24 * 60 * 60 * 1000);
			long day = l / (24 * 60 * 60 * 1000);
			long hour = l / (60 * 60 * 1000);
			long min = l / (60 * 1000);

			if (l > 12L * 31 * 24 * 60 * 60 * 1000) {
				str2 = y + "年前";

			} else if (l > 31L * 24 * 60 * 60 * 1000) {
				str2 = month + "个月前";
			} else if (l > 24 * 60 * 60 * 1000) {
				str2 = day + "天前";
			} else if (l > 60 * 60 * 1000) {
				str2 = hour + "个小时前";
			} else if (l > 60 * 1000) {
				str2 = min + "分钟前";
			} else
				str2 = "刚刚";
		}
		return str2;
	}

	/**
	 * 防止快速点击
     */
	public static boolean isRapidClick() {
		long currentTime = System.currentTimeMillis();
		long delayTime = currentTime - lastClickTime;
		// lastClickTime changes only when a click is accepted; clicks at 1000, 1300 and 1600 ms
		// give false, true, false, because 1600 - 1000 = 600. The first call sees lastClickTime 0
		// and is accepted.
		if ((0 < delayTime) && (delayTime < MIN_CLICK_DELAY_TIME))
			return true;
		else {
			lastClickTime = currentTime;
			return false;
		}
	}
}
