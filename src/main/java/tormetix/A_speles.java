/*
 * Keeps the client's list of open games of the current type and drives creating, joining and
 * leaving a networked game. Server replies arrive as strings: listRefresh_rc rebuilds spelesA from
 * a full list, while spCreate_rc, spJoin_rc and spExit_rc patch single games and redraw through
 * ForRefreshGameList. joinGame and newGame send requests through games1.getFromServ and set
 * delay_userNr, which join_rc copies into userNr once the server accepts. exit_rc saves the exit
 * reply in exitPara for forExit, which calls exitGame when nothing is still waited for. The list
 * methods are synchronized on this object; the join and exit methods are not.
 */
package tormetix;

import java.util.Vector;

class A_speles extends Thread
{
  /**
   * Set true by newGame and by an accepted join_rc, false by exitGame.
   */
  boolean tiklaSpele = false;
  /**
   * Local seat number, copied from delay_userNr by join_rc and reset to 0 by forExit for games
   * other than 'A'.
   */
  int userNr = 0;
  /**
   * Capacity of spelesA; listRefresh_rc keeps at most maxSpelesSk - 1 = 10 games, and spCreate_rc
   * frees a slot when 10 are held.
   */
  static final int maxSpelesSk = 11;
  static final int maxUserSk = 30;
  /**
   * Seats per game; sizes the seat arrays in spelesL and bounds the seat loops in join_rc and
   * forExit.
   */
  public static int maxInOneSpele = 3;
  /**
   * Exit reply saved by exit_rc and taken and cleared by forExit.
   */
  public String exitPara = "";

  /**
   * 0 after join, exit or exitGame, 1 after create_rc; joinGame leaves the current game first
   * while it is above 0.
   */
  public int gameStatus = 0;
  public int gameStatus2 = 0;
  /**
   * Requested seat, 1 when creating and 2 when joining; it only becomes userNr when join_rc gets
   * an accepted reply.
   */
  int delay_userNr = 0;
  int pos_punktiY = 100;

  /**
   * True from the sJ request in joinGame until join_rc handles the reply.
   */
  boolean meginaPieslegties = false;

  int userJoin = 0;
  int skaititajs = 0;
  public boolean terminate = false;
  A_ZoleClient games1;
  /**
   * Shown games of curGame in arrival order; the display order comes from each element's ListIdx,
   * which need not match its vector position.
   */
  Vector spelesA = new Vector(maxSpelesSk);

  public boolean otherGames;

  // ---------------------------
  A_speles(A_ZoleClient _games1)
  {
    games1 = _games1;
  }
//  -------------------------------

  public synchronized void listRefresh_rc(String indata)
  {
    // Rebuilds the list from scratch, reading records with getRecord until an empty record or the
    // end of indata.
    spelesA.removeAllElements();

    int pos = 0;
    int listIdx = 0;
    char curG = games1.curGame;
    int listed = 0;
    while (pos < indata.length())
    {
      String txt1 = games1.getRecord(indata, pos);
      if (txt1.length() == 0)
        break;
      // Skips the record and its one-character separator.
      pos += txt1.length() + 1;

      spelesL spele = new spelesL(txt1);
      System.out.println("spelesId = " + spele.spelesId);
      // Once 10 games are held (size + 1 == 11) the loop stops, so the 11th matching record and
      // all later ones are dropped.
      if (spelesA.size() + 1 == maxSpelesSk)
        break;
      // Only games of curGame with at most maxInOneSpele players are kept; they get ListIdx 0, 1,
      // 2... equal to their vector position.
      if (spele.speletajuSkaits <= maxInOneSpele)
      {
        if (spele.kuraSpele == curG)
        {
          spele.ListIdx = listIdx;
          listIdx++;
          spelesA.addElement(spele);
        }
        else
          spele.ListIdx = -1;
      }
      listed++;
    }

    ForRefreshGameList();
  }

