/*
 * Chat message made of text and emoji face elements. It can be built from plain text, a draft, an
 * existing IM message, or an input Editable whose emoji are ImageSpans over their index digits,
 * split at those spans into text and face elements. For display, buildEmojiSpannable turns the
 * elements back into text with image spans from the emoticon assets, and getDisplayText gives a
 * plain summary using each face's stored UTF-8 data.
 */
package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import com.soltavan.ikohsnetbot.groupchat.utils.Emoticons;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文本与表情消息
 */

public class EmojiChatMessage extends ChatMessage {
    /**
     * Returns the spans as a list ordered by start offset in the editable, so the constructor
     * below can split the text from left to right.
     */
    private List<ImageSpan> sortSpans(Editable editable, ImageSpan[] spans) {
        List<ImageSpan> localTreeMap = new ArrayList<ImageSpan>();
        for (ImageSpan span : spans) {
            localTreeMap.add(span);
        }

        Collections.sort(localTreeMap, new SpanPositionComparator(this, editable));
        return localTreeMap;
    }

    @Override
    public String getDisplayText() {
        // A custom summary, when present, takes priority over the element contents.
        String userString = getCustomSummary();
        if (userString != null) {
            return userString;
        }
        StringBuilder sb = new StringBuilder();

        // Faces add their stored data bytes decoded as UTF-8 and text adds its string; faces
        // without data and other element types add nothing.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Face:
                    byte[] bydata = ((TIMFaceElem) elem).getData();
                    if (bydata != null) {
                        String data = new String(bydata, Charset.forName("UTF-8"));
                        sb.append(data);
                    }
                    break;
                case Text:
                    TIMTextElem timTextElem = (TIMTextElem) elem;
                    sb.append(timTextElem.getText());
                    break;
            }
        }

        return sb.toString();


    }


    public EmojiChatMessage(String text) {
        this.message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        message.addElement(textElem);
    }

    @Override
    public void display(MessageHolder holder, Context context) {
        // Clears the holder's views first; if checkRevoke reports a revoked message, nothing more
        // is drawn.
        clearView(holder);
        if (checkRevoke(holder)) {
            return;
        }

        // A new 18sp black TextView is created on every display call and added to the bubble.
        TextView contentText = new TextView(TApplication.getAppContext());
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentText.setTextColor(TApplication.getAppContext().getResources().getColor(R.color.black));
        List<TIMElem> elems = new ArrayList<TIMElem>();
        boolean hasText = false;
        for (int i = 0; i < message.getElementCount(); ++i) {
            elems.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                hasText = true;
            }
        }
        SpannableStringBuilder emojiBuilder = (SpannableStringBuilder) EmojiChatMessage.buildEmojiSpannable(elems, context);
        //只有表情时，前面加入一个空格
        if (!hasText) {
            // With faces only, the line starts with a space; for example faces 3 and 12 give "
            // 312" with image spans over "3" and "12".
            emojiBuilder.insert(0, " ");
        }
        contentText.setText(emojiBuilder);
        getBubbleView(holder).addView(contentText);
        showStatus(holder);

    }

    public EmojiChatMessage(TIMMessage msg) {
        this.message = msg;
    }

    public EmojiChatMessage(TIMMessageDraft draft) {
        this.message = new TIMMessage();
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    /**
     * 构建emoji表情消息
     *
     * @param editable 表情输入框
     */
    public EmojiChatMessage(Editable editable) {
        this.message = new TIMMessage();
        // cursor marks the end of the last consumed span, and text between it and the next span
        // becomes a text element. Example: "hi5!" with a span over "5" yields text "hi", face 5,
        // text "!".
        int cursor = 0;
        for (ImageSpan span : sortSpans(editable, editable.getSpans(0, editable.length(), ImageSpan.class))) {

            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (cursor < start) {
                TIMTextElem elem = new TIMTextElem();
                elem.setText(editable.subSequence(cursor, start).toString());
                message.addElement(elem);
            }
            TIMFaceElem elem = new TIMFaceElem();
            // The span covers the face index written as digits, so its text parses back to the
            // index.
            int index = Integer.parseInt(editable.subSequence(start, end).toString());
            elem.setIndex(index);
            // An index past the Emoticons.codes table still gives a face element, but with no
            // data, which getDisplayText then skips.
            if (index < Emoticons.codes.length) {
                elem.setData(Emoticons.codes[index].getBytes(Charset.forName("UTF-8")));
            }
            message.addElement(elem);
            cursor = end;
        }

        // Trailing text after the last span, or the whole text when there are no spans, becomes
        // the final text element; an empty editable gives a message with no elements.
        if (cursor < editable.length()) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(editable.subSequence(cursor, editable.length()).toString());
            message.addElement(elem);
        }
    }

    /**
     * Number of decimal digits in a non-negative index, for example 12 gives 2; it sizes the span
     * over the index text.
     */
    private static int digitCount(int x) {
        return String.valueOf(x).length();
    }

    /**
     * Text elements are appended unchanged; each face appends its index as digits covered by an
     * image span from emoticon/<index>.gif, matching the form the Editable constructor parses
     * back. Other element types are skipped.
     */
    public static SpannableStringBuilder buildEmojiSpannable(List<TIMElem> elems, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); ++i) {

            switch (elems.get(i).getType()) {
                case Text:
                    builder.append(((TIMTextElem) elems.get(i)).getText());
                    break;
                case Face:
                    TIMFaceElem elem = (TIMFaceElem) elems.get(i);
                    int start = builder.length();
                    try {
                        // If the asset cannot be opened, the IOException skips this face, so
                        // neither its digits nor its span are added.
                        InputStream is = context.getAssets().open(String.format("emoticon/%d.gif", elem.getIndex()));
                        if (is == null) break;
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Doubles width and height, so a 24x24 image becomes 48x48.
                        matrix.postScale(2, 2); // 长和宽放大缩小的比例
                        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        ImageSpan span = new ImageSpan(context, resizeBmp, ImageSpan.ALIGN_BASELINE);
                        builder.append(String.valueOf(elem.getIndex()));
                        // The span runs from start over the index digits only, e.g. index 12
                        // appended at offset 4 spans 4 to 6.
                        builder.setSpan(span, start, start + digitCount(elem.getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    } catch (IOException e) {
                    }
                    break;
            }
        }
        return builder;
    }

    @Override
    public void release() {

    }
}
