/*
 * Stands in for org.apache.thrift.scheme.IScheme of the obfuscated Apache Thrift runtime: reads and writes one
 * struct type through a protocol.
 */
package org.apache.a.c;

public interface a_2<T extends org.apache.a.d_2> {

	/** read */
	void a(org.apache.a.b.g protocol, T struct) throws org.apache.a.f;

	/** write */
	void b(org.apache.a.b.g protocol, T struct) throws org.apache.a.f;
}
