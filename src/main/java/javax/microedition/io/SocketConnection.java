/*
 * Connects a TCP socket as soon as it is built. It hands out the socket's own streams, and close()
 * shuts the socket together with those streams. There is no separate connect step, so a failed
 * connection shows up as an IOException from Connector.open.
 */
package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** A TCP connection, "socket://host:port", over java.net.Socket. */
public class SocketConnection implements Connection {

	private final Socket socket;

	SocketConnection(String host, int port) throws IOException {
		socket = new Socket(host, port);
	}

	public InputStream openInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream openOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	/**
	 * Gives the local end's numeric address as text, not a host name.
	 */
	public String getLocalAddress() {
		return socket.getLocalAddress().getHostAddress();
	}

	public void close() throws IOException {
		socket.close();
	}
}
