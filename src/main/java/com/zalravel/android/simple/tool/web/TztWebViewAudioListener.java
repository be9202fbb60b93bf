package com.zalravel.android.simple.tool.web;

import java.util.Map;

/** Media actions of web pages: 10050 video, 10051 photo; true means handled. */
public interface TztWebViewAudioListener {

	Map<String, String> getUpLoadImageAddParam(byte[] imageBytes);

	boolean onOpenVideo(int type, String url, Map<String, String> params);

	boolean onPhotograph(int type, String callback, Map<String, String> params);

	boolean onShare(int type, String param, Map<String, String> params);
}
