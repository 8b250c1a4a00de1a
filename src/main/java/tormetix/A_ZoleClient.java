/*
 * The MIDlet runs the whole card-game client: it builds the login, registration, chat, options and
 * message forms, restores saved settings from record stores, and performs the login on a
 * background thread. A login first goes through A_htmlConn.TrySpokiLogin, then opens an A_xConn
 * and sends a fixed-width "uL" command built by login(); every outgoing command passes through
 * getFromServ, which puts a one-letter prefix in front. Incoming text enters
 * SanjemtieDatiAnaliize, which routes on the first character to work_Zole, work_Speles, work_User
 * or work_Http, and on the second character to handlers in A_g_zole and A_speles. Many static
 * fields are shared with the canvas, and a 250 ms timer watches the login form for a typed line
 * break.
 */
package tormetix;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.pelbelix.android.util.Workarounds;

public class A_ZoleClient extends MIDlet implements CommandListener,ItemCommandListener,Runnable, ItemStateListener
{ 
  public static Form frm_chat = null;
  public static Form frm_options = null;
  public static Form frm_message = null; 
  public static Form frm_login = null;  

  /**
   * Size of the ChatText array; ReceiveChat shifts lines through exactly this many slots, so the
   * oldest line drops off once 30 are shown.
   */
  static final int LastChatMessages = 30; 

  public static final String LocalTestAdr = "192.168.1.171";

  public static final boolean localTest = false;
  static final String adrese = "server.example";
  /**
   * Record and field delimiters used by getRecord and getField to split server payloads.
   */
  static final String atdalaRecord = "%";
  static final String atdalaField = "$";
  
  /**
   * Besides being a user option, this selects the "L" prefix in getFromServ and makes every "sc"
   * request be followed by "++OK"; it is saved as record 4 of "zole_opt2".
   */
  public static boolean DownloadAll = true;
  public static boolean MoveSound = true;


  public static boolean ConfirmQuit = false;
  public static boolean ConfirmJoin = false;
  /**
   * Set by the login thread around TrySpokiLogin and read by the UI thread to decide whether Back
   * must cancel the connection, so it is volatile.
   */
  public static volatile boolean InSpokiLogin = false;
  public static boolean ConfirmWarning = false;
  /**
   * Rating ranges offered in RatingFilter; entries 1..3 become labels such as "-50..+50", and
   * entry 0 has its own text.
   */
  public static final int[] r_filter = {0, 50, 100, 250};
  /**
   * Becomes CardSize index + 2 when the user picks a size, and is loaded from record 8 of
   * "zole_opt2"; it stays -1 until one of these happens.
   */
  public static int override_card_size = -1;
  public static int override_theme = 2;
  public static int override_font = 2;

  public static String login_nick = "";
  public static String login_pass = "";
  public static String versija = "3.1v00";

  /**
   * Unread-chat indicator: 0 means none, otherwise the code last passed to NewChat; ChatMode keeps
   * the value 3.
   */
  public static byte IncomingChat = 0;

  /**
   * Counts down as new chat lines arrive while the indicator is shown; -1 means the countdown is
   * off.
   */
  public static   int ChatMsgTimer = -1;
  public static   long ChatMsgTimer2 = 0;
  
  public static   int color_Main = 0xffffff, color_Message = 0xffffff;
  public static   int color_ClockNorm = 0xc0, color_ClockAlert = 0xc00000;
  public static   int color_back = 0, color_text = 0xffffff;

  public static   int color_button_obsolete = 0x9c0000, color_button_rect_obsolete = 0xff0000; 
  public static   int color_button_back = 0xe1ebd7, color_button_back_high = 0x98b879; 
  public static   int color_button_important_text = 0xff0000;
  public static   int color_button_chat_friend = 0xff8027, color_button_text_default = 0xff8027;
  public static   int color_button_text_alt = 0xff;

  public static   int color_board_surface_obsolete = 0xe9e4b0, color_next_to_card_small_text = 0xffffff, color_on_board_status_text = 0xffffff;
  public static   int color_card_back_obsolete = 0xffffff,  color_field_active_obsolete = 0xc5111a, color_field_op_active_obsolete = 0x22b14c, color_field_not_active_obsolete = 0x1e1428, color_text_lielais = 0xc0ffff, color_text_mazais = 0xffffff, color_text_zole = 0x40ffff;
  public static   int color_op_frame_brd = 0x6584c0; 
  static          int color_ramis0 = 0x1e1464,              color_Fons3 = 0x1e1428;
  
  /**
   * Only http_sv_cmd_n and http_sv_ret_ccn are set here, by the "Zq" reply in work_Http.
   */
  public static  int http_cl_cmd_n = 0;
  public static  int http_sv_cmd_n = 0;
  public static  int http_cl_ccn = 0;
  public static  int http_sv_ret_ccn = 0;
  
  public static  int LogOffCmdIndex = -1;

  static String cmd_zoleAtmesCards;
  static String cmd_zoleGajiens;
  static String cmd_zoleIzvelas;
  static String cmd_zoleLastCards;
  static String cmd_zoleLastGame;
  static String cmd_zoleNorok;
  static String cmd_zoleTurpinat;
  static String cmd_zoleWaitUsers;

  /**
   * These localized labels are filled by refreshText from A_lng, which the constructor runs after
   * choosing the language.
   */
  String[] cmd_gameStatusMessage;
  String cmd_zoleBezPulem;
  String cmd_zoleBremze;
  String[] cmd_zoleLielais;
  String cmd_zoleMazaZole;
  String[] cmd_zoleNemt;
  String cmd_zolePass;
  String[] cmd_zolePecSpelesStatus;
  String cmd_zoleResign;
  String cmd_zoleTake;
  String cmd_zoleZole;
  
  public Command Back;

  public ChoiceGroup RealOptions;
  public ChoiceGroup StartOptions;
  public ChoiceGroup RatingFilter;
  public ChoiceGroup GM;
  public ChoiceGroup BoardTheme;  
  public ChoiceGroup CardSize;
  public ChoiceGroup FontSize;
  public  StringItem backbutton;
  public  StringItem exitbutton;
  public  StringItem smsbutton;
  public  StringItem langbutton;
  public  StringItem regbutton;
  public  StringItem regbutton2;
  private Command Exit;
  private Command Exit2;
  public Command CMD_LINK;
  
  private Command Njemt;
  public TextField Vards;
  TextField Parole;
  public TextField spelesParole;

  // registration form fields
  public TextField _Vards;
        private TextField _Parole;
        private TextField _Parole2;
        private TextField _epasts;
  
  private Command CMD_SEND_CHAT = new Command ("Sūtīt", Command.SCREEN, 1);
  /**
   * Index 0 holds the newest chat line; older lines move towards higher indexes.
   */
  StringItem[] ChatText = new StringItem[LastChatMessages];  
  public TextField chat_txt_out;

  public  String SMSnumber ="", SMStext = "";
  public String userName1 = "";
  
  /**
   * RegisteringNewName makes getFromServ send the "uL" command with the "M" prefix;
   * changing_card_size marks a size change that waits for a warning to be confirmed.
   */
  public boolean BackAdded = false, frm_msg_only_back = false, RegisteringNewName = false, changing_card_size = false;
  public String DatumaParbaude = "";
  /**
   * Guards startApp so the screens are built only once, even if the platform calls startApp again.
   */
  public boolean zole_starteeta;
  public volatile boolean usehtml = false;
  boolean speeleRestaureeta = false;
  /**
   * Set from received "uQ", "uW" and "uw" messages; volatile so other threads see the new value.
   */
  public volatile String uniqnr = "";
  public volatile String uniqUser = "";
  public volatile String nrForReconnect = "";

  /**
   * IrPiesleedzies becomes true on a successful loginRet and false on a received "W" or "^"
   * message.
   */
  public boolean IrPiesleedzies, login;
  public boolean LoginInProgress = false;


  public A_xConn con = null;
  public int Sanjemts = 0;
  public int Sutits = 0;
  public int SanjBaiti = 0;
  public long SutBaiti = 0;

  private A_pingSend pingSendThread = null;
  int needRefreshAfterSeconds = 2;
  
  public A_xConnProgress piesledzosScreenX;
  public String telfonaModelis;
  public boolean waitForOther;
  
  public Form  resultScreen; 
  public Form registerScreen;

  /**
   * Three counters set by setAbonaments: slot 0 from "uB", slot 1 from "uV", slot 2 from "um";
   * abon_timer records when one last changed.
   */
  public long abonaments[] = {0,0,0};
  public long abon_timer = 0;
  // language prefix for outgoing commands
  public String valoda = "M";

  /**
   * Hold the two routing characters and the payload of the message being handled; the work_*
   * handlers read these fields instead of their own argument.
   */
  char _metode1 = ' ';
  char _metode2 = ' ';
  String _parametrs ;

  /**
   * Set when "sc" is sent; a "sc" reply only refreshes the game list while this is true, and the
   * refresh clears it.
   */
  public boolean vajag_refreshot_speles = false;

  public Display myDisplay = null;
  public int userId = 0;
  int r_zole = 0, r_zole_vip = 0; // ratings
  public String userName = "";

  public A_speles speles1 = null;
  public A_g_zole g_zole1 = null;

  /**
   * redraw forwards to g_zole1 only while this is 'A'.
   */
  public char curGame = 'A';

  /**
   * Replaced in startApp by the Application.version property and sent with the login and shown on
   * the login form.
   */
  public String mobZoleVersija = "0.00";

  String cmd_zolePalaidaIrGaramPule = "";
  /**
   * Connection timings, -1 until set, reported to the server in the "llmob" message after login.
   */
  long konekcijas_ilgums = -1, konekcijas_ilgums_http = -1;

  private Command CMD_BACK5;
  private Command CMD_BACK4;
  public  Command CMD_BACK6;
  public  Command CMD_BACK8;
  public  Command CMD_BACK7;
  public  Command CMD_BACK2;
  public  Command CMD_BACK3;
  public  Command CMD_BACK1;
  public  Command CMD_BACK9;
  public  Command CMD_BACK10;
  public  Command CMD_NEXT;

