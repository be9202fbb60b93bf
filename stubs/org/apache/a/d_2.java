/*
 * Stands in for org.apache.thrift.TBase of the obfuscated Apache Thrift runtime: a struct that reads and writes
 * itself through a protocol (org.apache.a.b.g, which hands on to libthrift 0.13.0).
 */
package org.apache.a;

public interface d_2<T, F> {

	/** read */
	void a(org.apache.a.b.g protocol) throws f;

	/** write */
	void b(org.apache.a.b.g protocol) throws f;
}
