/*
 * Stands in for org.apache.thrift.meta_data.FieldMetaData of the obfuscated Apache Thrift runtime: holds
 * libthrift 0.13.0's, and registers a struct's field map in libthrift's.
 */
package org.apache.a.a;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.thrift.meta_data.FieldMetaData;

public class a_2 {

	final FieldMetaData thrift;

	public a_2(String name, byte requirementType, b value) {
		this.thrift = new FieldMetaData(name, requirementType, value.thrift);
	}

	/** addStructMetaDataMap */
	public static void a(Class<? extends org.apache.a.d_2> structClass, Map<?, a_2> fields) {
		Map<Object, FieldMetaData> map = new LinkedHashMap<Object, FieldMetaData>();
		for (Map.Entry<?, a_2> field : fields.entrySet()) {
			map.put(field.getKey(), field.getValue().thrift);
		}
		FieldMetaData.addStructMetaDataMap((Class) structClass, (Map) Collections.unmodifiableMap(map));
	}
}
