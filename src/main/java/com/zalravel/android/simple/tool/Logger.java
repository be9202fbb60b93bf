package com.zalravel.android.simple.tool;

import java.io.PrintWriter;
import java.io.StringWriter;

import android.util.Log;

/**
 * The app's log: each line goes to the Android log and to buffer, which AppSession.flushLog
 * writes to cache file 14 and page 1525 shows.
 */
public class Logger {

	/** Lines logged since the last flush. */
	public static String buffer = "";
	/** The same text as buffer, under the name page 1525 reads. */
	public static String logBuffer = "";

	public static synchronized void log(String tag, String message) {
		Log.d(tag == null || tag.length() == 0 ? "tzt" : tag, String.valueOf(message));
		buffer = buffer + tag + ": " + message + "\r\n";
		logBuffer = buffer;
	}

	public static void debug(String tag, String message) {
		log(tag, message);
	}

	public static void myDebug(String tag, String message) {
		log(tag, message);
	}

	public static void trace(String tag, String message) {
		log(tag, message);
	}

	public static void info(String tag, String message) {
		log(tag, message);
	}

	public static void write(String tag, String message) {
		log(tag, message);
	}

	public static void warn(String tag, String message) {
		log(tag, message);
	}

	public static void logWarning(String tag, String message) {
		log(tag, message);
	}

	public static void error(String tag, String message) {
		log(tag, message);
	}

	public static void logError(String tag, String message) {
		log(tag, message);
	}

	/** The exception with its stack trace, as text. */
	public static String getStackTrace(Exception e) {
		if (e == null)
			return "";
		StringWriter text = new StringWriter();
		e.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	public static String stackTrace(Exception e) {
		return getStackTrace(e);
	}

	public static String stackTraceOf(Exception e) {
		return getStackTrace(e);
	}

	public static String describe(Exception e) {
		return getStackTrace(e);
	}

	public static String format(Exception e) {
		return getStackTrace(e);
	}
}
