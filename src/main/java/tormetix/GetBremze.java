/*
 * The thread starts in the constructor and, as a daemon, runs until the process ends. setNewTimer
 * turns the checks on or off, and startSec is only stored here.
 */
package tormetix;

/**
 * The brake watcher: while its timer is on, it asks the game every half second whether the seat
 * to move has idled past the limit, so that the brake button shows to the others.
 */
class GetBremze extends Thread {

	A_g_zole g_zole1;
	int startSec = -1;
	volatile boolean skaitit = false;

	GetBremze(A_g_zole g) {
		g_zole1 = g;
		setDaemon(true);
		start();
	}

	void setNewTimer(int startSec, boolean arTimer) {
		this.startSec = startSec;
		skaitit = arTimer;
	}

	public void run() {
		while (true) {
			try {
				if (skaitit)
					g_zole1.bremzeSecIsGo();
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
