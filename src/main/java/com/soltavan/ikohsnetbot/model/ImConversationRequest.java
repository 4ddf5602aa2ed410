/*
 * Request body holder of two strings: the chat user's identifier and the app it comes from. Both
 * stay null until set.
 */
package com.soltavan.ikohsnetbot.model;

/**
 * Request of the YGCS_Get_CS_Status Lambda: is a support agent linked to this chat user.
 */
public class ImConversationRequest {
    /**
     * Identifies the chat user whose support-agent link is being asked about.
     */
    private String IM_Identifier;
    private String User_App;

    public String getIM_Identifier() {
        return IM_Identifier;
    }

    public void setIM_Identifier(String IM_Identifier) {
        this.IM_Identifier = IM_Identifier;
    }

    public String getUser_App() {
        return User_App;
    }

    public void setUser_App(String User_App) {
        this.User_App = User_App;
    }

    @Override
    public String toString() {
        return "ImConversationRequest{IM_Identifier='" + IM_Identifier + "', User_App='" + User_App + "'}";
    }
}
