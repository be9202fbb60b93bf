package com.zalravel.android.simple.tool.buffers;

import com.zalravel.android.simple.tool.Logger;

/** Debug text (nothing appends to it); flush hands it to the Logger. */
public class Buffer {

	protected final StringBuilder text = new StringBuilder();

	public synchronized void flush() {
		if (text.length() > 0) {
			Logger.log("buffer", text.toString());
			text.setLength(0);
		}
	}
}
