/*
 * Draws the card-table screen and passes user input to the game object g_zole1: keys, pointer taps
 * and soft-key commands all end in g_zole1.processButtonAction or g_zole1.actionPerformed. Calls
 * must come in order: the constructor wires commands and sound, g_zole1 must then be assigned, and
 * only then may init run, since init picks a card size from the screen, loads card images and
 * calls SetSize, which uses g_zole1 without a null check. SetSkin loads colors, board and button
 * images for themes numbered 0 to 3. paint draws either a modal dialog or the board, its buttons
 * and a chat notice whose rectangle pointerPressed reuses for hit testing.
 */
package tormetix;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


/**
 * Full-screen canvas that also acts as its own command listener. Much of its state is static
 * (dialog, sound, light and chat flags), so every instance and other classes see one copy.
 */
class A_zoleCanvas extends Canvas implements CommandListener 
{
	
    /**
     * While true, paint draws only the dialog screen, and the soft commands are swapped for CmdNo
     * by DisplayDialogText and RemoveDialogMode.
     */
    public static boolean DialogMode = false;
    public static boolean Quitting = false;
    static boolean LastGameVisible=false;
    static boolean AtmestCardsVisible=false;

    /**
     * The owning client. It supplies the Display, the option choice groups changed in init, and
     * the chat screen opened from pointerPressed.
     */
    A_ZoleClient games1=null;
    private static boolean isColor;
    static int numColors=0;

    private Command CmdNo= new Command("Nē", Command.BACK, 1);
    private Command BackToMenu = new Command(A_lng.t_132, Command.OK, 4);
    private Command BackToMenu2 = new Command(A_lng.t_133, Command.BACK, 1);
    private Command ChatMenu = new Command(A_lng.t_134, Command.OK, 3);
       public Command AtmestKartis = new Command(A_lng.t_135, Command.OK, 2);
    public Command PedejaPartija = new Command("Pēdējā", Command.OK, 1);

        
    static final int bPlat=80;
    static final int bAtkX=150;
    static final int bAtkY=20;

    static final int kartisPlat=30;
    static final int kartisWidth=71;
    static final int kartisHeight=96;

    static final int kartisAtkY=320;

    static final int speleAtkX=10;
    static final int speleAtkY=70;

    static final int galdsPlat=175;
    static final int galdsAtkX=100;
    static final int galdsAtkY=60;
	
    
    
    public static boolean SoundOn=true;    
    public static boolean LightOn=true;    
    LightKeeper LightKeeper1=null;    

    public static boolean ShowChat=true;
    
    public static boolean GaldsRedzams=false;
    /**
     * Time in milliseconds of the last key or pointer event, stamped by keyPressed, pointerPressed
     * and pointerReleased.
     */
    public static long InputTimer=0;
    
    /**
     * Theme index used by the switches in LoadNewBoard, LoadGraphics and SetSize. Value 2 also
     * selects the dark-on-light color set in LoadSkinColors, and 3 selects the "_3" image
     * variants.
     */
    public int i_skin=2;

    A_sfx n_sfx=null;
    
	A_g_zole g_zole1=null;
			
   
      

	Image m_board;
	Image m_board_root;
	public Image m_field1;
	Image m_field1_root;
	public Image m_field2;
	Image m_field2_root;
	public Image m_field3;
	Image m_field3_root;
	
	int bwidth,bheight;
	Image i_deck;

	/**
	 * Card image size prefix used in resource names such as "/3_face.png". init sets it from the
	 * screen or from the override, and the CardSize choice index is card_size-2.
	 */
	public int card_size=2;	
	public int recommended_card_size=2;
	Font FontSmall=null;
	Image i_face;
	Image i_face2;
	Image i_blend;
	Image[] i_card;


	/**
	 * Each mb_ array has two slots: index 0 caches the normal button image and index 1 the
	 * highlighted one. Both are scaled lazily by DrawScaledImage from the matching _root image.
	 */
	public Image[] mb_atslegties;
	Image mb_atslegties_root;

	public Image[] mb_garam;
	Image mb_garam_root;

	public Image[] mb_iespejas;
	Image mb_iespejas_root;

	public Image[] mb_maza_zole;
	Image mb_maza_zole_root;

	public Image[] mb_nemt;
	Image mb_nemt_root;

	public Image[] mb_veidot_speli;
	Image mb_veidot_speli_root;

	public Image[] mb_zole;
	Image mb_zole_root;

	
	public Image[] mb_izslegt;
	Image mb_izslegt_root;

	public Image[] mb_atcelt;
	Image mb_atcelt_root;

	// highlighted button images
	Image _mb_atcelt_root;
	Image _mb_atslegties_root;
	Image _mb_garam_root;
	Image _mb_iespejas_root;
	Image _mb_izslegt_root;
	Image _mb_maza_zole_root;
	Image _mb_nemt_root;
	Image _mb_veidot_speli_root;
	Image _mb_zole_root;

	Image i_board;
	Image i_board_root;

  	int kartisAtkX=60;

	public String DialogText="";
	   
    public boolean LanguageChange=false;

    /**
     * Hit rectangle of the chat notice. paint writes it and pointerPressed tests taps against it,
     * so it always reflects the last painted notice.
     */
    private int chat_x=0;
    
    private int chat_y=0;
    private int chat_w=0;
    private int chat_h=0;
    
    // chat visible timers, by category
    private int ChatTimers[]={0,-1,10000,-1,60000,15000};
        
    
    
	A_zoleCanvas(A_ZoleClient games1)
	{
		this.games1=games1;
		i_card=new Image[15];

		// The light keeper is created here only when LightOn is set. showNotify recreates it later
		// if needed.
		CheckLight(this.games1);
               this.addCommand(BackToMenu);
               this.addCommand(BackToMenu2);
               this.addCommand(ChatMenu);

               // The two optional commands are added only when the static flags are set. The
               // dialog methods remove and re-add them under the same flags, so the flags should
               // not change while a dialog is open.
               if (AtmestCardsVisible)
                   this.addCommand(AtmestKartis);
               if (LastGameVisible)
                   this.addCommand(PedejaPartija);
            
		this.setCommandListener(this);

		// If constructing the sound player throws an Error, the canvas keeps working silently:
		// sound is turned off and the first sound option is shown as deselected.
		try { n_sfx=new A_sfx();} 
		catch(Error e) { n_sfx=null; SoundOn=false; games1.RealOptions.setSelectedIndex(0, false);}		
	
		
	}	
	