  public  Command CMD_YES;
  public  Command CMD_NO;
  public  Command CMD_OK;
  private Command CMD_LOGIN;
  private Command CMD_SMS;
  private Command CMD_REGISTER;
  private Command CMD_REGISTER2;
  private Command CMD_EXIT;
  private Command CMD_CHANGELANGUAGE;
  
  /**
   * One slot per seat, up to A_speles.maxInOneSpele; slot 0 holds the local player's name after
   * login.
   */
  public A_spelesUser[] spelesUser;
  
  A_clock[] clock; 

  /**
   * The language must be loaded first, because every command label below and refreshText read
   * strings from A_lng.
   */
  public A_ZoleClient()
  {
    if (A_lng.GetLanguage() == "ru")
    {
      A_lng.LoadRussianLanguage();       
    } 
    else
    {
      A_lng.LoadLatvianLanguage(); 
    }

    // command labels depend on the loaded language
    CMD_BACK5 = new Command(A_lng.t_147, Command.BACK, 1);
    CMD_BACK4 = new Command(A_lng.t_148, Command.BACK, 1);
    CMD_BACK6 = new Command(A_lng.t_149, Command.BACK, 1);
    CMD_BACK8 = new Command(A_lng.t_150, Command.BACK, 1);
    CMD_BACK7 = new Command(A_lng.t_151, Command.BACK, 1);
    CMD_BACK2 = new Command(A_lng.t_152, Command.BACK, 1);
    CMD_BACK3 = new Command(A_lng.t_153, Command.OK, 1);
    CMD_BACK1 = new Command(A_lng.t_154, Command.BACK, 1);
    CMD_BACK9 = new Command(A_lng.t_155, Command.OK, 1);
    CMD_BACK10 = new Command(A_lng.t_156, Command.OK, 1);
    CMD_NEXT = new Command("Tālāk", Command.OK, 1);
    CMD_YES = new Command(A_lng.t_297, Command.OK, 1);
    CMD_NO = new Command(A_lng.t_298, Command.CANCEL, 2);
    CMD_OK = new Command(A_lng.t_157, Command.OK, 1);
    CMD_LOGIN     = new Command(A_lng.t_158, Command.ITEM, 1);
    CMD_SMS       = new Command(A_lng.t_159, Command.ITEM, 1);
    CMD_REGISTER  = new Command(A_lng.t_160, Command.ITEM, 1);
    CMD_REGISTER2 = new Command(A_lng.t_161, Command.ITEM, 1);
    CMD_EXIT = new Command(A_lng.t_162, Command.ITEM, 1);
    CMD_CHANGELANGUAGE = new Command(A_lng.t_295, Command.ITEM, 1);
    
    IrPiesleedzies = false;
    LoginInProgress = false;
    // Every slot is filled here, so loginRet can write spelesUser[0].userName without a null
    // check.
    spelesUser = new A_spelesUser[A_speles.maxInOneSpele];
    for (int i = 0; i<spelesUser.length; i++)
      spelesUser[i] = new A_spelesUser(i);
    

    refreshText();

    
    speles1 = new A_speles(this);

    // A single A_clock is created and started at construction; its startBridinat value is set
    // before start().
    clock = new A_clock[1];
    
    clock[0] = new A_clock(this,1,1);
    clock[0].startBridinat = 30;
    clock[0].start();

  }

  /**
   * All setup sits inside the zole_starteeta guard, so a second startApp call leaves the existing
   * screens and timer in place.
   */
  public void startApp() 
  {
    if (!zole_starteeta)
    {
      zole_starteeta = true;
      myDisplay = Display.getDisplay(this);
 


    resultScreen = new Form(A_lng.t_163);
    registerScreen = new Form(A_lng.t_164);
    registerScreen.setCommandListener(this);
    registerScreen.addCommand(CMD_BACK2);

    // A placeholder entry is shown on the login form while the rest is built, and is removed by
    // its index further down.
    int aparborisana = resultScreen.append(A_lng.t_165);

 
    resultScreen.setCommandListener(this);
 
    myDisplay.setCurrent(new theLogo(this));

    Exit = new Command(A_lng.t_166, Command.EXIT, 1);
    Exit2 = new Command(A_lng.t_167, Command.CANCEL, 1);
    Back = new Command(A_lng.t_168, Command.BACK, 2);
    Njemt = new Command(A_lng.t_169, Command.OK, 2);

    Vards = new TextField(A_lng.t_170,A_lng.t_171,256,TextField.NON_PREDICTIVE);
    Parole = new TextField(A_lng.t_172,A_lng.t_173,64,TextField.PASSWORD);
    spelesParole = new TextField(A_lng.t_307, "", 64, TextField.PASSWORD);

    _Vards = new TextField(A_lng.t_174,A_lng.t_175,25,TextField.NON_PREDICTIVE);
    _Parole = new TextField(A_lng.t_176,A_lng.t_177,20,TextField.PASSWORD);
    _Parole2 = new TextField(A_lng.t_178,A_lng.t_179,20,TextField.PASSWORD);
    _epasts = new TextField(A_lng.t_180,A_lng.t_181,32,TextField.NON_PREDICTIVE);

    // The fields start empty; LoadSettings later fills nick, password and the start option from
    // the "zole" store.
    Vards.setString("");
    Parole.setString("");
    _Vards.setString("");
    _Parole.setString("");
    _Parole2.setString("");
    _epasts.setString("");
    
    registerScreen.append(_Vards);
    registerScreen.append(_Parole);
    registerScreen.append(_Parole2);
    registerScreen.append(_epasts);
    registerScreen.addCommand(CMD_REGISTER2);
    frm_chat = new Form(A_lng.t_182);
    frm_chat.addCommand(CMD_BACK5);
   
    
      // not every device accepts this constraint value
      try {
      chat_txt_out = new TextField("","", 1024, 8192);
      }
      catch (Exception exc)
      {
        chat_txt_out = new TextField("","", 1024, TextField.ANY);
      }
      
      frm_chat.append(chat_txt_out);

    frm_chat.addCommand(CMD_SEND_CHAT);
   
    // Chat lines are appended after the input field, so the input stays at the top of the chat
    // form.
    for (int i = 0; i < LastChatMessages; i++)
    {
      ChatText[i] = new StringItem ("", "", Item.HYPERLINK);
      ChatText[i].setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      frm_chat.append(ChatText[i]);
    }

     try {
    resultScreen.addCommand(Exit);
     } catch (Exception exc) {}
    
    Runtime runtime = Runtime.getRuntime();

    runtime.gc();



     RatingFilter = new ChoiceGroup(A_lng.t_183, Choice.EXCLUSIVE);
     RatingFilter.append(A_lng.t_184, null);

     // Labels are built from r_filter; for example index 1 gives "-50..+50".
     RatingFilter.append("-"+r_filter[1]+"..+"+r_filter[1], null);
     RatingFilter.append("-"+r_filter[2]+"..+"+r_filter[2], null);
     RatingFilter.append("-"+r_filter[3]+"..+"+r_filter[3], null);

     RatingFilter.setSelectedIndex(0, true);

     GM = new ChoiceGroup(A_lng.t_185, Choice.MULTIPLE);
     GM.append(A_lng.t_186, null);
     GM.append(A_lng.t_187, null);
     GM.append(A_lng.t_188, null);
     GM.append(A_lng.t_308, null);
    
     // Defaults for the game-type choice; LoadSettings2 may replace them from record 6.
     GM.setSelectedIndex(0, true);
     GM.setSelectedIndex(1, true);
     GM.setSelectedIndex(2, false);

     GM.setSelectedIndex(3, false);

     StartOptions = new ChoiceGroup(null, Choice.MULTIPLE);
     StartOptions.append(A_lng.t_189, null);

     StartOptions.setSelectedIndex(0, false);

     RealOptions = new ChoiceGroup(null, Choice.MULTIPLE);
     RealOptions.append(A_lng.t_190, null);
     RealOptions.append(A_lng.t_191, null);
     RealOptions.append(A_lng.t_192, null);
     RealOptions.append(A_lng.t_193, null);

     RealOptions.append(A_lng.t_194, null);

     CardSize = new ChoiceGroup(A_lng.t_195, Choice.EXCLUSIVE);
     CardSize.append(A_lng.t_196, null);
     CardSize.append(A_lng.t_197, null);
     CardSize.append(A_lng.t_198, null);
     CardSize.append(A_lng.t_199, null);
     CardSize.append(A_lng.t_200, null);


     BoardTheme = new ChoiceGroup(A_lng.t_201, Choice.EXCLUSIVE);
     BoardTheme.append(A_lng.t_202, null);
     BoardTheme.append(A_lng.t_203, null);
     BoardTheme.append(A_lng.t_204, null);
     BoardTheme.append(A_lng.t_205, null);
 

    FontSize = new ChoiceGroup(A_lng.t_206, Choice.EXCLUSIVE);
    FontSize.append(A_lng.t_207, null);
    FontSize.append(A_lng.t_208, null);
    FontSize.append(A_lng.t_209, null);


    // Loading must come after GM and RatingFilter exist, because records 6 and 7 set them, and
    // before RealOptions is set from the loaded flags.
    LoadSettings2();
    RealOptions.setSelectedIndex(0, A_zoleCanvas.SoundOn);

    RealOptions.setSelectedIndex(1, A_zoleCanvas.LightOn);
    RealOptions.setSelectedIndex(2, A_zoleCanvas.ShowChat);
    RealOptions.setSelectedIndex(3, DownloadAll);
    RealOptions.setSelectedIndex(4, MoveSound);

     frm_message = new Form(A_lng.t_210);
     frm_message.addCommand(Back);
     frm_message.setCommandListener(this);

     frm_login = new Form(A_lng.t_211);
     frm_login.addCommand(Back);
     frm_login.setCommandListener(this);


     // options menu
     frm_options = new Form(A_lng.t_212);
     frm_options.addCommand(CMD_BACK4);

     langbutton = new StringItem (A_lng.t_215, A_lng.t_295, Item.BUTTON); 
     langbutton.setDefaultCommand(CMD_CHANGELANGUAGE);
     langbutton.setItemCommandListener(this);

     frm_options.append(RealOptions);
     frm_options.append(CardSize);
     frm_options.append(BoardTheme);

     frm_options.append(FontSize);
     frm_options.append(langbutton);


    if (g_zole1 == null)
    {
      g_zole1 = new A_g_zole(this);
    }

     // g_zole1 reads the VIP choice from GM entry 3, so it must be created after LoadSettings2.
     g_zole1.for_vip_reitings = GM.isSelected(3);

     // Removes the placeholder added at the start of the setup.
     resultScreen.delete(aparborisana);


    StringItem btn1 = new StringItem (A_lng.t_213, A_lng.t_214, Item.BUTTON);
    btn1.setDefaultCommand(CMD_LOGIN);
    btn1.setItemCommandListener(this);

    smsbutton = new StringItem (A_lng.t_215, A_lng.t_216, Item.BUTTON);
    exitbutton = new StringItem (A_lng.t_217, A_lng.t_218, Item.BUTTON);

    regbutton   = new StringItem (A_lng.t_219, A_lng.t_220, Item.BUTTON);
    regbutton2  = new StringItem (A_lng.t_221, A_lng.t_222, Item.BUTTON);
    backbutton = new StringItem (A_lng.t_223, A_lng.t_224, Item.BUTTON);

    smsbutton.setDefaultCommand(CMD_SMS);
    smsbutton.setItemCommandListener(this);
    backbutton.setDefaultCommand(CMD_BACK2);
    backbutton.setItemCommandListener(this);
    exitbutton.setDefaultCommand(CMD_EXIT);
    exitbutton.setItemCommandListener(this);
    regbutton.setDefaultCommand(CMD_REGISTER);
    regbutton.setItemCommandListener(this);

    regbutton2.setDefaultCommand(CMD_REGISTER2);
    regbutton2.setItemCommandListener(this);


    resultScreen.append(Vards);
    resultScreen.append(Parole);


    resultScreen.append(btn1);

    resultScreen.append(regbutton);

    registerScreen.append(regbutton2);
    registerScreen.append(backbutton);


    // device information sent along with the login
    propbuf = new StringBuffer(220);
    // Memory is measured after the gc call above and goes into the device info string.
    long totalFreeMem = runtime.freeMemory();
    long totalMem = runtime.totalMemory();
    
    // Needs Vards, Parole and StartOptions to exist, since records 1 to 3 are written into them.
    LoadSettings();
    showProp("microedition.profiles");
    propbuf.append(" ");
    showProp("microedition.configuration");
    propbuf.append(" | ");

    showProp("microedition.platform");
    telfonaModelis = System.getProperty("microedition.platform");
    mobZoleVersija = System.getProperty("Application.version");

    propbuf.append(" | Free: ");
    propbuf.append(totalFreeMem);
    propbuf.append(";tom: ");
    propbuf.append(totalMem);
    // Requires g_zole1 and its canvas to be built already.
    propbuf.append(g_zole1.canvas.getinfo());

    propbuf.append("mloc: ");
    showProp("microedition.locale");
    propbuf.append("menc: ");
    showProp("microedition.encoding");

    // The collected text is kept in ExtraInfo and sent with every login command; the buffer is
    // then released.
    ExtraInfo = propbuf.toString();

    propbuf = null;

    resultScreen.append(A_lng.t_225 + mobZoleVersija);

    try {
    resultScreen.addCommand(Njemt);
    }catch (Exception exc) {}

    // The login-watch task runs every 250 ms after a 1 s delay.
    aTimer = new Timer();
    CreateTimerTask();
    aTimer.scheduleAtFixedRate(ttask, 1000, 250);


    g_zole1.canvas.SetSkin(override_theme);
    }
  }

