package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.tool.web.TztWebViewAudioListener;

import java.util.Map;

/**
 * Video, photo and share requests of a web page: a video link opens the video page (58014).
 */
class AudioListener implements TztWebViewAudioListener {
	final WebPageLayout owner;

	AudioListener(WebPageLayout owner) {
		this.owner = owner;
	}

	@Override
	public Map<String, String> getUpLoadImageAddParam(byte[] imageBytes) {
		return null;
	}

	@Override
	public boolean onOpenVideo(int type, String url, Map<String, String> param) {
		com.zalravel.android.simple.app.AppUtils.setParam("PARAM_HTTPServer", url);
		owner.ChangePage(58014, true);
		return true;
	}

	@Override
	public boolean onPhotograph(int type, String callback, Map<String, String> param) {
		return false;
	}

	@Override
	public boolean onShare(int type, String param, Map<String, String> param2) {
		return false;
	}
}