	 public void  commandAction(Command c, Displayable d)
    {
        // These are separate ifs, not an else-if chain, but each command is a distinct object, so
        // at most one branch runs per call.
        if (c==CmdNo)
        {
        	RemoveDialogMode();
        }
       
        if (c==BackToMenu || c==BackToMenu2)
        {
            // Both menu commands act exactly like pressing 0 on the keypad.
            g_zole1.processButtonAction(KEY_NUM0,0,-1,-1);
        }
       
        if (c==ChatMenu)
        {
        	// The flag is set first, the same way keyPressed handles the # key.
        	g_zole1.chats_no_galdina=true;
            g_zole1.processButtonAction(KEY_POUND,0,-1,-1);
        }
       
        if (c==PedejaPartija)
        {
            // The last-game and discard commands reuse the game object's own button handlers
            // rather than a key path.
            g_zole1.actionPerformed(g_zole1.b_lastGame);
        }
        if (c==AtmestKartis)
        {
            g_zole1.actionPerformed(g_zole1.b_atmestCards);
        }
       
        
    }
    
 // partiju gaisma	
	void CheckLight(A_ZoleClient games1)
	{
		if (LightOn==true)
			 LightKeeper1=new LightKeeper(this.games1);
	}
    
	
	
	/**
	 * Every theme first gets the base palette below. Theme 2 then overrides the main, message,
	 * background and text colors to dark on light, and theme 3 overrides only the board surface
	 * color. A theme is therefore fully described by this base plus its changes.
	 */
	public  void LoadSkinColors()
	{
		  A_ZoleClient.color_Main=0x00ffffff;		   
		  A_ZoleClient.color_Message=0x00ffffff;
		  // Color of zole clock
		  A_ZoleClient.color_ClockNorm    = 0x000000c0;
		  A_ZoleClient.color_ClockAlert   = 0x00c00000;
		  // Background color on main screen.
		  A_ZoleClient.color_back     = 0x00000000;
		  A_ZoleClient.color_text     = 0x00ffffff;
		  
		  A_ZoleClient.color_button_obsolete=0x009c0000;
		  A_ZoleClient.color_button_rect_obsolete=0x00ff0000;
		  
		  A_ZoleClient.color_button_back  = 0x00e1ebd7;   // general menus/buttons background
		  
		  A_ZoleClient.color_button_important_text=0x00ff0000;
		  A_ZoleClient.color_button_chat_friend=0x00ff8027;	
		  A_ZoleClient.color_button_text_default=0x00ff8027;
		  A_ZoleClient.color_button_text_alt=0x000000ff;
		  
		  A_ZoleClient.color_board_surface_obsolete=0x00e9e4b0;
		 
		  // color used next to activated small cards 
		  A_ZoleClient.color_next_to_card_small_text=0x00ffffff;
		  A_ZoleClient.color_on_board_status_text=0x00ffffff;   // text on colored status, on board
		  
		  A_ZoleClient.color_card_back_obsolete = 0xffffff;
		  A_ZoleClient.color_field_active_obsolete=0x00c5111a;
		  A_ZoleClient.color_field_op_active_obsolete=0x0022b14c;
		  A_ZoleClient.color_field_not_active_obsolete=0x001e1428;
		  A_ZoleClient.color_text_lielais=0x00c0ffff;
		  A_ZoleClient.color_text_mazais=0x00ffffff;
		  A_ZoleClient.color_text_zole  =0x0040ffff;
            if (i_skin==2)
            {
                A_ZoleClient.color_Main=0x00000000;		   
                A_ZoleClient.color_Message=0x00000000;
                
                A_ZoleClient.color_back     = 0x00ffffff;
                A_ZoleClient.color_text     = 0x00000000;
                
                // color used next to activated small cards 
                A_ZoleClient.color_next_to_card_small_text=0x00ffffff;
                A_ZoleClient.color_on_board_status_text=0x00000000;   // text on colored status, on board
                
                A_ZoleClient.color_text_lielais=0x003f0000;
                A_ZoleClient.color_text_mazais=0x00000000;
                A_ZoleClient.color_text_zole  =0x00bf0000;
            }  
             if (i_skin==3)
                A_ZoleClient.color_board_surface_obsolete=0x00396939;
		
		
	}


