/*
 * Builds the main menu as two IMPLICIT lists that take turns: one is shown while the other is
 * rebuilt from the buttons that are on the menu, visible and enabled, and then the two are
 * swapped. The kura_poga array links each row of the shown list back to its button. commandAction
 * turns a chosen row into an action. Most actions open the options form, the info form or the game
 * list, or call the shared button handler and go back to the game canvas. The options form also
 * rebuilds the GM mode code and saves settings.
 */
package tormetix;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

class zoleList implements CommandListener
{
    private Command Back=new Command(A_lng.t_41,Command.CANCEL,2);
    private Command AtpakaljOption=new Command(A_lng.t_42,Command.CANCEL,1);
    private Command NjemLabi=new Command(A_lng.t_43,Command.OK,1);
    private Command BackInfo=new Command(A_lng.t_44,Command.CANCEL,1);
    
    /**
     * Created on first use and kept until its save command discards it, so it keeps the same items
     * between visits.
     */
    private Form Option=null;
    /**
     * Set back to null when its back command runs, so the next visit builds a new form instead of
     * adding more lines to the old one.
     */
    private Form Info=null;
    public GameList gameList=null;
    
    public boolean processGameList=false;
 
    /**
     * Mode code shown on the game-mode button label, rebuilt by GaldinjshMazaa from the GM choice
     * and the game password.
     */
    String GM="P";
    StringBuffer propbuf=null;
	A_g_zole g_zole1=null;

    /**
     * After each rebuild this is the list that matches kura_poga; pasiivaListe holds the previous
     * build and is the one that gets refilled.
     */
    List aktivaListe=null;
    private List pasiivaListe=null;

    int[] kura_poga;

    public zoleList(A_g_zole z)
    {
        aktivaListe=new List(A_lng.t_45,Choice.IMPLICIT);
        pasiivaListe=new List(A_lng.t_46,Choice.IMPLICIT);

        g_zole1=z;

        // Maps a row of the active list to its index in allButtons, one slot for each button.
        kura_poga=new int[A_g_zole.allButtonsKopaa];
        // Must run before the label below, which reads GM.
        GaldinjshMazaa(false);
        // The label gets "±" and the rating-filter value only when the filter is not at index 0;
        // for example, GM "P" with filter index 2 gives "Zole P±" followed by r_filter[2].
        g_zole1.b_zoleGM.setLabel("Zole "+GM+
        	 (g_zole1.games1.RatingFilter.isSelected(0)?
        		 	"" :
        		 	"±"+String.valueOf(A_ZoleClient.r_filter[
        						g_zole1.games1.RatingFilter.getSelectedIndex()])));
        zoleListRefresh();

        aktivaListe.addCommand(Back);
        pasiivaListe.addCommand(Back);

        aktivaListe.setCommandListener(this);
        pasiivaListe.setCommandListener(this);
    }

    public void zoleListRefresh(int last_selected)
    {
        zoleListRefresh(last_selected,false);
    }

    public void zoleListRefresh()
    {
        zoleListRefresh(-1,false);
    }

    /**
     * Stores the button index of the selected row, not the row number, in SelectedButton; if no
     * row is selected or the lookup throws, it stores -1.
     */
    synchronized public void zoleGetSelection()
    {
    	if (aktivaListe==null)return;

    	int last_selected=-1;

    	try
    	{
	    	int i=aktivaListe.getSelectedIndex();
	    	if (i>=0) last_selected=kura_poga[i];
    	}
    	catch (Exception e)
    	{
    	}
    	g_zole1.SelectedButton=last_selected;
    }

