/*
 * Mutable holder for a channel's selected flag, channel id, order id, name and tag, all kept as
 * strings. Only channelId and selected can be read back; the other three fields have setters only.
 */
package com.elnoza.channel;

public class ChannelData {
	private String selected;
	private String channelId;
	private String orderId;
	private String name;
	private String tag;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getSelected() {
		return selected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
