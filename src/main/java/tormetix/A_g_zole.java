/*
 * Holds the table state of a three-seat card game client and turns server messages, key presses
 * and touches into that state, into drawing and into commands. The ret* handlers parse fixed-width
 * server strings into the hand (card), the table cards (kartsUzGalda), the per-seat spUser objects
 * and the turn fields statusIetNr, statusNemtNr and statusNoraktNr, then refresh the controls and
 * repaint. drawBoard reads those same fields to paint the board. processButtonAction and
 * KeyApp_press turn input into card selection or button actions, which send command strings
 * through games1.getFromServ. Card numbers 0..25 index the allCards, cardValue and cardSuit tables
 * that LoadCards fills, and bremzeSecWait, bremzeSecGo and retBremzeGo move the wait/brake timer
 * from seat to seat.
 */
package tormetix;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.game.Sprite;

//---------------------------------------------------
//    g_zole
//---------------------------------------------------
 
class A_g_zole
{
    /**
     * Three seat objects indexed by the server's seat number 0..2; the constructor creates them
     * before resetGaldins, which calls reset on each one.
     */
    spUser[] spUser;
    A_ZoleClient games1;
    A_zoleCanvas canvas;
    /**
     * Replaced by a fresh zoleList on each ShowMenu call and null until the first one; setControls
     * refreshes it only while it exists and the canvas is hidden.
     */
    zoleList zolelist = null;
    public draugiList draugilist = null; 
    public int join_spid = 0; 
    /**
     * Text item that echoReceived overwrites with the measured round-trip time in milliseconds.
     */
    public StringItem PingStr = new StringItem(null, A_lng.t_0);
         
    /**
     * Length of allButtons. The constructor fills indices 0..23, and the dispatch and layout loops
     * in processButtonAction and setControls run to this bound, so a new button needs this raised
     * and a slot assigned.
     */
    final static int allButtonsKopaa = 24;
    final static int bPlat = 30;
    
    Button b_take = new Button();
    Button b_pass = new Button();
    Button b_zole = new Button();
    Button b_mazaZole = new Button();   
    Button b_lastGame = new Button();
    Button b_lastCards = new Button();
    Button b_atmestCards = new Button();
    Button b_bremze = new Button();
    Button b_zoleGM = new Button();
    Button b_Saraksts = new Button();
    Button b_spelesNew = new Button();
    Button b_spelesJoin = new Button();
    Button b_spelesExit = new Button();
    Button b_logoff = new Button();
    Button b_info = new Button();
    Button b_galds = new Button();
    Button b_chats = new Button();
    Button b_options = new Button();
    Button b_zeroKey = new Button();
    Button b_ping = new Button();
    Button b_contacts = new Button();
    Button b_izslegt = new Button();
    Button b_atcelt = new Button();
    Button b_speletaji = new Button();
    /**
     * Index order is dispatch order: processButtonAction stops at the first enabled, visible
     * button whose key matches. b_take at index 0 therefore wins over b_spelesNew, b_spelesExit
     * and b_izslegt, which share KEY_NUM1, whenever several are live at once.
     */
    Button[] allButtons;
    
    /**
     * Follow group sent by the server, compared against column 4 of allCards. A value of 5 lets
     * any held card be played, and a group the hand holds none of (see isDrikstG) also frees the
     * whole hand.
     */
    int drikstG = -1;
        
    public Form QuitPrompt;
    public Form ConfirmGame;
    public Form WarningMessage;
    public Form LoginMessage;    
    
    public boolean chats_no_galdina = true;
    
    /**
     * Set true when retStatuss or retNewCards delivers a hand and false in atsledzas. While it is
     * false, drawBoard shows eight card backs and the wait text, and setControls may show the
     * lobby buttons.
     */
    boolean statusIrTris = false;
    boolean statusIet = false;
    /**
     * When true, drawBoard skips the counter text at the top left.
     */
    boolean bezPulem = false;
    /**
     * Gates b_mazaZole in setControls, together with the client's choosing turn.
     */
    boolean mazaZole = false;
    /**
     * When true, setControls keeps b_take hidden even during the client's own choosing turn.
     */
    boolean sherpa = false;
    /**
     * Raised by retNewCards and lowered by retNemt once the roles are known.
     */
    boolean HideUserStatus = false;
    
    List PLAYER_LIST;
    
    /**
     * Seat whose turn it is to play (Iet), to choose (Nemt) or to discard (Norakt), or -1 for
     * none. Most handlers set one and clear the others. drawBoard picks its status line in the
     * order play, choose, discard. Card input in KeyApp_press runs only when the play or discard
     * seat equals spUserNr.
     */
    int statusIetNr = -1;
    int statusNemtNr = -1;
    int statusNoraktNr = -1;   
    /**
     * -1 lets b_lastGame show. The button itself and retLastGame set it to 1, which hides the
     * button until retStatuss or retNewCards resets it.
     */
    int statusLastGame = -1;   
    /**
     * True while the previous round's cards are drawn instead of the table. b_lastCards sets it,
     * and KeyApp_press clears it on any game action other than UP.
     */
    boolean statusLastCards = false;   
    /**
     * First card chosen in norakt's two-step discard, or -1 before one is chosen; retGaldsCards
     * resets it when new table cards arrive.
     */
    int noraktaaKarts = -1;   
    /**
     * This client's seat, found by matching names in retPunkti. It is -1 until then, and the
     * choosing and card-selection checks require it to be set.
     */
    int spUserNr = -1;
    
    final static int   speleAtkX = 10;
    /**
     * speleAtkY sets the vertical place of b_lastGame's initial bounds.
     */
    final static int   speleAtkY = 70;
           
    /**
     * Horizontal step between hand cards. drawBoard recomputes it on every paint, and InitSize
     * uses whatever value it holds at that moment.
     */
    static int kartisPlat = 9;
    /**
     * Card image size in pixels; the offsets in drawBoard scale from this 18x24 baseline through
     * their kartisWidth*100/18 terms.
     */
    static int   kartisWidth = 18;
    static int   kartisHeight = 24;
    static int   boardWidth = 0;
    static int   boardHeight = 0;
    int FontH;
    /**
     * Left offsets computed by InitSize that center a hand of eight (if8) or ten (if10) cards.
     * kartisAtkX switches to if10 in retGaldsCards and back to if8 in norakt once the discard is
     * sent.
     */
    int kartisAtkXif8 = 9; 
    int kartisAtkXif10 = 0; 
    int kartisAtkX = 9; 
    int   kartisAtkY = 50; 
    /**
     * Table rectangle position and size, recomputed by InitSize from the canvas size and the font
     * height.
     */
    int   galdsAtkX = 30;
    int   galdsAtkY = 8;
    int   galdsPlat = 40; 
    int   galdsAugst = 40; 
    /**
     * Ten hand slots, each holding a card number 0..25 or -1 for empty. sortCards and the shifting
     * in gajiens and norakt keep the filled slots at the front, and the column arithmetic in
     * KeyApp_press counts on that.
     */
    int[] card;
    /**
     * For each card number, the index of its rank image (0..7) and of its suit image (8..11) in
     * canvas.i_card, matching the order in which LoadCards loads those images.
     */
    int[] cardValue;
    int[] cardSuit;
    /**
     * For each card number: [0] suit 0..3; [1] rank 0..7; [2] 1 for suits 0..2 with ranks 2..5 and
     * 0 otherwise; [3] a per-rank number set by setOneCard; [4] the follow group, which is the
     * suit for flag-1 cards and 4 for the rest.
     */
    int[][] allCards;
    /**
     * Selected slot. Selecting a card in KeyApp_press sets exactly one slot and clears the rest,
     * drawBoard lifts the selected card, and a second activation of the same slot plays or
     * discards it.
     */
    boolean[] panemt;
    /**
     * Playable flag for each slot. retStatuss and retGajiens recompute it from drikstG; the other
     * handlers set it wholesale.
     */
    boolean[] drikst;
    /**
     * Seat rotation offset. forRefresh sets it to minus this client's seat, so adding it to a seat
     * and wrapping by 3 gives the screen position, with this client at 0; getNr does the reverse.
     */
    int spUserNob = 0;
    private int kursDala = -1;
    /**
     * The two cards taken from the table by retGaldsCards; both reset to -1 once the discard is
     * sent.
     */
    int[] galdaKartis;
    /**
     * Up to three table cards: [0] is the card number, or -1 for a free slot, and [1] is the seat
     * that played it. The handlers fill the first free slot.
     */
    int[][] kartsUzGalda;
    /**
     * Counter shown before the choosing text in drawBoard: 0 after a reset, 1 when new cards
     * arrive, then one more for each retNemt.
     */
    private int NemtUzRoku;

    boolean for_vip_reitings = false; //kurã reitinga makoz mainît? 

    public int kkkk = 0;
    
    /**
     * After-round pause, raised by retPunkti. While it holds, drawBoard shows the result text, and
     * the next input in processButtonAction only clears it.
     */
    boolean pecSpelespauze = false;
    /**
     * Index into games1.cmd_zolePecSpelesStatus, parsed by retPunkti. Values 7, 8 and 10 also put
     * player names in front of the text, and values 7..16 show the two table cards in drawBoard.
     */
    int statusPecSpeles = 0;
    /**
     * Seat that collects the finished trick (0..2), or 9 for none. While it is valid, drawBoard
     * stacks the table cards toward that seat, and the next retGajiens clears the table before
     * adding its card.
     */
    int kursSavac = 9;
    /**
     * Number of cards held. drawBoard sizes the hand from it, KeyApp_press bounds the columns by
     * it, and processButtonAction scans the buttons only while it is below 10.
     */
    int cikKartis = -1;
    int pulesStatus = 1;
    /**
     * Counter drawn at the top left; parsed by retPunkti.
     */
    int kopPulesSkaits = 0;
    /**
     * Moves played this round. retGajiens increments it, and retPunkti and atsledzas zero it.
     * b_atmestCards is offered only while it is between 3 and 23.
     */
    int curGajiens = 0;
    /**
     * Previous-round record from retPunkti, made of two-character card numbers. The first four
     * characters are the two table cards; then each seat has a one-character separator followed by
     * a 16-character block of eight cards, 55 characters in all. An empty record hides
     * b_lastCards.
     */
    String cardsInLastGame = "";
    long pingTimer = 0;
    /**
     * Blocks a second ping until echoReceived clears it, so pingTimer always times a single
     * request.
     */
    boolean pingWait = false;
    
    /**
     * bremzeSecWait is the timestamp when the current wait began, and bremzeSecStart is when the
     * clock started. Each Nr field holds the seat in that stage, or -1.
     */
    long bremzeSecStart;
    long bremzeSecWait;
    int bremzeSecWaitNr = -1;
    int bremzeSecGoNr = -1;
    int bremzeSecStartNr = -1;
    /**
     * Seconds a seat may wait before bremzeSecIsGo promotes it, and seconds given to the clock in
     * retBremzeGo. retStatuss shortens the clock length for one call and then restores it to 60.
     */
    int bremzeConfigSecWait = 30;
    int bremzeConfigSecStart = 60;
    
        //bremzeSecGoNr  bremzeSecStartNr - bremzes (kad bremzac var spiest) 
        //                                            un arî atkins (kas naksies tûlît)
        //bremzeSecWaitNr - kuram jagaida tagadçjo gajienu
    
    GetBremze GetBremze1 = null;
    
    /**
     * Result text assembled by retPunkti and drawn over the hand row during the pause.
     */
    String txtForChat = "";
    
    public int SelectedButton = -1;
   
    //---------------------------------------------------
    //    g_zole()
    //---------------------------------------------------
    
