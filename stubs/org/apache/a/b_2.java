/*
 * Stands in for org.apache.thrift.TApplicationException of the obfuscated Apache Thrift runtime: the error a
 * Thrift service answers with, or a client finds in the answer. Carries (and reads) libthrift 0.13.0's.
 */
package org.apache.a;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public class b_2 extends f {

	public b_2(int type, String message) {
		this(new TApplicationException(type, message));
	}

	private b_2(TApplicationException x) {
		super(x.getMessage(), x);
	}

	/** readFrom: the exception struct that follows an EXCEPTION message */
	public static b_2 a(org.apache.a.b.g protocol) throws f {
		try {
			return new b_2(TApplicationException.readFrom(protocol.thrift()));
		} catch (TException e) {
			throw f.wrap(e);
		}
	}
}
