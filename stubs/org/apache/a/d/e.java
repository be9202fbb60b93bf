/*
 * Stands in for org.apache.thrift.transport.TTransport of the obfuscated Apache Thrift runtime: wraps a
 * libthrift 0.13.0 transport, hands every call on to it, and is itself one, so libthrift's protocols run on it.
 */
package org.apache.a.d;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class e extends TTransport {

	private final TTransport thrift;

	public e(TTransport thrift) {
		this.thrift = thrift;
	}

	/** open */
	public void a() throws c {
		try {
			open();
		} catch (TTransportException ex) {
			throw new c(ex.getMessage(), ex);
		}
	}

	/** isOpen */
	public boolean b() {
		return isOpen();
	}

	/** flush */
	public void c() throws c {
		try {
			flush();
		} catch (TTransportException ex) {
			throw new c(ex.getMessage(), ex);
		}
	}

	@Override
	public boolean isOpen() {
		return thrift.isOpen();
	}

	@Override
	public void open() throws TTransportException {
		thrift.open();
	}

	@Override
	public void close() {
		thrift.close();
	}

	@Override
	public int read(byte[] buf, int off, int len) throws TTransportException {
		return thrift.read(buf, off, len);
	}

	@Override
	public void write(byte[] buf, int off, int len) throws TTransportException {
		thrift.write(buf, off, len);
	}

	@Override
	public void flush() throws TTransportException {
		thrift.flush();
	}
}