  private StringBuffer propbuf;
  private String ExtraInfo;
  /**
   * Appends a system property, or "<undefined>" when it is null; line breaks become '^' and '|'
   * becomes '/', so the value cannot break the '|'-separated info string, for example "A|B\n"
   * becomes "A/B^".
   */
  void showProp(String prp)
  {
    String prps = System.getProperty(prp);
    if (prps != null)
    {
      prps = prps.replace('\n', '^');
      prps = prps.replace('\r', '^');
      prps = prps.replace('|', '/');
    }

    if (prps == null)
      propbuf.append("<undefined>");
    else
      propbuf.append(prps);
  }
 
  /**
   * Prefix rule: "sc" keeps valoda, "uL" uses "M" while registering and "L" otherwise, and any
   * other command uses "L" when DownloadAll is on and valoda otherwise. Example: with DownloadAll
   * on and valoda "M", "sc" goes out as "Msc" and is followed by "++OK" sent as "L++OK". Each send
   * resets the ping timer first.
   */
  public void getFromServ(String txt)
  {
    // login commands carry the password, so only their prefix is logged
    System.out.println("out (" + GetClockTag(true) + ") :" + (txt.startsWith("uL") ? "uL ..." : txt));

    try
    {
      String lang = valoda;
      if (txt.equals("sc")) 
      {
        vajag_refreshot_speles = true;
      }
      else
      { 
        if (txt.startsWith("uL"))
        {           
          if (RegisteringNewName) lang = "M";
          else lang = "L";
        }
        else
        {
          if (DownloadAll) lang = "L";
        }
      }

      String data = lang + txt;
      resetPing();

      // Any exception here is swallowed, so a missing or closed connection drops the command
      // without a message.
      con.SendData(data);

    } catch (Exception ioe)
    {
    }

    // This follow-up runs outside the try, after the "sc" request has been sent.
    if (DownloadAll && txt.equals("sc")) getFromServ("++OK");
  }


  public synchronized void resetPaketesNr()
  {
  }

  /**
   * Messages shorter than two characters are ignored. Example: "AS12" has routing characters 'A'
   * and 'S' and payload "12", so it ends in g_zole1.retGajiens("12").
   */
  public void SanjemtieDatiAnaliize(String data)
  {
    if (data.length() >= 2)
    {
    
    _metode1  = data.charAt(0);
    _metode2 = data.charAt(1);
    _parametrs = data.substring(2);
    
    System.out.println("in (" + GetClockTag(true) + ") :" + data);

    switch (_metode1)
    {
      case 'A':
        {
          work_Zole (_parametrs);
          break;
        }
      case 's':
        {
          work_Speles(_parametrs);
          break;
        }
      case 'u':
        {
          work_User(_parametrs);
          break;
        }
      case 'W':
        {
          con.aizveramies();
          IrPiesleedzies = false;
          break;
        }
      case '^':
        {
          
          // A "^" message ends a running game's time when logged in, then closes the connection.
          if(login)
            g_zole1.LaiksCauri(2);
          if (con != null)
            con.aizveramies();
          IrPiesleedzies = false;
          break;
        }
    case 'Z':
    {
      work_Http(_parametrs);
      break;
    }
    default:
    {
      break;
    }
    }
    }
  }

/**
 * Routes on the second character; 'G' shows the game canvas before the table is created, and 's'
 * refreshes the list unconditionally while 'c' only does so on request.
 */
void work_Speles(String data)
{
  switch (_metode2)
    {
      case 'Z':
        {
          speles1.spCreate_rc(_parametrs);
          break;
        }
      case 'P':
        {
          speles1.spJoin_rc(_parametrs);
          break;
        }
      case 'G':
        {
          myDisplay.setCurrent(g_zole1.canvas);

          speles1.create_rc(_parametrs);
          break;
        }
      case 'J':
        {
          speles1.join_rc(_parametrs);
          break;
        }
      case 'U':
        {
          speles1.exit_rc(_parametrs);
          break;
        }
      case 'D':
        {
          speles1.spExit_rc(_parametrs);
          break;
        }
      case 'c':
        {
          // only refresh when the list was requested
          if (vajag_refreshot_speles)
          {
            vajag_refreshot_speles = false;
            speles1.listRefresh_rc(_parametrs);
          }
          break;
        }
      case 's':
        {
          speles1.listRefresh_rc(_parametrs);
          break;
        }
      default:
        {
          break;
        }
    }
}

  /**
   * Routes game messages to A_g_zole by the second character.
   */
  void work_Zole( String data)
  {

    switch (_metode2)
    {
      case 'P':
        {
          g_zole1.retPunkti(_parametrs);
          break;
        }
      case 'G':
        {
          g_zole1.retNemt(_parametrs);
          break;
        }
      case 'S':
        {
          g_zole1.retGajiens(_parametrs);
          break;
        }
      case 'N':
        {
          g_zole1.retNorakt(_parametrs);
          break;
        }
      case 'X':
        {
          g_zole1.retBremzeGo(_parametrs);
          break;
        }
      case 'M':
        {
          g_zole1.retGaldsCards(_parametrs);
          break;
        }
      case 'Q':
        {
          g_zole1.retNewCards(_parametrs);
          break;
        }
      case 'Z':
        {
          g_zole1.retLastGame(_parametrs);
          break;
        }
      case 'W':
        {
          // A status message marks the game as restored, so loginRet does not jump to the main
          // menu afterwards.
          speeleRestaureeta = true;
          g_zole1.retStatuss(_parametrs);
          break;
        }
      default:
        {
          break;
        }
    }
  }

  /**
   * The "Zq" payload must contain '$'; for example "12$7" sets http_sv_cmd_n to 12 and
   * http_sv_ret_ccn to 7.
   */
  void work_Http(String data)
  {
  switch (_metode2)
  {
    
    case 'q':
    {
      int p_end = _parametrs.indexOf('$');
      http_sv_cmd_n = Integer.parseInt(_parametrs.substring(0, p_end));
      http_sv_ret_ccn = Integer.parseInt(_parametrs.substring(p_end + 1));
      break;
    }
    default:
    {
      break;
    }
  }
  }




