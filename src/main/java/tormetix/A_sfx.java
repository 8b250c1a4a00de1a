/*
 * Maps a sound number to a .wav resource path and passes it to Manager.getSupportedContentTypes;
 * numbers other than 1 to 5 do nothing, and any exception is printed rather than thrown.
 */
package tormetix;

import javax.microedition.media.Manager;

public class A_sfx {

 public void play_sound(int nr) {
  try   {
    if(nr==1)
     Manager.getSupportedContentTypes("/chat.wav");
    if(nr==2)
     Manager.getSupportedContentTypes("/friend.wav");
    if(nr==3)
     Manager.getSupportedContentTypes("/place1.wav");
    if(nr==4)
     Manager.getSupportedContentTypes("/place2.wav");
    if(nr==5)
     Manager.getSupportedContentTypes("/place3.wav");

    } catch (Exception e) {
    e.printStackTrace();
  System.out.println("play_sound: "+e.toString());
  }

 }

 public void play_newgame_sound(int viet) {
   try
   {
    // Values below A_speles.maxInOneSpele select the first path, any other value the second.
    if(viet < A_speles.maxInOneSpele)
     Manager.getSupportedContentTypes("/net_rjoin_nf.wav");
    else
     Manager.getSupportedContentTypes("/net_rjoin.wav");
   } catch (Exception e) {
    e.printStackTrace();
   }

 }

}
