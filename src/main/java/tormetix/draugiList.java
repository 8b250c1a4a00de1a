/*
 * Keeps a friends list of at most 30 nicknames, saved in the "draugi" record store, and uses it to
 * pick out which players on the server are friends. Full player lists (PlayerList) and join and
 * leave events (PlayerEntered, PlayerLeft) fill drauguListe with online friends, update the online
 * and total counters, and feed the game's general player list. Friends are added through the
 * nickname box, confirmed either by a command or by a timer that polls for a line break. Friends
 * are deleted through a delete mode that a command switches on and a selection applies. Leaving
 * the editor saves the list and asks for the online list again.
 */
package tormetix;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// -------------------------------------------------------------------
// draugiList
// -------------------------------------------------------------------
class draugiList implements CommandListener

{
    /**
     * commandAction tells commands apart by comparing references to these fields, so each must
     * stay the single instance the constructor adds to its screen.
     */
    private Command PievienotDraugu     = new Command(A_lng.t_70, Command.OK, 1);
	private Command IzietNoDL           = new Command(A_lng.t_71, Command.CANCEL, 1);
    private Command IzietNoDL2          = new Command(A_lng.t_72, Command.CANCEL, 1);
	private Command JaunsDraugs         = new Command(A_lng.t_73, Command.ITEM, 1);
	private Command NodzestDraugu       = new Command(A_lng.t_74, Command.ITEM, 1);
	private Command PJN                 = new Command(A_lng.t_75, Command.OK, 1);
	private Command IzietNoPJN          = new Command(A_lng.t_76, Command.CANCEL, 1);

	/**
	 * Shows only friends currently online; jaunuDrauguListe holds every saved friend and is the
	 * screen for editing.
	 */
	public List drauguListe = null;
	/**
	 * Becomes true once a player list arrives while friends are saved, or once a friend enters;
	 * PlayerLeft changes counters only after that.
	 */
	public boolean sistemaAktiva = false;
	/**
	 * When true, join and leave events keep drauguListe current and GetFriendOnline sends no
	 * request; adding or deleting a friend sets it back to false.
	 */
	public boolean list_cached = false;
    /**
     * While true, selecting an entry in the editor deletes it instead of starting a private
     * message.
     */
    public boolean DeleteMode = false;
	private List   jaunuDrauguListe = null;

	TextBox drauga_niks = null;

	Timer aTimer2;
	TimerTask ttask2;

	A_g_zole g_zole1 = null;
	/**
	 * draugu_skaits counts valid entries in draugi, pavisam_skaits counts all players online, and
	 * draugi_online counts online friends.
	 */
	public int draugu_skaits        = 0;
	public int pavisam_skaits       = 0;
	public int draugi_online        = 0;

	static final int draugu_skaits_max = 30;

	/**
	 * Holds lowercase nicknames at indices 0 to draugu_skaits-1 in the same order as
	 * jaunuDrauguListe, so incoming names are lowercased before comparing.
	 */
	String[] draugi                 = new String[draugu_skaits_max];
    // --------------------------------------------------
    // draugiList
    // --------------------------------------------------
	public draugiList(A_g_zole zole1)

	{
		// The 15-character limit matches the width of each name slot that PlayerList reads.
		drauga_niks = new TextBox(A_lng.t_77, A_lng.t_78, 15, TextField.ANY );
		drauguListe = new List(A_lng.t_79, List.IMPLICIT);	
		jaunuDrauguListe = new List(A_lng.t_80, List.IMPLICIT);
        g_zole1 = zole1;
		drauguListe.addCommand(PievienotDraugu);
        drauguListe.addCommand(IzietNoDL);
		drauga_niks.addCommand(PJN);
		drauga_niks.addCommand(IzietNoPJN);

		jaunuDrauguListe.addCommand(JaunsDraugs);
		// Must run before the check below because it sets draugu_skaits, so the delete command
		// appears only when at least one friend was loaded.
		LoadFriends();

        if (draugu_skaits !=0)
		    jaunuDrauguListe.addCommand(NodzestDraugu);

		jaunuDrauguListe.addCommand(IzietNoDL2);

        drauguListe.setCommandListener(this);
		jaunuDrauguListe.setCommandListener(this);
        drauga_niks.setCommandListener(this);
	}