    /**
     * Loads and scales the full-screen board background for the current theme. The whole switch is
     * in one try block, so a missing resource leaves the earlier board fields unchanged and no
     * error is shown.
     */
    void LoadNewBoard()
	{
		
		try 
		{
		switch (i_skin)
		{
		case 0:		
			 m_board_root = Image.createImage("/playingboard.png");
			 // Theme 0 keeps a fixed aspect ratio instead of filling the screen: a 240-pixel-wide
			 // screen gets a board 240*10000/13412 = 178 pixels high.
			 m_board=CreateScaledImage(m_board_root,getWidth(),getWidth()*10000/13412);
		break;
		
		case 1:
			m_board_root = Image.createImage("/black_texture.jpg");
			// In portrait orientation the landscape texture is first turned 90 degrees, then
			// stretched, so it is not squeezed sideways.
			if (getWidth()<getHeight())
			{
				try { m_board=rotateImage(m_board_root,90); } catch(Exception e) {} 
				m_board=CreateScaledImage(m_board,getWidth(),getHeight());
			}
			else
				m_board=CreateScaledImage(m_board_root,getWidth(),getHeight());				
		break;
		
		case 2:			
			m_board_root = Image.createImage("/board2.png");
			if (getWidth()<getHeight())
			{
				try { m_board=rotateImage(m_board_root,90); } catch(Exception e) {} 
				m_board=CreateScaledImage(m_board,getWidth(),getHeight());
				}
			else
				m_board=CreateScaledImage(m_board_root,getWidth(),getHeight());				
			
            // Theme 2 also has a separate table image. Its unscaled size is published to A_g_zole
            // before it is scaled to the table area, minus two pixels in each direction.
            try {i_board_root=Image.createImage("/i_board.png"); A_g_zole.boardWidth=i_board_root.getWidth(); A_g_zole.boardHeight=i_board_root.getHeight(); } catch(Exception e){}
			
			i_board=CreateScaledImage(i_board_root,g_zole1.galdsPlat-2,g_zole1.galdsAugst-2);				
		break;
		
		case 3:
			 m_board_root = Image.createImage("/board3.png");
			 m_board=CreateScaledImage(m_board_root,getWidth(),getHeight());
			 
		
		}
		}
		 catch (Exception e) {
		 }
	}
	/**
	 * Resets the per-button caches and loads the unscaled field and button images for the current
	 * theme. Each resource has its own try, so one missing file affects only its field. Root
	 * fields are not cleared first, so a failed load keeps whatever image an earlier theme left
	 * there.
	 */
	void LoadGraphics()
	{
		mb_atslegties=new Image[2];
		mb_garam=new Image[2];
		mb_iespejas=new Image[2];
		mb_maza_zole=new Image[2];
		mb_nemt=new Image[2];
		mb_veidot_speli=new Image[2];
		mb_zole=new Image[2];
		
		mb_izslegt=new Image[2];
		mb_atcelt=new Image[2];
		// Clearing the scaled field images here forces them to be rebuilt for the new theme.
		m_field1=null;
		m_field2=null;
		m_field3=null;
		switch (i_skin)
		{
		case 0:
			try {m_field1_root=Image.createImage("/field1.png");} catch(Exception e) {}
			try {m_field2_root=Image.createImage("/field2.png");} catch(Exception e) {}
			try {m_field3_root=Image.createImage("/field3.png");} catch(Exception e) {} 
		break;
		
		case 1:
            try {m_field1_root=Image.createImage("/field1_1.png");} catch(Exception e) {}
            try {m_field2_root=Image.createImage("/field2.png");} catch(Exception e) {} 
            try {m_field3_root=Image.createImage("/field3.png");} catch(Exception e) {} 
		break;
		
		case 2:
            try {m_field1_root=Image.createImage("/field1_2.png");} catch(Exception e) {}
            try {m_field2_root=Image.createImage("/field2_2.png");} catch(Exception e) {}
            try {m_field3_root=Image.createImage("/field3_2.png");} catch(Exception e){}
		break;
		
		case 3:
            try {m_field1_root=Image.createImage("/field2.png");} catch(Exception e) {}
            try {m_field2_root=Image.createImage("/field3.png");} catch(Exception e) {}
            try {m_field3_root=Image.createImage("/field3.png");} catch(Exception e) {} 
		break;
		} 
		
		// Themes 0 to 2 share the plain button art, and theme 3 uses the "_3" variants. The off
		// and cancel buttons (izslegt, atcelt) use the same files for every theme. All paths start
		// at A_lng.GetResPath(), so button art follows the language resources.
		if (i_skin<3)
		{
		    try {mb_atslegties_root=Image.createImage(A_lng.GetResPath()+"/b_atslegties.png");} catch(Exception e){}
		    try {mb_garam_root=Image.createImage(A_lng.GetResPath()+"/b_garam.png");} catch(Exception e){}
		    try {mb_iespejas_root=Image.createImage(A_lng.GetResPath()+"/b_iespejas.png");} catch(Exception e){}
		    try {mb_maza_zole_root=Image.createImage(A_lng.GetResPath()+"/b_maza_zole.png");} catch(Exception e){}
		    try {mb_nemt_root=Image.createImage(A_lng.GetResPath()+"/b_nemt.png");} catch(Exception e){}
		    try {mb_veidot_speli_root=Image.createImage(A_lng.GetResPath()+"/b_veidot_speli.png");} catch(Exception e){}
		    try {mb_zole_root=Image.createImage(A_lng.GetResPath()+"/b_zole.png");} catch(Exception e){}
		
		    try {mb_izslegt_root=Image.createImage(A_lng.GetResPath()+"/izslegt.png");} catch(Exception e){}
		    try {mb_atcelt_root=Image.createImage(A_lng.GetResPath()+"/atcelt.png"); } catch(Exception e){}
		    
            try {_mb_atslegties_root=Image.createImage(A_lng.GetResPath()+"/h_b_atslegties.png");} catch(Exception e){}
            try {_mb_garam_root=Image.createImage(A_lng.GetResPath()+"/h_b_garam.png");} catch(Exception e){}
            try {_mb_iespejas_root=Image.createImage(A_lng.GetResPath()+"/h_b_iespejas.png");} catch(Exception e){}
            try {_mb_maza_zole_root=Image.createImage(A_lng.GetResPath()+"/h_b_maza_zole.png");} catch(Exception e){}
            try {_mb_nemt_root=Image.createImage(A_lng.GetResPath()+"/h_b_nemt.png");} catch(Exception e){}
            try {_mb_veidot_speli_root=Image.createImage(A_lng.GetResPath()+"/h_b_veidot_speli.png");} catch(Exception e){}
            try {_mb_zole_root=Image.createImage(A_lng.GetResPath()+"/h_b_zole.png");} catch(Exception e){}
        
            try {_mb_izslegt_root=Image.createImage(A_lng.GetResPath()+"/h_izslegt.png");} catch(Exception e){}
            try {_mb_atcelt_root=Image.createImage(A_lng.GetResPath()+"/h_atcelt.png"); } catch(Exception e){}
		}
		else
		{
        try {mb_atslegties_root=Image.createImage(A_lng.GetResPath()+"/b_atslegties_3.png");} catch(Exception e){}
        try {mb_garam_root=Image.createImage(A_lng.GetResPath()+"/b_garam_3.png");} catch(Exception e){}
        try {mb_iespejas_root=Image.createImage(A_lng.GetResPath()+"/b_iespejas_3.png");} catch(Exception e){}
        try {mb_maza_zole_root=Image.createImage(A_lng.GetResPath()+"/b_maza_zole_3.png");} catch(Exception e){}
        try {mb_nemt_root=Image.createImage(A_lng.GetResPath()+"/b_nemt_3.png");} catch(Exception e){}
        try {mb_veidot_speli_root=Image.createImage(A_lng.GetResPath()+"/b_veidot_speli_3.png");} catch(Exception e){}
        try {mb_zole_root=Image.createImage(A_lng.GetResPath()+"/b_zole_3.png");} catch(Exception e){}
    
        try {mb_izslegt_root=Image.createImage(A_lng.GetResPath()+"/izslegt.png");} catch(Exception e){}
        try {mb_atcelt_root=Image.createImage(A_lng.GetResPath()+"/atcelt.png"); } catch(Exception e){}
        
        try {_mb_atslegties_root=Image.createImage(A_lng.GetResPath()+"/h_b_atslegties_3.png");} catch(Exception e){}
        try {_mb_garam_root=Image.createImage(A_lng.GetResPath()+"/h_b_garam_3.png");} catch(Exception e){}
        try {_mb_iespejas_root=Image.createImage(A_lng.GetResPath()+"/h_b_iespejas_3.png");} catch(Exception e){}
        try {_mb_maza_zole_root=Image.createImage(A_lng.GetResPath()+"/h_b_maza_zole_3.png");} catch(Exception e){}
        try {_mb_nemt_root=Image.createImage(A_lng.GetResPath()+"/h_b_nemt_3.png");} catch(Exception e){}
        try {_mb_veidot_speli_root=Image.createImage(A_lng.GetResPath()+"/h_b_veidot_speli_3.png");} catch(Exception e){}
        try {_mb_zole_root=Image.createImage(A_lng.GetResPath()+"/h_b_zole_3.png");} catch(Exception e){}
    
        try {_mb_izslegt_root=Image.createImage(A_lng.GetResPath()+"/h_izslegt.png");} catch(Exception e){}
        try {_mb_atcelt_root=Image.createImage(A_lng.GetResPath()+"/h_atcelt.png"); } catch(Exception e){}
		}
	}
	/**
	 * Colors must come first, then board, then buttons. The deck is reloaded last because its file
	 * name depends on both card_size and whether the theme is 3.
	 */
	public void SetSkin(int i_skin)
	{
		this.i_skin=i_skin;
		LoadSkinColors();
		LoadNewBoard();
		LoadGraphics();
		
        try { i_deck=Image.createImage("/"+card_size+"_z_deck"+(this.i_skin==3?"_3":"")+".png"); } catch(Exception e) {e.printStackTrace();}// load again
		
	}

	
	/**
	 * Full-screen mode is switched on before reading getWidth and getHeight, so the sizes below
	 * describe the whole screen.
	 */
	public void  init()
	{
        setFullScreenMode(true);
        
          if (A_ZoleClient.override_theme!=-1)
              i_skin=A_ZoleClient.override_theme;
          
          // size	
          float w1,h1;
          
          w1=getWidth(); h1=getHeight();

          int rec_1=2,rec_2=2;
          
          // Each threshold raises the size candidate when more than three cards of that height
          // would fit. For a height of 480: 480/90=5.3 gives 3, and 480/134=3.6 gives 4, while
          // 480/202=2.4 stops there, so rec_1=4.
          if ((h1/90)>3)  rec_1=3;        
          if ((h1/134)>3)  rec_1=4;        
          if ((h1/202)>3)  rec_1=5;
          if ((h1/304)>3)  rec_1=6;
                
       
          // Width works the same way with a factor of 4.66. For a width of 320: 320/66=4.85 gives
          // 3, while 320/99=3.2 stops there, so rec_2=3. The smaller of the two, 3, becomes
          // recommended_card_size.
          if ((w1/66)>4.66f)  rec_2=3;
          if ((w1/99)>4.66f)  rec_2=4;
          if ((w1/149)>4.66f)  rec_2=5;
          if ((w1/224)>4.66f)  rec_2=6;
          
          
          // select the actual smallest
          recommended_card_size=(rec_1<=rec_2)?rec_1:rec_2;
                    
          if (A_ZoleClient.override_card_size==-1)	
              card_size=recommended_card_size;
          else
              card_size=A_ZoleClient.override_card_size;
          
          
          // The option screens are synced to the values actually in use. Card sizes 2 to 6 map to
          // choice indices 0 to 4, and a font override of -1 shows as index 1.
          games1.CardSize.setSelectedIndex(card_size-2,true);
          
          games1.BoardTheme.setSelectedIndex(i_skin,true);
          
          games1.FontSize.setSelectedIndex(A_ZoleClient.override_font==-1?1:A_ZoleClient.override_font,true);
          
          		
          try {
              i_face=Image.createImage("/"+card_size+"_face.png");
              i_face2=Image.createImage("/"+card_size+"_face2.png");
              i_blend=Image.createImage("/"+card_size+"_blend.png");
              i_deck=Image.createImage("/"+card_size+"_z_deck"+(i_skin==3?"_3":"")+".png");

              // Card dimensions for layout come from the loaded face image, not from constants. If
              // the images fail to load, these static sizes keep their earlier values.
              A_g_zole.kartisWidth=i_face.getWidth();
              A_g_zole.kartisHeight=i_face.getHeight();
		} catch(Exception e) {e.printStackTrace();}
        
		initColors();
		LoadSkinColors();
		// SetSize runs last because it needs the font, the card sizes and the colors set above.
		SetSize(getWidth(),getHeight());
        
	}
		