  /**
   * Routes user-level messages: identifiers, chat, the login reply, counters, friend list events
   * and the subscription message.
   */
  void work_User(String data)
  {
  switch (_metode2)
  {
    case 'Q':
    {
      uniqnr = _parametrs;
      break;
    }
    case 'W':
      {
      uniqUser = _parametrs;
      break;
      }
    case 'M':
    {
      ReceiveChat(_parametrs);

      break;
    }
    case 'L':
    {
      loginRet(_parametrs, true);
      break;
    }

    case 'B':
    {
      setAbonaments(_parametrs, 0);
      break;
    }
    case 'Z':
    {
      g_zole1.draugilist.PlayerEntered(_parametrs);
      break ;
    }
    case 'D':
    {
      g_zole1.draugilist.PlayerLeft(_parametrs);
      break;
    }
    case 'C':
    {
      g_zole1.draugilist.PlayerList(_parametrs);
      break;
    }

    case 'Y':
    {
      // The subscription message closes the connection and replaces the message form's contents.
      con.aizveramies();

      frm_message.deleteAll();
      String txt = "";
      // A payload containing "mob" is replaced by text fetched with A_htmlConn.getSourceFromUrl;
      // t_226 is used on an IOException and t_227 when the fetched text is empty.
      if (_parametrs.indexOf("mob")>= 0)
      {
        try {
          _parametrs = A_htmlConn.getSourceFromUrl("http://portal.example/mobzole/mobabonements.php?lng=" + A_lng.CurrentLanguage + "&nick=" + login_nick, "", true);
        }
        catch (IOException exc)
        {
          _parametrs = A_lng.t_226;
        }

        if (_parametrs.length() < 1)
          _parametrs = A_lng.t_227;
      }


      // '^' marks line breaks in the payload.
      String SMSstring = _parametrs.replace('^', '\n');

      // Text is only shown when a nick was typed; the first "zoles niks" is replaced by
      // login_nick, or by userName1 when login_nick is empty.
      if (userName1.length() > 0)
      {
        if (SMSstring.indexOf("zoles niks") >= 0)
        {
          txt = SMSstring.substring(0, SMSstring.indexOf("zoles niks"));
          txt = txt + (login_nick.length() > 0 ? login_nick : userName1);
          txt += SMSstring.substring(SMSstring.indexOf("zoles niks") + "zoles niks".length());
        }
    else
    {
          txt = SMSstring;
    }

      }
  
      frm_message.append(txt);

      // the first quoted text is the SMS body
      SMStext = "";
      // SMStext is the text between the first two double quotes; for example 'Send "ZOLE 5" to
      // 1234' gives "ZOLE 5".
      if (txt.indexOf("\"") >= 0)
      {
        SMStext = txt;
        SMStext = SMStext.substring(SMStext.indexOf("\"")+1);
        SMStext = SMStext.substring(0,SMStext.indexOf("\""));
      }

      // digits outside quotes and parentheses form the SMS number
      SMSnumber = "";
      int txt_lng = txt.length();
      boolean kedeksnis = false;
      boolean kedeksnis2 = false;
      // Digits count only outside quotes and parentheses; for example 'Send "ZOLE 5" to 1234 (cost
      // 2)' gives SMSnumber "1234", since the 5 is quoted and the 2 is in parentheses.
      for (int i = 0; i < txt_lng; i++)
       {
        if ((txt.charAt(i) == '"') && (kedeksnis == true))
          kedeksnis = false;
        else if ((txt.charAt(i) == '"') && (kedeksnis == false))
          kedeksnis = true;

        if (txt.charAt(i) == '(')
          kedeksnis2 = true;

        if (kedeksnis2)
        {
          if (txt.charAt(i) == ')')
            kedeksnis2 = false;
        }
    else
          if (("0123456789").indexOf(txt.substring(i,i+1)) >= 0)
          if (kedeksnis == false)
          SMSnumber = SMSnumber + txt.substring(i, i+1);
      }

      System.out.println("SmsCompose: " + SMSnumber + ", " + SMStext);
      // The control strings starting with "xcmd_" are appended to forms as entries, not shown as
      // normal text; this one asks for a restart.
      frm_message.addCommand(CMD_BACK8);

      frm_message.append(smsbutton);
      frm_message.append(exitbutton);

      myDisplay.setCurrent(frm_message);
      break;
    }
    case 'm':
    {
      setAbonaments(_parametrs, 2);
      break;
    }
    case 'V':
    {
      setAbonaments(_parametrs, 1);
      break;
    }
    case 'w':
    {
      nrForReconnect = _parametrs;
      break;
    }
    default:
    {
      break;
    }
    }
  }


// cuts the text at the first line break
public String RemoveEnter(String txt)
{
  if (txt.indexOf("\n") >= 0)
    txt = txt.substring(0, txt.indexOf("\n"));

  // After the cut at "\n", a remaining "\r" is cut too; for example "ab\r\ncd" becomes "ab\r" and
  // then "ab".
  if (txt.indexOf("\r") >= 0)
    txt = txt.substring(0, txt.indexOf("\r"));

  return (txt);
}

/**
 * Handles the item buttons; the checks are independent ifs, so a command matching more than one
 * branch runs all of them.
 */
public void commandAction(Command c, Item source)
{
  if (c == CMD_LOGIN)
  {
    UserLogin();
  }

  if (c == CMD_BACK8)
  {
    frm_message.append("xcmd_ProgrammaticallyRestart");
  }

  if (c == CMD_SMS)
  {
    // The SMS request carries number and body separated by '|'.
    frm_login.append("xcmd_ComposeSMS_"+ SMSnumber + "|" + SMStext );
  }

  if (c == CMD_EXIT)
  {
    Quit();
  }

  // The language change is only flagged on the canvas and announced in a dialog.
  if (c == CMD_CHANGELANGUAGE)
  {  
    g_zole1.canvas.LanguageChange = true;
    g_zole1.canvas.DisplayDialogText(A_lng.t_296);
  }

  if (c == CMD_REGISTER)
  {
    myDisplay.setCurrent(registerScreen);
  }
                
  if (c == CMD_BACK2)
  {
    myDisplay.setCurrent(resultScreen);
  }

  if (c == CMD_BACK3 || c == CMD_BACK1)
  {
    myDisplay.setCurrent(registerScreen);
  }

  // Registration trims all four fields, cuts them at line breaks, checks nick and password
  // characters, then calls A_htmlConn.TrySpokiRegister; a response containing "profils" counts as
  // success and starts a login with the new name.
  if (c == CMD_REGISTER2)
  {

    _Vards.setString(_Vards.getString().trim());
    _Parole.setString(_Parole.getString().trim());
    _Parole2.setString(_Parole2.getString().trim());
    _epasts.setString(_epasts.getString().trim());     


    String test_vards = RemoveEnter(_Vards.getString());
    String test_parole = RemoveEnter(_Parole.getString());
    String test_parole2 = RemoveEnter(_Parole2.getString());
    String test_epasts = RemoveEnter(_epasts.getString());
    
    int i, lng;



    registerScreen.append("xcmd_ShowProgressBar_" +  A_lng.t_300 + "|");

    // name and password may contain only latin letters, digits, '.' and '_'
    lng = test_vards.length();

    // Each loop stops at the first character outside the allowed set, so i < length means an
    // invalid character; for example "ab-c" stops at i = 2. The repeated password and e-mail are
    // not checked here.
    for (i = 0; i < lng; i++)
    {
      if (("0123456789qwertzuiopasdfghjklyxcvbnmQWERTZUIOPASDFGHJKLYXCVBNM._").indexOf(test_vards.substring(i , i + 1)) < 0)
      {
        break;
      }
    }

    int i2;

    lng = test_parole.length();

    for (i2 = 0; i2 < lng; i2++)
    {
      if (("0123456789qwertzuiopasdfghjklyxcvbnmQWERTZUIOPASDFGHJKLYXCVBNM._").indexOf(test_parole.substring(i2 , i2 + 1)) < 0)
      {
        break;
      }
    }

    String txt;
      
    if ((i < test_vards.length()) || (i2 < test_parole.length()))
    {
      // A bad nick is reported before a bad password.
      txt = (i < test_vards.length())?A_lng.t_229:A_lng.t_230;
      txt += A_lng.t_231;
    } 
    else
    {
      String res = A_htmlConn.TrySpokiRegister(test_vards, test_parole, test_parole2, test_epasts);
      registerScreen.append("xcmd_SetProgress_75|");
      String txt2;
      System.out.println(res);

      if (res.indexOf("profils") >= 0)
      {
        txt = "success";
        Vards.setString(test_vards);
        Parole.setString(test_parole);
        UserLogin(true);
      }
    else
      {
        if (res.length() < 1)
          txt = A_lng.t_228;
        else
        {
          // The error text is taken between the first ':"' and the next quote; for example
          // '{"error":"taken"}' gives "taken", and the whole response is shown when no closing
          // quote follows.
          txt2 = res.substring(res.indexOf(":\"")+2);
          txt = txt2.indexOf("\"") < 0 ? res : txt2.substring(0,txt2.indexOf("\""));
        }
      }
    }

    registerScreen.append("xcmd_SetProgress_100|");


    if (txt != "success")
    {
      g_zole1.DisplayMessage("\n" + txt);
    }
  }
}


/**
 * Stores a parsed counter in slot indx and stamps the time of the update.
 */
public void setAbonaments(String txt, int indx)
{
  abonaments[indx] = Workarounds.parseLong(txt);
  abon_timer = System.currentTimeMillis();
}

/**
 * Compares at most the first lng characters of each string; ("abcdef", "abcxyz", 3) is true, while
 * ("ab", "abc", 3) is false because "ab" is shorter.
 */
public static boolean AtMostCmp(String txt, String txt2, int lng)
{
  String txt3, txt4;

  txt3 = txt;
  txt4 = txt2;

  if (txt3.length() > lng)
    txt3 = txt3.substring(0, lng);
  
  if (txt4.length() > lng)
    txt4 = txt4.substring(0, lng);

  return (txt3.equals(txt4));
}

/**
 * Every branch requires a progress screen. Single-letter codes such as "E", "V", "U", "P", "A",
 * "H", "J", "K", and prefixes "B" and "$", are failures that show a status and close the
 * connection. Any other reply is a fixed-width success record.
 */
public void loginRet(String ret, boolean redraw)
  {
    frm_login.append("xcmd_SetProgress_100|");

    if (piesledzosScreenX != null)
    {
      piesledzosScreenX.addExit();
    
      piesledzosScreenX.aizveramies();

      // The empty reply is handled first, so the later substring(0, 1) checks always have a
      // character to read.
      if ((ret.compareTo("E") == 0) || (ret.compareTo("")==0)) 
      {
        if (piesledzosScreenX != null)
          piesledzosScreenX.setStatuss(A_lng.t_232);

        
        if (piesledzosScreenX != null)
          piesledzosScreenX.setStatuss2("" + ret);

        con.aizveramies();

        if (piesledzosScreenX != null)
          piesledzosScreenX.addBack();
      }
      else if (ret.compareTo("V")==0)
      {
        if (piesledzosScreenX != null)
          piesledzosScreenX.setStatuss(A_lng.t_233);

        if (piesledzosScreenX != null)
          piesledzosScreenX.setStatuss2(versija);

        con.aizveramies();
      }
      else if ((ret.compareTo("U") == 0) && (redraw))
      {
        if (piesledzosScreenX != null)
          piesledzosScreenX.setStatuss(Vards.getString().length()==0?A_lng.t_234:A_lng.t_235);
  
        con.aizveramies();

        if (piesledzosScreenX != null)
          piesledzosScreenX.addBack();
      }
      else if (ret.compareTo("P") == 0)
      {
        if (piesledzosScreenX != null)
          piesledzosScreenX.setStatuss(Parole.getString().length() == 0?A_lng.t_238:A_lng.t_239);


        con.aizveramies();
    
        if (piesledzosScreenX != null)
          piesledzosScreenX.addBack();


      }
      else if (ret.compareTo("A") == 0)
      {
        piesledzosScreenX.setStatuss(A_lng.t_240);

        con.aizveramies();

        if (piesledzosScreenX != null)
          piesledzosScreenX.addBack();
      }
      else if (ret.substring(0, 1).compareTo("B") == 0)
      {
        piesledzosScreenX.setStatuss(A_lng.t_241);
        if (ret.length() > 1)
          piesledzosScreenX.setStatuss2(ret.substring(1));

        con.aizveramies();
      }
      else if (ret.compareTo("H") == 0)
      {
        piesledzosScreenX.setStatuss(A_lng.t_242);

        con.aizveramies();
      }
      else if (ret.compareTo("J") == 0)
      {
        piesledzosScreenX.setStatuss(A_lng.t_243);
        con.aizveramies();
      }
      else if (ret.compareTo("K") == 0)
      {
        piesledzosScreenX.setStatuss(A_lng.t_244);
        con.aizveramies();
      }
      else if (ret.substring(0,1).compareTo("$") == 0)
      {
        piesledzosScreenX.setStatuss(A_lng.t_245);
        piesledzosScreenX.setStatuss2(ret.substring(1));
        con.aizveramies();
      }
      else
      {
    
        // successful login
        LoginInProgress = false;
        IrPiesleedzies = true;
        login = true;

        frm_message.removeCommand(Back);
        frm_message.addCommand(Exit);

        spelesUser[0].userName = login_nick;
        userName = spelesUser[0].userName;

        // The else belongs to the inner if: with DownloadAll on, known friends are polled,
        // otherwise the full list is requested with "uC"; with DownloadAll off nothing is sent.
        if (DownloadAll)
          if (g_zole1.draugilist.draugu_skaits > 0)
            g_zole1.draugilist.GetFriendOnline(false);
          else
            getFromServ("uC");
        
        // The reply is fixed-width: characters 0 to 9 hold the user id, 25 to 29 the rating and 35
        // to 39 the VIP rating; for example "      4711" at the start gives userId 4711.
        userId = Integer.valueOf(ret.substring(0, 10).trim());
        r_zole = retLoginReitings(ret, 25);
        r_zole_vip = retLoginReitings(ret, 35, 5);
        // The marker chat line sent here comes back with the same marker, and ReceiveChat uses it
        // to learn the nick as the server spells it.
        getFromServ("uM/msg }aaa{ ab24xa");
        if (!speeleRestaureeta)
          g_zole1.actionPerformed(g_zole1.b_zeroKey);
        
        piesledzosScreenX.aizveramies();
    
        // After success the progress screen and the login form are released.
        piesledzosScreenX = null;
        resultScreen = null;
        
    // Reports the connection type and timings, then sends device details.
    if (!con.isHtmlConn())
        getFromServ("llmobS" + " | " + konekcijas_ilgums);
    else
        getFromServ("llmobH" + " | " + konekcijas_ilgums + " " + konekcijas_ilgums_http + " / " + con.htmlConnPort());

        propbuf = new StringBuffer(220);
        showProp("microedition.platform");
        propbuf.append(" | ");
        showProp("microedition.profiles");
        propbuf.append(" ");
        showProp("microedition.configuration"); 
    if (!con.isHtmlConn())
          propbuf.append(" | ar soketu |");
        else
          propbuf.append(" | ar http |");

        getFromServ("lv" + propbuf.toString());

        propbuf = null;

     }
      }
    }

/**
 * Reads a 5-character field at poz; a short or non-numeric field gives 0. Example: "  153" at
 * position 25 gives 153.
 */
int retLoginReitings(String txt, int poz)
{
  int tmps = 0;

  try {
    txt = txt.substring(poz, poz + 5).trim();
    if (txt.length() > 0)
    tmps = Integer.valueOf(txt);
  } catch (Exception exc) { }
  return (tmps);
}

/**
 * A text too short for the field gives 0; unlike the two-argument form, a non-numeric field is not
 * caught here.
 */
int retLoginReitings(String txt, int poz, int length)
{
  int tmps = 0;
  if (txt.length() >= poz + length)
  {
    txt = txt.substring(poz, poz + length).trim();
    if (txt.length() > 0)
      tmps = Integer.valueOf(txt);
  }
  return (tmps);
}

