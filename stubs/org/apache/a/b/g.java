/*
 * Stands in for org.apache.thrift.protocol.TProtocol of the obfuscated Apache Thrift runtime: every call is
 * handed on to the libthrift 0.13.0 protocol it wraps (a_2: TBinaryProtocol, l: TTupleProtocol), and its
 * exceptions come back as org.apache.a.f.
 */
package org.apache.a.b;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public abstract class g {

	final TProtocol thrift;

	protected g(TProtocol thrift) {
		this.thrift = thrift;
	}

	/** The libthrift protocol this one hands on to. */
	public TProtocol thrift() {
		return thrift;
	}

	/** writeMessageBegin */
	public void a(f message) throws org.apache.a.f {
		try {
			thrift.writeMessageBegin(new TMessage(message.a, message.b, message.c));
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeMessageEnd */
	public void a() throws org.apache.a.f {
		try {
			thrift.writeMessageEnd();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeStructBegin */
	public void a(k struct) throws org.apache.a.f {
		try {
			thrift.writeStructBegin(new TStruct(struct.a));
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeStructEnd */
	public void b() throws org.apache.a.f {
		try {
			thrift.writeStructEnd();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeFieldBegin */
	public void a(c field) throws org.apache.a.f {
		try {
			thrift.writeFieldBegin(new TField(field.a, field.b, field.c));
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeFieldEnd */
	public void c() throws org.apache.a.f {
		try {
			thrift.writeFieldEnd();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeFieldStop */
	public void d() throws org.apache.a.f {
		try {
			thrift.writeFieldStop();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeListBegin */
	public void a(d list) throws org.apache.a.f {
		try {
			thrift.writeListBegin(new TList(list.a, list.b));
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeListEnd */
	public void e() throws org.apache.a.f {
		try {
			thrift.writeListEnd();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeBool */
	public void a(boolean value) throws org.apache.a.f {
		try {
			thrift.writeBool(value);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeI32 */
	public void a(int value) throws org.apache.a.f {
		try {
			thrift.writeI32(value);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeI64 */
	public void a(long value) throws org.apache.a.f {
		try {
			thrift.writeI64(value);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeDouble */
	public void a(double value) throws org.apache.a.f {
		try {
			thrift.writeDouble(value);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** writeString */
	public void a(String value) throws org.apache.a.f {
		try {
			thrift.writeString(value);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readMessageBegin */
	public f f() throws org.apache.a.f {
		try {
			TMessage message = thrift.readMessageBegin();
			return new f(message.name, message.type, message.seqid);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readMessageEnd */
	public void g() throws org.apache.a.f {
		try {
			thrift.readMessageEnd();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readStructBegin */
	public k h() throws org.apache.a.f {
		try {
			return new k(thrift.readStructBegin().name);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readStructEnd */
	public void i() throws org.apache.a.f {
		try {
			thrift.readStructEnd();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readFieldBegin */
	public c j() throws org.apache.a.f {
		try {
			TField field = thrift.readFieldBegin();
			return new c(field.name, field.type, field.id);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readFieldEnd */
	public void k() throws org.apache.a.f {
		try {
			thrift.readFieldEnd();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readListBegin */
	public d n() throws org.apache.a.f {
		try {
			TList list = thrift.readListBegin();
			return new d(list.elemType, list.size);
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readListEnd */
	public void o() throws org.apache.a.f {
		try {
			thrift.readListEnd();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readBool */
	public boolean r() throws org.apache.a.f {
		try {
			return thrift.readBool();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readI32 */
	public int u() throws org.apache.a.f {
		try {
			return thrift.readI32();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readI64 */
	public long v() throws org.apache.a.f {
		try {
			return thrift.readI64();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readDouble */
	public double w() throws org.apache.a.f {
		try {
			return thrift.readDouble();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** readString */
	public String x() throws org.apache.a.f {
		try {
			return thrift.readString();
		} catch (TException e) {
			throw org.apache.a.f.wrap(e);
		}
	}

	/** getScheme: the key under which a struct finds its scheme */
	public Class<? extends org.apache.a.c.a_2> A() {
		return org.apache.a.c.c.class;
	}

	/** getTransport */
	public org.apache.a.d.e B() {
		return (org.apache.a.d.e) thrift.getTransport();
	}
}