  // ---------------------------
  public synchronized void spCreate_rc(String indata)
  {
    spelesL spele = new spelesL(indata);

    // A new game of another type or with more than maxInOneSpele seats is ignored.
    if (spele.kuraSpele != games1.curGame   ||  spele.speletajuSkaits > maxInOneSpele)
      return;

    // With 10 games held, a full game started more than 15 s ago is removed through spFree_slot to
    // make room; if none qualifies the new game is ignored.
    if (spelesA.size() == 10  &&  spFree_slot() == false)
      return;

    // Grows the vector by 5 once only one free slot remains.
    if (spelesA.capacity() - 1 <= spelesA.size())
      spelesA.ensureCapacity(spelesA.size() + 5);
    spelesA.addElement(spele);

    if (spele.kuraSpele == games1.curGame)
    {
      // jauna spele nonak saraksta sakuma
      for (int x = 0; x < spelesA.size(); x++)
      {
        spelesL sp_pirma = (spelesL)spelesA.elementAt(x);
        if (sp_pirma.ListIdx >= 0)
          sp_pirma.ListIdx++;
      }
      // The new game is appended to the vector but shown first: every shown game moves down one
      // place, the new one (still -1 during the loop) is skipped, then set to 0.
      spele.ListIdx = 0;

      ForRefreshGameList();
    }

  }

  // ---------------------------
  void ForRefreshGameList()
  {
    // Redraws only when the list view exists and has needRefresh set; a successful join_rc clears
    // needRefresh, so later changes are not redrawn until it is set again.
    if (games1.g_zole1.zolelist != null)
    {
      if ((games1.g_zole1.zolelist.gameList != null))
      {
        if (games1.g_zole1.zolelist.gameList.needRefresh)
        {
          games1.g_zole1.zolelist.gameList.GameRefresh();
        }
      }
    }
  }
  // ---------------------------
  public synchronized void spJoin_rc(String indata)
  {
    // spelesId(8) + pozicija(1) + userName(15) + reitings(5)

    int sp_id = Integer.valueOf(indata.substring(0, 8).trim()).intValue();
    // A non-digit id or seat throws NumberFormatException; the name and rating reads below need at
    // least 29 characters.
    int userPos = Integer.valueOf(indata.substring(8, 9).trim()).intValue();

    int pos = 0;
    spelesL spele = null;
    for (pos = 0; pos < spelesA.size(); pos++)
    {
      spele = (spelesL)spelesA.elementAt(pos);
      if (spele.spelesId == sp_id)
        break;
    }
    // pos becomes -1 when no game has sp_id; spele then still holds the last element examined, so
    // pos decides the miss.
    if (pos == spelesA.size())
      pos = -1;

    if (pos == -1  ||  userPos < 0  ||  spele == null  ||  userPos > spele.speletajuSkaits)
      return;

    spele.userName[userPos] = indata.substring(9, 9 + 15).trim();  // 15
    spele.reitings[userPos] = indata.substring(24, 24 + 5).trim(); // 5
    // With maxInOneSpele 3, filling seat 2 stamps the start time that spFree_slot measures its 15
    // s against.
    if (userPos + 1 >= maxInOneSpele)  // visas vietas aizpilditas - starta laiks
      spele.starta_taimeris = System.currentTimeMillis();

    if (spele.ListIdx >= 0)
      ForRefreshGameList();
  }

  // ---------------------------
  // izmet pilnu speli, kas sakusies pirms vairak ka 15 s
  public synchronized boolean spFree_slot()
  {
    for (int x = 0; x < spelesA.size(); x++)
    {
      spelesL spele = (spelesL)spelesA.elementAt(x);
      // A game qualifies when all maxInOneSpele seats are counted, its start time is stamped
      // (non-zero) and over 15000 ms have passed; only the first such game in vector order is
      // removed.
      if ((spele.speletajuSkaits == maxInOneSpele) &&
          ((System.currentTimeMillis() - spele.starta_taimeris > 1000 * 15) && (spele.starta_taimeris > 0)))
      {
        String speleId = String.valueOf(spele.spelesId);
        // Builds the fixed-width request spExit_rc parses: the id left-padded with spaces to 8
        // characters plus seat 9 for the whole game, e.g. id 4711 gives four spaces, 4711 and 9.
        // An id over 8 digits makes the substring length negative and throws.
        String padded = "        ".substring(0, 8 - speleId.length()) + speleId;
        spExit_rc(padded + "9");
        return true;
      }
    }
    return false;
  }