	public void GetFriendOnline( )
	{
		GetFriendOnline( true );
	}

	public void CreateTimerTask2(){
       ttask2 =
          new TimerTask() { // adds the friend once the nickname box contains a line break
          public void run() {
             if (g_zole1.games1.myDisplay.getCurrent() == drauga_niks ){
	             String niks = drauga_niks.getString();
	             if ( niks.indexOf("\n") > 0 )
					 AddFriend( niks );
             } // if
          } // end run()
          } // end TimerTask class definition
       ;
    }

	// -------------------------------------------------------------------
	// GetFriendOnline      Iegыstuves draugu sarakstu
	// boolean show_screen - vai aktivizёt draugu sarakstu
	// -------------------------------------------------------------------
	public void GetFriendOnline( boolean show_screen )

	{
			// Once cached, drauguListe is kept current by PlayerEntered and PlayerLeft, so only
			// the title is refreshed; adding or deleting a friend clears the cache. Otherwise the
			// server is asked only when there is at least one friend to match.
			if (list_cached != true){
				if (drauguListe.size() > 0){
				   drauguListe.deleteAll();
				} // if
				if (draugu_skaits > 0){
					// The request goes out only when there is a friend to match, and the title
					// t_81 stands in until the counters are set.
					g_zole1.games1.getFromServ("uC");
					drauguListe.setTitle( A_lng.t_81 );
				} // if
			} // if
			else
				UpdateCounterDisplay( true );

		if ( show_screen ){
			g_zole1.games1.myDisplay.setCurrent(this.drauguListe);
            g_zole1.ProgrammaticallyOpenMenu();
		} // if
	}

	// -------------------------------------------------------------------
	// PlayerEntered
	// -------------------------------------------------------------------
	public void PlayerEntered( String draugs_niks )

	{
		// Every entering player is added to the general list and the total, friend or not.
		g_zole1.AddPlayerToList( draugs_niks.trim() );
		pavisam_skaits++;

		if (draugu_skaits > 0){
			String s1 = draugs_niks.trim().toLowerCase();
			// The lowercased, trimmed name is compared with each saved name; an uncached
			// drauguListe is not appended to, because GetFriendOnline clears and requests it
			// again.
			for( int i = 0; i < draugu_skaits; i++ )
				if (draugi[i].compareTo(s1 ) == 0){
					sistemaAktiva = true;
					draugi_online++;
					g_zole1.games1.ReceiveChat( A_lng.t_82 + draugs_niks.trim(), 3 );
					if (list_cached == true)
						   drauguListe.append(draugs_niks.trim(), null);
				} // if
		} // if

		// With force false the title changes only while drauguListe is on screen.
		UpdateCounterDisplay( false );

	}

	// -------------------------------------------------------------------
	// PlayerList
	// -------------------------------------------------------------------
	void PlayerList( String draugu_saknene )