  Timer aTimer;
  TimerTask ttask;

  void UserLogin()
  {
    UserLogin(false);
  }

  /**
   * Cancels the watch timer and prepares a fresh task without scheduling it; UserLoginOneMore
   * schedules it again, so Enter is not watched while a login runs.
   */
  public void UserLogin(boolean reg)
  {

    RegisteringNewName = reg;
    

    BackAdded = false;
    if (aTimer != null)
      aTimer.cancel();

    if (ttask != null)
      ttask.cancel();

    aTimer = new Timer();

    CreateTimerTask();
    // Asks for the on-screen keyboard to be hidden.
    frm_message.append("xcmd_ProgrammaticallyHideSoftKbd");

    // A new login thread starts only when no login is in progress and the user is not already
    // logged in.
    if (LoginInProgress == true) { }
    else if (IrPiesleedzies == true)
    {                      
    }
    else
    {
      LoginInProgress = true;
      piesledzosScreenX = new A_xConnProgress(this);
      piesledzosScreenX.setCommandListener(piesledzosScreenX);
      myDisplay.setCurrent(piesledzosScreenX);
      Thread t = new Thread(this);
      t.start();
    }
  }


/**
 * Builds the "uL" command in which nick and password share a fixed width, followed by version,
 * address, device info, connection type and app version, separated by " | ".
 */
public void login(String nick, String passw)
{
  String myLoginString = nick.trim();


  int mylng = 40;

  // the nick is padded to 20 chars; longer nicks are padded to 30 and marked with '!'
  while (myLoginString.length() < 20)
    myLoginString = myLoginString + " ";

  // A trimmed nick of 20 or more characters uses the long form: padded to 30, prefixed with '!',
  // 51 characters in total. Example: a 22-character nick becomes 31 characters, and the password
  // fills the remaining 20.
  if (nick.trim().length() > 19)
  {
    mylng = 51;
    while (myLoginString.length() < 30)
      myLoginString = myLoginString + " ";
        
    myLoginString = "!" + myLoginString;
  }

  // nick and password together take exactly mylng chars
  myLoginString = myLoginString + passw;
          
  // Padding or cutting to mylng gives the password 20 characters in both forms, so a longer
  // password is cut; for example "Anna" and "pw" give "Anna", 16 spaces, "pw" and 18 spaces.
  while (myLoginString.length() < mylng)
    myLoginString = myLoginString + " ";
                
  if (myLoginString.length() > mylng)
    myLoginString = myLoginString.substring(0, mylng);
  
  myLoginString += versija;
  myLoginString += " | " + con.getIP();

  myLoginString += " | " + ExtraInfo + " | " + con.isHtml();
                
            
  myLoginString += " | mobver: " + mobZoleVersija;

  this.userName = nick;       
  getFromServ("uL" + myLoginString);
}

public void UserLoginOneMore() { UserLoginOneMore(0); }
/**
 * Resets after a failed or cancelled login: from_menu 0 returns to the login form and reschedules
 * the watch task prepared by UserLogin; the progress screen is expected to exist, and the ping
 * thread is stopped.
 */
public void UserLoginOneMore(int from_menu)
{

  LoginInProgress = false;

  if (from_menu == 0)
  {
    resultScreen.setCommandListener(this);
    myDisplay.setCurrent(resultScreen);
    aTimer.scheduleAtFixedRate(ttask, 1000, 250);
  }
  piesledzosScreenX.aizveramies();
  piesledzosScreenX = null;

  if (pingSendThread != null)
  {
  pingSendThread.terminate = true;
  pingSendThread = null;
  }
}


public void redraw()
{
    if (curGame == 'A')
      if (g_zole1 != null)
          g_zole1.redraw();
}

public void setControls()
{
    if (g_zole1 != null)
        g_zole1.setControls();
}


public void pauseApp() {
          
}

/**
 * Stops the ping thread and logs off only when the connection reports isCycle; any exception is
 * printed and not rethrown.
 */
public void destroyApp(boolean unconditional)
{
  try {
  System.out.println("ZoleClient: destroyApp");
  if (pingSendThread != null)
  {
  pingSendThread.terminate = true;
  pingSendThread = null;
  }
  if (con != null && con.isCycle())
  {
  con.logoff();
  con.aizveramies();
  con = null;
  }
  speles1 = null;
  } catch (Exception exc)
  {
      System.out.println("Exc in DestroyApp:" + exc);
      
  }

}

/**
 * Stops the ping thread, logs off and closes any connection, then waits 500 ms before
 * notifyDestroyed.
 */
public void Quit()
{
  if (pingSendThread != null)
  {
  pingSendThread.terminate = true;
  pingSendThread = null;
  }

  if (con != null)
  {
  con.logoff();
  con.aizveramies();
  con = null;
  }
  speles1 = null;
  login = false;

  try {
  Thread.sleep(500);
  } catch (InterruptedException ex) {
  ex.printStackTrace();
  }

  notifyDestroyed();
}

/**
 * Set from the clock on the first connection attempt and saved as record 4 of "zole"; LoadSettings
 * restores it.
 */
public long uniqID = 0;

public void itemStateChanged(Item item)
{
    if (item.equals(GM))
      {
      }
}

