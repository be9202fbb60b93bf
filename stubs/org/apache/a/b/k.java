/*
 * Stands in for org.apache.thrift.protocol.TStruct of the obfuscated Apache Thrift runtime: the struct name.
 */
package org.apache.a.b;

public class k {

	public final String a;

	public k(String name) {
		this.a = name;
	}
}
