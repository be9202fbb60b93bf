package com.zalravel.android.simple.app;

import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalravel.android.simple.tool.BitmapHolder;

/**
 * The page framework's static toolbox and registry: the page parameter store (PARAM_* keys),
 * string and number parsing, quote formatting, config table parsing, input checks, resources
 * looked up by name, the shared colours and bitmaps, the network handles and the page ids.
 */
public class AppUtils {

	// ---------------------------------------------------------------- page ids

	/** Head page set with MainActivity.m_nHeadPage on a restart (MainActivity opens its own). */
	public static int headPage = 2004;
	public static int mainPageType = 1000;
	public static int mainPageId = 1000;
	public static int homePageId = 1000;
	public static int homePageType = 1000;
	public static int defaultPage = 1000;
	public static int rootPageId = 1000;
	public static int PAGE_MAIN = 1000;

	// ---------------------------------------------------------------- colours

	public static int riseColor = Color.rgb(255, 54, 49);
	public static int fallColor = Color.rgb(75, 179, 40);
	public static int colorFlat = Color.rgb(102, 102, 102);
	public static int upColor = riseColor;
	public static int colorUp = riseColor;
	public static int buyColor = riseColor;
	public static int downColor = fallColor;
	public static int colorDown = fallColor;
	public static int sellColor = fallColor;
	public static int flatColor = colorFlat;
	/** Follows riseColor (AppSession.refreshColors keeps them together). */
	public static int defaultColor = riseColor;
	public static final int DEFAULT_COLOR = Color.WHITE;
	public static int defaultValue = Color.WHITE;
	public static int backgroundColor = 0xfff2f2f2;
	public static int panelColor = 0xff383938;
	public static int pageBackground = 0xff303030;
	public static int pageBackgroundColor = 0xff303030;
	public static int themeBackgroundColor = 0xff303030;
	public static int themeBgColor = 0xff303030;
	public static int bgColor = 0xff303030;
	public static int fallbackColor = 0xff383938;
	public static int oddRowColor = 0xff303030;
	public static int evenRowColor = 0xff383938;
	public static int themeColor = Color.rgb(255, 153, 0);
	public static int highlightColor = Color.rgb(224, 112, 0); // read on white (the detail page's chart tabs) and on the dark bars
	public static int selectedColor = Color.rgb(255, 153, 0);
	public static int selectedTabColor = Color.rgb(255, 153, 0);
	public static int selectedTextColor = Color.rgb(255, 153, 0);
	public static int primaryColor = Color.WHITE;
	/** Text on the light pages and on the white rows and buttons some pages set themselves (GlobalMarketPanel). */
	public static int textColor = 0xff333333;
	public static int fontColor = Color.WHITE;
	public static int normalTextColor = Color.WHITE;
	/** The text of the tables PagedTableView draws on white rows. */
	public static int defaultTextColor = Color.BLACK;
	public static int dataTextColor = Color.WHITE;
	public static int buttonTextColor = Color.WHITE;
	public static int whiteColor = Color.WHITE;
	public static int inverseFontColor = Color.BLACK;
	public static int secondaryColor = Color.rgb(153, 153, 153);
	public static int labelColor = Color.rgb(153, 153, 153);
	public static int unselectedTabColor = Color.rgb(153, 153, 153);
	public static int tipTextColor = Color.rgb(153, 153, 153);
	public static int colorHint = Color.rgb(119, 119, 119);

	// ---------------------------------------------------------------- backgrounds and bitmaps

	public static int oddRowBackground = 0xff303030;
	public static int evenRowBackground = 0xff383938;
	public static int defaultRowBackground = 0xff303030;
	public static Drawable spinnerBackground;
	public static Drawable spinnerBackgroundAlt;
	public static Drawable spinnerBackgroundExtra;
	public static BitmapHolder padBackground;
	public static BitmapHolder logoBitmap;
	public static BitmapHolder logoBitmapLarge;
	public static BitmapHolder toolbarBitmap;
	public static BitmapHolder questionMarkBitmap;
	public static BitmapHolder hliqLoginBitmap;
	public static BitmapHolder hliqLogoutBitmap;
	public static BitmapHolder hliqSysinfoBitmap;

