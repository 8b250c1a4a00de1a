/*
 * JUnit tests that pin down record stores, images, text fields, lists and HTTP. Each one calls
 * start from AppTestCase before it touches the Java ME classes.
 */
package javax.microedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.Test;
import org.pelbelix.android.AppTestCase;

import com.sun.net.httpserver.HttpServer;

/** The rules of the Java ME layer that the game relies on. */
public class MidpTest extends AppTestCase {

	@Test
	public void recordStoreNumbersRecordsFromOneKeepsEmptyOnesAndOutlivesClosing() throws Exception {
		start();
		try {
			// Opening without create must fail for a store that does not exist.
			RecordStore.openRecordStore("x", false);
			fail("a missing store opens");
		} catch (RecordStoreException e) {
		}
		RecordStore rs = RecordStore.openRecordStore("x", true);
		// Ids start at 1, and an empty record still takes an id.
		assertEquals(1, rs.addRecord(null, 0, 0));
		// Offset 1 and length 2 store "bc".
		assertEquals(2, rs.addRecord("abc".getBytes(), 1, 2));
		rs.setRecord(1, "z".getBytes(), 0, 1);
		rs.closeRecordStore();
		rs = RecordStore.openRecordStore("x", false);
		assertEquals(2, rs.getNumRecords());
		assertEquals("z", new String(rs.getRecord(1)));
		assertEquals("bc", new String(rs.getRecord(2)));
		rs.setRecord(2, new byte[0], 0, 0);
		// A record set to zero bytes reads back as null, not as an empty array.
		assertNull(rs.getRecord(2));
		try {
			// Id 3 was never added.
			rs.getRecord(3);
			fail("a record that is not there");
		} catch (RecordStoreException e) {
		}
		RecordStore.deleteRecordStore("x");
		// A deleted store reopens empty and numbers from 1 again.
		rs = RecordStore.openRecordStore("x", true);
		assertEquals(0, rs.getNumRecords());
		assertEquals(1, rs.addRecord("a".getBytes(), 0, 1));
	}

	@Test
	public void imagesKeepAlphaAndAnchorsPlaceDrawing() {
		start();
		// With alpha processing on, partial alpha survives: 0x80 stays 0x80, and a zero alpha
		// reads back as zero.
		Image dot = Image.createRGBImage(new int[] { 0x80FF0000, 0x00FFFFFF }, 2, 1, true);
		int[] px = new int[2];
		dot.getRGB(px, 0, 2, 0, 0, 2, 1);
		assertEquals(0x80FF0000, px[0]);
		assertEquals(0, px[1] >>> 24);
		// Without alpha processing, every pixel is made opaque, so 0x00123456 reads back as
		// 0xFF123456.
		dot = Image.createRGBImage(new int[] { 0x00123456 }, 1, 1, false);
		dot.getRGB(px, 0, 1, 0, 0, 1, 1);
		assertEquals(0xFF123456, px[0]);
		Image red = Image.createRGBImage(new int[] { 0xFFFF0000, 0xFFFF0000 }, 2, 1, true);
		// A new mutable image is white, which the 0xFFFFFFFF checks rely on.
		Image screen = Image.createImage(10, 4);
		Graphics g = screen.getGraphics();
		// Anchor 0 means TOP|LEFT, so the image covers x 0 and 1 of row 0.
		g.drawImage(red, 0, 0, 0);
		// HCENTER at x 6 centres the 2-pixel image, covering x 5 and 6 of row 2.
		g.drawImage(red, 6, 2, Graphics.TOP | Graphics.HCENTER);
		// RIGHT at x 10 ends the image there, covering x 8 and 9 of row 3.
		g.drawImage(red, 10, 3, Graphics.TOP | Graphics.RIGHT);
		int[] row = new int[10];
		screen.getRGB(row, 0, 10, 0, 0, 10, 1);
		assertEquals(0xFFFF0000, row[0]);
		assertEquals(0xFFFFFFFF, row[2]);
		screen.getRGB(row, 0, 10, 0, 2, 10, 1);
		assertEquals(0xFFFF0000, row[5]);
		assertEquals(0xFFFFFFFF, row[7]);
		screen.getRGB(row, 0, 10, 0, 3, 10, 1);
		assertEquals(0xFFFF0000, row[9]);
		assertEquals(0xFFFFFFFF, row[7]);
	}

