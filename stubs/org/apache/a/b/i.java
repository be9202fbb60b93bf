/*
 * Stands in for org.apache.thrift.protocol.TProtocolUtil of the obfuscated Apache Thrift runtime: skipping a
 * value the struct does not know, done by libthrift 0.13.0.
 */
package org.apache.a.b;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

public final class i {

	private i() {
	}

	/** skip */
	public static void a(g protocol, byte type) throws org.apache.a.f {
		try {
			TProtocolUtil.skip(protocol.thrift, type);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}
}
