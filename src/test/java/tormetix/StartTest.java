/*
 * Drives the app from its first start through the logo, language choice and login form, and checks
 * what it draws and stores. The logo is checked by painting it into a bitmap and reading pixels.
 * The language choice is checked through the record it writes. One test writes the records itself
 * and starts again to see the stored nick and password filled in and then passed on to the client.
 */
package tormetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.pelbelix.android.AppTestCase;
import org.robolectric.annotation.Config;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

/** What the start shows: logo, language choice, login and registration forms, font-size theme. */
public class StartTest extends AppTestCase {

	/** The colour at x, 40 px from the top of the logo screen, as it is drawn now. */
	private static int logoPixel(theLogo logo, int x) {
		// Paints a new bitmap on every call, so each poll sees the current frame. Masking with
		// 0xFFFFFF drops alpha, so colours compare as plain RGB.
		Bitmap b = Bitmap.createBitmap(logo.getWidth(), logo.getHeight(), Bitmap.Config.ARGB_8888);
		logo.paintTo(new Canvas(b));
		return b.getPixel(x, 40) & 0xFFFFFF;
	}

	private static int logoCentre(theLogo logo) {
		return logoPixel(logo, logo.getWidth() / 2);
	}

	@Test
	public void firstStartShowsLogoThenLanguagePickerAndLatvianGoesToLogin() throws Exception {
		start();
		await("the logo", () -> current() instanceof theLogo);
		theLogo logo = (theLogo) current();
		await("the logo drawn", () -> logoCentre(logo) == 0x8B1A1A);
		// scaled to the screen's height, the logo is narrower than the screen: black shows beside it
		assertEquals("the whole logo shows", 0, logoPixel(logo, 0));
		// the fade: darker red, before the language picker replaces the logo
		int[] faded = { 0 };
		await("the logo fading", () -> {
			int c = logoCentre(logo);
			// A fade frame is neither the full red 0x8B1A1A nor black and has a red channel below
			// 0x8B. The wait also ends if another screen replaces the logo, and the assert after
			// it then fails.
			if (c != 0x8B1A1A && c != 0 && (c >> 16) < 0x8B)
				faded[0] = c;
			return faded[0] != 0 || current() != logo;
		});
		assertTrue("the logo faded", faded[0] != 0);
		awaitScreen(A_lng.t_291);
		click(A_lng.t_292);
		awaitScreen(A_lng.t_163);
		assertEquals("lv", record("zole_lng", 1));
	}

	@Test
	public void russianIsStoredAndRestartsIntoRussianTexts() throws Exception {
		start();
		awaitScreen(A_lng.t_291);
		String latvianLogin = A_lng.t_163;
		click(A_lng.t_293);
		await("the restart", () -> activity.isFinishing());
		assertEquals("ru", record("zole_lng", 1));
		startNext();
		// A_lng.t_163 is a static string, so the test waits for its value to change before it
		// waits for the screen that uses it.
		await("Russian texts", () -> !A_lng.t_163.equals(latvianLogin));
		awaitScreen(A_lng.t_163);
		assertTrue(A_lng.t_163.startsWith("\u0417\u043E\u043B\u0435"));
	}

	@Test
	public void laterStartUsesStoredLanguageAndFillsStoredLogin() throws Exception {
		start();
		awaitScreen(A_lng.t_291);
		writeRecords("zole_lng", "lv");
		writeRecords("zole", "Anna", "secret", "0", "1", "Tue Dec 15");
		activity.finish();
		start();
		await("the logo", () -> current() instanceof theLogo);
		awaitScreen(A_lng.t_163);
		A_ZoleClient client = (A_ZoleClient) activity.getMIDlet();
		assertEquals("Anna", client.Vards.getString());
		assertEquals("secret", client.Parole.getString());
		// typing into the fields reaches the game
		await("the nick field", () -> !views("Anna").isEmpty());
		views("Anna").get(0).setText("Bob");
		assertEquals("Bob", client.Vards.getString());
		click(A_lng.t_220);
		awaitScreen(A_lng.t_164);
		click(A_lng.t_224);
		awaitScreen(A_lng.t_163);
	}

	@Test
	@Config(qualifiers = "w640dp-h960dp-mdpi")
	public void formTextTakesTheFontSizeOfTheScreen() {
		start();
		awaitScreen(A_lng.t_291);
		// (640 + 960) / 32 = 50: FontSize_50
		for (TextView v : views(A_lng.t_294))
			assertEquals(50f, v.getTextSize(), 0.01f);
		// Checked after the loop because an empty list would let the loop pass without a single
		// assert.
		assertTrue(!views(A_lng.t_294).isEmpty());
	}
}
