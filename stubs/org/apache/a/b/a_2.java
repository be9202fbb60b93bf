/*
 * Stands in for org.apache.thrift.protocol.TBinaryProtocol of the obfuscated Apache Thrift runtime: libthrift
 * 0.13.0's TBinaryProtocol on the given transport.
 */
package org.apache.a.b;

import org.apache.thrift.protocol.TBinaryProtocol;

public class a_2 extends g {

	public a_2(org.apache.a.d.e transport) {
		super(new TBinaryProtocol(transport));
	}
}
