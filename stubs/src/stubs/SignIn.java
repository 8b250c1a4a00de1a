package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the sign-in and portal pages that the client visits before it logs in to the game
 * server, and where it registers a new nick. It signs in against the game server stand-in's
 * accounts: a known nick and password get a session cookie, and the games page then gives the
 * nick and a one-time password for the game login. Registration adds an account there.
 */
public class SignIn {

	public static final int PORT = 80;
	/** The salt that the client adds to the nick before it computes the registration's MD5. */
	static final String SALT = "SALT_PLACEHOLDER";

	private final GameServer games;
	private final Map<String, String> signedIn = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	/** The paths asked for, in order, with their queries. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer http;

	public SignIn(GameServer games) {
		this.games = games;
	}

	public void start(InetAddress address) throws IOException {
		http = HttpServer.create(new InetSocketAddress(address, PORT), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath(), query = exchange.getRequestURI().getRawQuery();
		requests.add(path + (query == null ? "" : "?" + query));
		String body = "OK";
		if (path.equals("/doLogin.php") && exchange.getRequestMethod().equals("POST")) {
			Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			GameServer.Account a = games.account(form.getOrDefault("txtUserName", ""));
			if (a != null && a.password.equals(form.get("txtPwd"))) {
				String session = token();
				synchronized (signedIn) {
					signedIn.put(session, a.nick);
				}
				exchange.getResponseHeaders().add("Set-Cookie", "signin=" + session + "; path=/");
				exchange.getResponseHeaders().add("Set-Cookie", "rem_username=" + a.nick + "; path=/");
				exchange.getResponseHeaders().add("Location", "/");
				send(exchange, 302, "");
				return;
			}
			body = "<p>Nepareizs niks vai parole</p>";
		} else if (path.equals("/games/"))
			body = gamesPage(exchange.getRequestHeaders().getFirst("Cookie"));
		else if (path.equals("/ajaxLoginRegister.php") && query != null && query.contains("mode=register"))
			body = register(fields(query));
		send(exchange, 200, body);
	}

	/** The games page: for a signed-in session, the nick and a one-time password for the game. */
	private String gamesPage(String cookie) {
		String nick = null;
		if (cookie != null)
			for (String c : cookie.split(";\\s*"))
				if (c.startsWith("signin="))
					synchronized (signedIn) {
						nick = signedIn.get(c.substring("signin=".length()));
					}
		if (nick == null)
			return "<html><body>Piesakies!</body></html>";
		GameServer.Account a = games.account(nick);
		a.tempPassword = token().substring(0, 12);
		return "<html><body><form><input name=user_name value='" + a.nick + "'><input name=autoparole value='" + a.tempPassword + "'></form></body></html>";
	}

	private String register(Map<String, String> q) {
		String nick = q.getOrDefault("username", ""), password = q.getOrDefault("password", "");
		if (!md5Hex(nick + SALT).equals(q.get("ismobile")))
			return "{\"error\":\"Nepareizs pieprasījums\"}";
		if (nick.isEmpty() || password.isEmpty())
			return "{\"error\":\"Niks un parole ir obligāti\"}";
		if (!password.equals(q.get("password2")))
			return "{\"error\":\"Paroles nesakrīt\"}";
		synchronized (games) {
			if (games.account(nick) != null)
				return "{\"error\":\"Niks aizņemts\"}";
			games.addAccount(nick, password, 1500).email = q.get("email");
		}
		return "<html><body><a href=\"/profils/" + nick + "\">profils</a></body></html>";
	}

	static String md5Hex(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				b.append(String.format("%02x", x));
			return b.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The fields of a query or form body, URL-decoded. */
	static Map<String, String> fields(String s) {
		Map<String, String> m = new HashMap<String, String>();
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	private String token() {
		StringBuilder b = new StringBuilder();
		while (b.length() < 24)
			b.append(Integer.toHexString(random.nextInt(16)));
		return b.toString();
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
