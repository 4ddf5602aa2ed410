/*
 * Robot endpoint contract: open flag, state string, Msg sending, its Contact, and a session id
 * read that may throw RemoteException.
 */
package app.chat.model;

import android.os.RemoteException;

import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.Msg;

public interface RobotClient {
    boolean isOpen();

    void setOpen(boolean isOpen);

    void setState(String state);

    String getState();

    int getSessionId() throws RemoteException;

    void sendMessage(Msg msg);

    Contact getContact();
}
