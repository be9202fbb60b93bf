/*
 * Caches one NewsService.Client per provider, rebuilding transport, protocol and client when the
 * transport is null or its b() is false.
 */
package com.app.token;

public class CommentClientProvider {

	private org.apache.a.d.a_2 transport;
	private NewsService.Client client;

	// creates a new transport and client only when none is open
	synchronized public NewsService.Client getClient(String serverAddressAndPort) {
		if(transport==null||!transport.b()) {
			
			try {
				this.transport = new org.apache.a.d.a_2(serverAddressAndPort);
				org.apache.a.b.a_2 protocol = new org.apache.a.b.a_2(this.transport);
				this.client = new NewsService.Client(protocol);
				
				// If opening throws, the stack trace is printed and the new client is still
				// returned.
				this.transport.a();
			} catch (org.apache.a.d.c e) {
				e.printStackTrace();
			}
			
		}
		return this.client;
	}
}