    A_g_zole(A_ZoleClient _g)
    {
        games1 = _g;
        // The canvas gets this object before its init runs. InitSize and the button bounds below
        // read canvas sizes and fonts, so the canvas must exist first.
        canvas = new A_zoleCanvas(games1);
        canvas.g_zole1 = this;
        canvas.init();
        
        draugilist = new draugiList(this);
            
        // Screen scale is (width+height)/800. A 240x320 screen gives 0.7 and keeps the small
        // icons; 480x800 gives 1.6, which loads the l_-prefixed icons and scales them to 51x28
        // (32*1.6 and 18*1.6, truncated).
        float FontScale = (canvas.getWidth()+canvas.getHeight()) / 800.f;
        
        // Computes FontH and the table and hand geometry that the later setBounds calls depend on.
        InitSize();
                        
        card = new int[10];    
        cardValue = new int[26];    
        cardSuit = new int[26];
        
        allCards = new int[26][5];
        for (int i = 0; i < 26; i++)
        {
            for (int j = 0; j < 5; j++)
            {
                allCards[i][j] = 0;	        
            }   
        }    
        
        panemt = new boolean[10];
        drikst = new boolean[10];
        
        for (int i = 0; i < 10; i++)
        {
            panemt[i] = false;		        
            drikst[i] = false;		        
        }

        galdaKartis = new int[2];
        kartsUzGalda = new int[3][2];
        
        // Needs allCards, cardValue and cardSuit allocated above; it fills them and loads the card
        // images into canvas.i_card.
        LoadCards();
        
        // Player list screen; AddPlayerToList and RemovePlayerFromList keep it up to date, and
        // ShowPlayerList shows it.
        PLAYER_LIST = new List(A_lng.t_1, List.IMPLICIT);
        PLAYER_LIST.addCommand(games1.CMD_BACK7);
        PLAYER_LIST.setCommandListener(games1);
        
        spUser = new spUser[3];
            
        // The seats must exist before resetGaldins resets them and before b_lastCards reads
        // spUser[2]'s position.
        for (int i = 0; i < 3; i++) spUser[i] = new spUser(this, i);
        
        // Shifts the table one pixel to the right of where InitSize placed it.
        galdsAtkX++;
        
        // Starts with an empty hand and table.
        resetGaldins();        

        //----------------------------------------------------------
        allButtons = new Button[allButtonsKopaa];
        // b_take, b_pass, b_zole and b_mazaZole get number keys 1..4; setControls sets their
        // bounds and visibility.
        allButtons[0] = b_take;
        b_take.setLabel(games1.cmd_zoleTake);
        b_take.keyNum = Canvas.KEY_NUM1;
        b_take.onScreen = true;

        allButtons[1] = b_pass;
        b_pass.setLabel(games1.cmd_zolePass);
        b_pass.keyNum = Canvas.KEY_NUM2;
        b_pass.onScreen = true;

        allButtons[2] = b_zole;
        b_zole.setLabel(games1.cmd_zoleZole);
        b_zole.keyNum = Canvas.KEY_NUM3;
        b_zole.onScreen = true;

        allButtons[3] = b_mazaZole;
        b_mazaZole.setLabel(games1.cmd_zoleMazaZole);
        b_mazaZole.keyNum = Canvas.KEY_NUM4;
        b_mazaZole.onScreen = true;

        allButtons[4] = b_lastGame;
        b_lastGame.setLabel(A_ZoleClient.cmd_zoleLastGame);
        b_lastGame.setBounds(395, speleAtkY-10, 100, 20);
        // keyNum 0 means no key is bound. processButtonAction gives this button KEY_NUM9 when at
        // most eight cards are held and the brake button is hidden.
        b_lastGame.keyNum = 0;

        allButtons[5] = b_lastCards;
        b_lastCards.setLabel(A_ZoleClient.cmd_zoleLastCards);
        // Placed relative to seat 2's panel, which is why spUser is created before this point.
        b_lastCards.setBounds(spUser[2].atkX-50, spUser[2].atkY-25, 140, 22);

        allButtons[6] = b_atmestCards;
        b_atmestCards.setLabel(A_ZoleClient.cmd_zoleAtmesCards);
        
        allButtons[7] = b_bremze;
        // The brake button starts hidden; setControls shows it to the other players once a seat
        // reaches the go stage.
        b_bremze.setEnabled(false);
        b_bremze.setVisible(false);
        b_bremze.setLabel(games1.cmd_zoleBremze);
    
        allButtons[8] = b_Saraksts;
        b_Saraksts.setEnabled(true);
        b_Saraksts.setVisible(true);
        try
        {
            // A failed image load is ignored and bicon keeps whatever it held; the scaling call
            // then runs on that value.
            b_Saraksts.bicon = Image.createImage( "/"+(FontScale<1.2f ? "" : "l_")+"menu_pievienoties.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_Saraksts.bicon = A_zoleCanvas.CreateScaledImage(b_Saraksts.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_Saraksts.setLabel(A_lng.t_2);
        
        allButtons[9] = b_spelesNew;
        b_spelesNew.setEnabled(true);
        b_spelesNew.setVisible(true);
        try
        {
            b_spelesNew.bicon = Image.createImage( "/"+(FontScale<1.2f ? "" : "l_")+"menu_veidot.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_spelesNew.bicon = A_zoleCanvas.CreateScaledImage(b_spelesNew.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_spelesNew.setLabel(A_lng.t_3);
        b_spelesNew.keyNum = Canvas.KEY_NUM1;
        b_spelesNew.onScreen = true;
        
        // Width is measured for "0." plus the label, which leaves room for a digit prefix.
        b_spelesNew.setBounds(galdsAtkX+1, galdsAtkY+FontH+4, canvas.GetStrWidth("0." + b_spelesNew.Name), FontH);
            
        allButtons[10] = b_zoleGM;
        b_zoleGM.setEnabled(true);
        b_zoleGM.setVisible(true);
        try
        {
            b_zoleGM.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_zolegm.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_zoleGM.bicon = A_zoleCanvas.CreateScaledImage(b_zoleGM.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_zoleGM.setLabel(A_lng.t_4);
            
        allButtons[11] = b_spelesJoin;
        b_spelesJoin.setEnabled(true);
        b_spelesJoin.setVisible(false);
        try
        {
            b_spelesJoin.bicon = Image.createImage( "/"+(FontScale<1.2f ? "" : "l_")+"menu_pievienoties.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_spelesJoin.bicon = A_zoleCanvas.CreateScaledImage(b_spelesJoin.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_spelesJoin.setLabel(A_lng.t_5);

        allButtons[12] = b_spelesExit;
        b_spelesExit.setEnabled(true);
        b_spelesExit.setVisible(false);
        try
        {
            b_spelesExit.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_atslegties.png");
        }
        catch (Exception e) { }            
        b_spelesExit.setLabel(A_lng.t_6);        
        if (FontScale >= 1.2f) b_spelesExit.bicon = A_zoleCanvas.CreateScaledImage(b_spelesExit.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_spelesExit.keyNum = Canvas.KEY_NUM1;

        allButtons[13] = b_info;
        b_info.setEnabled(true);
        b_info.setVisible(true);
        try
        {
            b_info.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_info.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_info.bicon = A_zoleCanvas.CreateScaledImage(b_info.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_info.setLabel(A_lng.t_7);

        allButtons[14] = b_galds;
        b_galds.setEnabled(true);
        b_galds.setVisible(true);
        try
        {
            b_galds.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_back.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_galds.bicon = A_zoleCanvas.CreateScaledImage(b_galds.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_galds.setLabel(A_lng.t_8);

        allButtons[15] = b_chats;
        b_chats.setEnabled(true);
        b_chats.setVisible(true);
        try
        {
            b_chats.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_chat.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_chats.bicon = A_zoleCanvas.CreateScaledImage(b_chats.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_chats.setLabel(A_lng.t_9);
        b_chats.keyNum = Canvas.KEY_POUND;
        
        allButtons[16] = b_options;
        b_options.setEnabled(true);
        b_options.setVisible(true);
        try
        {
            b_options.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_uzstadijumi.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_options.bicon = A_zoleCanvas.CreateScaledImage(b_options.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_options.setLabel(A_lng.t_10);
        
        allButtons[17] = b_zeroKey;
        b_zeroKey.setLabel(A_lng.t_11);
        // Sits at the top of the table and answers KEY_NUM0, which opens ShowMenu; it is kept off
        // the menus.
        b_zeroKey.setBounds(galdsAtkX+1, galdsAtkY, canvas.GetStrWidth("0." + b_zeroKey.Name), FontH);
        b_zeroKey.setEnabled(true);
        b_zeroKey.setVisible(true);
        b_zeroKey.keyNum = Canvas.KEY_NUM0;
        b_zeroKey.onMenu = false;
        b_zeroKey.onScreen = true;
        
        allButtons[18] = b_ping;
        b_ping.setLabel(A_lng.t_12);
        b_ping.setEnabled(true);
        b_ping.setVisible(false);
        try
        {
            b_ping.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_ping.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_ping.bicon = A_zoleCanvas.CreateScaledImage(b_ping.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        // The star key pings the server; the button starts hidden.
        b_ping.keyNum = Canvas.KEY_STAR;
        b_ping.onMenu = true;
        
        allButtons[19] = b_contacts;
        b_contacts.setEnabled(true);
        b_contacts.setVisible(true);
        try
        {
            b_contacts.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_draugi.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_contacts.bicon = A_zoleCanvas.CreateScaledImage(b_contacts.bicon, (int)(32 * FontScale),  (int)(18*FontScale));        
        b_contacts.setLabel(A_lng.t_13);
        
        allButtons[20] = b_speletaji;
        b_speletaji.setEnabled(true);
        b_speletaji.setVisible(true);
        // Menu-only entry; it is not laid out on the canvas.
        b_speletaji.onMenu = true;
        b_speletaji.setLabel(A_lng.t_14);
        b_speletaji.onScreen = false;
        try
        {
            b_speletaji.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_players.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_speletaji.bicon = A_zoleCanvas.CreateScaledImage(b_speletaji.bicon, (int)(32 * FontScale),  (int)(18*FontScale));                
        
        allButtons[21] = b_logoff;
        b_logoff.setEnabled(true);
        b_logoff.setVisible(true);
            try
        {
            b_logoff.bicon = Image.createImage("/"+(FontScale<1.2f ? "" : "l_")+"menu_logoff.png");
        }
        catch (Exception e) { }
        if (FontScale >= 1.2f) b_logoff.bicon = A_zoleCanvas.CreateScaledImage(b_logoff.bicon, (int)(32 * FontScale),  (int)(18*FontScale));                
        b_logoff.setLabel(A_lng.t_15);

        allButtons[22] = b_izslegt;
        b_izslegt.setEnabled(true);
        b_izslegt.setVisible(false);
        b_izslegt.onMenu = false;
        b_izslegt.setLabel(A_lng.t_16);
        b_izslegt.keyNum = Canvas.KEY_NUM1;
        b_izslegt.onScreen = true;   
        // Takes the bottom-left half of the screen at a 3:1 ratio. On a 240-pixel width it is 116
        // wide and 38 high and sits one pixel above the bottom edge; b_atcelt mirrors it on the
        // right half from x = 122.
        b_izslegt.setBounds(1, canvas.bheight-((canvas.bwidth/2)-4)/3-1, (canvas.bwidth/2)-4, ((canvas.bwidth/2)-4)/3);    
        
        allButtons[23] = b_atcelt;
        b_atcelt.setEnabled(true);
        b_atcelt.setVisible(false);
        b_atcelt.onMenu = false;
        b_atcelt.setLabel(A_lng.t_17);
        b_atcelt.keyNum = Canvas.KEY_NUM2;
        b_atcelt.onScreen = true;   
        b_atcelt.setBounds((canvas.bwidth/2)+2, canvas.bheight-((canvas.bwidth/2)-4)/3-1, (canvas.bwidth/2)-4, ((canvas.bwidth/2)-4)/3);    
        
        //----------------------------------------------------------
         
                
        QuitPrompt = new Form(A_lng.t_18);
        // Quit confirmation with yes/no commands routed to games1.
        QuitPrompt.append(A_lng.t_19);
        QuitPrompt.addCommand(games1.CMD_YES);
        QuitPrompt.addCommand(games1.CMD_NO);
        QuitPrompt.setCommandListener(games1);
       
        //-------------------------------------------------
        
        ConfirmGame = new Form(A_lng.t_20);
        // ConfirmGame also receives the text appended by ProgrammaticallyOpenMenu.
        ConfirmGame.addCommand(games1.CMD_YES);
        ConfirmGame.addCommand(games1.CMD_NO);
        ConfirmGame.setCommandListener(games1);
        
        //-------------------------------------------------
               
        WarningMessage = new Form(A_lng.t_21);
        // The warning and login forms get their commands in DisplayWarning and DisplayMessage each
        // time they are shown.
        WarningMessage.setCommandListener(games1);
        
        //-------------------------------------------------
                         
        LoginMessage = new Form(A_lng.t_22);
        LoginMessage.setCommandListener(games1);
    }        
    
    //---------------------------------------------------
    //    ClearPlayerList()
    //---------------------------------------------------
    
    void ClearPlayerList()
    {   
        // Empties the list, so the next ShowPlayerList requests a fresh one from the server.
        PLAYER_LIST.deleteAll(); 
    }    
        
    //---------------------------------------------------
    //    AddPlayerToList()
    //---------------------------------------------------
    
    void AddPlayerToList(String SpName)
    {   
        String lowString;
        
        // Keeps the list sorted by lower-case name and skips names already present in any case.
        // Adding Ilze to [anna, Juris] compares with anna (negative), then with juris (positive),
        // and inserts at index 1; a name that sorts after every entry is appended.
        int ir = PLAYER_LIST.size();
        int cr = 1;
        
        lowString = SpName.toLowerCase();

        if (ir >= 1)
        {
            for (cr=0; cr < ir; cr++) 
            {
                int vaid = PLAYER_LIST.getString(cr).toLowerCase().compareTo(lowString);
                if (vaid == 0) return; 
                if (vaid > 0) 
                {
                    PLAYER_LIST.insert(cr, SpName, null);
                    return; //ievieto pareizajâ pozîcijâ 
                }
            }    
            if (cr >= ir) PLAYER_LIST.append(SpName, null);
        }
        else PLAYER_LIST.append(SpName, null);
    }        
    
    //---------------------------------------------------
    //    RemovePlayerFromList()
    //---------------------------------------------------
    
    void RemovePlayerFromList(String SpName)
    {   
        try
        {
            // Deletes the first entry equal to the name, ignoring case. Exceptions, such as the
            // one a null name raises, are swallowed and leave the list unchanged.
            for (int cr=0; cr < PLAYER_LIST.size(); cr++) 
            {
                if (PLAYER_LIST.getString(cr).toLowerCase().equals(SpName.toLowerCase())) 
                {
                    PLAYER_LIST.delete(cr);
                    return;
                }
            }
        }
        catch (Exception ee)
        {
        }
    }        
    
    public void DisplayWarning(String txt)
    {
        // Clears earlier text before appending, so only the latest warning shows, and sets
        // games1.ConfirmWarning.
        WarningMessage.deleteAll();
        WarningMessage.addCommand(games1.CMD_BACK6);
        WarningMessage.addCommand(games1.CMD_OK);
        WarningMessage.append(txt);
        games1.myDisplay.setCurrent(WarningMessage);
        games1.ConfirmWarning = true;
        ProgrammaticallyOpenMenu();
    }    
    
    public void DisplayMessage(String txt)
    {
        // Follows the same pattern as DisplayWarning, using the login form and its two back
        // commands and without the confirm flag.
        LoginMessage.deleteAll();
        LoginMessage.addCommand(games1.CMD_BACK3);
        LoginMessage.addCommand(games1.CMD_BACK1);
        LoginMessage.append(txt);
        games1.myDisplay.setCurrent(LoginMessage);
        ProgrammaticallyOpenMenu();
    }
    //---------------------------------------------------
    //    LoadCards()
    //---------------------------------------------------
    
    public void LoadCards()
    {
        // kk is the next card number. Cards 0..3 are rank 0 of suits 0..3, 4..7 are rank 1, 8..13
        // are suit 3 ranks 2..7, and 14..25 are ranks 2..5 of suits 0..2 in suit order: 26 cards
        // in all.
        int kk = 0;
        //----------------------------------------
        
        for(int cc = 0; cc < 4; cc++)
        {
            setOneCard(cc, 0, kk);
            kk++;
        }    
                
        for(int cc = 0; cc < 4; cc++)
        {
            setOneCard(cc, 1, kk);
            kk++;
        }    
       
        for(int cc = 2; cc <= 7; cc++) 
        {
            setOneCard(3, cc, kk);
            kk++;
        }    

        for (int rr = 0; rr < 3; rr++)
        {
            for(int cc = 2; cc <= 5; cc++)
            {
                setOneCard(rr, cc, kk);
                kk++;
            }    
        }    
        
        // Rank images numbered 7..14 go to i_card[0..7], matching cardValue = kk3-7 from
        // setOneCard.
        for(int cc = 7; cc < 15; cc++) 
        {
            try
            {
                canvas.i_card[cc-7] = Image.createImage("/"+canvas.card_size+"_"+cc+".png");
            }
            catch (Exception e) { }
        }
        
        // Suit images _m0.._m3 go to i_card[8..11], matching cardSuit = suit+8; a failed load
        // leaves that slot as it was.
        for(int cc = 0; cc < 4; cc++) 
        {
            try
            {
                canvas.i_card[(cc+8)] = Image.createImage("/"+canvas.card_size+"_m"+cc+".png");
            }
            catch (Exception e) { }
        }
    }    
    
    //----------------------------------------------------------------------------------
    //    retStatuss()
    //----------------------------------------------------------------------------------
    
    public void retStatuss(String inp1)
    {                 
        // Full table snapshot. Char 0 is the playing seat; chars 1..20 are ten two-character card
        // numbers; 21 is a code; 22 is the seat it applies to, or a space; 23 is the choosing
        // seat; 24 is the discarding seat, or a space; 25 is drikstG. Per-seat blocks follow, then
        // an optional clock trailer.
        int pulesZIS = A_speles.maxInOneSpele;
        
        int clocksekundes = 0;
        int botrocks = -1;
        int shgame = -1;

        try
        {
                // Any pending exit parameter is dropped because a fresh snapshot arrived.
                if (games1.speles1.exitPara.compareTo("") != 0) games1.speles1.exitPara = "";            
                
                int kk1 = 0;    
                // kk1 counts the non-negative card numbers and becomes cikKartis.
                for (int kk = 0; kk < 10; kk++)
                {   
                    String s1 = inp1.substring((kk * 2) + 1, (kk * 2) + 1 + 2).trim();
                    card[kk] = Integer.valueOf(s1);
                    if (card[kk] >= 0 ) kk1++;
                }

                statusNemtNr = -1;
                statusNoraktNr = -1;   
                statusIetNr = -1;
                statusIrTris = true;
                
                int isLielais = Integer.valueOf(inp1.substring(21, 22));
                int lielaisNr = -1;
                String xx = inp1.substring(22, 23);
                if (xx.compareTo(" ") != 0) lielaisNr = Integer.valueOf(inp1.substring(22, 23).trim());
                // The choosing seat is used only when the char-21 code is 0 and char 22 names no
                // seat; otherwise char 0 gives the playing seat. A non-space char 24 then
                // overrides both with the discarding seat.
                if ((isLielais == 0) && (lielaisNr == -1)) statusNemtNr = Integer.valueOf(inp1.substring(23, 24).trim());
                else statusIetNr = Integer.valueOf(inp1.substring(0, 1).trim());
                xx = inp1.substring(24, 25);
                if (xx.compareTo(" ") != 0) 
                {
                    statusIetNr = -1;
                    statusNemtNr = -1;
                    statusNoraktNr = Integer.valueOf(inp1.substring(24, 25).trim());
                }
                // Sorting happens before drikst is computed, so the flags line up with the final
                // slot order.
                sortCards();

                for (int nr = 0; nr < pulesZIS; nr++)
                {
                    int lielais = 1;
                    // For the seat named at char 22, code 1 gives lielais 3, code 3 gives 4, code
                    // 2 gives 2, and any other code gives 1. Other seats get 0 and no text while
                    // someone is choosing, otherwise 2.
                    if (lielaisNr == nr) 
                    {
                        if (isLielais == 1) lielais = 3;
                        else if (isLielais == 3) lielais = 4;
                        else if (isLielais == 2) lielais = 2;
                        
                        spUser[nr].lielais = lielais; 
                        spUser[nr].lielaisTxt = games1.cmd_zoleLielais[lielais]; 
                    }
                    else
                    {
                        if (statusNemtNr != -1) 
                        {
                            spUser[nr].lielaisTxt = "";
                            spUser[nr].lielais = 0; 
                        }
                        else    
                        {
                            spUser[nr].lielais = 2; 
                            spUser[nr].lielaisTxt = games1.cmd_zoleLielais[2]; 
                        }
                    }
                }

                cikKartis = kk1;       
                
                statusLastGame = -1;
                
                // player blocks are 15 characters each, starting at offset 31
                int kursorss = 0;
                for (int nrr = 0; nrr < pulesZIS; nrr++)
                {
                    String inp2 = inp1.substring((nrr * 15) + 32 + 10, (nrr * 15) + 32 + 12);
                    String inp3 = inp1.substring((nrr * 15) + 32 + 12, (nrr * 15) + 32 + 14);
                    String inp4 = inp1.substring((nrr * 15) + 31 + 0, (nrr * 15) + 31 + 1);
                    String inp5 = inp1.substring((nrr * 15) + 32 + 5, (nrr * 15) + 32 + 10);
                    
                    // Seat nrr's block starts at nrr*15+31. A '1' there marks lastGame, points sit
                    // in the five characters from +6, and the table card and its seat sit in the
                    // pairs at +11 and +13. For seat 1 that is 46, 52..56, 57..58 and 59..60.
                    if (inp4.compareTo("1") == 0) spUser[nrr].lastGame = true; 
                    spUser[nrr].punkti = Integer.valueOf(inp5.trim());
                    
                    for (int fg1 = 0; fg1 < 3; fg1++)
                    {
                        // Fills the first free table slot. A -1 card number leaves that slot free,
                        // so the next seat's card lands in it.
                        if (kartsUzGalda[fg1][0] == -1)
                        {
                            kartsUzGalda[fg1][0] = Integer.valueOf(inp2.trim());
                            kartsUzGalda[fg1][1] = Integer.valueOf(inp3.trim());
                            break;
                        }
                    }

                    if (kursorss < (nrr * 15) + 32 + 14) kursorss = (nrr * 15) + 32 + 14;
                }


                // Chars 76..77 hold the move counter when three seats are configured.
                if (pulesZIS == 3)
                {
                    String xx1 = inp1.substring(76, 78).trim();
                    if (xx1.length() > 0) curGajiens = Integer.valueOf(xx1);
                }
                                                         
                for (int fgg = 0; fgg < 10; fgg++)
                {
                    // Baseline: in the discard phase the discarding client may pick any card;
                    // otherwise nothing is playable until the filter below runs.
                    drikst[fgg] = (statusNoraktNr == spUserNr); 
                }
                
                xx = inp1.substring(25, 26).trim();
                drikstG = Integer.valueOf(xx);
                
                if (statusIetNr >= 0) 
                {
                    for (int dr = 0; dr < 10; dr++)
                    {
                        // During play, a filled slot is playable on this client's turn if its
                        // group matches drikstG, if drikstG is 5, or if the hand holds no card of
                        // that group. With drikstG 2 and two group-2 cards in hand, only those two
                        // light up.
                        if (card[dr] >= 0) drikst[dr] = (statusIetNr == spUserNr) && ((allCards[card[dr]][4] == drikstG) || (drikstG == 5) || (!isDrikstG(drikstG)));
                    }
                }

                // The wait timer starts for whichever seat is acting, checked in the same order as
                // above.
                if (statusNemtNr >= 0) bremzeSecWait(statusNemtNr);
                else if (statusIetNr >= 0) bremzeSecWait(statusIetNr);
                else if (statusNoraktNr >= 0) bremzeSecWait(statusNoraktNr);

            // brake timer data at the end of the message, which ends with V or K
            if (inp1.length() > 21) 
            {
                if ((inp1.substring(inp1.length() - 1).compareTo("V") == 0) || (inp1.substring(inp1.length() -1).compareTo("K") == 0))
                {
                        // The trailer is read from the end: seconds already waited at
                        // length-13..-10, seconds the clock has run at -9..-6, and the seat they
                        // apply to at -5..-4.
                        clocksekundes = Integer.valueOf(inp1.substring(inp1.length() - 13, inp1.length() - 9).trim());
                        botrocks = Integer.valueOf(inp1.substring(inp1.length() - 5, inp1.length() - 3).trim());
                        shgame = Integer.valueOf(inp1.substring(inp1.length() - 9, inp1.length() - 5).trim());
                        
                        if (bremzeSecWaitNr == botrocks)
                        {
                            // If the waiting seat has already passed 30 seconds, the local wait
                            // start is back-dated. When that seat is this client, the clock starts
                            // shortened by the overrun: 42 seconds waited gives 60-(42-30)=48, and
                            // the limit then returns to 60.
                            if (clocksekundes >= bremzeConfigSecWait)
                            {
                                bremzeSecWait = System.currentTimeMillis() - ((clocksekundes)*1000L);
                                if (spUserNr == botrocks)
                                {
                                    bremzeConfigSecStart -= (clocksekundes - bremzeConfigSecWait);
                                    retBremzeGo(String.valueOf(botrocks));
                                    bremzeConfigSecStart = 60; //[sec]
                                }
                            }    
                        }

                        SetBremze();
    
                        // A non-negative clock value restarts the clock for that seat and
                        // back-dates its start by that many seconds.
                        if (shgame >= 0)
                        {
                            retBremzeGo(String.valueOf(botrocks));
                            bremzeSecStart = System.currentTimeMillis() - (shgame * 1000);
                        }
                } 
            }
            
                                                
            } 
            catch (Exception e1)
            {
               e1.printStackTrace();
            }                        

            // These calls run even when parsing threw, so the controls and the repaint reflect
            // whatever fields were set.
            games1.login = true;
            setControls();       
            redraw();
    }
    
        
    //---------------------------------------------------
    //    InitSize()
    //---------------------------------------------------
    
    void InitSize()
    {
        // FontH shrinks by two pixels when fewer than 11 lines fit above the hand.
        FontH = canvas.FontSmall.getHeight();
        if (((canvas.bheight - kartisHeight) / FontH) < 11) FontH = FontH - 2;
        
        galdsAtkY = FontH*1 + 0;
        galdsPlat = 40;
        galdsAugst = FontH*4;
        
        kartisAtkX = 9; 
        kartisAtkY = 50; 

        // When a third of the width exceeds 40 pixels, the table takes that third, and its height
        // is what remains after three text lines and the hand, at least three lines; with room for
        // 11 lines one line is given back. For 240x320 and FontH 16: width 80, height
        // 320-48-24-16=232, x=(240-80)/2=80.
        if ((canvas.bwidth / 3) > galdsPlat)
        {
            galdsPlat = (canvas.bwidth/3);
            galdsAugst = (canvas.bheight-(FontH * 3)- kartisHeight);
            if (galdsAugst < FontH*3) galdsAugst = FontH*3;
        }
        if ((canvas.bheight / FontH) >= 11) galdsAugst = galdsAugst - (FontH);
                        
        galdsAtkX = ((canvas.bwidth-galdsPlat)/2);
                    
        // Centering offsets for eight and ten cards. With step 9 and width 18 on 240 pixels, eight
        // cards span 81 and start at 79, and ten span 99 and start at 70; a screen too narrow
        // gives 0.
        if ((kartisPlat * 7)+ (kartisWidth) < canvas.bwidth)
        {
            kartisAtkXif8 = (((canvas.bwidth-((kartisPlat * 7)+ (kartisWidth)))/2));
        }
        else kartisAtkXif8 = 0;

        kartisAtkX = kartisAtkXif8;
        
        if ((kartisPlat * 9)+ (kartisWidth) < canvas.bwidth)
        {
            kartisAtkXif10 = (((canvas.bwidth-((kartisPlat * 9)+ (kartisWidth)))/2));
        }
        else kartisAtkXif10 = 0;

        int sdw = kartisAtkY;
        // The hand sits flush with the bottom edge, but never above y=50.
        kartisAtkY = (canvas.bheight - kartisHeight);
        if (kartisAtkY < sdw) kartisAtkY = sdw;
    }    
    
    //---------------------------------------------------
    //    resetGaldins()
    //---------------------------------------------------
    
    void resetGaldins()
    {
        // Empties all ten hand slots and the table slots, resets each seat, clears the turn fields
        // and the pause, and restarts the choosing counter at 0.
        for(int c1 = 0; c1 < 10; c1++) card[c1] = -1;

        for(int c3 = 0; c3 < 3; c3++) 
        {
            kartsUzGalda[c3][0] = -1;
            spUser[c3].reset();
        }
        statusNemtNr = -1;
        statusNoraktNr = -1;   
        statusIetNr = -1;
        pecSpelespauze = false;
                                    
        galdaKartis[0] = -1;
        galdaKartis[1] = -1;
        
        NemtUzRoku = 0;
    }    
        
    //---------------------------------------------------
    //    getNr()
    //---------------------------------------------------
    
    int getNr(int ii)
    {
        // Maps a screen position back to a seat, assuming spUserNob lies in -2..0. With this
        // client at seat 2 (offset -2), position 0 gives 2 and position 2 gives 4-3=1.
        int sar = ii-spUserNob;
        if (sar >= 3) sar = sar - 3;
        return sar;
    }
    
    
    //---------------------------------------------------
    //    ProgrammaticallyOpenMenu()
    //---------------------------------------------------
    
    public void ProgrammaticallyOpenMenu()
    {
        // Appends the marker text to the ConfirmGame form.
        ConfirmGame.append("xcmd_ProgrammaticallyOpenMenu");
    }
    
    //---------------------------------------------------
    //    setOneCard()
    //---------------------------------------------------
    
    void setOneCard(int _cc, int kk, int kk1)
    {
        // Fills one allCards row and the image indices. Card 14 (suit 0, rank 2) gets flag 1,
        // group 0, column 3 = 11 and kk3 = 11, so cardValue 4 and cardSuit 8. Card 3 (suit 3, rank
        // 0) gets group 4, column 3 = 3 and kk3 = 13, so cardValue 6 and cardSuit 11.
        allCards[kk1][0] = _cc;
        allCards[kk1][1] = kk;
        if ((_cc != 3) && (kk != 0) && (kk != 1))        
        {
            allCards[kk1][2] = 1;
            allCards[kk1][4] = allCards[kk1][0];
        }
        else allCards[kk1][4] = 4;
                        
        int kk3 = 0;
        if (kk == 0) {allCards[kk1][3] = 3; kk3 = 13;}
        if (kk == 1) {allCards[kk1][3] = 2; kk3 = 14;}
        if (kk == 2) {allCards[kk1][3] = 11; kk3 = 11;}
        if (kk == 3) {allCards[kk1][3] = 10; kk3 = 10;}
        if (kk == 4) {allCards[kk1][3] = 4; kk3 = 12;}
        if (kk == 5) {allCards[kk1][3] = 0; kk3 = 9;}
        // Ranks 6 and 7 leave column 3 at the zero it was initialised with.
        if (kk == 6) {kk3 = 8;}
        if (kk == 7) {kk3 = 7;}
        cardValue[kk1] = (kk3-7);
        cardSuit[kk1] = (_cc + 8);
    }    
   
        
    //----------------------------------------------------------------------------------
    //    isDrikstG(int _cc)
    //----------------------------------------------------------------------------------
    
    boolean isDrikstG(int _cc)
    {
        // True if any filled hand slot holds a card of group _cc; the follow filters use its
        // negation to free the whole hand when that group is absent.
        boolean OneFound = false;
        for (int c2 = 0; c2 < 10; c2++)
        {
            if ((card[c2] >= 0) && (allCards[card[c2]][4] == _cc)) {OneFound = true; break;}
        }            
        return OneFound;
    }
    
    //---------------------------------------------------
    //    DrawCard()
    //---------------------------------------------------
    
    public void DrawCard(Graphics g, int x, int y, int nr, int blend, int sizeX, int sizeY)
    {
        try
        {
            // Mode 0 draws the normal face, mode 2 draws the alternate face used for unplayable
            // cards, and mode 1 clips the background and suit images to sizeX by sizeY for
            // overlapped stacks. The rank image is drawn whole in all three modes. Other modes
            // draw nothing, and drawing errors, such as an out-of-range card number, are
            // swallowed.
            switch (blend)
            {
                case 0:
                    g.drawImage(canvas.i_face, x, y, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(canvas.i_card[cardSuit[nr]], x, y, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(canvas.i_card[cardValue[nr]], x, y, Graphics.LEFT | Graphics.TOP);
                    break;
                case 1:
                    g.drawRegion(canvas.i_blend, 0, 0, sizeX,sizeY, Sprite.TRANS_NONE, x, y, 0);
                    g.drawRegion(canvas.i_card[cardSuit[nr]], 0, 0, sizeX,sizeY, Sprite.TRANS_NONE, x, y, 0);
                    g.drawImage(canvas.i_card[cardValue[nr]], x, y, Graphics.LEFT | Graphics.TOP);
                    break;
                case 2:
                    g.drawImage(canvas.i_face2, x, y, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(canvas.i_card[cardSuit[nr]], x, y, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(canvas.i_card[cardValue[nr]], x, y, Graphics.LEFT | Graphics.TOP);
                    break;
            }                           
        }
        catch (Exception e1)
        {
        } 
        
    }

    //----------------------------------------------------------------------------------
    //    retNorakt()
    //----------------------------------------------------------------------------------
    
    public void retNorakt(String iinput)
    {
        int kursorss = 0; 
                
        // Char 0 names the seat that plays after the discard. If that seat is this client, every
        // slot becomes playable without a follow filter; that seat's wait timer then starts.
        statusIetNr = Integer.valueOf(iinput.substring(0 + kursorss , 0 + kursorss + 1));
        statusNoraktNr = -1;
        statusNemtNr = -1;
        for (int fgg = 0; fgg < 10; fgg++)
        {
            drikst[fgg] = (statusIetNr == spUserNr); 
        }
        
        bremzeSecWait(statusIetNr);

        games1.redraw();
        games1.setControls();
    }
    
    //---------------------------------------------------
    //    bremzeSecWait()
    //---------------------------------------------------
    
    public void bremzeSecWait(int nNr)
    {
        // First stage: records when seat nNr began waiting and clears the later stages, so
        // bremzeSecIsGo measures from here. A seat of -1 starts no wait.
        bremzeSecWait = System.currentTimeMillis();
        bremzeSecWaitNr = nNr;
        bremzeSecGoNr = -1;
        bremzeSecStartNr = -1;
    }        

    //---------------------------------------------------
    //    bremzeSecGo()
    //---------------------------------------------------
    
    public void bremzeSecGo()
    {
        // Second stage: the waiting seat becomes the go seat, which lets setControls show b_bremze
        // to the other players.
        bremzeSecGoNr = bremzeSecWaitNr;
        bremzeSecWaitNr = -1;
        bremzeSecStartNr = -1;
        setControls();       
        redraw();
    }        
    
    //---------------------------------------------------
    //    bremzeSecIsGo()
    //---------------------------------------------------
    
    public void bremzeSecIsGo()
    {
        // Checks once per call: it promotes the waiting seat once more than 30000 ms have passed,
        // and does nothing when no seat is waiting.
        if ((bremzeSecWaitNr >= 0) && ((System.currentTimeMillis() - bremzeSecWait) > (bremzeConfigSecWait*1000))) bremzeSecGo();
    }        
    
    //---------------------------------------------------
    //    sortCards()
    //---------------------------------------------------
    
    void sortCards()
    {
        int vv, vv2, vva1, vva2;
        
           // Suit weights for flag-1 cards add one digit per rank: rank 2 adds 1000, rank 3 adds
           // 100, rank 4 adds 10 and rank 5 adds 1. A suit holding ranks 2 and 5 weighs 1001 and
           // sorts before a suit holding only rank 3 (100).
           int[] weight = new int[4]; 
            
            for (int c37 = 0; c37 < 4; c37++)
            {
                weight[c37] = 0; //suits
            }

            for (int c38 = 0; c38 < 10; c38++)
            {
                if ((card[c38] >= 0) && (allCards[card[c38]][2] == 1))
                {
                    int kk = 0;
                    switch (allCards[card[c38]][1])
                    {
                        case 2: kk = 1000; break;
                        case 3: kk = 100; break;
                        case 4: kk = 10; break;
                        case 5: kk = 1; break;
                        default: kk = 0;
                    }    
                    
                    weight[allCards[card[c38]][0]] = kk + weight[allCards[card[c38]][0]];
                }
            }

            // bubble sort; empty slots (-1) go to the end
            vva2 = 10;
            // A flag-0 card on the right moves left past any higher card number, while two flag-1
            // cards order by heavier suit first, then by card number. LoadCards numbers the flag-0
            // cards 0..13 and the flag-1 cards 14..25, so the flag-0 cards end up first in number
            // order, followed by the flag-1 suits by weight.
            while (--vva2 >= 0)
            {
                for (vv = 0; vv < vva2; vv++)
                {
                    vva1 = card[vv];                             
                    int vvb = card[vv+1];                             
                    if (vvb == -1) continue;
                    if (    (vva1 == -1) || 

                            ((allCards[card[vv+1]][2] == 0) &&  
                             (vva1 > vvb)) ||
                            
                            ((allCards[card[vv+1]][2] == 1) && (allCards[card[vv]][2] == 1) &&
                             ((weight[allCards[card[vv]][0]] < weight[allCards[card[vv+1]][0]]) ||
                                (
                                    (weight[allCards[card[vv]][0]] == weight[allCards[card[vv+1]][0]]) &&
                                    (vva1 > vvb)
                                )
                             )
                            )
                       )                  
                    {
                        vv2 = card[vv];
                        card[vv] = card[vv+1]; 
                        card[vv+1] = vv2;                                
                    }
                }
            }    
    }    

    //----------------------------------------------------------------------------------
    //    retNewCards()
    //----------------------------------------------------------------------------------
        
    void retNewCards(String iinput)
    {
        games1.needRefreshAfterSeconds = 1; //sitâdi lai uzzîmç visas kârtis.
        // Chars 1..16 hold eight two-character card numbers for slots 0..7. Slots 8 and 9 are not
        // touched here, and char 0 names the seat that chooses first.
        for (int zz = 0; zz < 8; zz++)
        {   
            String ss = iinput.substring((zz * 2) + 1, (zz * 2) + 1 + 2).trim();
            card[zz] = Integer.valueOf(ss);
        }
                
        statusIetNr = -1;
        statusIrTris = true;
        HideUserStatus = true;
                                    
        statusNemtNr = Integer.valueOf(iinput.substring(0 , 0 + 1).trim());
        // Nothing is playable while seats choose; the wait and brake timers start for the chooser,
        // and the choosing counter restarts at 1.
        for (int fgg = 0; fgg < 10; fgg++)
        {
            drikst[fgg] = false; 
        }
        
        cikKartis = 8;
        statusLastGame = -1;
        bremzeSecWait(statusNemtNr);
        SetBremze();
    
        NemtUzRoku = 1;
                
        redraw();
        setControls();
    }    
    
    void SetBremze()
    {
        // Creates the GetBremze helper on first use and restarts it with the 30-second wait on
        // every call.
        if (GetBremze1 == null) GetBremze1 = new GetBremze(this);
        GetBremze1.setNewTimer((bremzeConfigSecWait), true);
    }

    //----------------------------------------------------------------------------------
    //    retNemt()
    //----------------------------------------------------------------------------------
    
    public void retNemt(String iinput)
    {  
        int kursorss = 0;
        
        // Three digits: an outcome code, the seat it concerns and the next seat. Codes 1, 3 and 4
        // set the concerned seat's lielais to the code and the other seats' to 2; code 5 sets all
        // three seats to 2.
        int inp1 = Integer.valueOf(iinput.substring((0 ), (0 ) + 1));
        int inp2 = Integer.valueOf(iinput.substring((1 ), (1 ) + 1));
        int inp3 = Integer.valueOf(iinput.substring((2 ), (2 ) + 1));
        
        String isemt = "";
        if (inp1 != 5) isemt = spUser[inp2].name + " ";
        isemt = isemt + games1.cmd_zoleNemt[inp1];
             
        if ((inp1 == 1) || (inp1 == 3) || (inp1 == 4))
        {
            HideUserStatus = false;
            for (int nr = 0; nr < 3; nr++)
            {
                if (nr == inp2)
                {
                    spUser[nr].lielais = inp1;
                    spUser[nr].lielaisTxt = games1.cmd_zoleLielais[inp1]; 
                }
                else
                {
                    spUser[nr].lielais = 2;
                    spUser[nr].lielaisTxt = games1.cmd_zoleLielais[2];
                }
            }
        }
        
        if ((inp1 == 5))
        {
            HideUserStatus = false;
            for (int nr = 0; nr < 3; nr++)
            {
                spUser[nr].lielais = 2;
                spUser[nr].lielaisTxt = games1.cmd_zoleLielais[2];
            }
        }
        
        // Code 1 moves the concerned seat to discarding. Code 2 passes choosing to the next seat,
        // or to nobody when that digit exceeds 2. Codes 3..5 start play with the next seat,
        // lighting the hand only if that seat is this client. Input 213 therefore clears choosing
        // and discarding and starts a wait for seat -1, which bremzeSecIsGo ignores.
        if (inp1 == 1)
        {
            statusNemtNr = -1;
            statusNoraktNr = inp2;
            kursorss = statusNoraktNr;
            pecSpelespauze = false;
        }
        else if (inp1 == 2)
        {
            if (inp3 <= 2) statusNemtNr = inp3;
            else statusNemtNr = -1;
            statusNoraktNr = -1;
            kursorss = statusNemtNr;
        }
        else if ((inp1 == 3) || (inp1 == 4) || (inp1 == 5)) 
        {
            pecSpelespauze = false;
            statusNemtNr = -1;
            statusNoraktNr = -1;
            statusIetNr = inp3;
            for (int fgg = 0; fgg < 10; fgg++)
            {
                drikst[fgg] = (statusIetNr == spUserNr); 
            }
            kursorss = statusIetNr;
        } else kursorss = -1;

        bremzeSecWait(kursorss);
            
        // Counts choosing steps for the status line.
        NemtUzRoku++;
        setControls();
        redraw();
    }    
            
    //----------------------------------------------------------------------------------
    //    retGajiens()
    //----------------------------------------------------------------------------------
    
    public void retGajiens(String iinput)
    {                
        int kursorss = 0; 
                
        // An IncomingChat value of 2 is reset to 0 on each move.
        if (games1.IncomingChat == 2) games1.IncomingChat = 0;
        
        pecSpelespauze = false;
        
        // The table cards of a trick collected in the previous message stay visible until this
        // next move arrives; only then are the slots freed.
        if ((kursSavac >= 0) && (kursSavac <= 2))
        {
            kartsUzGalda[0][0] = -1;
            kartsUzGalda[1][0] = -1;
            kartsUzGalda[2][0] = -1;
            kursSavac = 9;
        }    
        
        if (iinput.length() >= 1)
        {
            if (iinput.compareTo("N") == 0)
            {
                games1.speles1.gameStatus = 10;
            }
            
            curGajiens++;        
            // Char 0 is the playing seat, chars 1..2 the card number, char 3 the collecting seat
            // or 9, char 4 the next seat and char 5 the follow group. Example 215902: seat 2 plays
            // card 15, no trick is complete, and seat 0 plays next and must follow group 2.
            String s = iinput.substring((kursorss+0), (kursorss+0) + 1); //suits
            int inp1 = Integer.valueOf(s); //suits

                s = iinput.substring((kursorss+1), (kursorss+1) + 2);
                int inp2 = Integer.valueOf(s.trim());
                statusIetNr = Integer.valueOf(iinput.substring((kursorss+4), (kursorss+4) + 1).trim());
                
                // Plays sound number seat + 3 when move sounds are enabled.
                if (games1.MoveSound) canvas.play_sound(inp1 + 3);
                
                String xx1 = iinput.substring((kursorss+5), (kursorss+5) + 1);
                drikstG = Integer.valueOf(xx1.trim());
                
                for (int fg1 = 0; fg1 < 3; fg1++)
                {
                    if (kartsUzGalda[fg1][0] == -1)
                    {
                        kartsUzGalda[fg1][0] = inp2;
                        // The first digit goes into the slot's second field, which drawBoard
                        // reads as the seat the card is drawn at.
                        kartsUzGalda[fg1][1] = inp1;
                        break;
                    }
                }   

                for (int fgg = 0; fgg < 10; fgg++)
                {
                    if (card[fgg] >= 0) drikst[fgg] = (statusIetNr == spUserNr) && ((allCards[card[fgg]][4] == drikstG) || (drikstG == 5) || (!isDrikstG(drikstG))); 
                }

                // The played card is drawn and the calling thread sleeps 800 ms before kursSavac
                // is read. A completed trick is therefore first seen in its normal places, then
                // stacked toward the collector.
                games1.redraw();
                
                try
                {
                    Thread.sleep(800);
                }
                catch (InterruptedException e) {} 

            s = iinput.substring((kursorss+3), (kursorss+3) + 1); //kursSavâc
            kursSavac = Integer.valueOf(s.trim());
            
            // The next seat's wait timer starts only after the move has been applied.
            bremzeSecWait(statusIetNr);
        }
            
        games1.setControls();
        games1.redraw();
    }    
    
    //----------------------------------------------------------------------------------
    //    retPunkti()
    //----------------------------------------------------------------------------------
    
    public void retPunkti(String iinput)
    {
        int z = 3;
        String xx = "";
        String isemt = "";

        
        // The first clock stops counting while the results are shown.
        games1.clock[0].skaitit = false;
        
        // A leading 1 or 2 ends the round: after a 500 ms sleep, the table clears and the pause
        // begins.
        if ((iinput.length() > 0) && ((iinput.substring(0, 0 + 1).compareTo("1") == 0) || (iinput.substring(0, 0 + 1).compareTo("2") == 0))) 
        {
            try { Thread.sleep(500); } catch (InterruptedException e) {} 
                        
            for (int g = 0; g < 3; g++) kartsUzGalda[g][0] = -1;
            pecSpelespauze = true;
        }
        
        statusPecSpeles = 0;
                
        if (iinput.length() > 2)
        {
        // Chars 1..2 select the result text. An input of two characters or fewer leaves the status
        // at 0 and keeps the previous txtForChat.
        statusPecSpeles = Integer.valueOf(iinput.substring(1, 3).trim());
        txtForChat = games1.cmd_zolePecSpelesStatus[statusPecSpeles];
        }
        
        // one 45-character block per player, starting at offset 3
        for (int nr = 0; nr < 3; nr++)
        {   
            if (iinput.length() < (((nr + 1) * 45) + 3)) break;            
            // Each seat's block holds a 15-character name, then five-character fields for points,
            // lastAcis, lastPunkti and lastPules, then a ten-character rating. Seat 1's block
            // spans 48..92, with the rating at 83..92. Blank fields become 0, and a block cut
            // short ends the loop.
            spUser[nr].name = iinput.substring(((nr * 45) + z), ((nr * 45) + z) + 15).trim();
            spUser[nr].lastGameUserName = spUser[nr].name;

            boolean isme = A_ZoleClient.AtMostCmp(spUser[nr].name, games1.userName.trim(), 15);
            // This client's seat is found here by name, which sets spUserNr for the turn checks
            // elsewhere.
            if (isme) spUserNr = nr;

            xx = iinput.substring(((nr * 45) + (z+15)), ((nr * 45) + (z+15)) + 5).trim();
            if (xx.compareTo("") != 0) spUser[nr].punkti = Integer.valueOf(xx);
            else spUser[nr].punkti = 0;

            xx = iinput.substring(((nr * 45) + (z+20)), ((nr * 45) + (z+20)) + 5).trim();
            if (xx.compareTo("") != 0)
            {
                spUser[nr].lastAcis = Integer.valueOf(xx);
                if ((spUser[nr].lielais == 1) || (spUser[nr].lielais == 3))
                {
                        txtForChat = txtForChat + A_lng.t_23 + xx;
                }
            }
            else spUser[nr].lastAcis = 0;
            
            xx = iinput.substring(((nr * 45) + (z+25)), ((nr * 45) + (z+25)) + 5).trim();
            if (xx.compareTo("") != 0) spUser[nr].lastPunkti = Integer.valueOf(xx);
            else spUser[nr].lastPunkti = 0;

            xx = iinput.substring(((nr * 45) + (z+30)), ((nr * 45) + (z+30)) + 5).trim();
            if (xx.compareTo("") != 0) spUser[nr].lastPules = Integer.valueOf(xx);
            else spUser[nr].lastPules = 0;
            
            spUser[nr].pules = spUser[nr].lastPules;
            
            xx = iinput.substring(((nr * 45) + (z+35)), ((nr * 45) + (z+35)) + 10).trim();
            if (xx.compareTo("") != 0) games1.spelesUser[nr].reitings = Integer.valueOf(xx);
            else games1.spelesUser[nr].reitings = 0;
            
            if (isme)
            {
                // The rating goes to the VIP total or the normal total, depending on
                // for_vip_reitings.
                if (!for_vip_reitings) games1.r_zole = games1.spelesUser[nr].reitings;
                else games1.r_zole_vip = games1.spelesUser[nr].reitings;
            }
          
            // isemt joins each seat's points with '|', signed and right-aligned to four
            // characters: 12 and -5 become " +12|  -5".
            if (nr > 0) isemt = isemt + "|";
            
            String xx1 = "";
            if (spUser[nr].punkti > 0) xx1 = xx1 + "+";
            xx1 = xx1 + String.valueOf(spUser[nr].punkti);
            
            while (xx1.length() < 4) xx1 = " " + xx1;

            isemt = isemt + xx1;
            
            // Status 10 puts each seat with negative lastPunkti in front of the text in seat
            // order, so with two such seats the later seat's name comes first.
            if ((statusPecSpeles == 10) && (spUser[nr].lastPunkti < 0))
            {
                txtForChat = spUser[nr].name + " " + txtForChat;
            }
        }
        
        // Statuses 7 and 8 put only the first matching seat's name in front: negative lastPunkti
        // for 7, positive for 8.
        for (int nr = 0; nr < 3; nr++) 
        {   
            if ((statusPecSpeles == 7) && (spUser[nr].lastPunkti < 0)) 
            {
                txtForChat = spUser[nr].name + " " + txtForChat;
                break;
            }    
            
            if ((statusPecSpeles == 8) && (spUser[nr].lastPunkti > 0)) 
            {
                txtForChat = spUser[nr].name + " " + txtForChat;
                break;
            }    
        }
        
        // Status 8 also puts in front the name at getNr of the first seat with positive points.
        if (statusPecSpeles == 8) 
        {
            for (int nr = 0; nr < 3; nr++) 
            {
                if (spUser[nr].punkti > 0) 
                {
                    txtForChat = spUser[getNr(nr)].name + " " + txtForChat;
                    break;
                }
            }    
        }
                
        if (iinput.length() > 0) 
        {
            if (iinput.substring(0, 0 + 1).compareTo("1") == 0)
            {
            }
        }    

        curGajiens = 0;
        // After the three blocks, chars 138..142 hold the counter and chars 143..197 the
        // previous-round record; when the input is too short for the record, cardsInLastGame
        // becomes empty.
        if (iinput.length() >= (3+45+45+45+5)) kopPulesSkaits = Integer.valueOf(iinput.substring((3+45+45+45), (3+45+45+45) + 5).trim());
        
        if (iinput.length() >= (3+45+45+45+5+55)) cardsInLastGame = iinput.substring((3+45+45+45+5), (3+45+45+45+5+55)).trim();
        else cardsInLastGame = ""; 
     
        // Seat positions are recomputed now that names and spUserNr are known.
        forRefresh();         
        games1.setControls();       
        games1.redraw();
    }    

    //----------------------------------------------------------------------------------
    //    forRefresh()
    //----------------------------------------------------------------------------------

    public void forRefresh()
    {
        for(int kk = 0; kk < 3; kk++) //tas vajadzîgs, lai redzçtos pareizs grafisks. pçc tevis.
        {
            // Sets spUserNob to minus this client's seat; if no name matches, it keeps its
            // previous value.
            if (A_ZoleClient.AtMostCmp(spUser[kk].name, games1.userName, 15))
            {
                spUserNob = -kk;
                break;
            }                                   
        }

        // Gives each seat its screen position: with this client at seat 2, seats 0, 1 and 2 go to
        // positions 1, 2 and 0.
        for(int kk = 0; kk < 3; kk++)
        {
            int kk2 = kk + spUserNob;
            if (kk2 < 0) kk2 += 3;
            spUser[kk].atkPoz(kk2);
        }
    }
    
    //----------------------------------------------------------------------------------
    //    retGaldsCards()
    //----------------------------------------------------------------------------------
        
        
    void retGaldsCards(String iinput)
    {                                
        int kursorss = 0;
        
        // Ten cards are now held, so the hand is re-centered for ten.
        kartisAtkX = kartisAtkXif10;
              
        for (int i = 0; i < 2; i++) 
        {
            // Two two-character card numbers fill slots 8 and 9 and are also kept in galdaKartis.
            String xx = iinput.substring((i * 2) + kursorss, (i * 2) + kursorss + 2).trim();
            card[i+8] = Integer.valueOf(xx);
            galdaKartis[i] = card[i+8];
        }      
        
        noraktaaKarts = -1;
            
        // Any slot may be chosen for discarding; norakt checks whose turn it is.
        for (int i = 0; i < 10; i++) 
        {
            drikst[i] = true;
        }        
        
        cikKartis = 10;
        // Sorting mixes the new cards into the hand before it is drawn.
        sortCards();
        redraw();
        setControls();
    }
    
        
    //----------------------------------------------------------------------------------
    //    retLastGame()
    //----------------------------------------------------------------------------------
        
    public void retLastGame(String iinput)
    {
        statusLastGame = 1;
        
        // The whole input is the seat number; a non-numeric string makes Integer.valueOf throw
        // NumberFormatException to the caller.
        int nu = Integer.valueOf(iinput);
        spUser[nu].lastGame = true;
        
        games1.setControls();        
        games1.redraw();
    }    

    //----------------------------------------------------------------------------------
    //    retBremzeGo()
    //----------------------------------------------------------------------------------  
    
    public void retBremzeGo(String iinput)
    {
        // Third stage: char 0 names the seat whose clock starts, and the earlier stages are
        // cleared.
        int nu = Integer.valueOf(iinput.substring(0, 0 + 1));
        
        bremzeSecStart = System.currentTimeMillis();
        bremzeSecStartNr = nu;
        bremzeSecGoNr = -1;
        bremzeSecWaitNr = -1;
        
        // The clock goes at the top right of this client's own panel, or at the bottom left of
        // another seat's panel, inset by 4 pixels.
        if (nu == spUserNr) //ja es atkinðu
        {
            games1.clock[0].clockX = spUser[nu].atkX + spUser[nu].atkW - canvas.FontSmall.stringWidth("0:00") - 4;
            games1.clock[0].clockY = spUser[nu].atkY + (FontH);
        }
        else
        {
            games1.clock[0].clockX = spUser[nu].atkX + 4;
            games1.clock[0].clockY = spUser[nu].atkY + spUser[nu].atkH - (FontH) - 4;
        }
            
        // The clock runs for bremzeConfigSecStart seconds, normally 60, and arTimeOutu is raised.
        games1.clock[0].setNewTimer(bremzeConfigSecStart, true);
        
        games1.clock[0].arTimeOutu = true;

        games1.setControls();
        games1.redraw();
    }    
    
    //----------------------------------------------------------------------------------
    //    atsledzas()
    //----------------------------------------------------------------------------------
        
    void atsledzas(int koloka)
    {
        // Frees the seat of a player who left: its state, rating and name drawing are cleared, the
        // hand is marked not dealt and the brake stages reset. The network game flag drops unless
        // games1 is waiting for other players.
        spUser[koloka].reset();
        curGajiens = 0;
        statusIrTris = false;
        spUser[koloka].noDrawName = true;
        
        games1.spelesUser[koloka].reitings = 0;
        bremzeSecGoNr = -1;
        bremzeSecStartNr = -1;
        if (!games1.waitForOther) games1.speles1.tiklaSpele = false;
    }

    //----------------------------------------------------------------------------------
    //    gajiens()
    //----------------------------------------------------------------------------------
        
    public void gajiens(int s)
    {
        if (s >= 0)
        {
            // Plays slot s: the command carries the card number, the slots after s shift left and
            // slot 9 empties. Hand [3, 7, 15, -1, ...] with s = 1 sends AS7 and leaves [3, 15, -1,
            // ...].
            String sm = "AS"+String.valueOf(card[s]);
                        
            // Flags 0..8 are cleared until a handler recomputes them.
            for (int cc = 0; cc < 9; cc++) drikst[cc] = false; 
            
            for (int cc2 = s; cc2 < 9; cc2++) card[cc2] = card[cc2+1];
            card[9] = -1;
            cikKartis--;
            
            games1.getFromServ(sm);
        }
        else card[9] = -1;
    }    
    
    public void norakt(int cc)
    {
        // Two-step discard that acts only on this client's discard turn. The first call remembers
        // the card; the second sends both as a four-character field, each number left-aligned in
        // two characters: 7 then 15 gives "7 15", and 12 then 3 gives "123 ". Both calls remove
        // the chosen slot from the hand.
        if (statusNoraktNr == spUserNr)
        {    
            if (noraktaaKarts == -1) noraktaaKarts = card[cc];
            else
            {
                statusNoraktNr = -1;
                String xx = String.valueOf(noraktaaKarts).trim();
                while (xx.length() < 2) xx = xx + " ";
                xx = xx + String.valueOf(card[cc]).trim();
                while (xx.length() < 4) xx = xx + " ";
                // After sending, the hand is back to eight cards and is re-centered, and
                // galdaKartis is cleared.
                kartisAtkX = kartisAtkXif8;
                
                games1.getFromServ("AN"+xx);
                
                galdaKartis[0] = -1;
                galdaKartis[1] = -1;
            }
            for (int cc2 = cc; cc2 < 9; cc2++) card[cc2] = card[cc2+1];
            cikKartis--;
            card[9] = -1;
        }
    }    
    
   
        
    //---------------------------------------------------
    //    drawBoard()
    //---------------------------------------------------
    
    void drawBoard(Graphics g)
    {
        g.setColor(games1.color_board_surface_obsolete);                          

        // The board image is drawn only when card_size is positive. Skin 3 fills the table with
        // the current colour, and skin 2 draws a board image inside it.
        if (canvas.card_size > 0) g.drawImage(canvas.m_board, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawRect(galdsAtkX, galdsAtkY, galdsPlat, galdsAugst); 
        if (canvas.i_skin == 3) g.fillRect(galdsAtkX+1, galdsAtkY+1, galdsPlat-2, galdsAugst-2);
        if (canvas.i_skin == 2) g.drawImage(canvas.i_board, galdsAtkX+1, galdsAtkY+1, Graphics.LEFT | Graphics.TOP);
        
        // Seat panels are drawn first, so table cards, the hand and the status text paint over
        // them.
        for (int c = 0; c < 3; c++) spUser[c].drawRez(g);
 
        // Step between hand cards, computed for at least eight slots: width 240 gives 29 for eight
        // or fewer cards and 23 for ten.
        kartisPlat = (((canvas.bwidth-4) / ((cikKartis < 8) ? 8 : cikKartis)));
        
		int xx = 0;
		int yy = 0;
                int nri = 0;
       
        if (!statusLastCards)
        {
            for (int kk3 = 0; kk3 < 3; kk3++) //galdâ
            {
                if (kartsUzGalda[kk3][0] >= 0)
                {        
                    // Each table card's seat becomes a screen position: 0 is bottom centre, 1 top
                    // left and 2 top right.
                    nri = (kartsUzGalda[kk3][1] + spUserNob); 
                    if (nri < 0) nri += 3;                
                    
                    xx = galdsAtkX + 2;
                    yy = galdsAtkY + 2; 
                    
                    // Once a trick is complete, its cards stack at the collector's position, each
                    // slot offset by (kartisWidth*100/18*9)/100, which is 9 pixels for 18-wide
                    // cards.
                    if ((kursSavac >= 0) && (kursSavac <= 2))
                    {
                        yy = galdsAtkY + 2; 
                        
                        int nri2 = (kursSavac + spUserNob); 
                        if (nri2 < 0) nri2 += 3;                

                        if (nri2 == 0)
                        {    
                            xx = xx + ((galdsPlat - (kartisWidth) - 4) /2)-5; 
                            yy = yy + (galdsAugst - kartisHeight - 4); 
                        }
                        else if (nri2 == 2)
                        {    
                            xx = xx + (galdsPlat - (kartisWidth) - 18);
                        }
                                        
                        xx = ((kartisWidth * 100/18)*9)/100*kk3 + xx;
                    }
                    else
                    {
                        if (nri == 0) {xx = xx + ((galdsPlat - (kartisWidth) - 4) /2); yy = yy + (galdsAugst - kartisHeight - 4);}
                        if (nri == 2) xx = xx + (galdsPlat - (kartisWidth) - 4);
                    }
                        DrawCard(g, xx, yy, kartsUzGalda[kk3][0], 0, 0, 0);
                }
            }    
        }    
    
        if (statusLastCards) //skataas pçdçjâ karða kârtis
        {
            // Previous-round view: the two table cards overlap in the centre, with the first
            // clipped to 8/18 of a card width.
            for (int kk1 = 0; kk1 < 2; kk1++)
            {
                int addx = kartisWidth;
                if (kk1 < 1) addx = (kartisWidth*100/18)*8/100;
                
                DrawCard(g, galdsAtkX + (galdsPlat/2) - 3 + (kk1 * (7 * (kartisWidth*100/18))/100) - (kartisWidth/2), galdsAtkY + (galdsAugst/2) - (kartisHeight/2) - 3, 
                Integer.valueOf(cardsInLastGame.substring(kk1*2, (kk1+1)*2).trim()), 1, addx, kartisHeight);
            }    
            
            for (int kk2 = 0; kk2 < 3; kk2++)
            {
                nri = getNr(kk2);
                // Position 0 shows eight cards across the bottom. The side seats show vertical
                // strips kartisHeight/3+1 pixels apart (9 for 24-high cards), right-aligned at
                // position 2.
                for (int fg = 0; fg < 8; fg++)
                {
                    if (kk2 == 0)
                    {
                        xx = kartisAtkX + (kartisPlat * fg);
                        yy = kartisAtkY;
                    }
                    else
                    {
                        if (kk2 == 2) xx = (spUser[nri].atkX + spUser[nri].atkW) - kartisWidth;
                        else xx = spUser[nri].atkX;
                        yy = spUser[nri].atkY + (((kartisHeight /3) + 1)*fg);
                    }            
                    
                    // Card fg of seat nri starts at (nri+5)+nri*16+fg*2: seat 0 at 5, seat 1 at 22
                    // and seat 2 at 39, so the last card ends at 55.
                    int nummm = Integer.valueOf(cardsInLastGame.substring((nri+4+1) + nri*8*2 + fg*2, (nri+4+1) + nri*8*2 + (fg+1)*2).trim());

                    if (kk2 != 0) DrawCard(g, xx,yy,nummm,1, kartisWidth, (fg < 9) ? ((kartisHeight /3) + 1) : kartisHeight);
                    else DrawCard(g, xx,yy,nummm,0,0,0);
                }    
            }
        }        
        
        // The hand row is drawn only in a network game. The selected card rises by
        // (kartisHeight/24)*9 pixels (9 for 24-high cards), and unplayable cards use the alternate
        // face.
        if (!pecSpelespauze && !statusLastCards) //zîmçjam kârtis uz galda 1 rindâ 10
        {
            for (int fg = 0; fg < 10; fg++) 
            {
                xx = kartisAtkX + (kartisPlat * fg);
                yy = kartisAtkY;
                if (games1.speles1.tiklaSpele)
                {
                    if (card[fg] >= 0)
                    {
                        if (panemt[fg]) yy = yy - ((kartisHeight/24)*9); //iekð panemðanas
                        if (drikst[fg]) //vai kârtis ir aktîva
                        {
                            int fg3 = fg + 1;
                            if (fg3 > 9) fg3 = 0;
                            canvas.FontSmall.stringWidth(String.valueOf(fg3));
                            
                            g.setColor(games1.color_next_to_card_small_text);
                            g.setFont(canvas.FontSmall);
                            
                            DrawCard(g, xx, yy, card[fg], 0, 0, 0);
                        }
                        else DrawCard(g, xx, yy, card[fg], 2, 0, 0);            
                        
                        
                        for (int fgd = 0; fgd < 2; fgd++)
                        {
                            if (galdaKartis[fgd] == card[fg])
                            {
                                g.setColor(games1.color_next_to_card_small_text);
                                g.setFont(canvas.FontSmall);
                            }                                    
                        }
                    }
                }            
            }
            
            // Before a hand arrives, eight card backs fill the row.
            if (statusIrTris == false)
            {
                for (int fg = 0; fg < 8; fg++) 
                {
                    xx = kartisAtkX + (kartisPlat * fg);
                    yy = kartisAtkY;
                    g.drawImage(canvas.i_deck, xx, yy, Graphics.LEFT | Graphics.TOP);
                }
            }    
        }
        
        if (pecSpelespauze && !statusLastCards) 
        {
            g.setColor(games1.color_on_board_status_text);
            g.setFont(canvas.FontSmall);
            g.drawString(txtForChat, 0, kartisAtkY, Graphics.LEFT | Graphics.TOP);

          // Statuses 7 through 16 show the two table cards from the first four characters of
          // cardsInLastGame, skipping numbers outside 0..25.
          if (((statusPecSpeles >= 10) && (statusPecSpeles <= 16)) || 
                  ((statusPecSpeles >= 7) && (statusPecSpeles <= 9)))
          {
              if (cardsInLastGame.length() >= 4)
              {
                
                  for (int joj = 0; joj < 2; joj++)
                  {
                      g.setColor(games1.color_card_back_obsolete);
                      
                      int nummm = Integer.valueOf(cardsInLastGame.substring(joj*2, (joj*2) + 2).trim()); 
                      if ((nummm >= 0) && (nummm < 26))
                      {    
                          DrawCard(g, galdsAtkX+(galdsPlat/2) -2+ (joj*(7*(kartisWidth*100/18))/100) - (kartisWidth/2), 
                                       galdsAtkY+(galdsAugst/2) - (kartisHeight/2) - 3, nummm,0,0,0);
                      }    
                  }                
              }
          }    
        }
                
        int pp = 0;
        
        // pp tracks the x where the status line will start; it advances past the counter text.
        if (!bezPulem)
        {
            if (statusIrTris)
            {    
                g.setColor(games1.color_on_board_status_text);
                g.setFont(canvas.FontSmall);
                
                g.drawString(A_lng.t_25, pp, 0, Graphics.LEFT | Graphics.TOP);
                g.setFont(canvas.FontSmall);
                g.drawString(String.valueOf(kopPulesSkaits), pp + canvas.FontSmall.stringWidth(A_lng.t_24) + 2, 0, Graphics.LEFT | Graphics.TOP);
                
                pp += (canvas.FontSmall.stringWidth(A_lng.t_24) + 2) + (canvas.FontSmall.stringWidth(String.valueOf(kopPulesSkaits)) + 2);

                if ((spUser[0].pules > 0) || (spUser[1].pules > 0) || (spUser[2].pules > 0))
                {
                    if ((!statusLastCards) && games1.login)
                    {    
                        g.setColor(games1.color_on_board_status_text);
                        g.setFont(canvas.FontSmall);
                    }    
                }    
            }
        }                                    
        
        String xx1 = "";
        
        xx = 0;
        yy = 0;
        boolean bigstatus = false;
        
        // Status line priority: waiting for players, then the pause, then the playing, choosing
        // and discarding seats. With NemtUzRoku at 2 the choosing line reads "2." plus the text, a
        // colon and the name.
        if (!statusIrTris && games1.login && games1.speles1.tiklaSpele)
        {
            xx1 = games1.cmd_zoleWaitUsers;
        }
        else if (pecSpelespauze)
        {
            xx1 = games1.cmd_zoleTurpinat;
            bigstatus = true;
        }
        else
        {    
            if (statusIetNr >= 0)
            {
                xx1 = games1.cmd_zoleGajiens + ": " + spUser[statusIetNr].name; 
                bigstatus = (statusIetNr == spUserNr);
            }
            else if (statusNemtNr >= 0)
            {     
                xx1 = String.valueOf(NemtUzRoku) + "."  + games1.cmd_zoleIzvelas  + ": " + spUser[statusNemtNr].name;
                bigstatus = (statusNemtNr == spUserNr);
            }    
            else if (statusNoraktNr >= 0) 
            {    
                xx1 = games1.cmd_zoleNorok + ": " + spUser[statusNoraktNr].name; 
                bigstatus = (statusNoraktNr == spUserNr);
            }
        }
        
        g.setColor(games1.color_Message);
        if (bigstatus) g.setFont(canvas.FontSmall);
        else g.setFont(canvas.FontSmall);

        g.drawString(xx1, pp + xx,yy, Graphics.LEFT | Graphics.TOP);
        
        // The clock is drawn only after retBremzeGo has set a start seat.
        if (bremzeSecStartNr >= 0) games1.clock[0].draw(g);        
    }
    
    //---------------------------------------------------
    //    redraw()
    //---------------------------------------------------
    
    public void redraw()
    {
        // Schedules a repaint; the paint itself happens later on the canvas.
        canvas.repaint(); 
    }
    
    //---------------------------------------------------
    //     LaiksCauri()
    //---------------------------------------------------

    public void LaiksCauri(int TipsCauri)
    {  
        ConnectionLost frm_laiks;
        // The lost-connection form is given the canvas when it is showing, otherwise the current
        // screen. It shows message 1, 2 or 3 according to TipsCauri; other values add no text.
        if (canvas.isShown()) frm_laiks = new ConnectionLost(games1, canvas);
        else frm_laiks = new ConnectionLost(games1, games1.myDisplay.getCurrent());	
        frm_laiks.setCommandListener(frm_laiks);
        games1.myDisplay.setCurrent(frm_laiks);
        if (TipsCauri == 1) frm_laiks.append(A_lng.t_26);
        if (TipsCauri == 2) frm_laiks.append(A_lng.t_27);
        if (TipsCauri == 3) frm_laiks.append(A_lng.t_28);
        
        games1.g_zole1.ProgrammaticallyOpenMenu();                 
    }    
            
    //----------------------------------------------------------------------------------
    //    processButtonAction
    //----------------------------------------------------------------------------------
    
    public void processButtonAction(int keyCode, int ViewActivities, int touchX, int touchY)
    {
        // Treats the event as a key or touch press.
        processButtonAction(keyCode, ViewActivities, touchX, touchY, true);
    }        
        
    public void processButtonAction(int keyCode, int ViewActivities, int touchX, int touchY, boolean keyPress)
    {
        boolean redrawButton = false;
        
        try 
        {        
            // card count before the key press is handled
            int cikKartis = this.cikKartis;

            // b_lastGame answers 9 only when eight or fewer cards are held and the brake button is
            // hidden; setControls moves key 9 to the brake button when that button shows.
            if ((cikKartis <= 8) && !b_bremze.Visible) b_lastGame.keyNum = Canvas.KEY_NUM9;
            else b_lastGame.keyNum = 0;
            
            // The first input after a round ends only clears the pause, so that input is not also
            // applied to cards or buttons.
            if (pecSpelespauze) //pauzçjam nedaudz. 
            {
                pecSpelespauze = false;
                games1.setControls();       
                games1.redraw();
                return;
            }    
            
            if (keyPress)
            {
                // Card selection runs on presses only; releases go straight to the button scan.
                KeyApp_press(keyCode, touchX, touchY);
            }                

            // Buttons are scanned only while fewer than ten cards are held, so the ten-card
            // discard stage takes card input alone. In dialog mode only b_izslegt and b_atcelt
            // respond.
            if (cikKartis < 10) 
            {
                redrawButton = false;
                for (int i = 0; i < allButtonsKopaa; i++) 
                {
                    Button temp = allButtons[i];
                    
                    if (!temp.Enabled || !temp.Visible) continue;
                    if (A_zoleCanvas.DialogMode && (temp != b_izslegt) && (temp != b_atcelt)) continue;

                    // The first button whose game action or key matches fires, and the scan stops.
                    if (((temp.keyAction == ViewActivities) && (ViewActivities != 0)) || 
                        ((temp.keyNum == keyCode) && (keyCode != 0))) {actionPerformed(temp); break;}
                
                    // A touch press over a button highlights it, and a release over a
                    // still-highlighted button fires it; buttons passed over that the touch is not
                    // on lose their highlight and request a repaint.
                    if ((temp.x <= touchX) && (temp.y <= touchY) && (temp.x+temp.w >= touchX) && (temp.y+temp.h >= touchY))
                    {
                        if (keyPress) {allButtons[i].Highlighted = true; redrawButton = true; break;}
                        else if (allButtons[i].Highlighted) {allButtons[i].Highlighted = false; actionPerformed(temp); redrawButton = false;}
                        break;
                    } 
                    else if (allButtons[i].Highlighted) {allButtons[i].Highlighted = false; redrawButton = true;}
                }
            }
        } 
        catch (Exception e1)
        {
            e1.printStackTrace();
            System.out.println("processButtonAction ... " + e1.toString());
            
        } 
        if (redrawButton == true) games1.redraw();
    }
    
    public void KeyApp_press(int keyCode, int _touchX, int _touchY)
    {
        int _action;
        
        if (keyCode != 0) _action = canvas.getGameAction(keyCode);
        else _action = 0;
        
        // A pending exit consumes the input; nothing else happens.
        if (games1.speles1.exitPara.compareTo("") != 0) 
        {    
            games1.speles1.forExit();
            return;
        }
        
        // Any action other than UP closes the previous-round view and is consumed.
        if (statusLastCards && (_action != Canvas.UP))
        {
            statusLastCards = false;
            games1.setControls();        
            games1.redraw();
            return;
        }
        
        int g2 = 0;

        // With three cards on the table, a key press clears them.
        for (int g = 0; g < 3; g++) if (kartsUzGalda[g][0] != -1) g2++;
        if (g2 == 3) for (int g = 0; g < 3; g++) kartsUzGalda[g][0] = -1; //der visas 3 kârtis

        
        if (pecSpelespauze)
        {
            // Leaving the pause clears the role texts of all seats.
            for (int g = 0; g < A_speles.maxInOneSpele; g++) 
            {
                spUser[g].lielais = 0; 
                spUser[g].lielaisTxt = ""; 
            }
        }    
        
        pecSpelespauze = false;
        
        int touchX, touchY, column = -1;
        
    //-----------------------------------------------------------
    
        touchX = (_touchX - 1);
        touchY = (_touchY - 1);
    
        // Card input counts only on this client's play or discard turn. A touch counts only in a
        // band from 20 pixels above the hand down to the hand's bottom edge.
        if ((spUserNr != -1) && ((statusIetNr == spUserNr) || (statusNoraktNr == spUserNr)))
        {
            if (((_touchY >= (kartisAtkY-20)) && (_touchY <= (kartisAtkY+kartisHeight))) || (keyCode != 0))        
            {

   
                touchX = _touchX - kartisAtkX;
                column = -1;
                
                // Number keys 1..9 pick columns 0..8, and key 0 picks column 9.
                if (keyCode == Canvas.KEY_NUM0) column = 9;
				else if (keyCode == Canvas.KEY_NUM1) column = 0;
				else if (keyCode == Canvas.KEY_NUM2) column = 1;
				else if (keyCode == Canvas.KEY_NUM3) column = 2;
				else if (keyCode == Canvas.KEY_NUM4) column = 3;
				else if (keyCode == Canvas.KEY_NUM5) column = 4;
				else if (keyCode == Canvas.KEY_NUM6) column = 5;
				else if (keyCode == Canvas.KEY_NUM7) column = 6;
				else if (keyCode == Canvas.KEY_NUM8) column = 7;
				else if (keyCode == Canvas.KEY_NUM9) column = 8;
				else if ((_action == Canvas.LEFT) || (_action == Canvas.RIGHT))
				{
                    // move the selection to the next playable card, wrapping around
                    int startC = 0;
                    // LEFT walks up from slot 0 and RIGHT walks down from the last slot. On
                    // reaching the selected playable card, the walk turns back, wrapping, to the
                    // neighbouring playable card. With nothing selected, LEFT ends on the last
                    // playable card and RIGHT on the first.
                    int column2 = -1;
                    int iset = 1;
                    if (_action == Canvas.RIGHT) iset = 0;
                    if (iset != 0) startC = 0; else startC = (cikKartis-1);
                    int cc;
                    for (cc = startC; true; )
                    {
                        if (drikst[cc]) 
                        {
                            if (panemt[cc])
                            {        
                                column2 = cc;
                                while(true)
                                {
                                    cc += ((iset != 0) ? -1 : 1);
                                    startC = cc;
                                    if (!(((iset != 0) ? startC : cikKartis-1) >= ((iset != 0) ? 0 : startC))) { if (iset != 0) cc = cikKartis-1; else cc = 0;                                        }
                                    if (drikst[cc]) break;
                                }
                                if (cc != column2) {column = cc; break;}
                                column = keyCode;
                                break;
                            }
                            else column2 = cc;
                        }
                        cc += ((iset != 0) ? 1 : -1);
                        startC = cc;
                        if (((iset != 0) ? cc : -1) < ((iset != 0) ? cikKartis : cc)) continue;
                        column = column2; break;
                    }
                    if ((cc < 0) || (cc > cikKartis-1)) column = column2;
                }        
				else if (_action == Canvas.UP)
				{
                    // the selected card, otherwise the first playable one
                    int column2 = -1;
                    // UP returns the selected playable card, so a second UP plays it; otherwise it
                    // ends on the lowest-numbered playable slot.
                    for (int cc = (cikKartis-1); true; )
                    {
                        if (drikst[cc]) 
                        {
                            if (panemt[cc]) {column2 = cc; break;}
                            else column2 = cc;
                        }
                        if (--cc <= -1) break;
                    }
                    column = column2;
                }        
                
                if (column > cikKartis-1) column = -1;
                
                // A hit covers cikKartis steps plus the uncovered rest of the last card. A column
                // from a key is turned back into an x first; with step 23, an x of 50 gives column
                // 2.
                if ((touchX >= 0) && (touchX < (((cikKartis * kartisPlat) + (kartisWidth - kartisPlat)))) || (column > -1))
                {
                    if (column > -1) touchX = column * kartisPlat;
                    column = (touchX/kartisPlat);
                    
                    if (column > cikKartis-1) column = cikKartis-1;
                    if (drikst[column])
                    { 
                        // A second activation of the selected card discards or plays it; otherwise
                        // the new column becomes the only selection.
                        if (panemt[column])
                        { 
                            if (statusNoraktNr == spUserNr)
                            {
                                norakt(column);
                            }
                            else if (statusIetNr == spUserNr)
                            {
                                gajiens(column);
                                // Cleared locally, so further card input is ignored until the
                                // server names the next seat.
                                statusIetNr = -1;
                            }
                            panemt[column] = false;
                        }
                        else
                        {
                            for (int c = 0; c < 10; c++) 
                            {
                                if (c == column) panemt[c] = true;
                                else panemt[c] = false;
                            }
                        }   
                    }                    
                } 
            }
        }   
    
        games1.setControls();        
        games1.redraw();
    }    
    
    //---------------------------------------------------
    //    setControls()
    //---------------------------------------------------
    
    public void setControls()
    {
         setControls( false);
    }

    public void setControls( boolean selectlast)
    {
        // Flushes pending repaints before the button states change.
        canvas.serviceRepaints();        
        int kkk = -1;

//--------------------- sâk spçli un tml

                    
        boolean isLogin = ((games1.login) && (games1.curGame == 'A'));
        // True during this client's choosing turn: a hand is dealt, the choosing seat is its own,
        // its seat is known and no pause is on.
        boolean WeTakingCads = ((statusIrTris) && (statusNemtNr == spUserNr) && (spUserNr != -1) && (!pecSpelespauze));
        
        try
        {
            
        // Lobby buttons show only with game status 0, no hand and no previous-round view;
        // otherwise the list button stays visible while the status is below 2.
        if ((games1.speles1.gameStatus == 0) && (!statusIrTris) && (!statusLastCards))
        {
            b_spelesNew.setVisible(true);
            b_Saraksts.setVisible(true);
            b_zoleGM.setVisible(true);
        }
        else 
        {
            b_spelesNew.setVisible(false);
            b_Saraksts.setVisible(games1.speles1.gameStatus < 2);
            b_zoleGM.setVisible(false);
        }

        // With status 1, or while waiting in a network game without a hand, the exit button is
        // offered instead of the new-game and game buttons.
        if ((games1.speles1.gameStatus == 1) || ((!statusIrTris) && (games1.login) && (games1.speles1.tiklaSpele)))
        {
            b_spelesExit.setVisible(!statusLastCards);
            b_spelesNew.setVisible(false);
            if (statusIrTris) b_Saraksts.setVisible(false);
            b_zoleGM.setVisible(false);
        }
        else
        {
            b_spelesExit.setVisible(false);
        }
        b_spelesNew.onScreen = true;
        b_spelesExit.onScreen = true;
        
        // These buttons get fresh bounds on each call, so the height stretch in the layout below
        // starts from FontH.
        b_zeroKey.setBounds(galdsAtkX+1, galdsAtkY, canvas.GetStrWidth("0." + b_zeroKey.Name), FontH);                 
        b_spelesNew.setBounds(galdsAtkX+1, FontH+galdsAtkY+4, canvas.GetStrWidth("0." + b_spelesNew.Name), FontH);
        b_spelesExit.setBounds(galdsAtkX+1, FontH+galdsAtkY+4, canvas.GetStrWidth("0." + b_spelesExit.Name), FontH);

        b_take.setBounds(galdsAtkX+1, (FontH*0)+galdsAtkY, canvas.GetStrWidth("0." + b_take.Name), FontH);
        // The four choosing buttons need a login in game 'A' and this client's choosing turn;
        // b_take also needs sherpa off, and b_mazaZole needs mazaZole on.
        b_take.setEnabled(isLogin && (WeTakingCads && !statusLastCards && !pecSpelespauze && !sherpa));
        b_take.setVisible(isLogin && (WeTakingCads && !statusLastCards && !pecSpelespauze && !sherpa));

        b_pass.setBounds(galdsAtkX+1, (FontH*1)+galdsAtkY, canvas.GetStrWidth("0." + b_pass.Name), FontH);
        b_pass.setEnabled(isLogin && (WeTakingCads && !statusLastCards && !pecSpelespauze));
        b_pass.setVisible(isLogin && WeTakingCads && !statusLastCards && !pecSpelespauze);

        b_zole.setBounds(galdsAtkX+1, (FontH*2)+galdsAtkY, canvas.GetStrWidth("0." + b_zole.Name), FontH);
        b_zole.setEnabled(isLogin && (WeTakingCads && !statusLastCards && !pecSpelespauze));
        b_zole.setVisible(isLogin && WeTakingCads && !statusLastCards && !pecSpelespauze);

        b_mazaZole.setBounds(galdsAtkX+1, galdsAtkY+(FontH*3), canvas.GetStrWidth("0." + b_mazaZole.Name), FontH);
        b_mazaZole.setEnabled(isLogin && (WeTakingCads && mazaZole && !statusLastCards && !pecSpelespauze));
        b_mazaZole.setVisible(isLogin && WeTakingCads && mazaZole && !statusLastCards && !pecSpelespauze);
        
        // The last-game request is offered in network play until statusLastGame leaves -1; the
        // previous-round view needs a non-empty record.
        b_lastGame.setEnabled((isLogin && (statusIrTris && (statusLastGame == -1) && games1.speles1.tiklaSpele)));
        b_lastGame.setVisible((isLogin && (statusIrTris && (statusLastGame == -1) && games1.speles1.tiklaSpele)));

        b_lastCards.setEnabled((isLogin && (!statusLastCards && (cardsInLastGame.length() > 0))));
        b_lastCards.setVisible((isLogin && (!statusLastCards && (cardsInLastGame.length() > 0))));

        // getNr(0) is this client's seat, so discard-all is offered when that seat holds lielais 1
        // or 3 and curGajiens is between 3 and 23.
        boolean abies = (spUser[getNr(0)].lielais == 1) || (spUser[getNr(0)].lielais == 3); //ja es esmu lielais, ir iespçjama atmeðana
        abies = abies && ((curGajiens >= 3) && (curGajiens < 24));

        b_atmestCards.setEnabled((isLogin && (statusIrTris && !statusLastCards && abies)));
        b_atmestCards.setVisible((isLogin && (statusIrTris && !statusLastCards && abies)));

        // The zero-key entry is placed on screen only when no hand is dealt and neither b_lastGame
        // nor b_take shows.
        if ((!b_lastGame.Visible) && (!b_take.Visible) && (!statusIrTris) && (!statusLastCards)) b_zeroKey.onScreen = true;
        else b_zeroKey.onScreen = false;
        // The brake button shows to clients other than the go seat, placed under that seat's
        // panel, and takes key 9 from b_lastGame.
        boolean bremzesreizguluskasvinjknopkalabai = (isLogin && statusIrTris && (bremzeSecGoNr >= 0) && (spUserNr != bremzeSecGoNr)); 
        if (bremzesreizguluskasvinjknopkalabai) b_bremze.setBounds(spUser[bremzeSecGoNr].atkX + 2, spUser[bremzeSecGoNr].atkY + spUser[bremzeSecGoNr].atkH + 0, canvas.GetStrWidth(b_bremze.Name), FontH);                                
        b_bremze.setVisible(bremzesreizguluskasvinjknopkalabai);  
        b_bremze.setEnabled(bremzesreizguluskasvinjknopkalabai);  
        b_bremze.onScreen = bremzesreizguluskasvinjknopkalabai && (!statusLastCards);  
        
        if (bremzesreizguluskasvinjknopkalabai) 
        {
            b_bremze.keyNum = Canvas.KEY_NUM9;
            b_lastGame.keyNum = 0;
        }
        else
        {
            b_bremze.keyNum = 0;
        }    
        
        } catch (Exception e111)
        {
            System.out.println("!!! Kluuda in zole setControls: "+e111.toString()); 
        }

//----------------------------------------------
        
        if ((zolelist != null) && (!canvas.isShown())) zolelist.zoleListRefresh(-1, selectlast);

//----------------------------------------------

        int[] layout = new int[allButtonsKopaa];
        int count = 0;
        int maxW = 0;
        
        // Collects the visible on-screen buttons except the brake button, and the widest width
        // among them.
        for (int i = 0; i < allButtonsKopaa; i++)
        {
            if (!allButtons[i].onScreen || !allButtons[i].Visible) continue;
            if (allButtons[i] == b_bremze) continue;
            layout[count] = i;
            count++;
            if (maxW < allButtons[i].w) maxW = allButtons[i].w;
        }
        // Stacks these buttons in the table area at galdsAugst/(count+1) spacing, each 1.5 times
        // as tall, centred on the screen at the widest width. A button that would overlap the
        // previous one starts 2 pixels below it. With galdsAugst 232 and three buttons, the
        // centres sit 58, 116 and 174 pixels below galdsAtkY.
        for (int i = 0; i < count; i ++)
        {
            if ((allButtons[layout[i]] == b_izslegt) || (allButtons[layout[i]] == b_atcelt)) continue;
            allButtons[layout[i]].h = (allButtons[layout[i]].h * 3) / 2; //augstâs pogas
            allButtons[layout[i]].y = ((galdsAugst/ (count + 1)) * (i+1)) + galdsAtkY - (allButtons[layout[i]].h/2);
            if (allButtons[layout[i]].y <= kkk) allButtons[layout[i]].y = kkk + 2;
            allButtons[layout[i]].w = maxW; //visas vienâ platumâ
            allButtons[layout[i]].x = canvas.bwidth/2 - maxW/2;
            
            kkk = allButtons[layout[i]].h + allButtons[layout[i]].y;
        }
        
        // The dialog pair is pinned to the bottom halves, with the same sizes as in the
        // constructor.
        for (int i = 0; i < count; i ++)
        {
            if ((allButtons[layout[i]] == b_izslegt) || (allButtons[layout[i]] == b_atcelt)) 
            {
                if (allButtons[layout[i]] == b_izslegt) 
                {
                    allButtons[layout[i]].h = ((canvas.bwidth/2)-4)/3;
                    allButtons[layout[i]].y = canvas.bheight-((canvas.bwidth/2)-4)/3-1;
                    allButtons[layout[i]].w = (canvas.bwidth/2)-4;
                    allButtons[layout[i]].x = 1;
                }
                if (allButtons[layout[i]] == b_atcelt) 
                {
                    allButtons[layout[i]].h = ((canvas.bwidth/2)-4)/3;
                    allButtons[layout[i]].y = canvas.bheight-((canvas.bwidth/2)-4)/3-1;
                    allButtons[layout[i]].w =  (canvas.bwidth/2)-4;
                    allButtons[layout[i]].x = (canvas.bwidth/2)+2;
                }    
            }
        }    
        
        // Repaints after the layout so the new positions show.
        canvas.repaint();
    }

    public void ShowPlayerList()
    {
        // An empty list triggers a server request; the list is shown at once and fills as players
        // are added.
        if (PLAYER_LIST.size() < 1) games1.getFromServ("uC");
        games1.myDisplay.setCurrent(PLAYER_LIST);
    }

    public void ShowMenu()
    {
        // Controls are recomputed first, so the new zoleList sees the current visibility; the old
        // list's selection is read before the list is replaced.
        setControls();       
        if (zolelist != null) zolelist.zoleGetSelection();
        zolelist = new zoleList(this);
        games1.myDisplay.setCurrent(zolelist.aktivaListe);
    }
    
    //---------------------------------------------------
    //     pingServer()
    //---------------------------------------------------
    
    public void pingServer()
    {
        // Only one ping is in flight: the start time is taken and the message sent only when none
        // is pending.
        if (!pingWait)
        {
            pingWait = true;
            pingTimer = System.currentTimeMillis();        
            games1.getFromServ("uM/msg }{ .");
        }    
    }    
    
    //---------------------------------------------------
    //     echoReceived()
    //---------------------------------------------------
    
    public void echoReceived()
    {
        pingWait = false;
        // Shows the elapsed milliseconds between the two labels: sent at 1000 and echoed at 1180
        // shows 180.
        PingStr.setText(A_lng.t_29 + (System.currentTimeMillis() - pingTimer) + A_lng.t_30);
    }    
    
    //---------------------------------------------------
    //     actionPerformed()
    //---------------------------------------------------
    
    public void actionPerformed(Button _b)
    {
        if (_b == b_take) 
        {
            // Each choosing command clears statusNemtNr locally, so the four buttons hide at once
            // while the server replies.
            games1.getFromServ("AGN");
            statusNemtNr = -1;
            games1.setControls();       
            games1.redraw();
        }
        else if (_b == b_pass)
        {
            games1.getFromServ("AGP");
            statusNemtNr = -1;
            games1.setControls();        
            games1.redraw();
        }
        else if (_b == b_zole) 
        {
            games1.getFromServ("AGZ");
            statusNemtNr = -1;
            games1.setControls();
            games1.redraw();
        }
        else if (_b == b_mazaZole) 
        {
            games1.getFromServ("AGM");
            statusNemtNr = -1;
            games1.setControls();
            games1.redraw();
        }
        else if (_b == b_lastGame) 
        {
            // Setting statusLastGame to 1 hides the button until the next hand resets it.
            games1.getFromServ("AZ");
            statusLastGame = 1;
            games1.setControls();      
            games1.redraw();
        }
        else if (_b == b_lastCards) 
        {
            // Local only: drawBoard switches to cardsInLastGame until KeyApp_press closes the
            // view.
            statusLastCards = true;
            games1.setControls();      
            games1.redraw();
        }
        else if (_b == b_atmestCards) 
        {
            // Clearing statusIetNr stops card input until the server names the next player.
            games1.getFromServ("AA");
            statusIetNr = -1;
            games1.setControls();
            games1.redraw();
        }
        else if (_b == b_bremze) 
        {
            // The go stage is cleared, so the brake button disappears after one press.
            games1.getFromServ("AX");
            bremzeSecGoNr = -1;
            games1.setControls();
            games1.redraw();
        }
        else if (_b == b_spelesNew) games1.speles1.newGame();
        else if (_b == b_spelesJoin) {}
        else if (_b == b_spelesExit) games1.speles1.commandExitGame();
        else if (_b == b_galds) {}
        else if (_b == b_logoff) canvas.DisplayDialogText(A_lng.t_31);
        else if (_b == b_chats) games1.ChatMode();
        else if (_b == b_options) games1.OptionMode();
        else if (_b == b_zeroKey) ShowMenu();
        else if (_b == b_ping) pingServer(); 
        else if (_b == b_contacts) draugilist.GetFriendOnline(); 
        else if (_b == b_izslegt)
        {
            // With a pending language change, the language is saved, the dialog closes and a
            // restart marker goes to games1.frm_message. Otherwise the quitting flag is raised, a
            // repaint is requested and games1.Quit runs.
            if (canvas.LanguageChange)
            {
                A_lng.SaveLanguage("");
                canvas.RemoveDialogMode();
                games1.frm_message.append("xcmd_ProgrammaticallyRestart");
            }
            else
            {
                A_zoleCanvas.Quitting = true;
                canvas.repaint();
                games1.Quit();
            }
        }    
        else if (_b == b_atcelt) canvas.RemoveDialogMode();
        else if (_b == b_speletaji) ShowPlayerList();        
    }
	
}
