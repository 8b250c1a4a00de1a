/*
 * A 10-second light is renewed every 5 seconds, so it never lapses. The loop ends by itself once
 * any condition fails, and the thread then dies.
 */
package tormetix;

/**
 * Keeps the backlight on while the light option (A_zoleCanvas.LightOn) is set and the game canvas
 * is shown; the canvas makes a new keeper when it is shown again.
 */
class LightKeeper extends Thread {

	static final int LIGHT_MS = 10000;

	A_ZoleClient games1;

	LightKeeper(A_ZoleClient client) {
		games1 = client;
		setDaemon(true);
		start();
	}

	public void run() {
		try {
			while (A_zoleCanvas.LightOn && games1.g_zole1 != null && games1.g_zole1.canvas.isShown()) {
				games1.myDisplay.flashBacklight(LIGHT_MS);
				Thread.sleep(LIGHT_MS / 2);
			}
		} catch (InterruptedException e) {
		}
	}
}