	@Test
	public void textFieldRefusesAnUnknownInputKindAndListSelectionFollowsItsRows() {
		start();
		try {
			// The constructor refuses an input kind the layer does not know.
			new TextField("", "", 10, 8192);
			fail("constraint 8192 accepted");
		} catch (IllegalArgumentException e) {
		}
		// Modifier flags such as PASSWORD and NON_PREDICTIVE are accepted and leave the text
		// unchanged.
		assertEquals("ab", new TextField("", "ab", 10, TextField.PASSWORD | TextField.NON_PREDICTIVE).getString());
		List list = new List("", List.IMPLICIT);
		// An empty IMPLICIT list has no selection.
		assertEquals(-1, list.getSelectedIndex());
		list.append("a", null);
		list.append("b", null);
		list.insert(0, "c", null);
		// Appending a selected it; inserting c before a moves the selection along with a to index
		// 1.
		assertEquals(1, list.getSelectedIndex());
		list.setSelectedIndex(2, true);
		// The rows are c, a, b with b selected at 2; deleting c leaves a, b, and the selection
		// follows b to index 1.
		list.delete(0);
		assertEquals("b", list.getString(list.getSelectedIndex()));
		list.delete(1);
		// Deleting the selected b leaves only a, which becomes selected.
		assertEquals(0, list.getSelectedIndex());
		ArrayList<Object> got = new ArrayList<Object>();
		list.setCommandListener((c, d) -> got.add(c));
		list.select(0);
		// The command may arrive later, so the test polls for it with await.
		await("the select command", () -> got.contains(List.SELECT_COMMAND));
	}

	@Test
	public void httpCountsHeadersFromTheFirstRealOneAndLeavesRedirectsToTheCaller() throws Exception {
		start();
		// Port 0 takes any free port, which is read back below.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every request gets a 302 with two cookies and a Location, which shows whether the
		// connection follows redirects.
		http.createContext("/", x -> {
			x.getResponseHeaders().add("Set-Cookie", "a=1");
			x.getResponseHeaders().add("Set-Cookie", "b=2");
			x.getResponseHeaders().add("Location", "/elsewhere");
			byte[] body = "moved".getBytes();
			x.sendResponseHeaders(302, body.length);
			try (OutputStream out = x.getResponseBody()) {
				out.write(body);
			}
		});
		http.start();
		try {
			HttpConnection c = (HttpConnection) Connector.open("http://127.0.0.1:" + http.getAddress().getPort() + "/doLogin.php", Connector.READ_WRITE);
			c.setRequestMethod(HttpConnection.POST);
			OutputStream out = c.openOutputStream();
			out.write("x=1".getBytes());
			out.close();
			// The 302 comes back as it is, so no redirect was followed.
			assertEquals(302, c.getResponseCode());
			// The length of the 302's own 5-byte body, "moved".
			assertEquals(5, c.getLength());
			ArrayList<String> cookies = new ArrayList<String>();
			// Index 0 must be a real header with a key, or a loop that stops at the first null key
			// would stop at once.
			assertTrue(c.getHeaderFieldKey(0) != null);
			// Repeated Set-Cookie headers each get their own index.
			for (int i = 0; c.getHeaderFieldKey(i) != null; i++)
				if (c.getHeaderFieldKey(i).equalsIgnoreCase("set-cookie"))
					cookies.add(c.getHeaderField(i));
			assertEquals(2, cookies.size());
			assertTrue(cookies.contains("a=1") && cookies.contains("b=2"));
			c.close();
		} finally {
			// The server is stopped even when an assertion fails.
			http.stop(0);
		}
	}
}
