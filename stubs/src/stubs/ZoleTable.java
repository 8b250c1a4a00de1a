package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A table of the game server stand-in: its creator's options, three seats, and the deals played
 * there by the rules of Zole. Cards are the client's ids 0-25: 0-13 are the trumps, strongest
 * first; 14-17, 18-21 and 22-25 are the plain suits 0, 1 and 2 (A, 10, K, 9). A seat that no
 * client takes is played by the stand-in itself with plain legal moves.
 */
public class ZoleTable {

	public static final int WAITING = 0, BIDDING = 1, DISCARD = 2, PLAY = 3;
	/** The kinds of deal: lielais took the table's cards, zole, mazā zole, or galdiņš when all passed. */
	static final int TAKE = 0, ZOLE = 1, MAZA = 2, GALDINS = 3;
	/** Points a deal brings lielais (zole, mazā zole); the two others each lose half. */
	static final int[][] WIN = { { 2, 4, 6 }, { 10, 12, 14 } }, LOSS = { { -4, -6, -8 }, { -12, -14, -16 } };
	static final int MAZA_WIN = 12, MAZA_LOSS = -14, GALDINS_LOSS = -4;

	final GameServer server;
	public final int id;
	final boolean galdins, maza, sherpa, vip;
	final String filter, password;
	final GameServer.Account[] seat = new GameServer.Account[3];
	final boolean[] bot = new boolean[3];
	final int[] points = new int[3];
	int dealer = 2;
	public volatile int phase = WAITING;
	boolean lastGame;

	// the deal
	List<Integer>[] hands;
	int[][] dealt = new int[3][];
	int[] talon, discard;
	int chooser, bidder, passes, lielais = -1, kind, toMove, moves;
	final int[] trick = { -1, -1, -1 };
	int trickLead = -1;
	public volatile int tricksPlayed;
	final int[] eyes = new int[3], tricks = new int[3];
	int mover = -1;

	ZoleTable(GameServer server, int id, String spec) {
		this.server = server;
		this.id = id;
		// "A" + galdiņš, mazā zole, šerpa flags + "$3$" + ("J" for VIP) + "$" + rating filter + "$$" + password
		galdins = spec.charAt(1) == '1';
		maza = spec.charAt(2) == '1';
		sherpa = spec.charAt(3) == '1';
		String[] f = spec.substring(4).split("\\$", -1);
		vip = f.length > 2 && f[2].equals("J");
		filter = f.length > 3 ? f[3] : "";
		password = f.length > 5 ? f[5].trim() : "";
	}

	static String id2(int card) {
		return card < 0 ? "-1" : card < 10 ? "0" + card : String.valueOf(card);
	}

	static int group(int card) {
		return card <= 13 ? 4 : (card - 14) / 4;
	}

	static int eyes(int card) {
		if (card < 4)
			return 3;
		if (card < 8)
			return 2;
		int rank = card <= 13 ? card - 8 : (card - 14) % 4;
		return rank == 0 ? 11 : rank == 1 ? 10 : rank == 2 ? 4 : 0;
	}

	/** The mode the client shows: G or P (galdiņš or pules), M for mazā zole, ZM for šerpa, S for a password, V for VIP. */
	public String papTxt() {
		String t = sherpa ? "ZM" : (galdins ? "G" : "P") + (maza ? "M" : "");
		return t + (password.isEmpty() ? "" : "S") + (vip ? "V" : "");
	}

	String name(int s) {
		return seat[s] == null ? "" : seat[s].nick;
	}

	public int seated() {
		int n = 0;
		for (GameServer.Account a : seat)
			if (a != null)
				n++;
		return n;
	}

	/** The game list's record of this table. */
	synchronized String record() {
		StringBuilder b = new StringBuilder("$" + id + "$A$3$" + papTxt() + "$$");
		for (int s = 0; s < 3; s++)
			b.append("$").append(name(s)).append("$").append(seat[s] == null ? "" : String.valueOf(seat[s].rating));
		return b.toString();
	}

	/** The table's state for sJ: kind, seats taken, options, then 35 characters a seat. */
	synchronized String state() {
		StringBuilder b = new StringBuilder("A").append(seated()).append(sherpa ? '2' : galdins ? '1' : '0').append(maza ? '1' : '0').append("00").append(vip ? 'V' : ' ');
		for (int s = 0; s < 3; s++)
			b.append(seat[s] == null ? GameServer.pad("", 35)
					: GameServer.pad(seat[s].nick, 15) + GameServer.padLeft(String.valueOf(seat[s].id), 10) + GameServer.padLeft(String.valueOf(seat[s].rating), 10));
		return b.toString();
	}

