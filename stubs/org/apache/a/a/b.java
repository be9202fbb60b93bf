/*
 * Stands in for org.apache.thrift.meta_data.FieldValueMetaData of the obfuscated Apache Thrift runtime: holds
 * libthrift 0.13.0's.
 */
package org.apache.a.a;

import org.apache.thrift.meta_data.FieldValueMetaData;

public class b {

	final FieldValueMetaData thrift;

	public b(byte type) {
		this(new FieldValueMetaData(type));
	}

	b(FieldValueMetaData thrift) {
		this.thrift = thrift;
	}
}