  // ---------------------------
  public synchronized void spExit_rc(String indata)
  {
    // Same id and seat layout as spJoin_rc; seat 9 removes the whole game, any other seat up to
    // speletajuSkaits is emptied.
    int sp_id = Integer.valueOf(indata.substring(0, 8).trim()).intValue();
    int userPos = Integer.valueOf(indata.substring(8, 9).trim()).intValue();

    int pos = 0;
    spelesL spele = null;
    for (pos = 0; pos < spelesA.size(); pos++)
    {
      spele = (spelesL)spelesA.elementAt(pos);
      if (spele.spelesId == sp_id)
        break;
    }
    if (pos == spelesA.size())
      pos = -1;

    if (pos < 0)
      return;

    if (userPos == 9)  // visa spele beidzas
    {
      spelesA.removeElementAt(pos);
      if (spele.ListIdx >= 0)
      {
        // Shown games after the removed one move up a place so ListIdx stays contiguous; e.g.
        // removing ListIdx 1 from 0, 1, 2 turns 2 into 1.
        int idx = spele.ListIdx;
        for (int x = 0; x < spelesA.size(); x++)
        {
          spelesL sp_pirma = (spelesL)spelesA.elementAt(x);
          if (sp_pirma.ListIdx >= idx)
            sp_pirma.ListIdx--;
        }
        ForRefreshGameList();
      }
    }
    else
    if (userPos < 0  ||  spele == null  ||  userPos > spele.speletajuSkaits)
      return;
    else
    {
      // Empty strings show as ??? in spItemString and make it add ratings.
      spele.userName[userPos] = "";
      spele.reitings[userPos] = "";
      if (spele.ListIdx >= 0)
        ForRefreshGameList();
    }
  }
  // -------------------------------------
  int spItemId(int listIdx)
  {
    // listIdx is a position in spelesA, not the ListIdx field; a value outside 0..size-1 throws
    // ArrayIndexOutOfBoundsException.
    spelesL spele = (spelesL)spelesA.elementAt(listIdx);

    return spele.spelesId;
  }
  //-----------------------
  String spItemString(int listIdx)
  {
    return spItemString(listIdx, false);
  }
  // ------------------------
  String spItemString(int listIdx, boolean _justUser)
  {
    spelesL spele = (spelesL)spelesA.elementAt(listIdx);
    boolean justUser = _justUser;

    for  (int p = 0; p < spele.speletajuSkaits; p++)
      if  (spele.userName[p].compareTo("") == 0)
        justUser = true;  // ja ir briva vieta, rada ari reitingus

    String ret = "";
    // [papTxt] : user1 - user2 - user3
    if  (spele.papTxt.length() > 0)
    {
      ret = ret + "[" + spele.papTxt + "] ";
    }
    ret = ret + ": " ;
    // E.g. papTxt X, names Ann, empty, Bob and ratings 1500, empty, 0 give "[X] : Ann (1500) - ???
    // - Bob": the empty seat turns ratings on, and empty or "0" ratings are left out.
    for  (int p = 0; p < spele.speletajuSkaits; p++)
    {
      if  (spele.userName[p].length() == 0)
        ret = ret + "???";
      else
        ret = ret + spele.userName[p];
      if  (justUser)
        if  ((spele.reitings[p].compareTo("") != 0) && (spele.reitings[p].compareTo("0") != 0))
          ret = ret + " (" + spele.reitings[p] + ")";
      if  (p < spele.speletajuSkaits - 1)
        ret = ret + " - " ;
    }

    return ret;
  }

