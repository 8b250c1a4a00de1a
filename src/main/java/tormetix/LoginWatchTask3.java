/*
 * Timer task that, while the login form is on screen, starts a login as soon as the nick field, or
 * else the password field, holds a line break after its first character; any exception during the
 * check is swallowed.
 */
package tormetix;

import java.util.TimerTask;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

// logs in once Enter is typed into the nick or password field
class LoginWatchTask3 extends TimerTask
{
  private final A_ZoleClient aThis;
  LoginWatchTask3(A_ZoleClient zoleClient)
  {
	  aThis = zoleClient;
  }
    public void run()
    {
      Displayable current = aThis.myDisplay.getCurrent();
      Form loginForm = aThis.resultScreen;

      try {
      if (current == loginForm)
      {
      
        String ret = aThis.Vards.getString();

        if (ret != null)
        {
          if (ret.indexOf("\n") > 0)
              aThis.UserLogin();
          else if (aThis.Parole.getString().indexOf("\n") > 0)
              aThis.UserLogin();
        }
     }

      }catch (Exception exc) {}
    }
}