  /**
   * Reinitialises the canvas and reloads cards, then saves nine records; records 6 and 7 are null
   * and stay unchanged, and record 10 (font) is not rewritten.
   */
  void SaveNewCardSize()
  {
    g_zole1.canvas.init();
    g_zole1.LoadCards();
    WriteSettings("zole_opt2", new String[] { (A_zoleCanvas.SoundOn?"1":"0"), (A_zoleCanvas.LightOn?"1":"0"), (A_zoleCanvas.ShowChat?"1":"0"), (DownloadAll?"1":"0"), (MoveSound?"1":"0"), null, null, String.valueOf(g_zole1.canvas.card_size), String.valueOf(override_theme) });
    System.gc();
  }

  
/**
 * Screen commands are handled by independent ifs, and the ConfirmWarning, ConfirmQuit and
 * ConfirmJoin flags decide what OK, YES and NO mean at that moment.
 */
public void commandAction(Command c, Displayable d)
{

  if (c == Exit || c == Exit2)
  {
      Quit();
  }

  if (c == CMD_BACK8)
  {
    frm_message.append("xcmd_ProgrammaticallyRestart");
  }

  if (c == CMD_BACK2)
  {
    myDisplay.setCurrent(resultScreen);
  }

  if (c == CMD_BACK3 || c == CMD_BACK1)
  {
    myDisplay.setCurrent(registerScreen);
  }

  if (c == CMD_BACK7)
  {
    g_zole1.ShowMenu();
  }

  // Selecting a player in the list prepares a private message to that player in the chat field.
  if (g_zole1.PLAYER_LIST.isShown() && c == List.SELECT_COMMAND)
    {
      String plr_n = g_zole1.PLAYER_LIST.getString(g_zole1.PLAYER_LIST.getSelectedIndex());
      chat_txt_out.setString("/m "+plr_n+" ");
      ChatMode();
    }
  

  // Confirming the warning applies a card size change that was waiting for it.
  if (ConfirmWarning && (c == CMD_OK || c == CMD_BACK6))
{
  if (changing_card_size)
  {
    changing_card_size = false;
    SaveNewCardSize();
  }

  g_zole1.ShowMenu();
  
    ConfirmWarning = false;
}



if (ConfirmQuit)
{          
  if (c == CMD_YES)
  {
    Quit();
  }
  if (c == CMD_NO)
  {
        ConfirmQuit = false;
    g_zole1.ShowMenu();
  }
}

        
if (ConfirmJoin)
{          
  if (c == CMD_YES)
  {
        g_zole1.zolelist.gameList.JoinSelected();
  }
  if (c == CMD_NO)
  {
    ConfirmJoin = false;
        myDisplay.setCurrent(g_zole1.zolelist.gameList);
  }
}
  
// While a login is in progress only CMD_NEXT, Back and CMD_BACK9 are handled.
if (!LoginInProgress)
{
  if (c == Njemt)
  {
    if (!IrPiesleedzies)
    {
      UserLogin();
    }
  }
  else
    if (c == CMD_BACK5)
    {
      // Leaving chat returns to the table when chat was opened from it, otherwise to the menu.
      if (g_zole1.chats_no_galdina)
        myDisplay.setCurrent(g_zole1.canvas);
      else
      {
        g_zole1.chats_no_galdina = true;
        g_zole1.ShowMenu();
      }

    }
    if (c == CMD_BACK4)
    {

  // The options are saved only when one of the five flags differs from its current value.
  if ((RealOptions.isSelected(0) != A_zoleCanvas.SoundOn) ||
      (RealOptions.isSelected(1) != A_zoleCanvas.LightOn) ||
          (RealOptions.isSelected(2) != A_zoleCanvas.ShowChat) ||
                  (RealOptions.isSelected(3) != DownloadAll) ||
                  (RealOptions.isSelected(4) != MoveSound)
                  )
  {

        // no sound effects loaded, so sound stays off
        if (g_zole1.canvas.n_sfx == null)
    RealOptions.setSelectedIndex(0, false);

    A_zoleCanvas.SoundOn = RealOptions.isSelected(0);
    A_zoleCanvas.LightOn = RealOptions.isSelected(1);
    A_zoleCanvas.ShowChat = RealOptions.isSelected(2);
    // Turning DownloadAll on polls known friends; turning it off marks the friend list as not
    // cached.
    if (!DownloadAll && RealOptions.isSelected(3) == true)
      if (g_zole1.draugilist.draugu_skaits > 0)
        g_zole1.draugilist.GetFriendOnline(false);
      
    DownloadAll = RealOptions.isSelected(3);
    if (!DownloadAll)
      g_zole1.draugilist.list_cached = false;

    MoveSound = RealOptions.isSelected(4);

          // Sent after the new flags are set, so it already carries the new prefix.
          getFromServ("++ok");

              WriteSettings("zole_opt2", new String[] { (A_zoleCanvas.SoundOn?"1":"0"), (A_zoleCanvas.LightOn?"1":"0"), (A_zoleCanvas.ShowChat?"1":"0"), (DownloadAll?"1":"0"), (MoveSound?"1":"0"), null, null, String.valueOf(g_zole1.canvas.card_size), String.valueOf(override_theme), String.valueOf(override_font) });
          }


    
          if (BoardTheme.getSelectedIndex() != g_zole1.canvas.i_skin)
    {
      override_theme = BoardTheme.getSelectedIndex();
                WriteSettings("zole_opt2", new String[] { (A_zoleCanvas.SoundOn ? "1" : "0"), (A_zoleCanvas.LightOn ? "1" : "0"), (A_zoleCanvas.ShowChat ? "1" : "0"), (DownloadAll ? "1" : "0"), (MoveSound?"1":"0"), null, null, String.valueOf(g_zole1.canvas.card_size), String.valueOf(override_theme), String.valueOf(override_font) });

        g_zole1.canvas.SetSkin(override_theme);
            System.gc();
        }


        // CardSize index i means card size i + 2, so index 0 is size 2 and index 4 is size 6. A
        // size above the recommended one waits for a warning; for example with recommended size 4,
        // index 3 asks first and names card_names[2].
        if (CardSize.getSelectedIndex() + 2 != g_zole1.canvas.card_size)
        {
      override_card_size = CardSize.getSelectedIndex() + 2;

          if (override_card_size <= g_zole1.canvas.recommended_card_size)
            SaveNewCardSize();

      
      else // cards larger than recommended need a confirmation first
      {
      
        changing_card_size = true;
                
        String[] card_names = new String[] { A_lng.t_302, A_lng.t_303, A_lng.t_304, A_lng.t_305, A_lng.t_306 };
            
        g_zole1.DisplayWarning(A_lng.t_301 + card_names[g_zole1.canvas.recommended_card_size - 2] + "\".");
      }
    

  }

  // FontSize indexes 0 to 2 map to small, medium and large; a change relayouts the canvas at its
  // current size.
  int [] font_sizes = new int[] { Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE };

  if (font_sizes[FontSize.getSelectedIndex()] != g_zole1.canvas.FontSmall.getSize())
  {
    override_font = FontSize.getSelectedIndex(); 
    WriteSettings("zole_opt2", new String[] { (A_zoleCanvas.SoundOn ? "1" : "0"), (A_zoleCanvas.LightOn ? "1" : "0"), (A_zoleCanvas.ShowChat ? "1" : "0"), (DownloadAll ? "1" : "0"), (MoveSound?"1":"0"), null, null, String.valueOf(g_zole1.canvas.card_size), String.valueOf(override_theme), String.valueOf(override_font) });

    g_zole1.canvas.SetSize(g_zole1.canvas.getWidth(), g_zole1.canvas.getHeight());
  }


      // While a warning is pending the menu is not shown, so the warning stays until OK.
      if (!ConfirmWarning)
        g_zole1.ShowMenu();

    }
    else if (c == CMD_SEND_CHAT)
    {
      SendChat();
    }
  }
  else
  {
      if (c == CMD_NEXT)
      { 
        frm_message.removeCommand(CMD_NEXT);
        frm_message.addCommand(Back);
        myDisplay.setCurrent(piesledzosScreenX);
      }

      // Back during a login cancels a TrySpokiLogin that is still running, then resets the login
      // state.
      if (c == Back || c == CMD_BACK9)
      {
        frm_msg_only_back = false;

    if (InSpokiLogin) 
      A_htmlConn.CancelConnection = true;

        UserLoginOneMore();
      }
  }
}


/**
 * Copies the language strings into the command text tables; entry 0 of each table, and entry 19 of
 * the status table, stay empty.
 */
void refreshText()
{
        cmd_zoleTake = A_lng.t_247;
        cmd_zolePass = A_lng.t_248;
        cmd_zoleZole = A_lng.t_249;
        cmd_zoleMazaZole = A_lng.t_250;
        cmd_zoleBezPulem = A_lng.t_251;
        cmd_zoleResign = A_lng.t_252;
        cmd_zoleNemt = new String[6];
        cmd_zoleNemt[0] = "";
        cmd_zoleNemt[1] = A_lng.t_253;
        cmd_zoleNemt[2] = A_lng.t_254;
        cmd_zoleNemt[3] = A_lng.t_255;
        cmd_zoleNemt[4] = A_lng.t_256;
  cmd_zoleNemt[5] = A_lng.t_257;

        cmd_zolePalaidaIrGaramPule = A_lng.t_258;

        cmd_zoleLielais = new String[5];
  cmd_zoleLielais[0] = "";
  cmd_zoleLielais[1] = A_lng.t_259;
  cmd_zoleLielais[2] = A_lng.t_260;
  cmd_zoleLielais[3] = A_lng.t_261;
  cmd_zoleLielais[4] = A_lng.t_262;
        cmd_zolePecSpelesStatus = new String[20];
  cmd_zolePecSpelesStatus[0] = "";
  cmd_zolePecSpelesStatus[1] = A_lng.t_263;
  cmd_zolePecSpelesStatus[2] = A_lng.t_264;
  cmd_zolePecSpelesStatus[3] = A_lng.t_265;
  cmd_zolePecSpelesStatus[4] = A_lng.t_266;
  cmd_zolePecSpelesStatus[5] = A_lng.t_267;
  cmd_zolePecSpelesStatus[6] = A_lng.t_268;
  cmd_zolePecSpelesStatus[7] = A_lng.t_269;
  cmd_zolePecSpelesStatus[8] = A_lng.t_270;
  cmd_zolePecSpelesStatus[9] = A_lng.t_271;
  cmd_zolePecSpelesStatus[10] = A_lng.t_272;
  cmd_zolePecSpelesStatus[11] = A_lng.t_273;
  cmd_zolePecSpelesStatus[12] = A_lng.t_274;
  cmd_zolePecSpelesStatus[13] = A_lng.t_275;
  cmd_zolePecSpelesStatus[14] = A_lng.t_276;
  cmd_zolePecSpelesStatus[15] = A_lng.t_277;
  cmd_zolePecSpelesStatus[16] = A_lng.t_278;
  cmd_zolePecSpelesStatus[17] = A_lng.t_279;
  cmd_zolePecSpelesStatus[18] = A_lng.t_280;
  cmd_zolePecSpelesStatus[19] = "";
        cmd_zoleLastGame = A_lng.t_299;
        cmd_zoleLastCards = A_lng.t_281;
        cmd_zoleAtmesCards = A_lng.t_282;
        cmd_zoleGajiens = A_lng.t_283;
        cmd_zoleIzvelas = A_lng.t_284;
        cmd_zoleNorok = A_lng.t_285;
        cmd_zoleTurpinat = A_lng.t_286;
        cmd_zoleWaitUsers = A_lng.t_287;
  cmd_zoleBremze = A_lng.t_288;
}

