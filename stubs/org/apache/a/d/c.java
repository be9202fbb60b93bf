/*
 * Stands in for org.apache.thrift.transport.TTransportException of the obfuscated Apache Thrift runtime;
 * carries libthrift 0.13.0's.
 */
package org.apache.a.d;

public class c extends org.apache.a.f {

	public c(String message, Throwable cause) {
		super(message, cause);
	}
}
