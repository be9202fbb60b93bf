/*
 * Stands in for org.apache.thrift.protocol.TMessage of the obfuscated Apache Thrift runtime: method name,
 * message type (1 call, 2 reply, 3 exception), sequence id.
 */
package org.apache.a.b;

public class f {

	public final String a;
	public final byte b;
	public final int c;

	public f(String name, byte type, int seqid) {
		this.a = name;
		this.b = type;
		this.c = seqid;
	}
}