	private void initColors()
	{
		    Display d= games1.myDisplay;
		    isColor= d.isColor();
		    numColors= d.numColors();
	}
	
	
	/**
	 * Marks the table as hidden. A flashBacklight duration of zero stops any backlight flashing
	 * while the canvas is off screen.
	 */
	protected void hideNotify()
	{
		GaldsRedzams=false;
		if (LightOn)
			games1.myDisplay.flashBacklight(0);
	}
	
	
	/**
	 * Showing the canvas turns full-screen mode back on and restarts the light keeper when there
	 * is none, or when the existing one reports it is no longer alive and LightOn is set.
	 */
	protected void showNotify()
	{
		GaldsRedzams=true;
		setFullScreenMode(true);
		if (LightKeeper1==null)
		{
			CheckLight(games1);
		}
		else
			{
			if ((!LightKeeper1.isAlive())&&(LightOn))
				{
				LightKeeper1=null;
				CheckLight(games1);
				}
			}
	}
	
	/**
	 * Builds the font for board text. An override_font of -1 means medium. Values 0, 1 and 2 map
	 * to the MIDP sizes SIZE_SMALL, SIZE_MEDIUM and SIZE_LARGE. Any other value throws an index
	 * error.
	 */
	void SetFont()
	{
		// decide font parameters
		int s=Font.SIZE_MEDIUM;
        
        if (A_ZoleClient.override_font!=-1)
        {
           s=new int[]{Font.SIZE_SMALL,Font.SIZE_MEDIUM,Font.SIZE_LARGE}[A_ZoleClient.override_font];//size
        }
		
		FontSmall=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,s);		
		
	}
	/**
	 * Records the new size and recomputes layout. The card step is (width-4)/8, so 240 gives 29.
	 * The game object resizes itself and each player repositions. The board is rescaled from its
	 * root image by the same theme rules as LoadNewBoard, and the two dialog buttons are placed
	 * along the bottom edge.
	 */
	void SetSize(int width,int height)
	{
		
		bwidth=width;
		bheight=height;

		A_g_zole.kartisPlat=(bwidth-4)/8;
        
		SetFont();
        
		g_zole1.InitSize();
		
		if (g_zole1.spUser!=null)
		{
			
           for (int i=0;i< g_zole1.spUser.length;i++)
        	   g_zole1.spUser[i].ReloadPosition();
            
		// board et al
	   
		switch (i_skin)
		{
		case 0:		
			 m_board=CreateScaledImage(m_board_root,getWidth(),getWidth()*10000/13412);
		break;
		
		case 1:
			
			if (getWidth()<getHeight())
			{
				try { m_board=rotateImage(m_board_root,90); } catch(Exception e) {} 
				m_board=CreateScaledImage(m_board,getWidth(),getHeight());
				}
			else
				m_board=CreateScaledImage(m_board_root,getWidth(),getHeight());				
		break;
		
		case 2:
			
			
			if (getWidth()<getHeight())
			{
				try { m_board=rotateImage(m_board_root,90); } catch(Exception e) {} 
				m_board=CreateScaledImage(m_board,getWidth(),getHeight());
				}
			else
				m_board=CreateScaledImage(m_board_root,getWidth(),getHeight());				
			
			
			i_board=CreateScaledImage(i_board_root,g_zole1.galdsPlat-2,g_zole1.galdsAugst-2);				
		break;
		
		case 3:
			m_board=CreateScaledImage(m_board_root,getWidth(),getHeight());
		
		}
		
		
			g_zole1.forRefresh();
		
			g_zole1.setControls(true);
					
			// The two dialog buttons split the width in halves, each one third as tall as it is
			// wide. For bwidth 240: w=116, h=38, y=bheight-39, x=1 for the first and 122 for the
			// second.
			g_zole1.b_izslegt.h=(bwidth/2-4)/3;
			g_zole1.b_izslegt.y=bheight-(bwidth/2-4)/3 -1;
			g_zole1.b_izslegt.w=bwidth/2-4;
			g_zole1.b_izslegt.x=1;
			
			g_zole1.b_atcelt.h=(bwidth/2-4)/3;
			g_zole1.b_atcelt.y=bheight-(bwidth/2-4)/3 -1;
			g_zole1.b_atcelt.w=bwidth/2-4;
			g_zole1.b_atcelt.x=bwidth/2+2;
		}
					
			
	 }
	
	
	
    /**
     * Relayout runs only when a dimension really changed, because SetSize rescales whole images
     * pixel by pixel.
     */
    protected void sizeChanged(int width, int height) 
    {
        if (bwidth!=width || bheight!=height)
        {
        	
         	SetSize(width,height);        
        	
        }
     }
	
	
    /**
     * A held key is handled as a series of fresh presses, so actions repeat at the device's key
     * repeat rate.
     */
    protected void keyRepeated(int keyCode) 
    {
           this.keyPressed(keyCode);
    }
	
	
	/**
	 * Key code 0 is ignored. The # key sets chats_no_galdina before dispatch, the same as the chat
	 * command, so the game treats the chat as opened from the table.
	 */
	protected void keyPressed(int keyCode)
	{
		if (keyCode==0) return;
		InputTimer=System.currentTimeMillis();
		
		int action;
		action=this.getGameAction(keyCode);
		
		if (g_zole1!=null)
	
        {
            if (keyCode==KEY_POUND)
            {
            	g_zole1.chats_no_galdina=true;
            }

            g_zole1.processButtonAction(keyCode,action,-1,-1);
        }
		} 

	// report capabilities
    public String getinfo() {
        StringBuffer s= new StringBuffer(100);
        s.append(";W: "); s.append(bwidth);
        s.append(";H: "); s.append(bheight);
        s.append(";Color: "); s.append(isColor);
        s.append(";CNum: "); s.append(numColors);
        s.append(";Pointer: "); s.append(hasPointerEvents());
        s.append(";Drag: "); s.append(hasPointerMotionEvents());
        s.append(";RepKey: "); s.append(hasRepeatEvents());
        
        return s.toString();
    }

	/**
	 * The game sees the press first, with true for press and false for release. Then, if the chat
	 * notice is showing, a tap inside its rectangle (edges included) opens the chat screen. That
	 * rectangle comes from the last paint.
	 */
	protected void pointerPressed(int x, int y) 
    {
		InputTimer=System.currentTimeMillis();
		
		if (g_zole1!=null)
            g_zole1.processButtonAction(0,0,x,y,true);
		
		// Categories 2 and 3 are active even when ShowChat is off, which matches the condition
		// paint uses to draw the notice.
		if (ShowChat || (A_ZoleClient.IncomingChat==2) || (A_ZoleClient.IncomingChat==3))
		{
		if (A_ZoleClient.IncomingChat!=0)
		{
			// tap on the chat notice opens the chat
			if (chat_x<=x)
			 if (chat_y<=y)		
			  if ((chat_x+chat_w)>=x)
				if ((chat_y+chat_h)>=y)
				{
					g_zole1.chats_no_galdina=true;
					games1.ChatMode();
				}
		}
		}
		
    }
	
    protected void pointerReleased(int x, int y) 
    {
		InputTimer=System.currentTimeMillis();
		
		if (g_zole1!=null)
            g_zole1.processButtonAction(0,0,x,y,false);
    }
	
	
	// SOUND ROUTINES =============================
	
	public void play_sound(int sound)
	{
		
		// Sound calls do nothing when sound is off or when the player could not be created in the
		// constructor.
		if ((SoundOn)&&(n_sfx!=null))
            n_sfx.play_sound(sound);
	}
    
	public void play_newgame_sound(int sound)
	{
		if ((SoundOn)&&(n_sfx!=null))
        {
            n_sfx.play_newgame_sound(sound);
        }
	}

	/**
	 * Creates the board font on first use, so widths can be measured before init has run.
	 */
	public int GetStrWidth(String s)
	{
		if (FontSmall==null)
			SetFont();
		return FontSmall.stringWidth(s);
	}
    
    
    
	/**
	 * Turns an image by 90, 180 or 270 degrees by copying ARGB pixels one row at a time. An angle
	 * of 0 returns the same object, and any other angle throws. Alpha is kept because
	 * createRGBImage is called with processAlpha true.
	 */
	public static Image rotateImage(Image src, int angle) throws Exception 
    {
		Image image = null;
        if (angle != 0) {
			if (angle == 180 || angle == 90 || angle == 270) {
				int w = src.getWidth();
				int h = src.getHeight();
				int scan = w;
				int[] rgb = new int[scan];
				int[] trgb = new int[w * h];
				for (int j = 0; j < h; j++) {
					src.getRGB(rgb, 0, scan, 0, j, w, 1);
					for (int i = 0; i < w; i++) {
                        if (angle == 90) {
                            // For 90 degrees, source pixel (i,j) goes to row i, column h-j-1 of an
                            // image h wide, which is a clockwise turn. With w=3, h=2, the top-left
                            // pixel lands at index 1, the top-right corner.
                            trgb[h - j - 1 + h * i] = rgb[i];
                        }
						else if (angle == 270) {
                            // For 270 degrees the pixel goes to row w-i-1, column j, which is
                            // counter-clockwise: the top-left pixel ends bottom-left.
                            trgb[(w - i - 1) * h + j] = rgb[i];
                        }
						else {
                            // For 180 degrees the whole pixel sequence is reversed, so the last
                            // source pixel becomes the first.
                            trgb[w * h - (j * w + i) - 1] = rgb[i];
                        }
				    }
                }
				// A quarter turn swaps the dimensions, so the result is h wide and w tall.
				if (angle == 90 || angle == 270) {
					image = Image.createRGBImage(trgb, h, w, true);
				}
				else {
                    image = Image.createRGBImage(trgb, w, h, true);
                }
			}
			else {
                throw new Exception("Invalid angle");
            }
		}
		else {
            image = src;
        }
		return image;
	}
	
	/**
	 * Nearest-neighbour resize: each target pixel takes the source pixel at the proportionally
	 * scaled coordinate, with integer division, so there is no smoothing. Both full pixel arrays
	 * are in memory at once, for example 240*320 ints for the source plus as many again for the
	 * result.
	 */
	public static Image CreateScaledImage(Image m_board,int width,int height)
	{
		
		int width2,height2;
		width2=m_board.getWidth();
		height2=m_board.getHeight();
		int[] rgb = new int[width2*height2];
			
		// copy pixels data from the original image
		m_board.getRGB(rgb, 0, width2, 0, 0, width2, height2);

		
		int[] rgb2 = new int[width*height];
		// now copy them
		for (int j = 0; j < height; j++) 
        {
			  // Halving a 100-row image to 50 rows gives y=j*100/50=2j, so every second source row
			  // is used. Enlarging repeats rows in the same way.
			  int y=j * height2 / height;
			  
			  for (int i = 0; i < width; i++) 
              {
				  int x=i * width2 / width  ;
				  int dst=i + width * j;
				  int src=x + width2*y;				  
				  rgb2[dst] = rgb[src];
              }
		}
		
		
		return Image.createRGBImage(rgb2, width, height, true);
        
	   
	}
	
	/**
	 * Draws a scaled copy of m_board at x,y and returns the image it drew. Callers store the
	 * result back in their cache slot, so rescaling happens only when the cache is empty or the
	 * requested size differs from the cached one.
	 */
	public Image DrawScaledImage(Graphics g, Image root, Image m_board, int x, int y, int width, int height)
	{
		Image old;
		old=root; 

		if (old==null)
		{			
			old=CreateScaledImage(m_board,width,height);
		}		
		else
		{
			
			if (old.getWidth()!=width || old.getHeight()!=height)
				old=CreateScaledImage(m_board,width,height);
		}				
			
		g.drawImage(old,x,y,Graphics.TOP|Graphics.LEFT);
	
		return old;
	}

	/**
	 * Enters the modal dialog: only CmdNo stays as a soft command, the canvas is brought to the
	 * front, the two dialog buttons become visible, and a repaint draws the text.
	 */
	public void DisplayDialogText(String t)
	{
		DialogText=t;
		DialogMode=true;

		this.removeCommand(BackToMenu);
		this.removeCommand(BackToMenu2);
        this.removeCommand(ChatMenu);
        if (AtmestCardsVisible)
            this.removeCommand(AtmestKartis);
        if (LastGameVisible)
            this.removeCommand(PedejaPartija);
             
   
		this.addCommand(CmdNo);		
        games1.myDisplay.setCurrent(this);
		g_zole1.b_izslegt.Visible=true;

		g_zole1.b_atcelt.Visible=true;
		
		repaint();
	}

	
	/**
	 * Leaves the dialog in the reverse order: the menu is restored, CmdNo is swapped back for the
	 * normal commands, and the dialog buttons are hidden again.
	 */
	public void RemoveDialogMode()
	{
		LanguageChange=false;
		g_zole1.ShowMenu();

		DialogMode=false;
		this.removeCommand(CmdNo);
		this.addCommand(BackToMenu);
		this.addCommand(BackToMenu2);
        this.addCommand(ChatMenu);
        if (AtmestCardsVisible)
            this.addCommand(AtmestKartis);
        if (LastGameVisible)
            this.addCommand(PedejaPartija);
   

		g_zole1.b_izslegt.Visible=false;

		g_zole1.b_atcelt.Visible=false;
	}
	
	// Then we need to override paint to get the dialog to paint.
    protected void paint(Graphics g)
    {
        //Draw the dialog if necessary
        
        if (DialogMode==true)
        {
        	// The dialog screen is plain black. While Quitting is set, nothing else is drawn on
        	// it.
        	g.setColor(0);
        	g.fillRect(0,0,bwidth,bheight);
        	if (Quitting==false)
        	{
                // The image source and the cache slot both depend on Highlighted, so the normal
                // and highlighted versions are cached separately and switching between them needs
                // no rescale.
                mb_izslegt[g_zole1.b_izslegt.Highlighted?1:0]=DrawScaledImage(g,mb_izslegt[g_zole1.b_izslegt.Highlighted?1:0],(g_zole1.b_izslegt.Highlighted?_mb_izslegt_root:mb_izslegt_root),g_zole1.b_izslegt.x,g_zole1.b_izslegt.y,g_zole1.b_izslegt.w,g_zole1.b_izslegt.h);
                mb_atcelt[g_zole1.b_atcelt.Highlighted?1:0]=DrawScaledImage(g,mb_atcelt[g_zole1.b_atcelt.Highlighted?1:0],(g_zole1.b_atcelt.Highlighted?_mb_atcelt_root:mb_atcelt_root),g_zole1.b_atcelt.x,g_zole1.b_atcelt.y,g_zole1.b_atcelt.w,g_zole1.b_atcelt.h);
            
        	 Font fnt;
               fnt=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_LARGE);
               // The font steps down from large to medium to small until the text fits in
               // bwidth-2. If even small is too wide, the text is drawn clipped.
               if (fnt.stringWidth(DialogText)>(bwidth-2))
               {
    			fnt=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
    			if (fnt.stringWidth(DialogText)>(bwidth-2))
    				fnt=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
        		}			 
    		 
        	 g.setFont(fnt);
         	 g.setColor(0xffffff);
    		 // The text is centred horizontally, with its middle one third down the screen. For
    		 // bheight 320 and a 20-pixel font, y = 106-10 = 96.
    		 g.drawString(DialogText,(bwidth)/2-fnt.stringWidth(DialogText)/2,(bheight)/3-fnt.getHeight()/2,Graphics.TOP|Graphics.LEFT);            
        	}
		}
		else
		{

		// Board mode: background fill first, then the board from the game object, then the
		// buttons, and last the chat notice, so the notice sits above everything else.
		g.setColor(A_ZoleClient.color_back);
		g.fillRect(0,0,bwidth,bheight);
		 
	    	 g.setFont(FontSmall);
		
		 g_zole1.drawBoard(g);
		 
		 Font fnt=null;

		 g.setColor(A_ZoleClient.color_Message);
         
         // Only buttons that are both on screen and visible are drawn. The Name checks below use
         // ==, so a button gets image art only when its Name is the same String object as the
         // label field, not merely the same text.
         for (int i=0;i<A_g_zole.allButtonsKopaa;i++)
         {
        	 if (g_zole1.allButtons[i].onScreen)
             if (g_zole1.allButtons[i].Visible)
             {
            	 int x,y;
            	 x=g_zole1.allButtons[i].x;y=g_zole1.allButtons[i].y;
            	 
            	 
                // buttons with background
                if (g_zole1.allButtons[i].Name==A_lng.t_11)
                    mb_iespejas[g_zole1.allButtons[i].Highlighted?1:0]=DrawScaledImage(g,mb_iespejas[g_zole1.allButtons[i].Highlighted?1:0],(g_zole1.allButtons[i].Highlighted?_mb_iespejas_root:mb_iespejas_root),x,y,g_zole1.allButtons[i].w+5,g_zole1.allButtons[i].h+1);
                else
                     if (g_zole1.allButtons[i].Name==A_lng.t_3)
                         mb_veidot_speli[g_zole1.allButtons[i].Highlighted?1:0]=DrawScaledImage(g,mb_veidot_speli[g_zole1.allButtons[i].Highlighted?1:0],(g_zole1.allButtons[i].Highlighted?_mb_veidot_speli_root:mb_veidot_speli_root),x,y,g_zole1.allButtons[i].w+5,g_zole1.allButtons[i].h+1);
                 else
                         if (g_zole1.allButtons[i].Name==A_lng.t_6)
                              mb_atslegties[g_zole1.allButtons[i].Highlighted?1:0]=DrawScaledImage(g,mb_atslegties[g_zole1.allButtons[i].Highlighted?1:0],(g_zole1.allButtons[i].Highlighted?_mb_atslegties_root:mb_atslegties_root),x,y,g_zole1.allButtons[i].w+5,g_zole1.allButtons[i].h+1);
                        else
                     if (g_zole1.allButtons[i].Name==games1.cmd_zoleTake)
                          mb_nemt[g_zole1.allButtons[i].Highlighted?1:0]=DrawScaledImage(g,mb_nemt[g_zole1.allButtons[i].Highlighted?1:0],(g_zole1.allButtons[i].Highlighted?_mb_nemt_root:mb_nemt_root),x,y,g_zole1.allButtons[i].w+5,g_zole1.allButtons[i].h+1);
                           else
                               if (g_zole1.allButtons[i].Name==games1.cmd_zolePass)
                            	   mb_garam[g_zole1.allButtons[i].Highlighted?1:0]=DrawScaledImage(g,mb_garam[g_zole1.allButtons[i].Highlighted?1:0],(g_zole1.allButtons[i].Highlighted?_mb_garam_root:mb_garam_root),x,y,g_zole1.allButtons[i].w+5,g_zole1.allButtons[i].h+1);
                          else
                               if (g_zole1.allButtons[i].Name==games1.cmd_zoleZole)
                            mb_zole[g_zole1.allButtons[i].Highlighted?1:0]=DrawScaledImage(g,mb_zole[g_zole1.allButtons[i].Highlighted?1:0],(g_zole1.allButtons[i].Highlighted?_mb_zole_root:mb_zole_root),x,y,g_zole1.allButtons[i].w+5,g_zole1.allButtons[i].h+1);
                        else
                                if (g_zole1.allButtons[i].Name==games1.cmd_zoleMazaZole)
                             mb_maza_zole[g_zole1.allButtons[i].Highlighted?1:0]=DrawScaledImage(g,mb_maza_zole[g_zole1.allButtons[i].Highlighted?1:0],(g_zole1.allButtons[i].Highlighted?_mb_maza_zole_root:mb_maza_zole_root),x,y,g_zole1.allButtons[i].w+5,g_zole1.allButtons[i].h+1);
                                else
                                {
                                //small buttons
                                
                              		if (fnt==null)
                                   		fnt=g.getFont();
                                
                                	keyCodeTonum(g_zole1.allButtons[i].keyNum);
                                // border with back
                        		
                                	g.setColor(g_zole1.allButtons[i].Highlighted?A_ZoleClient.color_button_back_high:A_ZoleClient.color_button_back);                        	
                                	// Text buttons get a filled back two pixels to the left of x
                                	// and an outer border one pixel larger on each side.
                                	g.fillRect(x-2,y,g_zole1.allButtons[i].w+5,g_zole1.allButtons[i].h+1);
                                    
                                	g.setColor(A_ZoleClient.color_button_obsolete);
                                    
                                	g.drawRect(x-3,y-1,g_zole1.allButtons[i].w+6,g_zole1.allButtons[i].h+2);
                        		
                        		
                                	String ToDisplay=g_zole1.allButtons[i].Name;                       
                        		
                                	// On pointer devices an inner frame is added and the label is
                                	// centred across the button width. Otherwise the label starts
                                	// at the button's x.
                                	if (hasPointerEvents())
                        			{
                        				g.setColor(A_ZoleClient.color_button_rect_obsolete);
                                    
                        				g.drawRect(x-2,y,g_zole1.allButtons[i].w+4,g_zole1.allButtons[i].h);
                                        g.setColor(A_ZoleClient.color_button_obsolete);
                            		
                                        x+=g_zole1.allButtons[i].w/2-fnt.stringWidth(ToDisplay)/2;
                        		 	}
                                
                                	// The label is centred vertically: y + h/2 - fontHeight/2.
                                	g.drawString(ToDisplay,x,g_zole1.allButtons[i].h/2+y-fnt.getHeight()/2,Graphics.TOP|Graphics.LEFT);
                                }
                            
				   
         	}
         }         
         
         if (ShowChat || (A_ZoleClient.IncomingChat==2) || (A_ZoleClient.IncomingChat==3))
         {
        	 // clean expired chat
        	 if (A_ZoleClient.ChatMsgTimer2!=0)
        	 {
        		 // A notice expires once its age exceeds the timeout for its category. Category 0
        		 // never reaches this check with a non-zero timer, and categories 1 and 3 have a
        		 // timeout of -1, so they clear on the first paint after their timer is set.
        		 // IncomingChat must stay within 0 to 5 to index ChatTimers.
        		 if ((System.currentTimeMillis()-A_ZoleClient.ChatMsgTimer2)>this.ChatTimers[A_ZoleClient.IncomingChat])
        		 {
        			 A_ZoleClient.IncomingChat=0;
        			 A_ZoleClient.ChatMsgTimer2=0; // no timer at this moment
        		 }
        	 }
        	 
       	 if (A_ZoleClient.IncomingChat!=0)
       	 {
       		 // No notice is drawn while the last cards are being shown.
       		 if (!g_zole1.statusLastCards)
       		 {
	        	 String ftet; 
	    	
	        	 // Label by category: 1 and 2 use t_143, 3 uses t_144, 5 uses t_145, and 4 uses
	        	 // t_146.
	        	 if (A_ZoleClient.IncomingChat<3) ftet=A_lng.t_143;    
	        	 else { if (A_ZoleClient.IncomingChat==3) ftet=A_lng.t_144;
	        	 else { if (A_ZoleClient.IncomingChat==5) ftet=A_lng.t_145;
	        	   else ftet=A_lng.t_146;
	        	 }}
	        	 
	        	 if (fnt==null)
	        		 fnt=g.getFont();
	        	 
	        	 // The notice box is the text plus 4 pixels each way, centred at the top. A text
	        	 // 80 wide on a 240-wide screen gives chat_w=84 and chat_x=78. pointerPressed
	        	 // reuses these values.
	        	 chat_h=fnt.getHeight()+4;
	        	 chat_w=fnt.stringWidth(ftet)+4;
	        	         	 
	        	 chat_x=(this.bwidth-chat_w)/2;
	        	 chat_y=0;
	        	 g.setColor(A_ZoleClient.color_button_back);
	        	 g.fillRoundRect(chat_x,chat_y,chat_w,chat_h,10,10);
	        	 g.setColor(A_ZoleClient.color_button_rect_obsolete);
    		 
	        	 g.drawRoundRect(chat_x,chat_y,chat_w-1,chat_h-1,10,10);
	    		
	        	 int tx=chat_x+chat_w/2;
	        	 int ty=chat_y;
	    		
	        	 // Text color by category: 1 uses the important color, 4 the friend color, 5 the
	        	 // default text color, and 2 and 3 the alternate color.
	        	 if (A_ZoleClient.IncomingChat<2)
	        		g.setColor(A_ZoleClient.color_button_important_text);
	        	 else
	        	 {	if (A_ZoleClient.IncomingChat==4)
	        		g.setColor(A_ZoleClient.color_button_chat_friend);
	        	 else
	        	 {
	        		g.setColor(A_ZoleClient.IncomingChat==5?A_ZoleClient.color_button_text_default:A_ZoleClient.color_button_text_alt);
	        	 }
	        	 }
	    		
	        	 g.drawString(ftet,tx,ty+2,Graphics.TOP|Graphics.HCENTER);

       		 }
          	 }
         }
		}
		 
    }
    
	
    
    /**
     * Maps KEY_NUM0 to KEY_NUM9 to the digits 0 to 9. Every other key code, including pound, star
     * and game keys, gives -1.
     */
    int keyCodeTonum(int keyCode) 
    { 
    	int action; 
    	action=-1;
    	
    	switch(keyCode) 
    	{ 
    	case KEY_NUM0:
    		action=0;
    		break;
    	case KEY_NUM1:
    		action= 1; 
    		break;
    	case KEY_NUM2: 
    		action= 2; 
    		break;
    	case KEY_NUM3: 
    		action= 3; 
    		break;
    	case KEY_NUM4: 
    		action= 4; 
    		break;
    	case KEY_NUM5: 
    		action= 5; 
    		break;
    	case KEY_NUM6: 
    		action= 6; 
    		break;
    	case KEY_NUM7: 
    		action= 7; 
    		break;
    	case KEY_NUM8: 
    		action= 8; 
    		break;
    	case KEY_NUM9: 
    		action= 9; 
    		break;  		 
    	} 
    	
    	return action; 
    
     }

}
