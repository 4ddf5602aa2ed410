/*
 * Plain text message that can carry a list of sub-links. The constructor stores the text and links
 * and wraps the text in one IM text element. display rebuilds the elements into a spannable where
 * each text element may be followed, on new lines, by clickable SuperLinkSpans for the non-empty
 * link keys; getDisplayText gives a summary without the links.
 */
package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import com.soltavan.ikohsnetbot.model.lambda.SuperLinkBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 纯文本消息，包含超链接
 */

public class TextChatMessage extends ChatMessage {
    /**
     * Sub-links are appended only while this is false; when true, only the text is shown.
     */
    private boolean superLinkEnabled = false;
    Context context;
    private String text;
    /**
     * Link entries shown under the text; may be null or empty, in which case none are added.
     */
    private List<SuperLinkBean> superLinks;

    /**
     * The superLink argument sets superLinkEnabled; the message holds one text element with the
     * given text.
     */
    public TextChatMessage(Context context, String text, List<SuperLinkBean> superLinks, boolean superLink) {
        this.context = context;
        superLinkEnabled = superLink;
        this.text = text;
        this.superLinks = superLinks;
        this.message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        message.addElement(textElem);
    }

    @Override
    public String getDisplayText() {
        String userString = getCustomSummary();
        if (userString != null) {
            return userString;
        }
        StringBuilder sb = new StringBuilder();

        // Only text and face elements contribute; sub-links never appear in this summary.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Face:
                    byte[] bydata = ((TIMFaceElem)elem).getData();
                    if (bydata != null) {
                        String data = new String(bydata, Charset.forName("UTF-8"));
                        sb.append(data);
                    }
                    break;
                case Text:
                    TIMTextElem timTextElem = (TIMTextElem)elem;
                    sb.append(timTextElem.getText());
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * Returns the text given to the constructor, not the current element contents.
     */
    public String getText() {
        return text;
    }

    public boolean isSuperLinkEnabled() {
        return superLinkEnabled;
    }

    @Override
    public void release() {

    }

    private List<ImageSpan> sortSpans(Editable editable, ImageSpan[] spans)
    {
        List<ImageSpan> localTreeMap = new ArrayList<ImageSpan>();
        for (ImageSpan span : spans) {
            localTreeMap.add(span);
        }
        Collections.sort(localTreeMap, new SpanPositionComparator(this,editable));
        return localTreeMap;
    }

    @Override
    public void display(MessageHolder holder, Context context) {
        // Clears the holder's views first; a revoked message draws nothing more.
        clearView(holder);
        if(checkRevoke(holder)){
            return;
        }

        TextView contentText = new TextView(TApplication.getAppContext());
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        contentText.setTextColor(TApplication.getAppContext().getResources().getColor(R.color.black));
        List<TIMElem> elems = new ArrayList<TIMElem>();
        boolean hasText  = false;
        for(int i = 0; i < message.getElementCount(); ++i){
            elems.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text){
                hasText = true;
            }
        }
        SpannableStringBuilder emojiBuilder = buildSuperLinkSpannable(elems,context);
        // With no text element the builder stays empty apart from this space, since links are
        // appended only after text elements.
        if(!hasText){
            emojiBuilder.insert(0, " ");
        }
        //这句话为openlink添加了padding，同时也影响了emoji文字，所以当只有emoji时，前面加入一个空格
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(emojiBuilder);
        getBubbleView(holder).addView(contentText);
        // Status is passed as SendSucc regardless of the message's own send state.
        showStatus(holder, TIMMessageStatus.SendSucc);

    }


    private static int digitCount(int x) {
        return String.valueOf(x).length();
    }

    /**
     * Only Text elements are handled: each is appended and, when superLinkEnabled is false,
     * followed by the link block. Faces and other element types add nothing here.
     */
    private SpannableStringBuilder buildSuperLinkSpannable(List<TIMElem> elems, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); ++i) {
            TIMElem elem = elems.get(i);
            switch (elems.get(i).getType()) {
                case Text:
                    builder.append(((TIMTextElem) elem).getText());
                    if (!superLinkEnabled) {
                        // Whether a newline separates text from links depends only on the first
                        // link's key; if it is empty but later keys are not, the first shown link
                        // sits right after the text.
                        if (superLinks != null && superLinks.size() > 0) {
                            //有子链接，先加换行符，再加各条子链接
                            if (!TextUtils.isEmpty(superLinks.get(0).getKey())) {
                                //不是空子链接，添加一个换行符
                                builder.append("\n");
                            }
                            for (int j = 0; j < superLinks.size(); j++) {
                                SuperLinkBean linkBean = superLinks.get(j);
                                String sublinkKey = linkBean.getKey();
                                String sublinkType = linkBean.getType();
                                String sublinkValue = linkBean.getValue();

                                // Links with an empty key are skipped but still count for the
                                // newline check below, so an empty last link leaves a newline
                                // after the last shown one.
                                if (TextUtils.isEmpty(sublinkKey)) {
                                    continue;
                                }
                                // The span covers the key text only; the newline is appended after
                                // it and stays outside. Example: builder length 10 and key "Help"
                                // give a span from 10 to 14.
                                int start = builder.length();
                                int end = start + sublinkKey.length();

                                // The span gets the link type, value and key, and is attached
                                // after both appends using offsets fixed beforehand.
                                SuperLinkSpan span = new SuperLinkSpan(this, sublinkType, sublinkValue, context, sublinkKey);
                                builder.append(sublinkKey);
                                //不是最后一个，添加换行符
                                if (j + 1 < superLinks.size()) {
                                    builder.append("\n");
                                }
                                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    break;
            }
        }
        return builder;
    }
}