	{
		String sarakstaSava = "";
		// Names come in 15-character slots; a 45-character string gives names at offsets 0, 15 and
		// 30, and a length that is not a multiple of 15 makes the last substring throw.
		int l = draugu_saknene.length( );

		g_zole1.ClearPlayerList();

		for (int i = 0; i < l; i = i + 15) {
			 g_zole1.AddPlayerToList( draugu_saknene.substring(i, i+15).trim() );
		} // for

		// With no saved friends only the title changes, and the counters and drauguListe keep
		// their old values.
		if (draugu_skaits < 1)
			drauguListe.setTitle( A_lng.t_83 );
		else{
			sistemaAktiva = true;
			if (drauguListe.size() > 0)
			   drauguListe.deleteAll();

			// The string is a full snapshot, so both counters restart from zero.
			pavisam_skaits = 0;
			draugi_online = 0;

			for (int i = 0; i < l; i = i + 15) {

				pavisam_skaits++;
				String s1 = draugu_saknene.substring(i, i + 15).trim().toLowerCase();
				for (int j = 0; j < draugu_skaits; j++) {
					if (draugi[j].compareTo(s1) == 0) {
						drauguListe.append(draugu_saknene.substring(i, i + 15).trim(), null);
						draugi_online++;
						sarakstaSava = sarakstaSava + draugu_saknene.substring(i, i + 15).trim() + ", ";
					}// if
				} // for

			} // for.

			// Each match adds the name and ", ", so the last two characters are cut before
			// posting, e.g. "Anna, Bo, " becomes "Anna, Bo".
			if (sarakstaSava.length( ) > 0)
				g_zole1.games1.ReceiveChat( A_lng.t_84 + sarakstaSava.substring(0, sarakstaSava.length( ) - 2) );

			if (A_ZoleClient.DownloadAll)
				list_cached = true;

			UpdateCounterDisplay( false );
		} // if
	}

	// -------------------------------------------------------------------
	// UpdateCounterDisplay  uzstada atrodamo draugu skaitu virsrakstд_
	// -------------------------------------------------------------------
	public void UpdateCounterDisplay( boolean force ){
		// Title reads t_85, online count, t_86, total, t_87; with 2 friends among 17 players the
		// two numbers are 2 and 17.
		if ( g_zole1.games1.myDisplay.getCurrent() == drauguListe || force )
		   drauguListe.setTitle(A_lng.t_85 + draugi_online + A_lng.t_86 + pavisam_skaits + A_lng.t_87);
	}

	// -------------------------------------------------------------------
	// SaveFriends - saglaba draugu sarakstu
	// -------------------------------------------------------------------
	public void SaveFriends( ){

		try
		{
			// Dropping the store first leaves it holding exactly the current entries with IDs from
			// 1; the error when no store exists yet is ignored.
			RecordStore.deleteRecordStore("draugi");
		} // try
		catch (Exception ex) {
		} // catch

		RecordStore rs2 = null;
		try
		{
			rs2 = RecordStore.openRecordStore("draugi", true);
			// The count is taken again from the list, and each entry becomes one record in list
			// order, in the case the user typed.
			draugu_skaits = jaunuDrauguListe.size();
			byte[] raw;

            for(int i = 0; i < draugu_skaits; i++ ){
				raw = jaunuDrauguListe.getString(i).getBytes();
				rs2.addRecord(raw, 0, raw.length);
			 }   // for

			rs2.closeRecordStore();
		} // try

		catch (RecordStoreException ex)
		{
			System.out.println("RecordStoreException at  SaveFriends()" );
			if (rs2 != null)
				rs2.closeRecordStore();
		} // catch

	}

	// -------------------------------------------------------------------
	// PlayerLeft
	// -------------------------------------------------------------------
	void PlayerLeft( String lietotajs )

	{
		g_zole1.RemovePlayerFromList(lietotajs.trim());

		if (sistemaAktiva){
			// The total falls for every leaving player, friend or not.
			pavisam_skaits--;

		    int sarakstaTagad = drauguListe.size();

			if (sarakstaTagad > 0 && list_cached ) {

				String s1 = lietotajs.trim().toLowerCase();

				// Matches are case-insensitive; each match is deleted, and the loop bound and
				// online count drop with it.
				for (int i = 0; i < sarakstaTagad; i++ ) {

					if (drauguListe.getString(i).toLowerCase().compareTo(s1) == 0 ) {

						drauguListe.delete(i);
						sarakstaTagad--;
						draugi_online--;

					}// if
				} // for
			} // if
			UpdateCounterDisplay( false );
		} // if

	}

