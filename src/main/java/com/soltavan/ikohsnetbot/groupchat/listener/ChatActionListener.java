/*
 * Requests from the input panel's buttons to the chat screen. Every method returns nothing, so the
 * panel gets no result from any of them.
 */
package com.soltavan.ikohsnetbot.groupchat.listener;

/**
 * What the chat input panel (ChatInput) asks the chat screen to do.
 */
public interface ChatActionListener {
    void openCamera();

    void pickImage();

    void pickFile();

    /**
     * Opens the video picker when selectedVideoPath is null.
     */
    void pickVideo(String selectedVideoPath);

    /**
     * Sends the text in the input panel.
     */
    void sendText();

    /**
     * Offers the common problems (robot mode).
     */
    void showProblemDialog();

    /**
     * Loads the conversation state and history again.
     */
    void refreshHistory();
}
