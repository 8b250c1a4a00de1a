/*
 * Owns the game's socket connection: makeContact opens it and its two streams, SendData writes
 * newline-terminated UTF-8 lines, and the thread's run loop reads incoming lines and appends each
 * to scoreCon.sanjemshana1 for the client to consume. makeContact must succeed before the thread
 * is started or SendData is called, since both use the streams it sets. aizveramies sets the stop
 * flag, which the read loop checks between lines and while waiting for data. Byte and character
 * counters on the client are updated in both directions.
 */
package tormetix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

class A_socketConn extends Thread{

 public static final String connectString = "socket://games.example:8080"; 
 public static final String connectStringTest = "socket://games.example:8080"; 
 static final int maxCount = 800; 
 private byte[] sb2;
 private boolean aizvertRun = false;
 volatile boolean patreizSuutaUnSanjem = false;
 private int sb_len = 0;
 private int max_sb_length = 2048;
 private byte [] sb = new byte[max_sb_length+1];
 SocketConnection streamConnection = null;
 OutputStream dataOutputStream = null;
 InputStream dataInputStream = null;
 A_ZoleClient games1;
 A_xConn scoreCon;

 A_socketConn(A_ZoleClient client, A_xConn conn) {
  games1 = client;
  scoreCon = conn;
 }

 synchronized public void aizveramies() {
  aizvertRun = true;
  notifyAll();
 }

 public void run() {
  while(!getAizvertRun()) {
   waitForCommand();
  }
 }

 synchronized private boolean getAizvertRun() {
  return aizvertRun;
 }

 public void closeLink() {
  System.out.println("Aizveram konekcijas X ..");
  try {
    if(dataInputStream != null)
    dataInputStream.close();
   }
  catch(Exception e) {}
  try {
    if(dataOutputStream != null)
    dataOutputStream.close();
  }
  catch(Exception e) {}
  try {
  if (streamConnection != null)
    streamConnection.close();
  }
  catch(Exception e) {}

 }

 public boolean makeContact() {
  boolean ok = true;
  int step = 0;
  // The duration is set to -1 first so no stale value is seen while the attempt runs; it is
  // overwritten with the elapsed milliseconds whether or not the attempt succeeds.
  games1.konekcijas_ilgums=-1;
  games1.resetPaketesNr();

  long startMakeContact =System.currentTimeMillis();
  try{
   step=1;
   streamConnection = (SocketConnection) Connector.open(connectString, Connector.READ_WRITE);

   step=2;
   dataOutputStream = streamConnection.openOutputStream();
   step=3;
   dataInputStream = streamConnection.openInputStream();
   step=5;
   System.out.println("Konekcija iznaakusi forsha");
   }
   catch(ConnectionNotFoundException ace) {
    ace.printStackTrace();
    ok = false; 
    if(games1.piesledzosScreenX != null) {
     games1.piesledzosScreenX.setStatuss("Socket");
     games1.piesledzosScreenX.setStatuss2("ConnectionNotFoundException");
    }
   }
   catch(Exception e){
    ok = false;
    e.printStackTrace();
    System.out.println("Exception caught makeContact:"+e.toString()+" || "+String.valueOf(step));
    if(games1.piesledzosScreenX != null) {
     games1.piesledzosScreenX.setStatuss("Socket Exception");
     games1.piesledzosScreenX.setStatuss2(e.toString());
    } 
   }

  // On failure every partly opened resource is closed and the fields are nulled, so closeLink and
  // a later makeContact find no streams left open.
  if(!ok) {
   if (streamConnection != null){
    try{streamConnection.close(); 
    }catch(IOException ne) {ne.printStackTrace(); }
    streamConnection = null;
   }
   if(dataOutputStream != null) {
    try{ dataOutputStream.close();
    }catch(IOException ne) {ne.printStackTrace(); }
   }
   if(dataInputStream != null) {
    try{dataInputStream.close();
    }catch(IOException ne) {ne.printStackTrace(); }
   }
   dataOutputStream = null;
   dataInputStream = null;
  }

  games1.konekcijas_ilgums = System.currentTimeMillis() - startMakeContact;
  // A failed attempt pauses two seconds before returning, which spaces out any retry.
  if(!ok) {
   try {
    Thread.sleep(2000);
   } catch(InterruptedException eii) { eii.printStackTrace(); }
  }
  return ok;
 }

 public void SendData(String dataToSend) {
  String outData = dataToSend+'\n';
  try { 

   int b = outData.length(); 
   // Sutits counts characters and SutBaiti counts encoded bytes; they differ for non-ASCII text,
   // since one accented letter is one character but two UTF-8 bytes.
   games1.Sutits += b; 
   int buffLen;

   byte [] buff = null;
   try { buff = outData.getBytes("UTF-8"); }
   catch(UnsupportedEncodingException eUT) { buff = outData.getBytes(); }

   buffLen = buff.length;

   dataOutputStream.write(buff,0,buffLen);

   games1.SutBaiti = games1.SutBaiti + buffLen;

   dataOutputStream.flush();
  }
  catch(Exception e)
  {
   e.printStackTrace();
   System.out.println("Exception caught SendData1:"+e.toString());
  }
 }

 private void waitForCommand() {
  int bytesLen = 0; 
  try {
   bytesLen = dataInputStream.available();
   while((bytesLen==0) && (!getAizvertRun())) {
    try { Thread.sleep(200); }
    catch(Exception ex) {ex.printStackTrace(); }
    bytesLen = dataInputStream.available();
   }
  }
  catch(Exception e){ e.printStackTrace(); bytesLen = 0; }

  sb_len = 0;
  int b;
  // An available() result of -1 is treated as one byte pending, so the read loop still runs and
  // can see the end of the stream.
  if ((bytesLen>0) || (bytesLen==-1)) {
   try {
    if(bytesLen==-1) bytesLen = 1;
    // reads one line, up to the newline or the end of the stream
    while ((b = dataInputStream.read())!=-1) {
     --bytesLen;
     games1.Sanjemts++;
     if (b==10) {
      break;
     }
     sb[sb_len]=(byte)b;
     ++sb_len;
     // When the buffer fills it grows by a quarter plus one, for example from 2048 to 2561,
     // keeping the bytes read so far. Each failed allocation triggers a garbage collection and a
     // retry, up to three attempts; if all three fail, the partial line is discarded and the
     // buffer is reset to 2048.
     if (sb_len >= max_sb_length) {
      byte s2 = 0;
      while(s2<3) {
       try {
        sb2 = sb;
        max_sb_length = max_sb_length + (max_sb_length/4) + 1;
        sb = new byte[max_sb_length+1];
        System.arraycopy (sb2,0,sb,0,sb_len);
        sb2 = null;
        s2 = 4; //force stop
       } catch (Throwable te) {           System.out.println("out of memory!");    System.gc();    s2++;    }
      }
      if(s2 == 3) { 
       sb2 = null;
       sb_len=0;
       max_sb_length = 2048;
       sb = new byte[max_sb_length+1];
      }
     }
    }
   }
   catch(Exception e) {
    e.printStackTrace();
   }
  }

  try {
   games1.SanjBaiti=games1.SanjBaiti+sb_len;

   String kdInput = null;
   try { kdInput = new String(sb,0,sb_len,"UTF-8"); }
   catch(UnsupportedEncodingException eUT) { kdInput = new String(sb,0,sb_len); }
   // An empty string is still queued when nothing was read, such as when the wait loop ended
   // because of aizveramies.
   scoreCon.sanjemshana1.ielikt(kdInput);
   sb_len=0;

  }
  catch(Exception e) {
   e.printStackTrace();
  }

 }

}
