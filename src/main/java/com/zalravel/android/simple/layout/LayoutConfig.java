package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * 版面配置 (1209): the frames of the pad layout, asked at start-up with 20190. Each Grid row is
 * "name|level|title|pageType|..."; rows are kept as frames and menu table and cached for the next
 * start.
 */
public class LayoutConfig extends PageLayout {
	public static boolean fullScreenLayout = false;
	static final String CACHE_NAME = "layoutconfig";
	public LayoutConfig config;
	public String[][] frames = new String[0][];

	public LayoutConfig(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		config = this;
		loadCache();
	}

	void loadCache() {
		try {
			CacheFile file = new CacheFile(CACHE_NAME, false);
			byte[] data = file.read();
			file.close();
			if (data != null && data.length > 0) {
				applyGrid(new String(data, "UTF-8"));
			}
		} catch (Exception e) {
		}
	}

	void applyGrid(String grid) {
		String[][] rows = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		if (rows == null) {
			return;
		}
		frames = rows;
		pageState.menuTable = rows;
		pageState.selectedItem = 0;
	}

	/** The 20190 answer: the frames of the layout. */
	public void parseResponse(TztRequest request) {
		String grid = request.responseData.getString("Grid");
		if (AppUtils.isEmpty(grid)) {
			return;
		}
		applyGrid(grid);
		CacheFile file = null;
		try {
			file = new CacheFile(CACHE_NAME, true);
			file.write(grid);
		} catch (Exception e) {
			Log.w("LayoutConfig", "layout cache write failed", e);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/** True when a frame shows the page of action. */
	public boolean containsAction(int action) {
		for (int i = 0; i < frames.length; i++) {
			if (frames[i] != null && frames[i].length > 3 && AppUtils.parseInt(frames[i][3]) == action) {
				return true;
			}
		}
		return false;
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("Count", String.valueOf(frames.length));
		return null;
	}
}