	int seatOf(GameServer.Account a) {
		for (int s = 0; s < 3; s++)
			if (seat[s] == a)
				return s;
		return -1;
	}

	/** Sends a line to the client in a seat; the stand-in's own players get nothing. */
	void send(int s, String line) {
		if (seat[s] != null && !bot[s])
			server.sendTo(seat[s].nick, line);
	}

	void sendAll(String line) {
		for (int s = 0; s < 3; s++)
			send(s, line);
	}

	/** Seats a player in the first free seat; false when the table is full or the password is wrong. */
	synchronized boolean join(GameServer.Account a, String pw) {
		int free = seatOf(null);
		if (free < 0 || !password.equals(pw))
			return false;
		seat[free] = a;
		seatChanged(free);
		return true;
	}

	/** Fills the free seats with the stand-in's own players. */
	synchronized void seatBots() {
		for (int s = 0; s < 3; s++)
			if (seat[s] == null) {
				seat[s] = new GameServer.Account("Robots" + (s + 1), "", 0, 1000);
				bot[s] = true;
				seatChanged(s);
			}
	}

	private void seatChanged(int s) {
		server.broadcastList("sP" + GameServer.padLeft(String.valueOf(id), 8) + s + GameServer.pad(name(s), 15) + GameServer.padLeft(String.valueOf(seat[s].rating), 5), this);
		sendAll("sJ" + state());
		if (seated() == 3 && phase == WAITING)
			deal();
	}

	/** A player leaves: the deal stops, the others keep waiting; the table closes when no client is left. */
	synchronized void leave(GameServer.Account a) {
		int s = seatOf(a);
		if (s < 0)
			return;
		seat[s] = null;
		phase = WAITING;
		boolean clientsLeft = false;
		for (int i = 0; i < 3; i++)
			clientsLeft |= seat[i] != null && !bot[i];
		if (!clientsLeft) {
			server.closeTable(this);
			return;
		}
		sendAll("sU0" + s);
		server.broadcastList("sD" + GameServer.padLeft(String.valueOf(id), 8) + s, this);
	}

	// the deal

	@SuppressWarnings("unchecked")
	private void deal() {
		List<Integer> deck = new ArrayList<Integer>();
		for (int c = 0; c < 26; c++)
			deck.add(c);
		Collections.shuffle(deck, server.random);
		hands = new List[3];
		for (int s = 0; s < 3; s++) {
			hands[s] = new ArrayList<Integer>(deck.subList(s * 8, s * 8 + 8));
			dealt[s] = new int[8];
			for (int i = 0; i < 8; i++)
				dealt[s][i] = hands[s].get(i);
		}
		talon = new int[] { deck.get(24), deck.get(25) };
		discard = null;
		dealer = (dealer + 1) % 3;
		chooser = bidder = (dealer + 1) % 3;
		passes = moves = tricksPlayed = 0;
		lielais = -1;
		trickLead = -1;
		java.util.Arrays.fill(trick, -1);
		java.util.Arrays.fill(eyes, 0);
		java.util.Arrays.fill(tricks, 0);
		phase = BIDDING;
		mover = bidder;
		for (int s = 0; s < 3; s++) {
			StringBuilder b = new StringBuilder("AQ").append(chooser);
			for (int c : hands[s])
				b.append(id2(c));
			send(s, b.toString());
		}
		botTurn();
	}

