package com.weldevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放GIF动画的视图（加载中图标）
 */
public class GifView extends View {
	private Movie movie;
	private long movieStart;
	private int pausedTime;
	private boolean paused = true;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifResource(int resId) {
		InputStream in = getResources().openRawResource(resId);
		try {
			movie = Movie.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
		requestLayout();
		invalidate();
	}

	/**
	 * 暂停或继续播放
	 */
	public void setPaused(boolean paused) {
		if (this.paused && !paused) {
			movieStart = SystemClock.uptimeMillis() - pausedTime;
		}
		this.paused = paused;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null && movie.width() > 0 && movie.height() > 0) {
			float density = getResources().getDisplayMetrics().density;
			setMeasuredDimension(resolveSize((int) Math.ceil(movie.width() * density), widthMeasureSpec), resolveSize((int) Math.ceil(movie.height() * density), heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		int duration = movie.duration() == 0 ? 1000 : movie.duration();
		if (!paused) {
			pausedTime = (int) ((SystemClock.uptimeMillis() - movieStart) % duration);
		}
		movie.setTime(pausedTime);
		float left = (getWidth() - movie.width()) / 2f;
		float top = (getHeight() - movie.height()) / 2f;
		float density = getResources().getDisplayMetrics().density; // the gif's pixels are dp (drawable/ is mdpi)
		canvas.save();
		canvas.scale(density, density, getWidth() / 2f, getHeight() / 2f);
		movie.draw(canvas, left, top);
		canvas.restore();
		if (!paused && getVisibility() == View.VISIBLE) {
			invalidate();
		}
	}
}
