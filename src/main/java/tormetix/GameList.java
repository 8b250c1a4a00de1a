/*
 * Rows come from games1.speles1 while its lock is held. Each game's ListIdx, not its place in the
 * vector, picks its row. rowIds maps each row to a game id, and joinId keeps the chosen id while
 * ConfirmGame waits, until JoinSelected sends it.
 */
package tormetix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The open games of speles1, newest first (by ListIdx), after a first row that creates a game
 * with the chosen options. Choosing a game asks to confirm on g_zole1.ConfirmGame; YES joins it.
 */
class GameList extends List implements CommandListener {

	zoleList zolelist;
	A_ZoleClient games1;
	public boolean needRefresh = true;
	/** The game id of each row; 0 creates a game. */
	int[] rowIds = new int[0];
	int joinId = 0;
	Command CMD_JOIN, CMD_BACK;

	GameList(zoleList z, int mode) {
		super(A_lng.t_34, List.IMPLICIT);
		zolelist = z;
		games1 = z.g_zole1.games1;
		CMD_JOIN = new Command(A_lng.t_32, Command.OK, 1);
		CMD_BACK = new Command(A_lng.t_33, Command.BACK, 1);
		addCommand(CMD_JOIN);
		addCommand(CMD_BACK);
		GameRefresh();
	}

	void GameRefresh() {
		A_speles speles = games1.speles1;
		synchronized (speles) {
			int n = speles.spelesA.size();
			// Row 0 is the create row, so ids[0] stays 0.
			int[] ids = new int[n + 1];
			String[] rows = new String[n + 1];
			rows[0] = A_lng.t_35 + zolelist.GM + A_lng.t_36;
			for (int i = 0; i < n; i++) {
				int row = ((A_speles.spelesL) speles.spelesA.elementAt(i)).ListIdx + 1;
				// A ListIdx outside 0 to n-1 is skipped. With three games, ListIdx 2 goes to row
				// 3.
				if (row < 1 || row > n)
					continue;
				ids[row] = speles.spItemId(i);
				rows[row] = speles.spItemString(i);
			}
			// The selection is kept by its index across the rebuild, not by the game it pointed
			// at.
			int selected = getSelectedIndex();
			deleteAll();
			for (int i = 0; i <= n; i++)
				if (rows[i] != null)
					append(rows[i], null);
			rowIds = ids;
			if (selected >= 0 && selected < size())
				setSelectedIndex(selected, true);
		}
	}

	/** Sends the join (or create) for the game that was confirmed. */
	void JoinSelected() {
		games1.speles1.joinGame(joinId);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == CMD_BACK) {
			needRefresh = false;
			zolelist.g_zole1.ShowMenu();
			return;
		}
		int row = getSelectedIndex();
		if ((c == List.SELECT_COMMAND || c == CMD_JOIN) && row >= 0 && row < rowIds.length) {
			joinId = rowIds[row];
			// The create row sends at once, with no confirm screen.
			if (joinId <= 0) {
				JoinSelected();
				return;
			}
			A_ZoleClient.ConfirmJoin = true;
			zolelist.g_zole1.ConfirmGame.deleteAll();
			zolelist.g_zole1.ConfirmGame.append(getString(row));
			games1.myDisplay.setCurrent(zolelist.g_zole1.ConfirmGame);
		}
	}
}
