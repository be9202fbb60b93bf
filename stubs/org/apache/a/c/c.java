/*
 * Stands in for org.apache.thrift.scheme.StandardScheme of the obfuscated Apache Thrift runtime: the scheme of
 * field-tagged protocols (org.apache.a.b.g answers this class from A()).
 */
package org.apache.a.c;

public abstract class c<T extends org.apache.a.d_2> implements a_2<T> {
}