  // date text up to the third space
  public String DatumsTagad()
{
  String ret = "";
  try
  {
    String str = new Date().toString();

    // Keeps the text up to and including the third space of Date.toString(); with fewer spaces the
    // exception is swallowed and "" is returned.
    ret = str.substring(0 , str.indexOf(" ", str.indexOf(" ", str.indexOf(" ") + 1) + 1));
          
  }
  catch (Exception e) { }

  return (ret);
}

// logs in once Enter is typed into the nick or password field
public void CreateTimerTask()
{
  // Replaces ttask with a new task; the caller must schedule it. indexOf(...) > 0 means a line
  // break at position 0 does not trigger a login.
  ttask = new TimerTask()
  {
  public void run()
  {
      Displayable current = myDisplay.getCurrent();
      Form loginForm = resultScreen;
      
      try {
      if (current == loginForm)
      {
        String ret = Vards.getString();

        if (ret != null)
        {
          if (ret.indexOf("\n") > 0)
          {
            UserLogin();
          }
          else if (Parole.getString().indexOf("\n") > 0)
          {
            UserLogin();
          }
        }
      
    } 
      }
    catch (Exception exc) {}
	  }
  };
}

/**
 * Login thread body: it cleans and saves nick and password, waits for any earlier login, calls
 * TrySpokiLogin, and unless cancelled opens the game connection and sends the login command.
 */
public void run()
{
  Date n = new Date();

  // Fields are trimmed and cut at the first line break, then written back only when they changed,
  // so the Enter used to submit is removed.
  Vards.setString(Vards.getString().trim());
  Parole.setString(Parole.getString().trim());

  userName1 = Vards.getString();
  String motpus = Parole.getString();

  // cut everything after the first line break
  if (userName1.indexOf("\n") >= 0)
    userName1 = userName1.substring(0 , userName1.indexOf("\n"));

  if (userName1.indexOf("\r") >= 0)
    userName1 = userName1.substring(0 , userName1.indexOf("\r"));

  if (motpus.indexOf("\n") >= 0)
    motpus = motpus.substring(0 , motpus.indexOf("\n"));
  
  if (motpus.indexOf("\r") >= 0)
    motpus = motpus.substring(0 , motpus.indexOf("\r"));

  if (userName1.compareTo(Vards.getString()) != 0)
    Vards.setString(userName1);

  if (motpus.compareTo(Parole.getString()) != 0)
    Parole.setString(motpus);

  login_nick = userName1;
  login_pass = motpus;

  frm_login.deleteAll();
  myDisplay.setCurrent(frm_login);

  if (InSpokiLogin)
  {
    frm_login.append(A_lng.t_289);

    // wait for the previous login attempt to finish
    while (InSpokiLogin)
    {
      try {
        Thread.sleep(250);
      }
      catch (Exception exc){}
    }
  }
  
  InSpokiLogin = true;

  frm_login.append("xcmd_ShowProgressBar_" + A_lng.t_300 + "|");

  // The login start time is passed as a truncated int.
  int res = A_htmlConn.TrySpokiLogin(userName1, motpus, (int)n.getTime()); 
   
  // A positive result copies the progress screen's two status lines into the login form.
  if (res > 0)
  {
    if (piesledzosScreenX != null)
    {
    frm_login.append(piesledzosScreenX.statuss);
    frm_login.append(piesledzosScreenX.statuss2);
    }
  }
  else
  {

    if (piesledzosScreenX != null)
      piesledzosScreenX.addBack();

  // The Next command replaces Back only when the login was not cancelled and the message form is
  // not limited to Back.
  if (!(A_htmlConn.CancelConnection || frm_msg_only_back))
  {
  frm_message.addCommand(CMD_NEXT);
  frm_message.removeCommand(Back);
  }
  
  }

  // A cancelled login clears the cancel flag and stops here without opening a connection.
  if (A_htmlConn.CancelConnection)
  {
    A_htmlConn.CancelConnection = false;
    InSpokiLogin = false;
  }
  else
  {
    InSpokiLogin = false;

  // retry without the account suffix
  if (res == -2)
  {
    if (Vards.getString().toLowerCase().endsWith(".spoki"))
    {
      Vards.setString(Vards.getString().substring(0, Vards.getString().length() - 6));
      UserLoginOneMore();
      UserLogin();
      return;
    }
    else if (Vards.getString().toLowerCase().endsWith(".sp00") || Vards.getString().toLowerCase().endsWith(".sp01"))
    {
      Vards.setString(Vards.getString().substring(0, Vards.getString().length() - 5));
      UserLoginOneMore();
      UserLogin();
      return;
    }
  }
 
  // A new connection and ping thread are created only when no connection is running.
  if (con == null || !con.isCycle())
  {
    con = new A_xConn(this);

    if (pingSendThread == null || pingSendThread.terminate)
    { 
    pingSendThread = new A_pingSend(this);
    pingSendThread.start();
    }
  
    con.http_connection = StartOptions.isSelected(0);

    if (uniqID == 0)
      uniqID = n.getTime();

    // The five values go to records 1 to 5 of "zole", in the order LoadSettings reads them.
    WriteSettings("zole", new String[] { userName1, motpus, (con.http_connection ? "1" : "0"), Long.toString(uniqID), DatumsTagad() });

    con.start();
            

  }

  // The login command is sent for both a new and an already running connection.
  if (con !=null)
    login(login_nick, login_pass);

    
}

}

  /**
   * Both calls forward to the ping thread and do nothing when none is running; resetPing runs
   * before every send.
   */
  public void setPingSec(int ping_sec)
  {
  if (pingSendThread != null)
    pingSendThread.setSecWaitForNextPing(ping_sec);
  }
  
  public void resetPing()
  {
  if (pingSendThread != null)
  {
    pingSendThread.resetIrSutits();
  }
  }
  

  // text between the delimiter found from poz and the next delimiter
  public static String getString(String str, int poz, String delimiter)
{
  int end, inx;
  String myStr = "";

  // The delimiter must be a single character. Example: getString("a%b%c", 0, "%") gives "b"; with
  // poz 2 it gives "c", and without a delimiter "".
  inx = str.indexOf(delimiter, poz);
  end = -1;

  if (inx >= 0)
    end = str.indexOf(delimiter, inx + 1);

  if (inx >= 0)
  {
    if (end >= 0)

        myStr = str.substring(inx + 1 , end);

      else

        myStr = str.substring(inx + 1);

    }

  return (myStr);
}

  public static String getRecord(String str, int poz)
  {
    return (getString(str, poz, atdalaRecord));
  }
  public static String getField(String str, int poz)
  {
    return (getString(str, poz, atdalaField));
  }

  public void SendChat()
  {
    SendChat(chat_txt_out.getString());
  }

