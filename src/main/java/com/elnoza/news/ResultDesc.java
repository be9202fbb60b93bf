/*
 * Holds one service call's outcome: the payload, an error description and a success flag that
 * stays false unless set; desc stays null unless set.
 */
package com.elnoza.news;

public class ResultDesc {
    private Object data;
    private String desc;
    private boolean success=false;
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getDesc() {
		return desc;
	}
	public boolean isSuccess() {
		return success;
	}
	@Override
	public String toString() {
		return "ResultDesc [data=" + data + ", desc=" + desc + ", success="
				+ success + "]";
	}
   
}
