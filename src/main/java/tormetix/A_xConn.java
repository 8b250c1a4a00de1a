/*
 * run picks the transport once. It then flushes the queued lines in order under the lock and
 * becomes the receive loop, passing each item that sanjemshana1 holds to
 * games1.SanjemtieDatiAnaliize. SendData and the flush share one monitor, so no line overtakes an
 * earlier one. getIP and isHtml block in waitReady until the transport is chosen, and aizveramies
 * ends everything by clearing cycle.
 */
package tormetix;

import java.util.Vector;

/**
 * The connection to the game server. It opens the socket transport, or the HTTP one when that
 * is chosen or the socket cannot be opened, holds the lines sent before the transport is ready,
 * and hands every received line to the client on its own thread.
 */
class A_xConn extends Thread {

	A_ZoleClient games1;
	/**
	 * Set before start to skip the socket attempt.
	 */
	boolean http_connection = false;
	A_sanjemshana sanjemshana1 = new A_sanjemshana();
	A_socketConn socketConn;
	A_htmlConn htmlConn;
	/** Lines sent before a transport was ready; null once it is. */
	private Vector waiting = new Vector();
	/**
	 * Cleared only by aizveramies. Clearing it ends the receive loop, drops further sends, and
	 * stops the HTTP fallback if the socket attempt is still running.
	 */
	private volatile boolean cycle = true;

	A_xConn(A_ZoleClient client) {
		games1 = client;
	}

	private void status(String s) {
		A_xConnProgress p = games1.piesledzosScreenX;
		if (p != null)
			p.setStatuss(s);
	}

	public void run() {
		status(A_lng.t_122);
		if (!http_connection) {
			A_socketConn s = new A_socketConn(games1, this);
			if (s.makeContact()) {
				status(A_lng.t_123);
				socketConn = s;
				s.start();
			} else {
				status(A_lng.t_125);
				status(A_lng.t_126);
			}
		}
		// The HTTP transport is used when the socket was skipped or failed, unless the connection
		// was closed in the meantime.
		if (socketConn == null && cycle) {
			status(A_lng.t_128);
			games1.usehtml = true;
			htmlConn = new A_htmlConn(games1, this);
			htmlConn.start();
		}
		status(A_lng.t_124);
		// Once waiting is null, SendData sends at once; doing the flush and the switch under one
		// lock means no line slips in between them.
		synchronized (this) {
			for (int i = 0; i < waiting.size(); i++)
				send((String) waiting.elementAt(i));
			waiting = null;
			notifyAll();
		}
		while (cycle) {
			// The loop polls rather than blocking, so a received item waits at most about 50 ms
			// before it is handled.
			if (sanjemshana1.ir_sanjemts())
				games1.SanjemtieDatiAnaliize(sanjemshana1.iznjemt());
			else
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					// An interrupt ends the loop, just as closing does.
					break;
				}
		}
	}

	private void send(String s) {
		if (socketConn != null)
			socketConn.SendData(s);
		else if (htmlConn != null)
			htmlConn.ielikt(s);
	}

	synchronized void SendData(String s) {
		if (!cycle)
			return;
		// Lines queue until run's flush, and they go out in the order they were sent.
		if (waiting != null)
			waiting.addElement(s);
		else
			send(s);
	}

	/** Waits until a transport is chosen (or the connection is closed). */
	private synchronized void waitReady() {
		// The 100 ms timeout makes the loop check again even when no notify arrives.
		while (waiting != null && cycle)
			try {
				wait(100);
			} catch (InterruptedException e) {
				return;
			}
	}

	/** Closes the connection; more calls do nothing. */
	void aizveramies() {
		synchronized (this) {
			// Only the first call gets past this check, so the transports are closed only once.
			if (!cycle)
				return;
			cycle = false;
			notifyAll();
		}
		sanjemshana1.aizveramies();
		if (socketConn != null) {
			socketConn.aizveramies();
			socketConn.closeLink();
		}
		if (htmlConn != null)
			htmlConn.aizveramies();
	}

	boolean isCycle() {
		return cycle;
	}

	/** Tells the server that we leave; the caller then closes the connection. */
	void logoff() {
		SendData("LuX");
	}

	boolean isHtmlConn() {
		return htmlConn != null;
	}

	boolean isHtml() {
		waitReady();
		return isHtmlConn();
	}

	int htmlConnPort() {
		return htmlConn != null ? htmlConn.port : 0;
	}

	/** The local address of the socket, or "http" over the HTTP transport. */
	String getIP() {
		waitReady();
		// Blocks until run has chosen. On a connection closed before any choice, this gives
		// "http".
		return socketConn != null ? socketConn.streamConnection.getLocalAddress() : "http";
	}
}