    /**
     * A last_selected of -1 means "keep the current choice": the selected row is turned into a
     * button index so the same button can be found again after rows appear or disappear. With
     * selectlast true the rebuilt list is not put on screen.
     */
    synchronized public void zoleListRefresh(int last_selected, boolean selectlast)
    {
        int i;

        try
        {
            if (last_selected==-1)
            {
                // If getSelectedIndex throws, this 0 stays and is then read as row 0 through
                // kura_poga.
                last_selected=0;
                try
                {
                    last_selected=aktivaListe.getSelectedIndex();
                }
                catch (Exception e)
                {
                }
                if (last_selected>=0) last_selected=kura_poga[last_selected];
            }
            int sz = pasiivaListe.size();
            // A rebuild happens only on the first call or while the active list is on screen;
            // otherwise the call does nothing.
            if (sz==0 || aktivaListe.isShown())
            {
                if (sz>0)
                  for (i=sz-1;i>=0;i--)
                    pasiivaListe.delete(i);

                int t_chosen=0;
                int t_i=0;

                for (i=0;i<A_g_zole.allButtonsKopaa;i++)
                {
                    // A button gets a row only if all three flags are set, so kura_poga is filled
                    // only up to the number of such buttons.
                    if ((g_zole1.allButtons[i].onMenu)
                            &&(g_zole1.allButtons[i].Visible)
                            &&(g_zole1.allButtons[i].Enabled))
                    {
                        kura_poga[t_i++]=i;
                        pasiivaListe.append(g_zole1.allButtons[i].Name,
                                g_zole1.allButtons[i].bicon);

                        // Finds the row of the button selected before; if that button is no longer
                        // listed, row 0 is selected.
                        if (last_selected==i)
                        {
                            t_chosen=t_i-1;
                        }
                    }
                }

                pasiivaListe.setSelectedIndex(t_chosen, true);
                // Puts the new list on screen before the swap, so the user sees the new contents
                // at once.
                if (aktivaListe.isShown()&&!selectlast)
                    g_zole1.games1.myDisplay.setCurrent(pasiivaListe);
                // the rebuilt list becomes the active one
                List tmp=pasiivaListe;
                pasiivaListe=aktivaListe;
                aktivaListe=tmp;
            }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }

    /**
     * Adds the rating filter only when abonaments[1] is non-zero; the form is reused later, so
     * this check happens only once for each new form.
     */
    private void StartOption()
    {
        if (Option==null)
        {
            Option=new Form(A_lng.t_47);
            Option.addCommand(AtpakaljOption);

            Option.append(g_zole1.games1.GM);
            Option.append(g_zole1.games1.spelesParole);
            if (g_zole1.games1.abonaments[1] != 0L)
            	Option.append(g_zole1.games1.RatingFilter);

            Option.setCommandListener(this);
        }

        g_zole1.games1.myDisplay.setCurrent(Option);
    }

    private void StartInfo()
    {
        if (Info==null)
        {
            Info=new Form(A_lng.t_48);
            Info.addCommand(BackInfo);
            Info.setCommandListener(this);
        }

        // Fills the form on every visit and pings the server again.
        GetInfo();
        g_zole1.games1.myDisplay.setCurrent(Info);
    }

    /**
     * Clears the old games and asks the server with "sc" before the list is shown. The first visit
     * creates the GameList; later visits set needRefresh and refresh the same one.
     */
    private void StartGameList()
    {
    	g_zole1.games1.speles1.spelesA.removeAllElements();
    	g_zole1.games1.needRefreshAfterSeconds=2;

		g_zole1.games1.getFromServ("sc");

        if (gameList==null)
        {
            gameList=new GameList(this, 0);
            gameList.setCommandListener(gameList);
            g_zole1.games1.myDisplay.setCurrent(gameList);
        }
        else
        {
        	gameList.needRefresh=true;
        	g_zole1.games1.myDisplay.setCurrent(gameList);
        	gameList.GameRefresh();
        }

	}// StartGameList

    /**
     * Builds GM from the GM choice: "G" if item 0 is selected, otherwise "P"; then "M" for item 1.
     * Item 2 replaces all of that with "ZM". Then "S" is added for a non-empty password and "V"
     * for item 3. For example, items 0 and 3 with a password give "GSV", and items 2 and 3 give
     * "ZMV".
     */
    synchronized private void GaldinjshMazaa(boolean save)
    {
        if (g_zole1.games1.GM.isSelected(0)) GM="G";
          else GM="P";

        if (g_zole1.games1.GM.isSelected(1)) GM+="M";

        if (g_zole1.games1.GM.isSelected(2))
        {
            // With save false, sherpa is left as it was, so building the label in the constructor
            // changes no state.
            GM="ZM";
            // sherpa is changed only when saving
            if(save) g_zole1.sherpa=true;
        }
        else
            if(save) g_zole1.sherpa=false;

        if (g_zole1.games1.spelesParole.getString().length()>0) GM+="S";
        
        if (g_zole1.games1.GM.isSelected(3)) GM+="V";
        
        if (save)
        {
            // Writes seven values in a fixed order: five switches as "1" or "0", the GM code, and
            // the rating-filter index.
            g_zole1.games1.WriteSettings("zole_opt2", new String[] {
            		A_zoleCanvas.SoundOn?"1":"0",
            		A_zoleCanvas.LightOn?"1":"0",
        			A_zoleCanvas.ShowChat?"1":"0",
            		A_ZoleClient.DownloadAll?"1":"0",
            		A_ZoleClient.MoveSound?"1":"0",
            		GM,
        			String.valueOf(g_zole1.games1.RatingFilter.getSelectedIndex())});
        }

        g_zole1.for_vip_reitings=g_zole1.games1.GM.isSelected(3);
    }

    private void GetInfo()
    {
        Runtime runtime = Runtime.getRuntime();

        // Runs garbage collection first, so the free-memory figure leaves out objects that can
        // already be collected.
        runtime.gc();

        long t_freeMemory     = runtime.freeMemory();
        long t_totalMemory    = runtime.totalMemory();
        
        // Puts in a placeholder item before pinging; this same item is added to the form below.
        g_zole1.PingStr= new StringItem(null,A_lng.t_49);
        g_zole1.pingServer();
        
        Info.append(A_lng.t_50+g_zole1.games1.userName);

        Info.append(A_lng.t_51+g_zole1.games1.r_zole);
        Info.append(A_lng.t_308+g_zole1.games1.r_zole_vip);

        // Stays "∞" unless fewer than 700 days remain.
        String aa="∞";

        for(int i=0;i<3;i++)
            if(g_zole1.games1.abonaments[i]!=0L)
            {
                long t_now=System.currentTimeMillis();
                // Seconds left are the stored end time minus now, plus abon_timer, divided by
                // 1000. For example, 90061 s gives 1 day, then 3661 s gives 1 hour, then 61 s
                // gives 1 minute, so the text is "1d, 1h, 1m".
                long aa2=(g_zole1.games1.abonaments[i]-t_now+g_zole1.games1.abon_timer)/1000L;
                long dd=aa2/(24*3600L);
                aa2-=(dd*24*3600L);
                long hh=aa2/3600;
                aa2-=(hh*3600L);
                aa2/=60;

                if (dd<700)
                   aa=dd+"d, "+hh+"h, "+aa2+"m";

                Info.append(A_lng.t_52
                        +(i==0?A_lng.t_53:
                             ( i==1?
                                  A_lng.t_54
                                 :
                                 A_lng.t_55))+
                                          A_lng.t_56+(aa));
            }

        Info.append(g_zole1.PingStr);
        Info.append(A_lng.t_57
                +(g_zole1.games1.SanjBaiti/1000)+A_lng.t_58);
        Info.append(A_lng.t_59+g_zole1.games1.SutBaiti/1000L+A_lng.t_60);
        if (A_ZoleClient.DownloadAll)
        {
            // When the friends list is cached, its total count is shown instead of the size of the
            // loaded player list.
            if (g_zole1.draugilist.list_cached)
            {
                Info.append(A_lng.t_61+g_zole1.draugilist.pavisam_skaits);
            }
            else
            {
                Info.append(A_lng.t_61+g_zole1.PLAYER_LIST.size());
            }
        }

        Info.append(A_lng.t_62+g_zole1.canvas.bwidth+A_lng.t_63+g_zole1.canvas.bheight);
        Info.append(A_lng.t_64+t_freeMemory);
        Info.append(A_lng.t_65+t_totalMemory);
        Info.append(A_lng.t_66+g_zole1.games1.GetClockTag());
    }

    /**
     * Back returns to the canvas. The save and back commands of the forms return to the menu. Any
     * other command picks a row, and the button for that row decides what happens next.
     */
    public void commandAction(Command c, Displayable d)
    {
        boolean ZoleBackUp=false;

        int ii=0;
        try
        {
            ii=aktivaListe.getSelectedIndex();
        }
        catch (Exception e)
        {
        }

        if (!c.equals(Back))
        {
            Button b=null;
            try
            {
                // b stays null if no row is selected or the row is outside kura_poga.
                b=g_zole1.allButtons[kura_poga[ii]];
            } catch(Exception e) {}
            if (c.equals(AtpakaljOption))
            {
                // Options are reached only through the game-mode button, so b is taken to be that
                // button; its label and its row are updated with the saved code.
                GaldinjshMazaa(true);
                b.setLabel("Zole "+GM+
                	(g_zole1.games1.RatingFilter.isSelected(0)?
		        		 	"" :
		        		 	"±"+String.valueOf(A_ZoleClient.r_filter[
		        						g_zole1.games1.RatingFilter.getSelectedIndex()])));
                try
                {
                    aktivaListe.set(ii, b.Name, b.bicon);
                } catch(Exception e) {}
                Option.deleteAll();
                Option=null;
                g_zole1.ShowMenu();
            }
            else
            if (c.equals(BackInfo))
            {
                g_zole1.ShowMenu();
                Info=null;
            }
            else
            {
            	// A command from the inactive list is matched by row text against the active list;
            	// if several rows match, the last one wins.
            	if (!d.equals(aktivaListe))
                {
            		System.out.println("Paartverta kljuuda !!! (zoleList.commandAction");
            		if (d.equals(pasiivaListe))
            			{
            				int j;
            				ii=pasiivaListe.getSelectedIndex();
            				if (ii>=0)
            				{
            					String s=pasiivaListe.getString(ii);
            					b=null;
            					for (j=0;j<aktivaListe.size();j++)
            					{
            						if (aktivaListe.getString(j).equals(s)){
            							b=g_zole1.allButtons[kura_poga[j]];
            							}
            					}
            				} else b=null;
            			}
                }
                
                if (b!=g_zole1.b_zoleGM)
                {
                    if (b==g_zole1.b_Saraksts)
                    {
                        StartGameList();
                    }
                    else
                    {
                        // Buttons that open their own screen, and log-off, stay off the canvas;
                        // every other button returns to the canvas after its action.
                        boolean t_back=(b!=g_zole1.b_logoff);
                        
                        if (b==g_zole1.b_speletaji) t_back=false;

                        if (b==g_zole1.b_chats)
                        {
                        	g_zole1.chats_no_galdina=false;	
                        	t_back=false;
                        }
                        
                        if (b==g_zole1.b_options) t_back=false;

                        if (b==g_zole1.b_contacts) t_back=false;

                        if (b==g_zole1.b_info) StartInfo();
                        else
                        {
                            g_zole1.actionPerformed(b);
                            ZoleBackUp=t_back;
                        }
                    }
                }
                else
                    StartOption();
            }

        }
        else
            ZoleBackUp=true;

        if (ZoleBackUp)
        {
        	// Turns the canvas controls back on before showing the canvas.
        	g_zole1.setControls(true);
            g_zole1.games1.myDisplay.setCurrent(g_zole1.canvas);
        }
    }


} // zoleList