	// -------------------------------------------------------------------
	// AddFriend  - pievieno jaunu draugu
	// -------------------------------------------------------------------
	synchronized void AddFriend( String drauga_vards )

	{
		boolean atstaasies = false;

   		String s1 = drauga_vards;

		// Text is cut at the first "\n" and then at the first "\r", so "Anna\r\n" becomes "Anna\r"
		// and then "Anna".
		if (s1.indexOf("\n") >= 0)
			s1 = s1.substring(0, s1.indexOf("\n"));

		if (s1.indexOf("\r") >= 0)
			s1 = s1.substring(0, s1.indexOf("\r"));

		// A name already saved, in any letter case, is not added again, but the editor is still
		// shown.
		for( int i = 0; i < draugu_skaits; i++ )
			if (draugi[i].equals(s1.toLowerCase())){
				atstaasies = true;
				break;
			} // if

		// The timer and the confirm command may both call this; the first one cancels the timer.
		if (aTimer2 != null)
			aTimer2.cancel();
		if (ttask2 != null)
			ttask2.cancel();
		aTimer2 = null;
		ttask2 = null;

		if (!atstaasies){
			// The new name goes into slot draugu_skaits; removing JaunsDraugs at 30 keeps this
			// index inside the array, and the editor keeps the typed case.
			draugi[draugu_skaits] = s1.toLowerCase();
			draugu_skaits++;
			jaunuDrauguListe.append(s1, null);
			jaunuDrauguListe.addCommand(NodzestDraugu);
			list_cached = false;
			if (draugu_skaits >= draugi.length)
				jaunuDrauguListe.removeCommand(this.JaunsDraugs);

		} // if
		g_zole1.games1.myDisplay.setCurrent(jaunuDrauguListe);
        g_zole1.ProgrammaticallyOpenMenu();
	}

	// -------------------------------------------------------------------
	// DeleteFriend(int i)  - nodzest draugu no saraksta
	// -------------------------------------------------------------------
	void DeleteFriend( int i )

	{
		if (i > -1){
	       // The list's current selection is deleted; i serves only to skip the case of -1, when
	       // nothing is selected.
	       jaunuDrauguListe.delete(jaunuDrauguListe.getSelectedIndex());
		   draugu_skaits = jaunuDrauguListe.size();
		   list_cached = false;
           // draugi is rebuilt from the list, and slots past the new count keep old values that
           // are never read.
           for( int j = 0; j < draugu_skaits; j++ )
               draugi[j] = jaunuDrauguListe.getString(j).toLowerCase();
			// MIDP ignores adding a command that is already on the screen, so this only matters
			// after the cap removed it.
			if (draugu_skaits < draugi.length)
				jaunuDrauguListe.addCommand( JaunsDraugs);
		}//if
	}

	// -------------------------------------------------------------------
	// LoadFriends - ielade draugu sarakstu
	// -------------------------------------------------------------------
	private void LoadFriends( ){

	drauguListe.deleteAll();
		draugu_skaits = 0;

		try

		{
			// With create false a missing store throws, the catch runs, and the editor starts
			// empty with a count of 0.
			RecordStore rs2 = RecordStore.openRecordStore("draugi", false);
			draugu_skaits = rs2.getNumRecords();

			// Reads record IDs 1 to n, which match because SaveFriends recreates the store before
			// adding records.
			for( int iraksts = 1; iraksts <= draugu_skaits; iraksts++ ){
				byte[] draugi_bytes = rs2.getRecord(iraksts);
				// an empty name is a record with no data, which reads back as null
				draugi[iraksts-1] = draugi_bytes == null ? "" : new String( draugi_bytes ).toLowerCase();
                jaunuDrauguListe.append(draugi[iraksts-1], null);
           } // for

			rs2.closeRecordStore();

			if (draugu_skaits >= draugu_skaits_max)
				jaunuDrauguListe.removeCommand(this.JaunsDraugs);


		} // try

		catch (RecordStoreException ex)

		{
			System.out.println("RecordStoreException at LoadFriends()" );
		} // catch

	}

