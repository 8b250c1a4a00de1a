package javax.microedition.io;

import java.io.IOException;

public class Connector {

	public static final int READ = 1;
	public static final int READ_WRITE = 3;

	public static Connection open(String name) throws IOException {
		return open(name, READ_WRITE, false);
	}

	public static Connection open(String name, int mode) throws IOException {
		return open(name, mode, false);
	}

	public static Connection open(String name, int mode, boolean timeouts) throws IOException {
		if (name.startsWith("http://"))
			return new HttpConnection(name);
		if (name.startsWith("socket://")) {
			String address = name.substring("socket://".length());
			int colon = address.lastIndexOf(':');
			if (colon < 0)
				throw new IllegalArgumentException(name);
			return new SocketConnection(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
		}
		throw new ConnectionNotFoundException(name);
	}
}
