/*
 * Wraps one HttpURLConnection behind the MIDP-style HttpConnection calls, each of which forwards
 * to it. Calls must keep the order of the underlying connection. Set the method and request
 * properties, then write any body through openOutputStream, before getResponseCode or
 * openDataInputStream send the request. After the request is sent, setting the method or
 * properties fails. A 3xx answer comes back as its own status, so the caller reads the Location
 * header through getHeaderField and opens a new connection itself.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** An "http://" connection over HttpURLConnection; redirects are handed to the caller, not followed. */
public class HttpConnection implements Connection {

	public static final String GET = "GET";
	public static final String POST = "POST";
	public static final int HTTP_OK = 200;

	private final HttpURLConnection connection;

	HttpConnection(String url) throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setInstanceFollowRedirects(false);
	}

	public void setRequestMethod(String method) throws IOException {
		connection.setRequestMethod(method);
	}

	public void setRequestProperty(String key, String value) throws IOException {
		connection.setRequestProperty(key, value);
	}

	public int getResponseCode() throws IOException {
		return connection.getResponseCode();
	}

	/**
	 * Gives -1 when the response has no known Content-Length.
	 */
	public long getLength() {
		return connection.getContentLengthLong();
	}

	/** The name of the n-th header, from 0, or null past the last; the status line is not a header. */
	public String getHeaderFieldKey(int n) throws IOException {
		return connection.getHeaderFieldKey(n + 1);
	}

	/**
	 * Uses the same shift as getHeaderFieldKey, so key n and value n belong to the same header.
	 */
	public String getHeaderField(int n) throws IOException {
		return connection.getHeaderField(n + 1);
	}

	public DataInputStream openDataInputStream() throws IOException {
		return new DataInputStream(connection.getInputStream());
	}

	public OutputStream openOutputStream() throws IOException {
		// setDoOutput must come before getOutputStream; without it HttpURLConnection refuses to
		// give an output stream.
		connection.setDoOutput(true);
		return connection.getOutputStream();
	}

	public void close() throws IOException {
		connection.disconnect();
	}
}