   // ---------------------------
  public void join_rc(String outdata)  // servera atbilde uz pieslegsanos spelei
  {
    meginaPieslegties = false;

    // A reply shorter than two characters only appends the t_118 text to ConfirmGame; everything
    // else below runs for longer replies.
    if  (outdata.length() < 2)
    {
      games1.g_zole1.ConfirmGame.append(A_lng.t_118);
    }
    else
    {
      games1.g_zole1.cardsInLastGame = "";
      // The seat set by joinGame (2) or by newGame and create_rc (1) takes effect only here.
      games1.speles1.userNr = games1.speles1.delay_userNr;

      // As creator of an 'A' game the local user takes seat 0 at once.
      if  (games1.speles1.userNr == 1  &&  games1.curGame == 'A')
      {
        games1.g_zole1.spUser[0].name = games1.userName;
        games1.g_zole1.spUser[0].userid = games1.userId;
        games1.g_zole1.forRefresh();
      }
      games1.g_zole1.statusLastCards = false;
      games1.g_zole1.cardsInLastGame = "";

      if (games1.g_zole1.zolelist != null)
      {
        if ((games1.g_zole1.zolelist.gameList != null))
        {
          // Clearing needRefresh stops ForRefreshGameList from redrawing the list during the game.
          games1.g_zole1.zolelist.gameList.needRefresh = false;
        }
      }

      games1.redraw();
      games1.setControls();
      games1.getFromServ("sz");
      gameStatus = 0;
      gameStatus2 = 0;
      games1.speles1.tiklaSpele = true;
      // Char 0 is the game type and char 1 a digit ou, used for the sound and compared with
      // maxInOneSpele; a non-digit there throws NumberFormatException.
      char cg = outdata.charAt(0);
      int ou = Integer.valueOf(outdata.substring(1, 2));

      games1.g_zole1.canvas.play_newgame_sound(ou);

      if  (cg == 'A')
      {
        // Char 2 '1' sets bezPulem and char 3 '1' sets mazaZole; char 2 '2' instead sets sherpa
        // and forces both on. These reads need at least 4 characters.
        games1.g_zole1.bezPulem = outdata.substring(2, 3).compareTo("1") == 0;
        games1.g_zole1.mazaZole = outdata.substring(3, 4).compareTo("1") == 0;
        if  (outdata.substring(2, 3).compareTo("2") == 0)
        {
             games1.g_zole1.sherpa = true;
             games1.g_zole1.bezPulem = true;
             games1.g_zole1.mazaZole = true;
        }
        else  games1.g_zole1.sherpa = false;
      }

      // katram speletajam 35 zimes: vards(15) + id(10) + reitings(10), sakot no 7. pozicijas
      for  (int ss = 0; ss < A_speles.maxInOneSpele; ss++)
      {
         // A block is read once its name fits: block 1 needs 57 characters (name 42-56, id 57-66,
         // rating 67-76); id and rating are clipped to the string end and count as 0 when empty.
         if (outdata.length() >= 7 + 15  +   ss * 35)
         {
           String us = outdata.substring(7 + ss * (35), 7 + 15 + ss * (35)).trim();
           // a last block may end before its id and rating
           String ids = outdata.substring(7 + 15 + ss * (35), Math.min(outdata.length(), 7 + 25  + ss * (35))).trim();
           String reit1 = outdata.substring(Math.min(outdata.length(), 7 + 25 + ss * (35)), Math.min(outdata.length(), 7 + 35 + ss * (35))).trim();
           int ids2 = 0;
           if  (ids.length() > 0)
                ids2 = Integer.valueOf(ids).intValue();
           int reit = 0;
           if (reit1.length() > 0)
             reit = Integer.valueOf(reit1).intValue();
           games1.spelesUser[ss].reitings = reit;
           if (cg == 'A')
           {
             games1.spelesUser[ss].userName = us;
             // The block for which AtMostCmp on the lower-cased names with 15 returns true gives
             // spUserNr, the local seat.
             if (games1.AtMostCmp(games1.spelesUser[ss].userName.toLowerCase(), games1.userName.toLowerCase(), 15))
               games1.g_zole1.spUserNr = ss;
             games1.g_zole1.spUser[ss].name = games1.spelesUser[ss].userName;
             games1.g_zole1.spUser[ss].noDrawName = false;
             // An id of 0 leaves the seat's earlier userid in place.
             if  (ids2 > 0)
               games1.g_zole1.spUser[ss].userid = ids2;
             games1.g_zole1.forRefresh();
           }
           else
           {
             // Other game types keep the local user in spelesUser[0] and another player from block
             // 0 or 1 in spelesUser[1], a later block overwriting an earlier one.
             if (A_ZoleClient.AtMostCmp(us.toLowerCase(), games1.userName.toLowerCase(), 15))
             {
               games1.spelesUser[0].userName = us;
               games1.spelesUser[0].userId = ids2;
             }
             else
             if (ss < 2)
             {
               games1.spelesUser[1].userName = us;
               games1.spelesUser[1].userId = ids2;
             }
          }
         }


        }

        // In game 'A', e.g. ou 2 sets waitForOther and ou 3 clears it.
        if  (cg == 'A'  &&  ou < A_speles.maxInOneSpele)
        {
          games1.waitForOther = true;
        }
        else
          games1.waitForOther = false;

        // The VIP flag is updated only when more than 7 characters arrive; otherwise the value
        // newGame set stays.
        if  (outdata.length() > 7)
        {
          boolean vipReitingi = false;
          if (outdata.substring(6, 7).compareTo("V") == 0)
            vipReitingi = true;
          games1.g_zole1.for_vip_reitings = vipReitingi;
        }
        if (games1.waitForOther  ==  false)
        {
          switch (games1.curGame)
          {
            case 'A':
              games1.g_zole1.statusLastCards = false;
              break;
          }
        }

      games1.redraw();
      games1.setControls();
      games1.myDisplay.setCurrent(games1.g_zole1.canvas);
      games1.ConfirmJoin = false;
    }

  } // join

