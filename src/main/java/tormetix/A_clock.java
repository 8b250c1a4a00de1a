/*
 * Runs a countdown clock as a thread that polls every 200 ms while counting is on and asks the
 * client to redraw whenever the elapsed whole-second count changes, while draw paints the
 * remaining time. setNewTimer restarts the count from the current time; run and setNewTimer share
 * the timing fields under the object's lock, and draw reads them without it.
 */
package tormetix;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class A_clock extends Thread {

 int clockY = -1;
 int clockX = -1;
 int clockW = 20;
 int clockH = 10;

 A_ZoleClient games1;           
 boolean arTimeOutu = true;
 int startTime = -1;
 int pagajis = -1;
 long currentSec = -1;
 int startBridinat = -1;

 volatile boolean skaitit = false;

 A_clock( A_ZoleClient client, int X, int Y ) {
  games1 = client;

  clockX=X;
  clockY=Y;
 }

 public void run() {
  while (true) {
    try {

     synchronized(this) {
     if(skaitit) {
      long curSec = System.currentTimeMillis(); 
      // Elapsed whole seconds since setNewTimer; for example 2600 ms gives 2, so a redraw fires at
      // most once per second.
      int pagajisZS = (int)((curSec-currentSec) / 1000);
      if(pagajisZS!=pagajis) {
       pagajis = pagajisZS;
       games1.redraw(); 
      }
     }
     }

     Thread.sleep(200);
    }
    catch(InterruptedException e) {}

  }
 }

 synchronized void setNewTimer(int startSec, boolean arTimer) {
  startTime = startSec;
  skaitit = arTimer;
  
  //laikam šis pagaji jaapaaredina pirms kaut kas izzimeejas uz sreena
  pagajis = 0;
  currentSec = System.currentTimeMillis(); 
 }

 public void draw(Graphics g) {
  if(skaitit) {
   Font font = games1.g_zole1.canvas.FontSmall;
   g.setColor(0,0,128);
   g.setFont(font);
   // Remaining seconds, clamped at zero so an expired timer shows 0:00.
   int atlik = startTime - pagajis;
   if(atlik < 0) atlik = 0;
   String sec = secToMin(atlik);
   clockW = font.stringWidth(sec)+4; //2+2 border
   clockH = font.getHeight()+4;

   g.setColor(0x00E1EBD7);
   g.fillRoundRect(clockX, clockY, clockW, clockH, 10, 10);
   g.setColor(A_ZoleClient.color_ramis0);
   g.drawRoundRect(clockX, clockY, clockW, clockH, 10, 10);
   if(atlik > startBridinat) 
    g.setColor(A_ZoleClient.color_ClockNorm);
   else
    g.setColor(A_ZoleClient.color_ClockAlert);

   g.drawString(sec, clockX+clockW/2, clockY+2, Graphics.HCENTER | Graphics.TOP);

  }
 }

 /**
  * Formats seconds as minutes and zero-padded seconds, so 125 gives 2:05 and 0 gives 0:00.
  */
 public String secToMin(int sec) {
   int min = sec / 60; 
   int re = sec - min*60;
   String sMin = String.valueOf(min)+":";
   if(re < 10) sMin = sMin+"0";
   return sMin+String.valueOf(re);
 }


}
