/*
 * Stands in for org.apache.thrift.transport.THttpClient of the obfuscated Apache Thrift runtime: libthrift
 * 0.13.0's THttpClient on the given URL (each flush posts the request and takes the answer).
 */
package org.apache.a.d;

import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;

public class a_2 extends e {

	public a_2(String url) throws c {
		super(client(url));
	}

	private static THttpClient client(String url) throws c {
		try {
			return new THttpClient(url);
		} catch (TTransportException ex) {
			throw new c(ex.getMessage(), ex);
		}
	}
}
