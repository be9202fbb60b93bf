package com.zalravel.android.simple.tool.web;

/** Shows and hides the host's loading indicator while a page loads. */
public interface TztWebViewProgressListener {

	void StartPageProgress();

	void StartProgress();

	void StopPageProgress();

	void StopProgress();
}