  // ---------------------------
  public void exit_rc(String pnc)
  {
     if (games1.curGame  == 'A')
     {
     }

     // pnc needs at least one character; only a reply starting with '0' is handled at once, any
     // other waits in exitPara until forExit is called.
     games1.needRefreshAfterSeconds = 2;
     exitPara = pnc;

     if (pnc.substring(0, 1).compareTo("0") == 0)
         forExit();
  }

  // ---------------------------------------
  public void forExit()
  {

     int nr;
     // exitPara must hold at least one character, two in game 'A', since chars 0 and 1 are read.
     String pnc = exitPara;
     exitPara = "";

     // Any first character other than '0' leaves waitForOther as it was.
     if  (pnc.substring(0, 1).compareTo("0") == 0)
       games1.waitForOther = true;

     gameStatus = 0;
     gameStatus2 = 0;
     if (games1.curGame  == 'A')
     {
       if (pnc.substring(1, 2).compareTo("9") == 0)  // atslegusies visi
       {
          for (nr = 0; nr < maxInOneSpele; nr++)
            games1.g_zole1.atsledzas(nr);
          games1.waitForOther = false;
       }
       else
       {
         // Seat digit nr: if it is the local spUserNr all seats are reset, otherwise only that
         // seat; e.g. with spUserNr 1, "02" resets seat 2 alone.
         nr = Integer.valueOf(pnc.substring(1, 2)).intValue();
         if (nr == games1.g_zole1.spUserNr)
         {
           for (nr = 0; nr < maxInOneSpele; nr++)
             games1.g_zole1.atsledzas(nr);
         }
         else
           games1.g_zole1.atsledzas(nr);
       }
     }
     else
     {
       // Other game types drop the local seat number and the other player in spelesUser[1].
       games1.speles1.userNr = 0;

       games1.spelesUser[1].userName = "";
       games1.spelesUser[1].userId = 0;

     }

     for  (nr = 0; nr < A_speles.maxInOneSpele; nr++)
       games1.spelesUser[nr].punktuSk = 0;

     // exitGame runs only when nothing is still waited for, e.g. after seat 9 in 'A' or when
     // waitForOther was already false.
     if (games1.waitForOther == false)
       exitGame();

     games1.setControls();
     games1.redraw();
  }

   // ---------------------------
  public void joinGame(int javag_sk)
  {
    String txt = "";
    String physNumur = games1.spelesParole.getString();
    // A non-empty password follows a '$', e.g. id 42 with password abc sends "sJ42$abc"; a
    // javag_sk of 0 or below creates a new game instead.
    if  (physNumur.length() > 0)
      txt = "$" + physNumur;

    if (javag_sk > 0)
    {
      // A game still running is left first, which sends sU.
      if (games1.speles1.gameStatus > 0)
        commandExitGame();
      games1.speles1.delay_userNr = 2;
      meginaPieslegties = true;
      games1.needRefreshAfterSeconds = 2;
      games1.getFromServ("sJ" + String.valueOf(javag_sk).trim() + txt);
      userJoin = 1;
    }
    else
      newGame();

  }
  // -------------------------------
  public void commandExitGame()
  {
    // Sends sU and resets locally at once without waiting for a reply.
    games1.needRefreshAfterSeconds = 2;
    games1.getFromServ("sU");
    exitGame();
    games1.setControls();
    games1.redraw();
  }

  // --------------------------------
  public void exitGame()
  {
    // Local reset only, with no message to the server.
    tiklaSpele = false;
    games1.waitForOther = false;
    games1.speles1.gameStatus = 0;

    switch (games1.curGame)
    {
      case 'A':
        games1.g_zole1.resetGaldins();
        break;

    }

  }
  // -------------------------------

  // ---------------------------
  public void create_rc(String outdata)
  {
    // The creator waits for others with gameStatus 1 and seat 1.
    games1.waitForOther = true;
    gameStatus = 1;
    games1.redraw();
    games1.setControls();
    games1.speles1.delay_userNr = 1;
    games1.myDisplay.setCurrent(games1.g_zole1.canvas);
  }

