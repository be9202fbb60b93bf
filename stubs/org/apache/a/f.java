/*
 * Stands in for org.apache.thrift.TException of the obfuscated Apache Thrift runtime ("org.apache.a") that
 * com.app.token was built against; the adapters of this package carry libthrift 0.13.0's exceptions in it.
 */
package org.apache.a;

public class f extends Exception {

	public f(String message) {
		super(message);
	}

	public f(String message, Throwable cause) {
		super(message, cause);
	}

	/** The libthrift exception as the obfuscated runtime's: a transport failure stays one. */
	public static f wrap(org.apache.thrift.TException cause) {
		if (cause instanceof org.apache.thrift.transport.TTransportException) {
			return new org.apache.a.d.c(cause.getMessage(), cause);
		}
		return new f(cause.getMessage(), cause);
	}
}
