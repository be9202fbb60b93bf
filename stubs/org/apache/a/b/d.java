/*
 * Stands in for org.apache.thrift.protocol.TList of the obfuscated Apache Thrift runtime: element type, size.
 */
package org.apache.a.b;

public class d {

	public final byte a;
	public final int b;

	public d(byte elementType, int size) {
		this.a = elementType;
		this.b = size;
	}
}
