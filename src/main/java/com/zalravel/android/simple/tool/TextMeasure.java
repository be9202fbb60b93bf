package com.zalravel.android.simple.tool;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.zalravel.android.simple.app.AppUtils;

/**
 * Draws and measures text on a page's canvas. The static part measures with the default font;
 * an instance keeps a canvas and a paint (colour, size) for drawing.
 */
public class TextMeasure {

	private static final Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static int defaultTextSize = 24;

	public Paint paint;
	private Canvas canvas;

	public TextMeasure() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(defaultTextSize);
	}

	/** Sets the default font size from the screen density (16 dp, as UiMetrics sizes the drawn text). */
	public static void init() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		defaultTextSize = Math.max(12, (int) (16 * metrics.density));
		measurePaint.setTextSize(defaultTextSize);
	}

	/** Screen class by width: 0 up to 320 px, 1 up to 480, 2 up to 720, 3 above. */
	public static int getType() {
		int width = Resources.getSystem().getDisplayMetrics().widthPixels;
		if (width <= 320)
			return 0;
		if (width <= 480)
			return 1;
		if (width <= 720)
			return 2;
		return 3;
	}

	public static int getLineHeight() {
		measurePaint.setTextSize(defaultTextSize);
		Paint.FontMetricsInt fm = measurePaint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	/** Distance from the top of a line to its baseline. */
	public static int getLineOffset() {
		measurePaint.setTextSize(defaultTextSize);
		return -measurePaint.getFontMetricsInt().ascent;
	}

	/** Line height of the current font. */
	public int lineHeight() {
		return measureHeight((int) paint.getTextSize());
	}

	/** Line height of the font of textSize. */
	public static int measureHeight(int textSize) {
		measurePaint.setTextSize(textSize > 0 ? textSize : defaultTextSize);
		Paint.FontMetricsInt fm = measurePaint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public static int measureWidth(String text, int textSize) {
		if (text == null)
			return 0;
		measurePaint.setTextSize(textSize > 0 ? textSize : defaultTextSize);
		return (int) Math.ceil(measurePaint.measureText(text));
	}

	public void attach(Canvas canvas) {
		this.canvas = canvas;
	}

	public void setCanvas(Canvas canvas) {
		attach(canvas);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/**
	 * A colour without an alpha byte (such as 6710886, grey) is a plain RGB colour and drawn opaque; 1 and 2, a
	 * quote list's cell colour bytes (BinData), are the rise and fall colours.
	 */
	public void setColor(int color) {
		paint.setColor(color == 1 ? AppUtils.colorUp : color == 2 ? AppUtils.colorDown
				: color >>> 24 == 0 ? 0xff000000 | color : color);
	}

	public void setTextSize(int size) {
		paint.setTextSize(size);
	}

	public void setFont(int size) {
		setTextSize(size);
	}

	public void setStrokeWidth(float width) {
		paint.setStrokeWidth(width);
	}

	public void setLineWidth(float width) {
		setStrokeWidth(width);
	}

	/** Width of text in the current font. */
	public int measure(String text) {
		return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
	}

	public static int measureText(String text, int textSize) {
		return measureWidth(text, textSize);
	}

	/** Text with its baseline at y. */
	public void drawText(String text, int x, int y, Paint.Align align) {
		if (canvas == null || text == null)
			return;
		paint.setTextAlign(align);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawText(text, x, y, paint);
	}

	public void drawString(String text, int x, int y, Paint.Align align) {
		drawText(text, x, y, align);
	}

	public void fillRect(int x, int y, int width, int height) {
		if (canvas == null)
			return;
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/** The rectangle in the current colour at the given alpha (0-255). */
	public void fillRect(int x, int y, int width, int height, int alpha) {
		int color = paint.getColor();
		paint.setAlpha(alpha);
		fillRect(x, y, width, height);
		paint.setColor(color);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		if (canvas == null)
			return;
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/** The bitmap with its top left corner at x, y; anchor flags place it top left. */
	public void drawBitmap(BitmapHolder holder, int x, int y, int anchor) {
		if (canvas == null || holder == null || holder.isEmpty())
			return;
		canvas.drawBitmap(holder.bitmap, x, y, null);
	}

	/** The bitmap with its top at y, placed left of, centred on or right of x as align says. */
	public void drawBitmap(BitmapHolder holder, int x, int y, Paint.Align align) {
		if (holder == null)
			return;
		if (align == Paint.Align.CENTER)
			x -= holder.getWidth() / 2;
		else if (align == Paint.Align.RIGHT)
			x -= holder.getWidth();
		drawBitmap(holder, x, y, 0);
	}
}
