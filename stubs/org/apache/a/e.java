/*
 * Stands in for org.apache.thrift.TBaseHelper of the obfuscated Apache Thrift runtime (the structs'
 * compareTo); hands on to libthrift 0.13.0.
 */
package org.apache.a;

import java.util.List;

import org.apache.thrift.TBaseHelper;

public final class e {

	private e() {
	}

	public static int a(boolean x, boolean y) {
		return TBaseHelper.compareTo(x, y);
	}

	public static int a(int x, int y) {
		return TBaseHelper.compareTo(x, y);
	}

	public static int a(long x, long y) {
		return TBaseHelper.compareTo(x, y);
	}

	public static int a(double x, double y) {
		return TBaseHelper.compareTo(x, y);
	}

	public static int a(String x, String y) {
		return TBaseHelper.compareTo(x, y);
	}

	public static int a(List x, List y) {
		return TBaseHelper.compareTo(x, y);
	}

	public static int a(Comparable x, Comparable y) {
		return TBaseHelper.compareTo(x, y);
	}
}
