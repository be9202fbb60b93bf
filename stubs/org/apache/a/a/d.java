/*
 * Stands in for org.apache.thrift.meta_data.StructMetaData of the obfuscated Apache Thrift runtime: holds
 * libthrift 0.13.0's.
 */
package org.apache.a.a;

import org.apache.thrift.meta_data.StructMetaData;

public class d extends b {

	public d(byte type, Class<? extends org.apache.a.d_2> structClass) {
		super(new StructMetaData(type, (Class) structClass));
	}
}