  /**
   * Short forms are expanded before sending; for example "/m Anna hi" is sent as "/msg Anna hi".
   */
  public void SendChat(String txt)
{
  // short chat commands are expanded
  if (txt.startsWith("/m "))
    txt = "/msg " + txt.substring(3);
  
  if (txt.startsWith("/k "))
    txt = "/kik " + txt.substring(3);
  
  if (txt.startsWith("/b "))
    txt = "/ban " + txt.substring(3);

    getFromServ("uM" + txt);

  // The input field is read again here, not txt, and lowercased; for example "/m Anna hi" leaves
  // "/m anna " ready for the next message, and any other text clears the field.
  txt = chat_txt_out.getString().toLowerCase();

  // a private message keeps its "/msg nick " prefix for the next message
  if (txt.startsWith("/msg ") || txt.startsWith("/m "))
  {
    int inx = txt.indexOf(" ", txt.indexOf(" ") + 1);
    if (inx >= 0)
      chat_txt_out.setString(txt.substring(0, inx+1));
    else
      chat_txt_out.setString("");
  }
  else
    chat_txt_out.setString("");
}

/**
 * Opening chat clears the unread indicator unless its code is 3.
 */
public void ChatMode() {

  if (IncomingChat != 3)
    IncomingChat = 0;

  myDisplay.setCurrent(frm_chat);
  frm_chat.setCommandListener(this);
}

public void OptionMode() {

  myDisplay.setCurrent(frm_options);
  frm_options.setCommandListener(this);
}

// null entries leave existing records unchanged
public void WriteSettings(String Slot, String[] Settings)
{
  RecordStore db = null;
  try
  {
    // Index i maps to record i + 1; indexes past the current record count are appended, a null one
    // as an empty record, so later indexes keep their positions. Example: a store with 5 records
    // and an array of 10 updates records 1 to 5 and adds 6 to 10.
    db = RecordStore.openRecordStore(Slot, true);
    for (int i = 0; i < Settings.length; i++)
      if (i < db.getNumRecords())
      {
        if (Settings[i] != null)
        {
          byte[] myPluginBuff = Settings[i].getBytes();
          db.setRecord(i + 1, myPluginBuff, 0, myPluginBuff.length);
        }
      }
      else if (Settings[i] != null)
      {
        byte[] myPluginBuff = Settings[i].getBytes();
        db.addRecord(myPluginBuff, 0, myPluginBuff.length);
      }
      else {
      db.addRecord(null, 0, 0);
      }

    db.closeRecordStore();
  }
  catch (RecordStoreException exc)
    {
      System.out.println("RecordStoreException at WriteSettings()");
      if (db != null) db.closeRecordStore();
    }
}

/**
 * Restores nick, password, connection type, uniqID and saved date from records 1 to 5 of "zole"; a
 * missing store leaves the defaults.
 */
public void LoadSettings()
{
  try
  {
    RecordStore db = RecordStore.openRecordStore("zole", false);

    byte[] data;
    for (int i = 1; i <= db.getNumRecords(); ++i)
    {
      data = db.getRecord(i);
      if (data != null)
      {
        switch (i)
        {
          case 1:
            Vards.setString(new String(data));
                break;
              case 2:
                Parole.setString(new String(data));
                break;
              case 3:
                StartOptions.setSelectedIndex(0, new String(data).equals("1"));
                break;
              case 4:
                uniqID = Workarounds.parseLong(new String(data));
                break;
              case 5:
                DatumaParbaude = new String(data);
                break;
            }
          }
    }
    db.closeRecordStore();
  }
  catch (RecordStoreException exc)
    {
      System.out.println("RecordStoreException at ReadSettings()");
    }
}


/**
 * Restores options from "zole_opt2": records 1 to 5 are flags, record 6 holds letters where "Z"
 * selects only game type 2, otherwise "G" and "M" select types 0 and 1 and "V" selects type 3,
 * record 7 is the rating filter index, and records 8 to 10 are card size, theme and font.
 */
public void LoadSettings2()
{
  try
  {
    RecordStore db = RecordStore.openRecordStore("zole_opt2", false);

    byte[] data;
    for (int i = 1; i <= db.getNumRecords(); ++i)
    {
      data = db.getRecord(i);
      if (data != null)
      {
        switch (i)
        {
          case 1:
            A_zoleCanvas.SoundOn = new String(data).equals("1");
                break;
              case 2:
                A_zoleCanvas.LightOn = new String(data).equals("1");
                break;
              case 3:
                A_zoleCanvas.ShowChat = new String(data).equals("1");
                break;
              case 4:
                DownloadAll = new String(data).equals("1");
                break;
              case 5:
                MoveSound = new String(data).equals("1");
                break;
              case 6:
                if (new String(data).indexOf("Z") > -1)
                {
                  GM.setSelectedIndex(0, false);
                  GM.setSelectedIndex(1, false);
                  GM.setSelectedIndex(2, true);
                }
            else
                {
                  GM.setSelectedIndex(0, (new String(data).indexOf("G") > -1));
                  GM.setSelectedIndex(1, (new String(data).indexOf("M") > -1));
                  GM.setSelectedIndex(2, false);
                }

                GM.setSelectedIndex(3, (new String(data).indexOf("V") > -1));

                
                break;
              case 7:
                RatingFilter.setSelectedIndex(Integer.parseInt(new String(data)), true);
                break;
              case 8:
                 override_card_size = Integer.parseInt(new String(data));
                 break;
              case 9:
                 override_theme = Integer.parseInt(new String(data));
                 break;
              case 10:
                 override_font = Integer.parseInt(new String(data));
                 break;
              
            }
          }

        }
      db.closeRecordStore();
      }
  catch (RecordStoreException exc)
    {
      System.out.println("RecordStoreException at ReadSettings()");
    }
}
  void NewChat() { NewChat(1); }
  /**
   * Codes below 5 play a sound, sound 2 for code 4 and sound 1 otherwise. When chat is not on
   * screen, codes other than 3 start the 30-line countdown, and codes other than 1 also stamp the
   * time. Example: code 2 plays sound 1, sets the countdown to 30, stamps the time and sets
   * IncomingChat to 2.
   */
  void NewChat(int code)
  {
    if (code < 5)
      g_zole1.canvas.play_sound((code == 4) ? 2 : 1);

    ChatMsgTimer2 = 0;

    if (!frm_chat.isShown())
    {
      if (code != 3)
      {
        ChatMsgTimer = 30;

        if (code != 1) 
          ChatMsgTimer2 = System.currentTimeMillis();
      }

      IncomingChat = (byte)code;
      g_zole1.canvas.repaint();
    }
    else
      IncomingChat = 0;
  }



String GetClockTag() { return (GetClockTag(false)); }
/**
 * Hours, minutes and seconds are padded to two digits, milliseconds are not; for example 9:05:07
 * with 42 ms gives "09:05:07.42".
 */
String GetClockTag(boolean ms) {
  Calendar d = Calendar.getInstance();
  d.setTime(new Date()); 
  
  String hs = String.valueOf(d.get(Calendar.HOUR_OF_DAY));
  String mins = String.valueOf(d.get(Calendar.MINUTE));
  String ss = String.valueOf(d.get(Calendar.SECOND));
  
  String skn = (hs.length() == 1?"0":"") + hs + ":" + (mins.length() == 1?"0":"") + mins + ":" + (ss.length() == 1?"0":"") + ss + (ms?"."+d.get(Calendar.MILLISECOND):"");
  return(skn);
}

  void ReceiveChat(String s)
  {
    ReceiveChat(s, 0);
  }

/**
 * Code 0 is a server chat line, any other code a local notice shown with NewChat(code + 1). Server
 * lines containing "xcmd_" are dropped, and the ping echo and the nick marker are consumed without
 * being shown.
 */
void ReceiveChat(String s , int code)
{
    // echo reply to our own ping
    if (g_zole1.pingWait)
    {
      if (s.endsWith(" (}{) => ."))
      {
        g_zole1.echoReceived();
      
        return;
      }
    }

    if (code == 0)
    {
      if (s.indexOf("xcmd_") >= 0) return;
    }

    // reply to the login message: the server reports our own nick
    if (s.endsWith("(}aaa{) => ab24xa"))
    {
      // The own nick is the first word after the first ")" and the following spaces; it replaces
      // userName only when it differs ignoring case.
      int meklesana_sakums = s.indexOf(")") + 2;

      while ((meklesana_sakums < s.length()) && (s.charAt(meklesana_sakums) == ' ')) meklesana_sakums++;
      s = s.substring(meklesana_sakums);

      if (!A_htmlConn.equalIgnoreCase(userName, s.substring(0, s.indexOf(" "))))
      {
        userName = s.substring(0, s.indexOf(" "));
        spelesUser[0].userName = userName;
      }
    }
    else
    {

      Font old_font = ChatText[0].getFont();

      // shift the older messages down by one line
      for (int i = LastChatMessages - 2; i >= 0; i--)
      {
          String othertxt = ChatText[i].getText();
          if (othertxt != "")
          {
            ChatText[i + 1].setText(othertxt);
            ChatText[i + 1].setFont(Font.getFont(old_font.getFace(), Font.STYLE_PLAIN, Font.SIZE_SMALL));
          }
      }

      String txt = s + '\n';
  
      if (code != 0)
      {
      NewChat(code + 1);
      }
      else if (!s.toLowerCase().startsWith(userName.toLowerCase() + " "))
      {
        // A private message to us contains " (nick) => " with our nick.
        int eopers_indx = s.toLowerCase().indexOf(" (" + userName.toLowerCase() + ") => ");
    
        // message from a player at the same table
        if (speles1.tiklaSpele && !waitForOther)
        for (int i = 0; i < g_zole1.spUser.length; i++)
        if (g_zole1.spUser[i] != null)
          if (s.toLowerCase().startsWith(g_zole1.spUser[i].name.toLowerCase() + " "))
          {
          if (!s.startsWith("NOBANOTS"))
          if (!s.startsWith("IZMESTS"))
          NewChat(5);
          }

        // private message to us
        if (eopers_indx > 0)
        NewChat();
      }
    
  
      ChatText[0].setText(GetClockTag() + " " + txt);
    
      ChatText[0].setFont(Font.getFont(old_font.getFace(), Font.STYLE_PLAIN, Font.SIZE_SMALL));

      // Every shown line lowers the countdown; after 30 lines the unread indicator clears.
      if (ChatMsgTimer > 0 && IncomingChat > 0)
      {
        ChatMsgTimer--;

        if (ChatMsgTimer < 1)
        {
          IncomingChat = 0;
          ChatMsgTimer = -1;
          g_zole1.canvas.repaint();
        }
      }
    }

}


}
