package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the Zole game server, for trying and testing the client on this machine. It speaks
 * the client's protocol over a socket (one UTF-8 line a message, LF only) and over HTTP
 * (GET /v.php?usr=Base64, answered with the queued lines), keeps its accounts and the players
 * online in memory, and answers from that state. Every line a client sends starts with one
 * prefix character (L or M), which it strips.
 */
public class GameServer {

	public static final int SOCKET_PORT = 8080, HTTP_PORT = 8087;
	/** Whether HTTP replies give their length; a test may turn it off, as for a reply that is streamed. */
	public volatile boolean httpReplyLengths = true;
	/** The client version this server accepts. */
	public static final String VERSION = "3.1v00";

	/** An account: nick, password, id and rating; tempPassword is the sign-in's one-time password. */
	public static class Account {
		public final String nick, password;
		public final int id, rating;
		volatile String tempPassword;
		public volatile String email;

		Account(String nick, String password, int id, int rating) {
			this.nick = nick;
			this.password = password;
			this.id = id;
			this.rating = rating;
		}
	}

	/** A connected client: what it sent, and where its lines go. */
	public abstract class Session {
		public Account account;
		/** Every line the client sent, prefix included. */
		public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

		abstract void send(String line);

		abstract void close();
	}

	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, Session> online = new LinkedHashMap<String, Session>();
	private final Map<String, HttpSession> httpSessions = new LinkedHashMap<String, HttpSession>();
	private final List<Session> sessions = Collections.synchronizedList(new ArrayList<Session>());
	private final Map<Integer, ZoleTable> tables = new LinkedHashMap<Integer, ZoleTable>();
	private final long[] subscription = { 0, 0, 0 };
	/** Shuffles the decks; a test may give one with a seed. */
	public volatile Random random = new SecureRandom();
	final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "game server timer");
		t.setDaemon(true);
		return t;
	});
	/** How long the stand-in's own players think, and the pause between deals. */
	public volatile long botDelayMs = 300, pauseMs = 2000;
	/** How long a new table waits for clients before the stand-in's players take its free seats; 0 never. */
	public volatile long seatBotsAfterMs = 30000;
	private int nextTableId = 0;
	private ServerSocket serverSocket;
	private HttpServer http;
	private int nextId = 100;

	public GameServer() {
		addAccount("Anna", "anna1", 1500);
		addAccount("Bob", "secret", 1500);
		addAccount("Cat", "cat1", 1400);
	}

	public synchronized Account addAccount(String nick, String password, int rating) {
		Account a = new Account(nick, password, ++nextId, rating);
		accounts.put(nick.toLowerCase(), a);
		return a;
	}

	public synchronized Account account(String nick) {
		return accounts.get(nick.toLowerCase());
	}

	/** Sets the remaining milliseconds of a subscription: 0 "Z", 1 "VIP", 2 "M"; all start unpaid. */
	public synchronized void setSubscription(int kind, long ms) {
		subscription[kind] = ms;
	}

	/** The sessions, oldest first. */
	private List<Session> sessions() {
		synchronized (sessions) {
			return new ArrayList<Session>(sessions);
		}
	}

	/** The session of a player online, or null. */
	public synchronized Session online(String nick) {
		return online.get(nick.toLowerCase());
	}

	/** Sends a line to a player online, as the server would on its own (e.g. "^^" or "W!"). */
	public void sendTo(String nick, String line) {
		Session s = online(nick);
		if (s != null)
			s.send(line);
	}

	/** The table where a player sits, or null. */
	public synchronized ZoleTable tableOf(String nick) {
		Account a = account(nick);
		for (ZoleTable t : tables.values())
			if (a != null && t.seatOf(a) >= 0)
				return t;
		return null;
	}

	/** Seats the stand-in's own players in the free seats of the player's table. */
	public void seatBots(String nick) {
		tableOf(nick).seatBots();
	}

	/** Sends a line to the players online who do not sit at the table (those who may watch the list). */
	void broadcastList(String line, ZoleTable table) {
		List<Session> watchers;
		synchronized (this) {
			watchers = new ArrayList<Session>(online.values());
		}
		for (Session s : watchers)
			if (s.account != null && table.seatOf(s.account) < 0)
				s.send(line);
	}

	void closeTable(ZoleTable t) {
		synchronized (this) {
			tables.remove(t.id);
		}
		broadcastList("sD" + padLeft(String.valueOf(t.id), 8) + 9, t);
	}

	private String gameList() {
		StringBuilder b = new StringBuilder("sc");
		List<ZoleTable> list;
		synchronized (this) {
			list = new ArrayList<ZoleTable>(tables.values());
		}
		for (ZoleTable t : list)
			b.append('%').append(t.record());
		return b.toString();
	}

	private void createTable(Session s, String spec) {
		leaveTable(s.account);
		ZoleTable t;
		synchronized (this) {
			t = new ZoleTable(this, ++nextTableId, spec);
			t.seat[0] = s.account;
			tables.put(t.id, t);
		}
		s.send("sG");
		s.send("sJ" + t.state());
		broadcastList("sZ" + t.record(), t);
		if (seatBotsAfterMs > 0)
			timer.schedule(() -> {
				synchronized (this) {
					if (tables.get(t.id) != t)
						return;
				}
				t.seatBots();
			}, seatBotsAfterMs, TimeUnit.MILLISECONDS);
	}

	private void joinTable(Session s, String what) {
		int dollar = what.indexOf('$');
		ZoleTable t;
		synchronized (this) {
			t = tables.get(Integer.parseInt((dollar < 0 ? what : what.substring(0, dollar)).trim()));
		}
		if (t != null && t.seatOf(s.account) >= 0)
			return;
		leaveTable(s.account);
		if (t == null || !t.join(s.account, dollar < 0 ? "" : what.substring(dollar + 1)))
			s.send("sJ-");
	}

	private void leaveTable(Account a) {
		ZoleTable t = tableOf(a.nick);
		if (t != null)
			t.leave(a);
	}

	/** A game message of a seated player. */
	private void zole(Session s, String msg) {
		ZoleTable t = tableOf(s.account.nick);
		if (t == null || msg.length() < 2)
			return;
		String arg = msg.substring(2);
		switch (msg.charAt(1)) {
		case 'G':
			if (arg.length() > 0)
				t.bid(s.account, arg.charAt(0));
			break;
		case 'N':
			if (arg.length() >= 4)
				t.discard(s.account, Integer.parseInt(arg.substring(0, 2).trim()), Integer.parseInt(arg.substring(2, 4).trim()));
			break;
		case 'S':
			t.play(s.account, Integer.parseInt(arg.trim()));
			break;
		case 'Z':
			t.declareLastGame(s.account);
			break;
		case 'A':
			t.resign(s.account);
			break;
		case 'X':
			t.brake(s.account);
			break;
		}
	}

	public void start(InetAddress address) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(address, SOCKET_PORT));
		Thread acceptor = new Thread(this::acceptLoop, "game server");
		acceptor.setDaemon(true);
		acceptor.start();
		http = HttpServer.create(new InetSocketAddress(address, HTTP_PORT), 0);
		http.createContext("/v.php", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			byte[] body = httpRequest(query == null ? "" : query.substring(query.indexOf('=') + 1)).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : httpReplyLengths ? body.length : 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		http.start();
	}

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		http.stop(0);
		timer.shutdownNow();
		for (Session s : sessions())
			s.close();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				new SocketSession(serverSocket.accept());
			} catch (IOException e) {
				return;
			}
		}
	}

	class SocketSession extends Session {
		final Socket socket;
		final OutputStream out;

		SocketSession(Socket socket) throws IOException {
			this.socket = socket;
			out = socket.getOutputStream();
			sessions.add(this);
			Thread reader = new Thread(this::read, "game server client");
			reader.setDaemon(true);
			reader.start();
		}

		private void read() {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;)
					handle(this, line);
			} catch (IOException e) {
			}
			logout(this);
		}

		synchronized void send(String line) {
			try {
				out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (IOException e) {
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/** An HTTP client: its lines wait in the outbox until its next request. */
	class HttpSession extends Session {
		final String token;
		final List<String> outbox = new ArrayList<String>();

		HttpSession(String token) {
			this.token = token;
			sessions.add(this);
		}

		synchronized void send(String line) {
			outbox.add(line);
		}

		synchronized String drain() {
			StringBuilder b = new StringBuilder();
			for (String line : outbox)
				b.append(line).append('\n');
			outbox.clear();
			return b.toString();
		}

		void close() {
			logout(this);
		}
	}

	/** One request of the HTTP transport: "token,count,count,line" in Base64. */
	String httpRequest(String usr) {
		String request = new String(Base64.getDecoder().decode(usr), StandardCharsets.UTF_8);
		String[] parts = request.split(",", 4);
		HttpSession s;
		synchronized (this) {
			s = httpSessions.get(parts[0]);
			if (s == null) {
				s = new HttpSession(token());
				httpSessions.put(s.token, s);
				s.send("uQ" + s.token);
			}
		}
		if (parts.length == 4)
			handle(s, parts[3]);
		return s.drain();
	}

	private String token() {
		StringBuilder b = new StringBuilder();
		while (b.length() < 20)
			b.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
		return b.toString();
	}

	static String pad(String s, int width) {
		StringBuilder b = new StringBuilder(s);
		while (b.length() < width)
			b.append(' ');
		return b.substring(0, width);
	}

	static String padLeft(String s, int width) {
		StringBuilder b = new StringBuilder();
		while (b.length() + s.length() < width)
			b.append(' ');
		return b.append(s).toString();
	}

	/** A line from a client: the prefix character, then the message. */
	void handle(Session s, String line) {
		s.received.add(line);
		if (line.length() < 3)
			return;
		String msg = line.substring(1);
		if (msg.startsWith("uL"))
			login(s, msg.substring(2));
		else if (s.account == null)
			return;
		else if (msg.equals("uX"))
			s.close();
		else if (msg.equals("uC"))
			s.send(playerList());
		else if (msg.startsWith("uM"))
			chat(s, msg.substring(2));
		else if (msg.equals("sc"))
			s.send(gameList());
		else if (msg.startsWith("sG"))
			createTable(s, msg.substring(2));
		else if (msg.startsWith("sJ"))
			joinTable(s, msg.substring(2));
		else if (msg.equals("sU"))
			leaveTable(s.account);
		else if (msg.startsWith("A"))
			zole(s, msg);
	}

	/** "uL" + nick (20) + password (to 40), or "!" + nick (30) + password (to 51), then the version. */
	void login(Session s, String block) {
		boolean longNick = block.startsWith("!");
		int nickEnd = longNick ? 31 : 20, end = longNick ? 51 : 40;
		if (block.length() < end) {
			s.send("uLU");
			return;
		}
		String nick = block.substring(longNick ? 1 : 0, nickEnd).trim(), password = block.substring(nickEnd, end).trim();
		String answer;
		synchronized (this) {
			Account a = nick.isEmpty() ? null : accounts.get(nick.toLowerCase());
			if (!block.startsWith(VERSION, end))
				answer = "V";
			else if (a == null)
				answer = "U";
			else if (!password.equals(a.password) && !password.equals(a.tempPassword))
				answer = "P";
			else if (online.containsKey(a.nick.toLowerCase()))
				answer = "A";
			else {
				s.account = a;
				online.put(a.nick.toLowerCase(), s);
				answer = padLeft(String.valueOf(a.id), 10) + pad(a.nick, 15) + pad(String.valueOf(a.rating), 5) + pad("", 5) + pad(String.valueOf(a.rating), 5);
			}
		}
		s.send("uL" + answer);
		if (s.account == null) {
			if (s instanceof SocketSession)
				s.close();
			return;
		}
		s.send("uB" + subscription[0]);
		s.send("uV" + subscription[1]);
		s.send("um" + subscription[2]);
		for (Session other : others(s))
			other.send("uZ" + s.account.nick);
		ZoleTable t = tableOf(s.account.nick);
		if (t != null && t.phase != ZoleTable.WAITING) {
			s.send("sJ" + t.state());
			s.send("AW" + t.restore(t.seatOf(s.account)));
		}
	}

	void logout(Session s) {
		Account a;
		synchronized (this) {
			sessions.remove(s);
			if (s instanceof HttpSession)
				httpSessions.remove(((HttpSession) s).token);
			a = s.account;
			if (a == null || online.get(a.nick.toLowerCase()) != s)
				return;
			online.remove(a.nick.toLowerCase());
		}
		ZoleTable t = tableOf(a.nick);
		// a player may come back to a deal that runs; otherwise the seat is freed
		if (t != null && t.phase == ZoleTable.WAITING)
			t.leave(a);
		for (Session other : others(s))
			other.send("uD" + a.nick);
	}

	private synchronized List<Session> others(Session s) {
		List<Session> list = new ArrayList<Session>(online.values());
		list.remove(s);
		return list;
	}

	private synchronized String playerList() {
		StringBuilder b = new StringBuilder("uC");
		for (Session s : online.values())
			b.append(pad(s.account.nick, 15));
		return b.toString();
	}

	/** Public lines go to everyone online; "/msg nick text" to that nick and back to the sender. */
	void chat(Session s, String text) {
		String from = s.account.nick;
		if (!text.startsWith("/msg ")) {
			for (Session other : others(s))
				other.send("uM" + from + " > " + text);
			s.send("uM" + from + " > " + text);
			return;
		}
		String rest = text.substring(5);
		int space = rest.indexOf(' ');
		String to = space < 0 ? rest : rest.substring(0, space), body = space < 0 ? "" : rest.substring(space + 1);
		if (to.equals("}{")) {
			// the client's ping: echoed at once
			s.send("uM" + from + " (}{) => " + body);
			return;
		}
		Session target = online(to);
		if (target == null)
			return;
		target.send("uM" + from + " (" + target.account.nick + ") => " + body);
		if (target != s)
			s.send("uM" + from + " (" + target.account.nick + ") => " + body);
	}
}
