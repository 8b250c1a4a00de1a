package stubs;

import java.net.InetAddress;

/**
 * Starts the stand-ins on this machine: the game server (socket 8080, HTTP 8087) and the sign-in
 * pages (port 80). The client reaches them through the host names of stubs/hosts.
 */
public class StandIns {

	public final GameServer games = new GameServer();
	public final SignIn signIn = new SignIn(games);

	public StandIns start() throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		games.start(loopback);
		signIn.start(loopback);
		return this;
	}

	public void stop() {
		signIn.stop();
		games.stop();
	}

	public static void main(String[] args) throws Exception {
		new StandIns().start();
		System.out.println("Stand-ins running: game server on 8080 and 8087, sign-in on 80. Ctrl-C stops them.");
		Thread.currentThread().join();
	}
}
