/*
 * A one-method callback, extended by ChatCallback so the chat screen receives robot answers
 * directly.
 */
package com.soltavan.ikohsnetbot.groupchat.listener;

import com.soltavan.ikohsnetbot.model.lambda.SuperLinkBean;

import java.util.List;

/**
 * Receives the chat robot's answers (AutoResponseController): the text and its sub-links, which
 * may be null or empty.
 */
public interface AutoResponseListener {
    void onAutoResponse(String text, List<SuperLinkBean> superLinks);
}