	/** A bid: N takes, P passes, Z zole, M mazā zole. */
	synchronized void bid(GameServer.Account a, char bid) {
		int s = seatOf(a);
		if (phase != BIDDING || s != bidder)
			return;
		if (bid == 'P') {
			passes++;
			int next = passes == 3 ? 9 : (s + 1) % 3;
			sendAll("AG2" + s + next);
			if (passes < 3) {
				bidder = mover = next;
				botTurn();
				return;
			}
			// Three passes always start a galdiņš deal here, even at a table made without galdiņš,
			// whose galdins flag only feeds papTxt and state; by the rules of Zole such a table
			// would record a common pule and deal again instead.
			startPlay(GALDINS, -1);
			sendAll("AG5" + chooser + chooser);
		} else if (bid == 'N' && !sherpa) {
			lielais = s;
			kind = TAKE;
			hands[s].add(talon[0]);
			hands[s].add(talon[1]);
			phase = DISCARD;
			mover = s;
			sendAll("AG1" + s + s);
			send(s, "AM" + id2(talon[0]) + id2(talon[1]));
			botTurn();
		} else if (bid == 'Z' || (bid == 'M' && maza)) {
			startPlay(bid == 'Z' ? ZOLE : MAZA, s);
			sendAll("AG" + (bid == 'Z' ? 3 : 4) + s + chooser);
		}
	}

	private void startPlay(int kind, int lielais) {
		this.kind = kind;
		this.lielais = lielais;
		phase = PLAY;
		toMove = mover = trickLead = chooser;
		botTurn();
	}

	/** Lielais puts two cards away; they count to lielais's eyes. */
	synchronized void discard(GameServer.Account a, int c1, int c2) {
		int s = seatOf(a);
		if (phase != DISCARD || s != lielais || c1 == c2 || !hands[s].contains(c1) || !hands[s].contains(c2))
			return;
		hands[s].remove(Integer.valueOf(c1));
		hands[s].remove(Integer.valueOf(c2));
		discard = new int[] { c1, c2 };
		phase = PLAY;
		toMove = mover = trickLead = chooser;
		sendAll("AN" + chooser);
		botTurn();
	}

	/** The group a card must follow now: the led card's, or 5 for a free lead. */
	int leadGroup() {
		return trick[trickLead] < 0 ? 5 : group(trick[trickLead]);
	}

	boolean legal(int s, int card) {
		if (!hands[s].contains(card))
			return false;
		int g = leadGroup();
		if (g == 5 || group(card) == g)
			return true;
		for (int c : hands[s])
			if (group(c) == g)
				return false;
		return true;
	}

	/** Plays a card; a card not held, or one that does not follow suit, is refused. */
	synchronized void play(GameServer.Account a, int card) {
		int s = seatOf(a);
		if (phase != PLAY || s != toMove || !legal(s, card))
			return;
		hands[s].remove(Integer.valueOf(card));
		trick[s] = card;
		moves++;
		int played = 0;
		for (int c : trick)
			if (c >= 0)
				played++;
		if (played < 3) {
			toMove = mover = (s + 1) % 3;
			sendAll("AS" + s + id2(card) + 9 + toMove + leadGroup());
			botTurn();
			return;
		}
		int winner = trickLead;
		for (int i = 0; i < 3; i++)
			if (beats(trick[i], trick[winner]))
				winner = i;
		for (int c : trick)
			eyes[winner] += eyes(c);
		tricks[winner]++;
		tricksPlayed++;
		java.util.Arrays.fill(trick, -1);
		toMove = mover = trickLead = winner;
		sendAll("AS" + s + id2(card) + winner + winner + 5);
		if (tricksPlayed == 8)
			result(false);
		else
			botTurn();
	}

	/** Whether card a beats card b, b having been led or winning so far. */
	static boolean beats(int a, int b) {
		if (group(a) == 4)
			return group(b) != 4 || a < b;
		return group(a) == group(b) && a < b;
	}

	/** Lielais (or the zole player) gives up: the deal is lost as it stands. */
	synchronized void resign(GameServer.Account a) {
		int s = seatOf(a);
		if (phase != PLAY || s != lielais || kind == MAZA || kind == GALDINS)
			return;
		result(true);
	}

	synchronized void declareLastGame(GameServer.Account a) {
		int s = seatOf(a);
		if (s < 0)
			return;
		lastGame = true;
		sendAll("AZ" + s);
	}

	/** A brake against the seat to move: every client shows the 60-second clock. */
	synchronized void brake(GameServer.Account a) {
		if (phase != WAITING && seatOf(a) >= 0 && seatOf(a) != mover)
			sendAll("AX" + mover);
	}

