/*
 * Made with the Displayable to return to. Restart does nothing itself: it appends a host command
 * to the shared frm_message Form, which the host reads as its restart request.
 */
package tormetix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Tells that the connection to the server is lost. Back returns to the screen that was shown,
 * Restart starts the application anew.
 */
class ConnectionLost extends Form implements CommandListener {

	A_ZoleClient games1;
	Displayable returnTo;
	Command CMD_BACK, CMD_RESTART;

	ConnectionLost(A_ZoleClient client, Displayable returnTo) {
		super(A_lng.t_34);
		games1 = client;
		this.returnTo = returnTo;
		CMD_BACK = new Command(A_lng.t_39, Command.BACK, 1);
		CMD_RESTART = new Command(A_lng.t_40, Command.OK, 1);
		addCommand(CMD_BACK);
		addCommand(CMD_RESTART);
		append(A_lng.t_38);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == CMD_BACK)
			games1.myDisplay.setCurrent(returnTo != null ? returnTo : games1.g_zole1.canvas);
		if (c == CMD_RESTART)
			A_ZoleClient.frm_message.append("xcmd_ProgrammaticallyRestart");
	}
}