	// ---------------------------------------------------------------- network handles

	public static TztNetWork.RequestConnection hqConnection;
	public static TztNetWork.RequestConnection jyConnection;
	public static TztNetWork.RequestConnection zxConnection;
	public static TztNetWork.RequestConnection jhConnection;
	/** HTTP address for the account report (action 44801). */
	public static String serverUrl = "";
	public static String baseUrl = "";

	// ---------------------------------------------------------------- shared state

	public static int pollInterval = 5;
	public static int pollIntervalAlt = 3;
	public static int baseSpacing = 10;
	public static boolean needReload;
	public static boolean sharingToWechat;
	public static boolean wxAuthHandled;
	public static String pendingCode = "";
	public static String pendingParam = "";
	public static String actionParam = "";
	public static String actionUrl = "";
	/** Extra text new self-stock rows start with. */
	public static String itemExtra = "";
	/** Divisors of the volume units, indexed by unit (power of ten). */
	public static final long[] UNIT_DIVISORS = { 1L, 10L, 100L, 1000L, 10000L, 100000L, 1000000L,
			10000000L, 100000000L };

	// ---------------------------------------------------------------- parameter store

	private static final Hashtable<String, String> params = new Hashtable<String, String>();

	/** The value stored under key, "" when there is none; remove drops it after reading. */
	public static String getParam(String key, boolean remove) {
		if (key == null)
			return "";
		String value = remove ? params.remove(key) : params.get(key);
		return value == null ? "" : value;
	}

	public static String readParam(String key, boolean remove) {
		return getParam(key, remove);
	}

	public static String getPageParam(String key, boolean remove) {
		return getParam(key, remove);
	}

	public static String getConfigString(String key, boolean remove) {
		return getParam(key, remove);
	}

	public static void setParam(String key, String value) {
		if (key == null)
			return;
		if (value == null)
			params.remove(key);
		else
			params.put(key, value);
	}

	/** With true the key is cleared, so the next page does not see a stale value. */
	public static void setParam(String key, boolean clear) {
		if (clear && key != null)
			params.remove(key);
	}

	public static void setParam(String key, Boolean clear) {
		setParam(key, clear != null && clear.booleanValue());
	}

	public static void setBoolParam(String key, boolean clear) {
		setParam(key, clear);
	}

	public static void setFlag(String key, boolean clear) {
		setParam(key, clear);
	}

	public static void putParam(String key, String value) {
		setParam(key, value);
	}

	public static void saveParam(String key, String value) {
		setParam(key, value);
	}

	public static void saveData(String key, String value) {
		setParam(key, value);
	}

	// ---------------------------------------------------------------- strings

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isBlank(String s) {
		return isEmpty(s);
	}

	public static boolean isEmptyString(String s) {
		return isEmpty(s);
	}

	public static boolean isEmptyText(String s) {
		return isEmpty(s);
	}

	public static boolean isEmptyParam(String s) {
		return isEmpty(s);
	}

	public static boolean isValid(String s) {
		return !isEmpty(s);
	}

	public static boolean isEmptyList(Vector<?> list) {
		return list == null || list.isEmpty();
	}

