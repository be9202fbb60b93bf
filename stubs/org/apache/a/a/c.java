/*
 * Stands in for org.apache.thrift.meta_data.ListMetaData of the obfuscated Apache Thrift runtime: holds
 * libthrift 0.13.0's.
 */
package org.apache.a.a;

import org.apache.thrift.meta_data.ListMetaData;

public class c extends b {

	public c(byte type, b element) {
		super(new ListMetaData(type, element.thrift));
	}
}
