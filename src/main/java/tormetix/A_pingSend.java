/*
 * Sends a keep-alive line to the server after a configurable number of seconds and, once per
 * second while waiting, mirrors two static canvas flags into added or removed menu commands. The
 * second counter ir_sutits only grows here, so a fresh wait begins when resetIrSutits sets it back
 * to zero; setSecWaitForNextPing changes the wait length, which starts at 8 seconds.
 */
package tormetix;

class A_pingSend extends Thread {

 private int ir_sutits;
 private int sec_left;
 A_ZoleClient games1 = null;
 public boolean terminate = false;
 boolean LastGameVisible = false;
 boolean AtmestCardsVisible = false;
 private int sec_wait;

 A_pingSend(A_ZoleClient client) {
  games1=client;
  sec_wait=8;
 }

 public void run() {
  int skaits = 0;
  while(true) {
  if(terminate) break;
  try {
    while ((!terminate)&&(ir_sutits < getSecWait()))
    {
	    Thread.sleep(1000);
	    pulssIrSutits();
            sec_left++;
	    // Command changes are skipped while a dialog is shown and are picked up on the first
	    // second after it closes, since the local copies still differ.
	    if(!A_zoleCanvas.DialogMode) {

            if (A_zoleCanvas.LastGameVisible!=LastGameVisible)
             {
              LastGameVisible=A_zoleCanvas.LastGameVisible;
              if (LastGameVisible)
              {
                games1.g_zole1.canvas.addCommand(games1.g_zole1.canvas.PedejaPartija);
              }
              else
              {
		games1.g_zole1.canvas.removeCommand(games1.g_zole1.canvas.PedejaPartija);
	      }
            }
            if (A_zoleCanvas.AtmestCardsVisible!=AtmestCardsVisible)
             {
              AtmestCardsVisible=A_zoleCanvas.AtmestCardsVisible;
              if (AtmestCardsVisible)
              {
                games1.g_zole1.canvas.addCommand(games1.g_zole1.canvas.AtmestKartis);
              }
              else
              {
                games1.g_zole1.canvas.removeCommand(games1.g_zole1.canvas.AtmestKartis);
              }
            }
	    }
    }

    if(games1.IrPiesleedzies) {
     skaits++;

     // sec_left counts seconds since the previous ping, so the line reports that gap and the count
     // is then cleared.
     games1.getFromServ("++ nr:"+String.valueOf(skaits)+" sec: "+String.valueOf(sec_left));
     sec_left = 0;
    }
    
  }
  catch(Exception e)
  {
  }
 }
}

synchronized public void resetIrSutits()
{
 ir_sutits = 0;
}

synchronized private void pulssIrSutits()
{
 ir_sutits++;
}

synchronized private int getSecWait() {
 return sec_wait;
}

synchronized public void setSecWaitForNextPing(int wait) {
 sec_wait = wait;
}

}
