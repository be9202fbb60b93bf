// Stand-in for Tencent MTA statistics' com.tencent.stat.MtaSDkException: the failure to start the statistics
// service.
package com.tencent.stat;

public class MtaSDkException extends Exception {

	public MtaSDkException(String message) {
		super(message);
	}
}