	/** The deal's result: the AP message, then the next deal, or the table closes after a last game. */
	private void result(boolean resigned) {
		int[] change = new int[3];
		int status;
		if (kind == GALDINS) {
			int loser = 0;
			for (int s = 1; s < 3; s++)
				if (tricks[s] > tricks[loser] || (tricks[s] == tricks[loser] && eyes[s] > eyes[loser]))
					loser = s;
			for (int s = 0; s < 3; s++)
				change[s] = s == loser ? GALDINS_LOSS : -GALDINS_LOSS / 2;
			status = 7;
		} else {
			int own = eyes[lielais], lp;
			if (kind == TAKE)
				own += eyes(discard[0]) + eyes(discard[1]);
			if (kind == MAZA) {
				boolean won = tricks[lielais] == 0 && !resigned;
				lp = won ? MAZA_WIN : MAZA_LOSS;
				status = won ? 18 : 17;
			} else {
				int z = kind == ZOLE ? 1 : 0, level;
				boolean won = !resigned && own >= 61;
				if (won)
					level = tricks[lielais] == 8 ? 2 : own >= 91 ? 1 : 0;
				else
					level = !resigned && tricks[lielais] == 0 ? 2 : own <= 30 ? 1 : 0;
				lp = won ? WIN[z][level] : LOSS[z][level];
				status = (won ? 1 : 4) + level + 10 * z;
			}
			for (int s = 0; s < 3; s++)
				change[s] = s == lielais ? lp : -lp / 2;
		}
		StringBuilder b = new StringBuilder("AP1").append(status < 10 ? "0" + status : String.valueOf(status));
		for (int s = 0; s < 3; s++) {
			points[s] += change[s];
			b.append(GameServer.pad(name(s), 15)).append(GameServer.padLeft(String.valueOf(points[s]), 5)).append(GameServer.padLeft(String.valueOf(eyes[s]), 5))
					.append(GameServer.padLeft(String.valueOf(change[s]), 5)).append(GameServer.padLeft("0", 5))
					.append(GameServer.padLeft(String.valueOf(seat[s].rating + points[s]), 10));
		}
		b.append(GameServer.padLeft("0", 5)).append(id2(talon[0])).append(id2(talon[1]));
		for (int s = 0; s < 3; s++) {
			b.append(s);
			for (int c : dealt[s])
				b.append(id2(c));
		}
		phase = WAITING;
		sendAll(b.toString());
		if (lastGame) {
			sendAll("sU19");
			server.closeTable(this);
		} else
			server.timer.schedule(() -> {
				synchronized (ZoleTable.this) {
					if (phase == WAITING && seated() == 3)
						deal();
				}
			}, server.pauseMs, TimeUnit.MILLISECONDS);
	}

	/** The full state for a player who comes back mid-deal (AW). */
	synchronized String restore(int s) {
		StringBuilder b = new StringBuilder().append(mover < 0 ? 0 : mover);
		for (int i = 0; i < 10; i++)
			b.append(i < hands[s].size() ? id2(hands[s].get(i)) : "-1");
		if (phase == BIDDING)
			b.append("0 ").append(bidder).append(' ');
		else
			b.append(kind == TAKE ? '0' : kind == ZOLE ? '1' : kind == MAZA ? '3' : '2').append(lielais < 0 ? ' ' : (char) ('0' + lielais)).append(' ')
					.append(phase == DISCARD ? (char) ('0' + lielais) : ' ');
		b.append(phase == PLAY ? leadGroup() : 5).append("     ");
		for (int i = 0; i < 3; i++)
			b.append(lastGame ? '1' : '0').append("     ").append(GameServer.padLeft(String.valueOf(points[i]), 5)).append(trick[i] < 0 ? "-1-1" : id2(trick[i]) + "0" + i);
		return b.append(GameServer.padLeft(String.valueOf(moves), 2)).toString();
	}

	/** The stand-in's own player, if it is its turn: it passes, puts away its first cards, and plays its first legal card. */
	void botTurn() {
		if (phase == WAITING || !bot[mover])
			return;
		final int s = mover;
		server.timer.schedule(() -> {
			synchronized (ZoleTable.this) {
				if (mover != s || !bot[s] || phase == WAITING)
					return;
				if (phase == BIDDING)
					bid(seat[s], 'P');
				else if (phase == DISCARD)
					discard(seat[s], hands[s].get(0), hands[s].get(1));
				else
					for (int c : new ArrayList<Integer>(hands[s]))
						if (legal(s, c)) {
							play(seat[s], c);
							break;
						}
			}
		}, server.botDelayMs, TimeUnit.MILLISECONDS);
	}
}