     // ---------------------------
  public void newGame()
  {
    games1.waitForOther = true;
    tiklaSpele = true;
    games1.speles1.delay_userNr = 1;
    games1.setControls();
    games1.redraw();

    // Body: game char, for 'A' three '1'/'0' flags from GM options 0-2, then "$3$", "J" if option
    // 3, "$", the rating filter, "$$" and the trimmed password; e.g. 'A' with options 0 and 2, no
    // VIP, filter or password sends "sGA101$3$$$$".
    String txt = String.valueOf(games1.curGame);
    if (games1.curGame == 'A')
    {
      if (games1.GM.isSelected(0))
        txt += "1";
      else
        txt += "0";
      if (games1.GM.isSelected(1))
        txt += "1";
      else
        txt += "0";
      if (games1.GM.isSelected(2))
        txt += "1";
      else
        txt += "0";
    }
    String jaPrasameiVip = games1.GM.isSelected(3) ? "J" : "";

    // Filter entry 0 or abonaments[1] == 0 sends an empty filter field; otherwise r_filter at the
    // selected index is sent.
    if (games1.RatingFilter.isSelected(0) || games1.abonaments[1] == 0) // bez reitinga filtra
      txt += "$3$" + jaPrasameiVip + "$" + "$$" + games1.spelesParole.getString().trim();
    else
      txt += "$3$" + jaPrasameiVip + "$" + A_ZoleClient.r_filter[games1.RatingFilter.getSelectedIndex()] + "$$" + games1.spelesParole.getString().trim();
    games1.g_zole1.for_vip_reitings = games1.GM.isSelected(3);
    games1.needRefreshAfterSeconds = 2;
    games1.getFromServ("sG" + txt);
  }

   /**
    * True for gameStatus 2, 4, 5, 9 and 10; gajiensTev covers 3 and 8, and other values match
    * neither.
    */
   public boolean gajiensMan()
   {
     return (gameStatus == 2  ||  gameStatus == 5  ||  gameStatus ==  10  || gameStatus == 4  ||  gameStatus == 9);
   }

   public boolean gajiensTev()
   {
     return (gameStatus == 3  ||  gameStatus ==  8);
   }




  /**
   *
   * Description: Class holds information of one game
   *
   */
  class spelesL
  {
    int spelesId = 0;
    /**
     * Game type stored as its char code and compared with games1.curGame.
     */
    int kuraSpele = 0;
    int speletajuSkaits = 0;
    /**
     * Display position in the list; -1 means the game is not shown.
     */
    int ListIdx = -1;
    /**
     * 0 until spJoin_rc fills the last seat, then the time in ms that spFree_slot checks.
     */
    long starta_taimeris = 0;
    String papTxt = "";
    String[] userName = new String[maxInOneSpele];
    String[] reitings = new String[maxInOneSpele];
    //-----------------------------------
    public spelesL(String content)
    {
      // lauki: spelesId, kuraSpele, speletajuSkaits, papTxt, divi izlaisti lauki, tad userName/reitings pari
      int ptrPos = 0;
      // After each getField read ptrPos moves past the field and this one-character separator.
      int fieldSize = 1;
      String aa;
      String bb;
      aa = games1.getField(content, 0);
      ptrPos = ptrPos + (aa.length() + fieldSize);
      // A non-numeric id or count throws NumberFormatException, and an empty type field makes
      // charAt throw.
      spelesId = Integer.valueOf(aa.trim());
      aa = games1.getField(content, ptrPos);
      ptrPos = ptrPos + (aa.length() + fieldSize);
      kuraSpele = aa.charAt(0);
      aa = games1.getField(content, ptrPos);
      ptrPos = ptrPos + (aa.length() + fieldSize);
      speletajuSkaits = Integer.valueOf(aa.trim());
      aa = games1.getField(content, ptrPos);
      ptrPos = ptrPos + (aa.length() + fieldSize);
      papTxt = aa.trim();
      aa = games1.getField(content, ptrPos);
      ptrPos = ptrPos + (aa.length() + fieldSize);
      aa = games1.getField(content, ptrPos);
      ptrPos = ptrPos + (aa.length() + fieldSize);
      int userCount = 0;
      while (ptrPos < content.length())
      {
        // At most maxInOneSpele pairs are stored and further pairs ignored; names and ratings are
        // kept untrimmed.
        if (userCount >= maxInOneSpele)
          break;
        aa =  games1.getField(content, ptrPos);
        ptrPos = ptrPos + (aa.length() + fieldSize);
        userName[userCount] = aa;
        bb =  games1.getField(content, ptrPos);
        ptrPos = ptrPos + (bb.length() + fieldSize);
        reitings[userCount] = bb;
        userCount++;
      }

    }

  }  // class spelesL
}