	// -------------------------------------------------------------------
	// commandAction   komandu apstrade
	// -------------------------------------------------------------------
	public void commandAction( Command command, Displayable displayable )

	{
	  // Selecting an online friend fills the chat input with "/m name " and switches to chat.
	  if (command == List.SELECT_COMMAND && displayable == drauguListe ) {
			int index = drauguListe.getSelectedIndex();
			g_zole1.games1.chat_txt_out.setString("/m " + drauguListe.getString(index).trim() + " ");
			g_zole1.games1.ChatMode();
	  }

	  if (command == List.SELECT_COMMAND && displayable == jaunuDrauguListe ) {
			if (DeleteMode)	{
				int index = jaunuDrauguListe.getSelectedIndex();
				this.DeleteFriend( index );
				// DeleteFriend leaves DeleteMode set, so this check always passes, and each delete
				// ends delete mode.
				if (DeleteMode){
					jaunuDrauguListe.setTitle( A_lng.t_88 );
					DeleteMode = false;
				}// if
	        	g_zole1.ProgrammaticallyOpenMenu();
			}// delete mode
			else {
				int index = jaunuDrauguListe.getSelectedIndex();
				g_zole1.games1.chat_txt_out.setString("/m " + jaunuDrauguListe.getString(index).trim() + " ");
				g_zole1.games1.ChatMode();
			} // else
	  }

	  if (command == PievienotDraugu ) {
		  g_zole1.games1.myDisplay.setCurrent(jaunuDrauguListe);
          g_zole1.ProgrammaticallyOpenMenu();
	  }


	  if (command == IzietNoDL ) {
		  if (DeleteMode){
			  jaunuDrauguListe.setTitle( A_lng.t_89 );
			  DeleteMode = false;
		  } // if
		  g_zole1.ShowMenu();
	  }

	  // Outside delete mode, leaving saves the list and shows the online list; inside it, delete
	  // mode is only cancelled.
	  if (command == this.IzietNoDL2 ) {
		  if (DeleteMode){
			  jaunuDrauguListe.setTitle( A_lng.t_90 );
			  DeleteMode = false;
		  } // if
		  else{
		    this.SaveFriends( );
		    this.GetFriendOnline();
		  } // else
	  } // m

	  if (command == JaunsDraugs ) {
		 if (DeleteMode)
			jaunuDrauguListe.setTitle(A_lng.t_91);
		 this.drauga_niks.setString("");
		 g_zole1.games1.myDisplay.setCurrent(this.drauga_niks);
	     aTimer2 = new Timer();
	     CreateTimerTask2( );
	     // The task runs on the timer thread while the confirm command runs on the UI thread, so
	     // AddFriend is synchronized.
	     aTimer2.scheduleAtFixedRate(ttask2, 1000, 250); // first run after 1 second, then every 250 ms
	  } // m

	  if (command == NodzestDraugu ) {
		  jaunuDrauguListe.setTitle(A_lng.t_92);
		  this.DeleteMode = true;
	  } // m

	  if (command == IzietNoPJN ) {
		  g_zole1.games1.myDisplay.setCurrent(jaunuDrauguListe);
   	      // Both are set to null so the next JaunsDraugs starts a new Timer, because a cancelled
   	      // Timer cannot be scheduled again.
   	      if(aTimer2 != null)
		     aTimer2.cancel();
		  if(ttask2 != null)
		     ttask2.cancel();

		  aTimer2 = null;
		  ttask2 = null;

		  if (DeleteMode){
			  jaunuDrauguListe.setTitle(A_lng.t_93);
			  DeleteMode = false;
		  } // if

	  } // m

	  if (command == PJN ) {
		  // The raw text is passed on, and AddFriend cuts it at the first line break.
		  AddFriend(drauga_niks.getString());
	  } // m

	} // commandAction
}
