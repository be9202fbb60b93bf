/*
 * Stands in for org.apache.thrift.scheme.SchemeFactory of the obfuscated Apache Thrift runtime.
 */
package org.apache.a.c;

public interface b {

	/** getScheme */
	a_2 b();
}
