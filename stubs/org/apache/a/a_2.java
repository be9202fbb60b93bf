/*
 * Stands in for org.apache.thrift.EncodingUtils of the obfuscated Apache Thrift runtime (the isset bit
 * fields of the structs); hands on to libthrift 0.13.0.
 */
package org.apache.a;

import org.apache.thrift.EncodingUtils;

public final class a_2 {

	private a_2() {
	}

	/** testBit */
	public static boolean a(byte bits, int position) {
		return EncodingUtils.testBit(bits, position);
	}

	/** testBit */
	public static boolean a(short bits, int position) {
		return EncodingUtils.testBit(bits, position);
	}

	/** setBit */
	public static byte a(byte bits, int position, boolean value) {
		return EncodingUtils.setBit(bits, position, value);
	}

	/** setBit */
	public static short a(short bits, int position, boolean value) {
		return EncodingUtils.setBit(bits, position, value);
	}
}
