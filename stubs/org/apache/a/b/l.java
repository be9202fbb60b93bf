/*
 * Stands in for org.apache.thrift.protocol.TTupleProtocol of the obfuscated Apache Thrift runtime: libthrift
 * 0.13.0's TTupleProtocol on the given transport; the structs' tuple schemes run on it.
 */
package org.apache.a.b;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;

public class l extends g {

	public l(org.apache.a.d.e transport) {
		super(new TTupleProtocol(transport));
	}

	@Override
	public Class<? extends org.apache.a.c.a_2> A() {
		return org.apache.a.c.d.class;
	}

	/** writeBitSet */
	public void a(BitSet bits, int length) throws org.apache.a.f {
		try {
			((TTupleProtocol) thrift).writeBitSet(bits, length);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readBitSet */
	public BitSet b(int length) throws org.apache.a.f {
		try {
			return ((TTupleProtocol) thrift).readBitSet(length);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}
}