	/** Digits only (at least one). */
	public static boolean isNumeric(String s) {
		if (isEmpty(s))
			return false;
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i)))
				return false;
		}
		return true;
	}

	public static boolean isDigit(String s) {
		return s != null && s.length() == 1 && Character.isDigit(s.charAt(0));
	}

	/** A number with one decimal point, such as "12.5" or ".5". */
	public static boolean isDecimal(String s) {
		if (isEmpty(s))
			return false;
		int dot = s.indexOf('.');
		if (dot < 0 || dot != s.lastIndexOf('.') || s.length() == 1)
			return false;
		String whole = s.substring(0, dot);
		String part = s.substring(dot + 1);
		return (whole.length() == 0 || isNumeric(whole)) && (part.length() == 0 || isNumeric(part));
	}

	/** Splits at every occurrence of sep; empty fields are kept, a trailing empty one is dropped. */
	public static String[] split(String s, String sep) {
		if (s == null)
			return new String[0];
		if (isEmpty(sep))
			return new String[] { s };
		Vector<String> parts = new Vector<String>();
		int start = 0;
		int end;
		while ((end = s.indexOf(sep, start)) >= 0) {
			parts.add(s.substring(start, end));
			start = end + sep.length();
		}
		if (start < s.length())
			parts.add(s.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	public static String[] split(String s, char sep) {
		return split(s, String.valueOf(sep));
	}

	public static String[] splitBy(String s, String sep) {
		return split(s, sep);
	}

	public static String[] splitBy(String s, char sep) {
		return split(s, sep);
	}

	public static String[] splitByChar(String s, char sep) {
		return split(s, sep);
	}

	/** A "a,b,c|" config value as its items. */
	public static String[] splitToArray(String s) {
		if (s == null)
			return new String[0];
		return split(s.replace('|', ','), ",");
	}

	/**
	 * Turns the escaped line breaks of a config value ("\r\n" written as text) into real ones, and
	 * ends the text with a line break so that every row can be counted by its carriage return.
	 */
	public static String normalize(String s) {
		if (s == null)
			return "";
		String text = s.replace("\\r\\n", "\r\n").replace("\\n", "\r\n").replace("\\r", "\r\n");
		if (text.length() > 0 && !text.endsWith("\r\n"))
			text = text + "\r\n";
		return text;
	}

	public static String convertString(String s) {
		return normalize(s);
	}

	public static String decodeValue(String s) {
		return normalize(s);
	}

	/**
	 * Reads "k=v" pairs split by sep into map. With a charset the values are URL-decoded in it; with
	 * upperKeys the keys are upper-cased.
	 */
	public static void getParamsMapWithNoEncode(String text, String charset, Map<String, String> map,
			String sep, boolean upperKeys) {
		if (isEmpty(text) || map == null)
			return;
		String[] pairs = split(text, isEmpty(sep) ? "&" : sep);
		for (int i = 0; i < pairs.length; i++) {
			String pair = pairs[i];
			int eq = pair.indexOf('=');
			if (eq <= 0)
				continue;
			String key = pair.substring(0, eq).trim();
			String value = pair.substring(eq + 1);
			if (charset != null) {
				try {
					value = URLDecoder.decode(value, charset);
				} catch (Exception e) {
					// the value stays as written
				}
			}
			map.put(upperKeys ? key.toUpperCase() : key, value);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void parseParams(String text, String charset, Map map, String sep, boolean upperKeys) {
		getParamsMapWithNoEncode(text, charset, map, sep, upperKeys);
	}

	// ---------------------------------------------------------------- numbers

	/** The integer in s, -1 when s holds none. */
	public static int parseInt(String s) {
		if (s == null)
			return -1;
		String t = s.trim();
		if (t.startsWith("+"))
			t = t.substring(1);
		try {
			return Integer.parseInt(t);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static int parseNumber(String s) {
		return parseInt(s);
	}

	public static int toInt(String s) {
		return parseInt(s);
	}

	public static int toIntValue(String s) {
		return parseInt(s);
	}

	public static int parseIntSafe(String s) {
		return parseInt(s);
	}

	public static int parseIndex(String s) {
		return parseInt(s);
	}

	public static int parseKind(String s) {
		return parseInt(s);
	}

	/** A type column as the decimal type number ("0" when it holds none). */
	public static String parseType(String s) {
		return String.valueOf(Math.max(0, parseInt(s)));
	}

	public static int parseMinutes(String s) {
		return parseInt(s);
	}

	public static int parseProgress(String s) {
		return parseInt(s);
	}

	public static int toPageCode(String s) {
		return parseInt(s);
	}

	public static int findMenuIndex(String s) {
		return parseInt(s);
	}

	/** The number in s, def when s holds none. */
	public static double toDouble(String s, double def) {
		if (s == null)
			return def;
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static float toFloat(String s, float def) {
		return (float) toDouble(s, def);
	}

	public static double parseDouble(String s) {
		return toDouble(s, 0);
	}

	public static float parseFloat(String s) {
		return toFloat(s, 0f);
	}

	public static double parsePrice(String s) {
		return toDouble(s, 0);
	}

	/** Link actions are used as they come. */
	public static int mapAction(int action) {
		return action;
	}

	public static int mapActionType(int action) {
		return action;
	}

	/**
	 * Price decimals of a stock type (market in the high byte, kind in the low byte): kinds 3 (index,
	 * repo) and 4 (bond) are priced to three decimals, the rest to two.
	 */
	public static int getDecimalCount(int recordId) {
		int kind = recordId & 0x00FF;
		return kind == 0x03 || kind == 0x04 ? 3 : 2;
	}

	// ---------------------------------------------------------------- config tables

	/** A "a,b,c|d,e,f|" config value as rows of fields; no rows for an empty value. */
	public static String[][] parseTable(String s) {
		if (isEmpty(s))
			return new String[0][];
		String[] rows = split(s.trim(), "|");
		Vector<String[]> table = new Vector<String[]>();
		for (int i = 0; i < rows.length; i++) {
			String row = rows[i].trim();
			if (row.length() == 0)
				continue;
			table.add(split(row, ","));
		}
		return table.toArray(new String[table.size()][]);
	}

	public static String[][] parseMenu(String s) {
		return parseTable(s);
	}

	public static String[][] parseMenuTable(String s) {
		return parseTable(s);
	}

	public static String[][] parseMenuConfig(String s) {
		return parseTable(s);
	}

	public static String[][] parseConfig(String s) {
		return parseTable(s);
	}

	public static String[][] parseButtonConfigs(String s) {
		return parseTable(s);
	}

	public static String[][] splitConfig(String s) {
		return parseTable(s);
	}

	public static String[][] splitMenu(String s) {
		return parseTable(s);
	}

	public static String[][] parseRows(String s) {
		return parseTable(s);
	}

	public static String[][] parseSections(String s) {
		return parseTable(s);
	}

	public static String[][] parseGrid(String s) {
		return parseTable(s);
	}

	public static String[][] parseBarItems(String s) {
		return parseTable(s);
	}

	public static String[][] parseSafetyTypes(String s) {
		return parseTable(s);
	}

	// ---------------------------------------------------------------- formatting

	private static long pow10(int n) {
		long p = 1;
		for (int i = 0; i < n; i++)
			p *= 10;
		return p;
	}

	/** value / 10^scale written with digits decimals. */
	public static String formatDecimal(long value, int scale, int digits) {
		if (scale < 0)
			scale = 0;
		if (digits < 0)
			digits = 0;
		double v = (double) value / pow10(scale);
		return String.format(java.util.Locale.US, "%." + digits + "f", v);
	}

	public static String formatNumber(long value, int scale, int digits) {
		return formatDecimal(value, scale, digits);
	}

	public static String formatNumber(int value, int scale, byte digits) {
		return formatDecimal(value, scale, digits);
	}

	/**
	 * A price kept as value / 10^decimals. withSign puts "+" before a rise; without keepZero a zero
	 * shows as "--".
	 */
	public static String formatPrice(long value, boolean withSign, boolean keepZero, int decimals, int recordId) {
		if (value == 0 && !keepZero)
			return "--";
		String text = formatDecimal(value, decimals, decimals);
		return withSign && value > 0 ? "+" + text : text;
	}

	public static String formatPrice(int value, boolean withSign, boolean keepZero, byte decimals, byte recordId) {
		return formatPrice((long) value, withSign, keepZero, (int) decimals, (int) recordId);
	}

	/** A ratio kept as value / divisor, as a percentage with two decimals. */
	public static String formatScaled(long value, int divisor, boolean withSign) {
		if (divisor == 0)
			return "--";
		String text = String.format(java.util.Locale.US, "%.2f%%", value * 100.0 / divisor);
		return withSign && value > 0 ? "+" + text : text;
	}

	/**
	 * A volume or amount kept as value / 10^scale. With units, 亿 and 万 figures get digits
	 * decimals; smaller ones are whole numbers.
	 */
	public static String formatVolume(long value, int scale, int digits, boolean withUnit) {
		long v = scale > 0 && scale < UNIT_DIVISORS.length ? value / UNIT_DIVISORS[scale] : value;
		if (withUnit) {
			long abs = Math.abs(v);
			if (abs >= 100000000L)
				return formatDecimal(v, 8, digits) + "亿";
			if (abs >= 10000L)
				return formatDecimal(v, 4, digits) + "万";
		}
		return String.valueOf(v);
	}

	/** Rise colour above base, fall colour below, flat colour at it. */
	public static int getPriceColor(long value, long base) {
		if (value > base)
			return riseColor;
		if (value < base)
			return fallColor;
		return colorFlat;
	}

	/** A port setting as written after "host:"; the default port when the setting is empty. */
	public static String formatPort(String port) {
		return isEmpty(port) ? "7778" : port.trim();
	}

	// ---------------------------------------------------------------- checks

	/** Mainland mobile number: 11 digits starting with 1. */
	public static boolean isMobileNumber(String s) {
		return s != null && s.length() == 11 && s.charAt(0) == '1' && isNumeric(s);
	}

	public static boolean isValidMobile(String s) {
		return isMobileNumber(s);
	}

	/** A security code: 1 to 12 letters, digits or dots (600000, 00700, AAPL, IF1506). */
	public static boolean isValidCode(String s) {
		if (isEmpty(s) || s.length() > 12)
			return false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '.')
				return false;
		}
		return true;
	}

	public static boolean isValidStockCode(String s) {
		return isValidCode(s);
	}

	/** Password input: letters and digits only. */
	public static boolean isValidInput(String s) {
		if (isEmpty(s))
			return false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= '0' && c <= '9') && !(c >= 'a' && c <= 'z') && !(c >= 'A' && c <= 'Z'))
				return false;
		}
		return true;
	}

	/** A whole count; positive wants it above zero. */
	public static boolean isValidNumber(String s, boolean positive) {
		if (!isNumeric(s))
			return false;
		return !positive || toDouble(s, 0) > 0;
	}

	public static boolean isValidVolume(String s, boolean positive) {
		return isValidNumber(s, positive);
	}

	/** A price with at most one decimal point; positive requires it above zero. */
	public static boolean isValidPrice(String s, boolean positive) {
		if (!isNumeric(s) && !isDecimal(s))
			return false;
		return !positive || toDouble(s, 0) > 0;
	}

	/** Finance product codes are six characters, letters and digits; digitsOnly wants digits. */
	public static boolean isFinanceProductCode(String s, boolean digitsOnly) {
		if (s == null || s.length() != 6)
			return false;
		return digitsOnly ? isNumeric(s) : isValidInput(s);
	}

	/** Ten-level quotes are open to a logged-in account. */
	public static boolean isTenLevelAllowed(String accountNo) {
		return !isEmpty(accountNo);
	}

	/**
	 * The order lists to cancel from: their whole list comes in one answer, the phone keeps the
	 * cancellable rows and pages them itself.
	 */
	public static boolean isLocalPagingFunction(int pageId) {
		switch (pageId) {
			case 2105:
			case 2108:
			case 2519:
			case 2522:
			case 2624:
			case 2625:
			case 2654:
			case 2656:
			case 3001:
			case 3002:
			case 4007:
			case 4010:
			case 4050:
			case 4124:
			case 4126:
			case 4155:
			case 4156:
			case 4358:
			case 4362:
			case 4694:
			case 13665:
			case 20051:
			case 20052:
				return true;
			default:
				return false;
		}
	}

	/** "1" (or any positive number) in a menu column marks the flag as set. */
	public static boolean isFlagSet(String s) {
		return parseInt(s) > 0;
	}

	/** A row passes when its flag cell is set; reverse keeps the rows whose flag is not set. */
	public static boolean matchesFilter(String cell, boolean reverse) {
		return isFlagSet(cell) != reverse;
	}

	/** Whether the list holds any entries to show. */
	public static boolean isInfoAvailable(Vector<StockInfo> list) {
		return !isEmptyList(list);
	}

	/** An address is known when it is already in use by one of the connections' settings. */
	public static boolean isKnownAddress(String address) {
		return isValidServer(address);
	}

	/** Whether the address is in one of the connections' address lists ("&"-joined) already. */
	public static boolean isValidServer(String address) {
		AppSession session = AppSession.getInstance();
		for (AddressConfig config : new AddressConfig[] { session.defaultRequest, session.hqAddress, session.zxAddress, session.jhAddress })
			if (config != null && ("&" + config.currentAddress + "&").contains("&" + address.trim() + "&"))
				return true;
		return false;
	}

	// ---------------------------------------------------------------- resources by name

	/** The package whose R holds the resources. */
	private static final String RES_PACKAGE = "com.elnoza";

	public static String getAppPrefix() {
		return "com.zalravel";
	}

	public static String getPackagePrefix() {
		return getAppPrefix();
	}

	private static int lookup(Context context, String name, String type) {
		if (context == null || isEmpty(name))
			return 0;
		return context.getResources().getIdentifier(name, type, RES_PACKAGE);
	}

	private static final String[] RES_TYPES = { "drawable", "layout", "id", "string", "style", "color",
			"dimen", "raw", "anim" };

	/** A resource of any type by name; 0 when there is none. */
	public static int getResourceId(Context context, String name) {
		for (int i = 0; i < RES_TYPES.length; i++) {
			int id = lookup(context, name, RES_TYPES[i]);
			if (id != 0)
				return id;
		}
		return 0;
	}

	public static int getResId(Context context, String name) {
		return getResourceId(context, name);
	}

	public static int getDrawableId(Context context, String name) {
		return lookup(context, name, "drawable");
	}

	public static int getDrawableResId(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int resolveDrawableId(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int getDrawable(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int getLayoutId(Context context, String name) {
		return lookup(context, name, "layout");
	}

	public static int getLayoutResId(Context context, String name) {
		return getLayoutId(context, name);
	}

	public static int resolveLayoutId(Context context, String name) {
		return getLayoutId(context, name);
	}

	public static int getViewId(Context context, String name) {
		return lookup(context, name, "id");
	}

	public static int getIdId(Context context, String name) {
		return getViewId(context, name);
	}

	public static int resolveId(Context context, String name) {
		return getViewId(context, name);
	}

	public static int getStringId(Context context, String name) {
		return lookup(context, name, "string");
	}

	public static int getStringResId(Context context, String name) {
		return getStringId(context, name);
	}

	public static int getStyleId(Context context, String name) {
		return lookup(context, name, "style");
	}

	public static View inflateLayout(Activity activity, String name) {
		return LayoutInflater.from(activity).inflate(getLayoutId(activity, name), null);
	}

	public static View findViewByName(Activity activity, String name) {
		return activity.findViewById(getViewId(activity, name));
	}

	/**
	 * The drawable named name for the image view; with a positive count the count is drawn on a red
	 * badge at its top right corner.
	 */
	public static Bitmap getBitmap(ImageView view, String name, int count) {
		Context context = view.getContext();
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), getDrawableId(context, name));
		if (bitmap == null || count <= 0)
			return bitmap;
		Bitmap badged = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(badged);
		float radius = Math.max(6f, badged.getHeight() / 5f);
		float cx = badged.getWidth() - radius;
		float cy = radius;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(radius * 1.4f);
		paint.setTextAlign(Paint.Align.CENTER);
		String text = count > 99 ? "99" : String.valueOf(count);
		canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
		return badged;
	}
}
