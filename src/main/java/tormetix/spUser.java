/*
 * Holds one table seat's state (name, points, last-game eyes, points and pules, role code) and
 * draws that seat's status panel. The constructor calls ReloadPosition and then atkPoz. That order
 * matters because atkPoz reads the FontH and ir_vieta_reitingam values that ReloadPosition sets.
 * drawRez rotates the seat number by g_zole2.spUserNob into an offset, where offset 0 is the panel
 * that shows the logged-in user's name and own rating. It then picks a background by whose turn it
 * is and draws name, results, role text, points, pules and rating. Scaled backgrounds are written
 * back into the canvas fields so later draws reuse them.
 */
package tormetix;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class spUser
{
    /**
     * Shared game object that all layout values and status flags are read from, so it must be set
     * before ReloadPosition or atkPoz run.
     */
    A_g_zole g_zole2;

    // User name
    String name = "";
    int userid=0;
    int punkti=0;
    int lastPunkti=0;
    int lastAcis=0;
    int lastPules=0;
    boolean lastArGaldinu=false;
    int pules=0;


    /**
     * Also indexes games1.spelesUser in drawRez, so it must be a valid index into that array.
     */
    int nr=-1;          // nr = our nr on table
    String lielaisTxt="";
    /**
     * drawRez colours lielaisTxt by this code: 1, 2, and 3 or 4 each get their own colour, and any
     * other value uses the normal status text colour.
     */
    int lielais=0;      // 0=nekas, 1=lielais, 2 = mazais, 3/4 = zole
	
	/**
	 * Panel rectangle set by atkPoz; its height includes one extra row when ir_vieta_reitingam is
	 * true.
	 */
	int atkX=0;
	int atkY=0;
	int atkW=0;
	int atkH=0;

    /**
     * Anchor point for the post-game eyes and points lines, placed on the table area rather than
     * in the panel.
     */
    int pecSpelesPauzeX=0;
    int pecSpelesPauzeY=0;
	
	int poz = -1;

    boolean lastGame = false;

    // vai ekrana ir vieta reitinga rindai
    boolean ir_vieta_reitingam = false;
    
    boolean noDrawName=true;
    String lastGameUserName;

    /**
     * Row height in pixels; ReloadPosition replaces it with the small font's height, possibly
     * reduced by 2.
     */
    private int FontH = 8;
    
    public spUser(A_g_zole g_zole_, int _poz)
    {
        g_zole2 = g_zole_;
        lastGameUserName= "";

        nr = _poz;
        ReloadPosition();

        atkPoz(nr);
	}
	
	public void ReloadPosition()
	{
        // Example: bheight 320, kartisHeight 80 and font height 20 give 240/20 = 12, so FontH
        // stays 20, and 320/20 = 16 leaves room for the rating row. With font height 32, 240/32 =
        // 7 gives FontH 30, and then 320/30 = 10 is below 11, so there is no rating row.
        FontH = g_zole2.canvas.FontSmall.getHeight();
        if ( (g_zole2.canvas.bheight - A_g_zole.kartisHeight) / FontH < 8 )
            FontH -= 2;
        ir_vieta_reitingam = g_zole2.canvas.bheight / FontH >= 11;
	}
	
	void atkPoz(int _poz)
	{
        // Extra row reserved for the rating line, zero when the screen is too short.
        int aH = ir_vieta_reitingam ? FontH : 0;
		switch (_poz)
		{
		// A full-width strip, two rows tall plus one pixel, starting one row below galdsAugst.
		case 0:
            atkX = 0;
            atkY = g_zole2.galdsAugst + FontH;
            atkW = g_zole2.canvas.bwidth;
            atkH = FontH * 2 + 1;
            atkH += aH;

            pecSpelesPauzeX=g_zole2.galdsAtkX+g_zole2.galdsPlat/2;
            // The two result lines (eyes, then points one row lower) end 3 pixels above the
            // table's bottom edge, centred on the table.
            pecSpelesPauzeY=g_zole2.galdsAtkY+g_zole2.galdsAugst-FontH*2-3; // -FontH*2 jo rezultati kastiti uz augsu
			break;
		case 1:
            // Left column from x 0 up to one pixel before the table, four rows tall.
            atkX=0;
            atkY=g_zole2.galdsAtkY;
            atkW=g_zole2.galdsAtkX-1-0;
            atkH = FontH * 4 + 1;
            atkH += aH;
            pecSpelesPauzeX=g_zole2.galdsAtkX+1;
            pecSpelesPauzeY=g_zole2.galdsAtkY;
			break;
		case 2:
            // Right column starting one pixel past the table, as wide as the left column. A seat
            // number other than 0..2 leaves the rectangle unchanged.
            atkX=g_zole2.galdsAtkX+g_zole2.galdsPlat+1;
            atkY=g_zole2.galdsAtkY;
            atkW=g_zole2.galdsAtkX-1-0;
            atkH = FontH * 4 + 1;
            atkH += aH;
            pecSpelesPauzeX=g_zole2.galdsAtkX+g_zole2.galdsPlat-1;
            pecSpelesPauzeY=g_zole2.galdsAtkY;
		}
	}

    /**
     * Clears only the current-game fields; userid, the last-game figures and the layout keep their
     * values.
     */
    void reset()
    {
        lielais=0;
        lielaisTxt="";
        name="";
        punkti=0;
        pules=0;
        lastGame=false;
    }

    void drawRez( Graphics g)
	{
		g.setColor(47, 37, 75);
        // The code assumes the sum lies in -3..2, since 3 is added only once. Example: nr 0 with
        // spUserNob -1 gives -1, which becomes 2.
        int offset = nr + g_zole2.spUserNob;
        if (offset<0)     // -5 % 3 nestrada ..
            offset += 3;

        // First background pass. While last cards are shown, opponent panels are drawn 8 pixels
        // shorter.
        if (g_zole2.statusLastCards && offset!=0)
        {
            if (g_zole2.canvas.i_skin==2)
            {
                g.setColor(A_ZoleClient.color_op_frame_brd);
                g.drawRect(atkX-0, atkY-0, atkW, atkH-8);
            }
            // DrawScaledImage is given the cached image and its root source and returns the image
            // to cache, so the result is stored back into m_field1.
            g_zole2.canvas.m_field1 = g_zole2.canvas.DrawScaledImage(g, g_zole2.canvas.m_field1, g_zole2.canvas.m_field1_root, atkX, atkY, atkW, atkH-8);
        }
        else
        {
            if (g_zole2.canvas.i_skin==2)
            {
                g.setColor(A_ZoleClient.color_op_frame_brd);
                g.drawRect(atkX-0, atkY-0, atkW, atkH);
            }
            g_zole2.canvas.m_field1 = g_zole2.canvas.DrawScaledImage(g, g_zole2.canvas.m_field1, g_zole2.canvas.m_field1_root, atkX, atkY, atkW, atkH);
        }

        Font font = g_zole2.canvas.FontSmall;
        int colNormal = A_ZoleClient.color_on_board_status_text;

        // The logged-in user's name is drawn on panel offset 0 before any other text.
        if ( g_zole2.games1.login && offset == 0)
        {
            g.setColor(A_ZoleClient.color_on_board_status_text);
            g.setFont(font);
            g.drawString(g_zole2.games1.userName, atkX+0, atkY+0, Graphics.LEFT | Graphics.TOP);
            g.setColor(colNormal);
            g.setFont(font);
        }


        boolean ir_pules=false;
        // With an empty name, no post-game pause, no last cards and noDrawName set, all text below
        // is skipped; only the background and the rating line are drawn.
        if ( name.compareTo("")==0 && g_zole2.pecSpelespauze==false && g_zole2.statusLastCards==false && noDrawName)
        {
        }
        else
        {
            // iet/nemt/noraktit - aktivais lauks
            boolean statusIet=false;
            boolean statusOpIet=false;
            // Matching any of the three status seat numbers marks this panel active. The own panel
            // then uses m_field3 and white text, and an opponent panel uses m_field2.
            if ( g_zole2.statusIetNr==nr || g_zole2.statusNemtNr==nr || g_zole2.statusNoraktNr==nr)
            {
                if ( offset==0)
                {
                    g.setColor( A_ZoleClient.color_field_active_obsolete);
                    statusIet=true;
                    int color = 0xFFFFFF;
                    // Overrides the text colour for everything later drawn with colNormal on this
                    // panel, including points, pules and rating.
                    colNormal = color;
                }
                else
                {
                    g.setColor( A_ZoleClient.color_field_op_active_obsolete);
                    statusIet=false;
                    statusOpIet=true;
                }
            }
            else
            {
                g.setColor( A_ZoleClient.color_field_not_active_obsolete);
                statusIet=false;
            }


            // Second background pass that paints over the first one with the image chosen by the
            // active state.
            if ( g_zole2.statusLastCards && offset!=0)
            {
                if (g_zole2.canvas.i_skin==2)
                {
                    g.setColor(A_ZoleClient.color_op_frame_brd);
                    g.drawRect(atkX-0, atkY-0, atkW, atkH-8);
                }
                Image img = g_zole2.canvas.m_field1;

                if ( statusIet)
                    img = g_zole2.canvas.m_field3;
                else
                    if (statusOpIet)
                        img = g_zole2.canvas.m_field2;

                Image root = g_zole2.canvas.m_field1_root;
                if ( statusIet)
                    root = g_zole2.canvas.m_field3_root;
                else
                    if (statusOpIet)
                        root = g_zole2.canvas.m_field2_root;

                img = g_zole2.canvas.DrawScaledImage(g, img, root, atkX, atkY, atkW, atkH-8);
                // The scaled result goes back into the same cache field the image was read from.
                if ( statusIet)
                    g_zole2.canvas.m_field3 = img;
                else
                    if (statusOpIet)
                        g_zole2.canvas.m_field2 = img;
                    else
                        g_zole2.canvas.m_field1 = img;
            }
            else
            {
                if (g_zole2.canvas.i_skin==2)
                {
                    g.setColor(A_ZoleClient.color_op_frame_brd);
                    g.drawRect(atkX-0, atkY-0, atkW, atkH);
                }
                Image img = g_zole2.canvas.m_field1;

                if ( statusIet)
                    img = g_zole2.canvas.m_field3;
                else
                    if (statusOpIet)
                        img = g_zole2.canvas.m_field2;

                Image root = g_zole2.canvas.m_field1_root;
                if ( statusIet)
                    root = g_zole2.canvas.m_field3_root;
                else
                    if (statusOpIet)
                        root = g_zole2.canvas.m_field2_root;

                img = g_zole2.canvas.DrawScaledImage(g, img, root, atkX, atkY, atkW, atkH);
                if ( statusIet)
                    g_zole2.canvas.m_field3 = img;
                else
                    if (statusOpIet)
                        g_zole2.canvas.m_field2 = img;
                    else
                        g_zole2.canvas.m_field1 = img;
            }

            // user name
            g.setColor(colNormal);
            
            String ss;

            // While last cards are shown, the name stored for the previous game is drawn instead
            // of the current one.
            if (g_zole2.statusLastCards)
                ss=lastGameUserName;
            else
                ss=name;

            // Only panel offset 1 trims its name, dropping two characters per pass until the text
            // fits within atkW.
            if ( offset == 1)
            {
                int sWidth = font.stringWidth( ss);
                while ( sWidth>atkW)
                {
                    ss = ss.substring( 0, ss.length()-2);
                    sWidth = font.stringWidth(ss);
                }
            }
            g.setFont( font);
            g.drawString( ss, atkX+1, atkY+0, Graphics.LEFT | Graphics.TOP);



            // Offset 2 text is right-aligned at the anchor, offset 1 text left-aligned, and offset
            // 0 text centred.
            int acisAlign = offset==2 ? Graphics.RIGHT : offset==1 ? Graphics.LEFT : Graphics.HCENTER;
            // pec spelespauzes - dabutas acis un punktu izmaina
            if ( g_zole2.pecSpelespauze || g_zole2.statusLastCards)
            {
                g.setColor( A_ZoleClient.color_on_board_status_text);
                // This local flag shadows the pules field inside this block only.
                boolean pules=false;
                // Status 7, 8 or 9 shows pules with eyes in brackets, e.g. lastPules 2 and
                // lastAcis 61 give "2 (61)". Status 17 or 18 shows no eyes line. Any other status
                // shows the eyes alone.
                if ( g_zole2.statusPecSpeles==7 || g_zole2.statusPecSpeles==8 || g_zole2.statusPecSpeles==9)
                    pules=true;

                boolean pulesOptiona=false;
                if ( g_zole2.statusPecSpeles==17 || g_zole2.statusPecSpeles==18) // tikai pules !
                    pulesOptiona=true;

                if ( pulesOptiona==false && pules==false )
                {
                    g.setFont( font);
                    g.drawString( String.valueOf(lastAcis), pecSpelesPauzeX, pecSpelesPauzeY, acisAlign | Graphics.TOP);
                }
                if ( pules)
                {
                    g.setFont( font);
                    ss = String.valueOf(lastPules);
                    ss = ss+" ("+String.valueOf(lastAcis)+")";
                    int gX=pecSpelesPauzeX;
                    g.drawString( ss, gX, pecSpelesPauzeY, acisAlign | Graphics.TOP);
                }

                // The points line is always drawn one row lower: lastPunkti 4 gives "(+4)", -4
                // gives "(-4)" and 0 gives "(0)".
                ss = "(";
                if ( lastPunkti>0)
                    ss = ss +"+";
                ss = ss + String.valueOf(lastPunkti).trim() + ")";

                g.setFont( font);
                g.drawString( ss, pecSpelesPauzeX, pecSpelesPauzeY+FontH, acisAlign | Graphics.TOP);
            }
            
            // Current-game figures are shown only outside the last-cards view, when statusIrTris
            // or the post-game pause is set and the user is logged in.
            if( g_zole2.statusLastCards==false &&             // Tablas - normal display
                (g_zole2.statusIrTris || g_zole2.pecSpelespauze) &&
                g_zole2.games1.login)
            {
                if ( lielais == 1)
                    g.setColor( A_ZoleClient.color_text_lielais);
                else
                if ( lielais == 2)
                    g.setColor( A_ZoleClient.color_text_mazais);
                else
                if ( lielais==3 || lielais==4)
                    g.setColor( A_ZoleClient.color_text_zole);
                else
                    g.setColor( A_ZoleClient.color_on_board_status_text);


                g.setFont( font);

                if ( lielais == 1)
                    g.setColor( A_ZoleClient.color_text_lielais);
                else
                if ( lielais == 2)
                    g.setColor( A_ZoleClient.color_text_mazais);
                else
                if ( lielais==3 || lielais==4)
                    g.setColor( A_ZoleClient.color_text_zole);
                else
                    g.setColor( A_ZoleClient.color_on_board_status_text);

                // The own panel puts the role text right-aligned on its first row; opponent panels
                // put it on their second row.
                if ( g_zole2.HideUserStatus == false || g_zole2.statusLastCards==true)
                    if ( offset==0)
                        g.drawString( lielaisTxt, atkX+atkW, atkY+0, Graphics.RIGHT | Graphics.TOP);
                    else
                        g.drawString( lielaisTxt, atkX+1, atkY+FontH, Graphics.LEFT | Graphics.TOP);

                g.setColor(colNormal);
                g.setFont( font);
                // punkti
                ss = A_lng.t_67;
                // Points sit on the second row for opponents and on the first row for the own
                // panel.
                g.drawString( ss, atkX+1, atkY+FontH*2-(offset==0 ? FontH : 0), Graphics.LEFT | Graphics.TOP);

                // The value column starts at the width of A_lng.t_68 plus 2 pixels.
                int scattX = font.stringWidth( A_lng.t_68) + 2;

                g.setFont( font);

                ss = "";
                // Only positive values get a "+" sign; zero and negative values print as they are.
                if ( punkti > 0)
                {
                    ss = ss + "+";
                }
                ss = ss + String.valueOf(punkti).trim();
                g.drawString( ss, atkX+scattX, atkY+FontH*2-(offset==0 ? FontH : 0), Graphics.LEFT | Graphics.TOP);

                if ( lastGame)
                {
                    g.setColor( A_ZoleClient.color_Message);
                    g.setFont( font);

                    // The last-game notice goes on the panel's bottom row, one row lower for an
                    // opponent with pules. On the own panel it goes one row above the panel at x
                    // 0.
                    int gY = atkY + atkH - FontH;
                    int gX = atkX+1;

                    if ( g_zole2.bezPulem==false)
                        if ( pules>0 && offset>0)
                        {
                            gY+=FontH;
                        }
                    if ( offset==0)
                    {
                        gY = atkY - FontH;
                        gX = 0;
                    }
                    // nezimet, ja teksts parklajas ar bremzes pogu
                    if ( (g_zole2.bremzeSecGoNr<0 || g_zole2.spUserNr==g_zole2.bremzeSecGoNr) || gX> g_zole2.b_bremze.x ||
                          g_zole2.b_bremze.x >= gX+30 || gY> g_zole2.b_bremze.y || gY+FontH <= g_zole2.b_bremze.y)
                        g.drawString( A_ZoleClient.cmd_zoleLastGame+"!", gX, gY, Graphics.LEFT | Graphics.TOP);
                }


                g.setColor(colNormal);
                // pules
                if ( g_zole2.bezPulem==false)
                    if ( pules>0)
                    {
                        // Example: pules 3 gives "P.p: 3". On the own panel it is right-aligned on
                        // the row below the name and does not push the rating row down.
                        ss = String.valueOf(pules);
                        ss = "P.p: "+ss;

                        int pulesX=atkX;
                        int pulesY=atkY+FontH*3;
                        int Vieta=Graphics.LEFT;
                        ir_pules = true;
                        if ( offset==0)
                        {
                            pulesX = atkW-2+atkX;
                            Vieta=Graphics.RIGHT;
                            pulesY=atkY+FontH+1;
                            ir_pules = false;
                        }
                        
                        g.drawString( ss, pulesX, pulesY, Vieta | Graphics.TOP);
                    }
            }
        }

		// Opponent ratings come from the seat's entry in spelesUser; the own panel uses the VIP or
		// normal rating chosen by for_vip_reitings.
		int rezi = g_zole2.games1.spelesUser[nr].reitings;
        if ( offset==0)
        {
            rezi = g_zole2.for_vip_reitings ? g_zole2.games1.r_zole_vip : g_zole2.games1.r_zole;
        }

        // A rating of zero or less, or no spare row, suppresses the line.
        if ( rezi > 0 && ir_vieta_reitingam)
        {
            int gY = atkY;
            int gX = atkX+1;
            if ( offset==0)
            {
                gY = atkY+FontH*2;
                gX = 0;
            }
            else
            {
                // On opponent panels the rating moves down one row when the pules line was drawn.
                gY = atkY+FontH*3 + (ir_pules ? FontH : 0);
            }

            g.setColor(colNormal);

            String ss = "";
            if ( offset == 0)
            {
                // Example: an opponent with VIP rating 1520 shows "R[V]: 1520"; the own panel uses
                // the A_lng.t_69 label instead of "R".
                ss = A_lng.t_69+(g_zole2.for_vip_reitings ? "[V]" : "")+": "+rezi;
            }
            else
            {
                ss = "R"+(g_zole2.for_vip_reitings ? "[V]" : "")+": "+rezi;
            }
            g.drawString(ss, gX, gY, Graphics.LEFT | Graphics.TOP);

        }
	}
}
