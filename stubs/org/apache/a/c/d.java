/*
 * Stands in for org.apache.thrift.scheme.TupleScheme of the obfuscated Apache Thrift runtime: the scheme of the
 * tuple protocol (org.apache.a.b.l answers this class from A()).
 */
package org.apache.a.c;

public abstract class d<T extends org.apache.a.d_2> implements a_2<T> {
}
