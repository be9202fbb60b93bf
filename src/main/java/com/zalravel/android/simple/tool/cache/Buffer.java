package com.zalravel.android.simple.tool.cache;

/** tool.buffers.Buffer under the package TradeLoginPage imports. */
public class Buffer extends com.zalravel.android.simple.tool.buffers.Buffer {
}
