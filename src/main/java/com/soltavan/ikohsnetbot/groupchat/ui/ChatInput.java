package com.soltavan.ikohsnetbot.groupchat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.groupchat.listener.ChatActionListener;
import com.soltavan.ikohsnetbot.groupchat.utils.Emoticons;

import java.io.IOException;
import java.io.InputStream;

/**
 * The chat's input panel: a text field with send, emoticons, and a "more" panel (camera, picture,
 * video, file). With the robot it offers the common problems instead of emoticons and media.
 */
public class ChatInput extends LinearLayout implements View.OnClickListener {

    /**
     * What is open below the text field.
     */
    public enum InputMode {
        NONE,
        TEXT,
        EMOTICON,
        MORE
    }

    /**
     * Emoticons per row of the emoticon panel.
     */
    private static final int EMOTICONS_PER_ROW = 8;

    private final EditText editText;
    private final View btnSend, btnEmoticon, btnMore, btnProblem;
    private final LinearLayout emoticonPanel;
    private final View morePanel;
    private ChatActionListener chatView;
    private InputMode inputMode = InputMode.NONE;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_input, this);
        editText = (EditText) findViewById(R.id.input_edit);
        btnSend = findViewById(R.id.input_btn_send);
        btnEmoticon = findViewById(R.id.input_btn_emoticon);
        btnMore = findViewById(R.id.input_btn_more);
        btnProblem = findViewById(R.id.input_btn_problem);
        emoticonPanel = (LinearLayout) findViewById(R.id.input_emoticon_panel);
        morePanel = findViewById(R.id.input_more_panel);
        btnSend.setOnClickListener(this);
        btnEmoticon.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        btnProblem.setOnClickListener(this);
        editText.setOnClickListener(this);
        findViewById(R.id.input_btn_camera).setOnClickListener(this);
        findViewById(R.id.input_btn_image).setOnClickListener(this);
        findViewById(R.id.input_btn_video).setOnClickListener(this);
        findViewById(R.id.input_btn_file).setOnClickListener(this);
        fillEmoticons();
        setRobotChatting(false);
        setInputMode(InputMode.NONE);
    }

    public void setChatView(ChatActionListener chatView) {
        this.chatView = chatView;
    }

    /**
     * Disabled, nothing can be typed or sent and the panels close.
     */
    public void setEnable(boolean enable) {
        editText.setEnabled(enable);
        btnSend.setEnabled(enable);
        btnEmoticon.setEnabled(enable);
        btnMore.setEnabled(enable);
        btnProblem.setEnabled(enable);
        if (!enable) {
            setInputMode(InputMode.NONE);
        }
    }

    /**
     * With the robot: the problem button; with an agent: emoticons and media.
     */
    public void setRobotChatting(boolean robotChatting) {
        btnProblem.setVisibility(robotChatting ? VISIBLE : GONE);
        btnEmoticon.setVisibility(robotChatting ? GONE : VISIBLE);
        btnMore.setVisibility(robotChatting ? GONE : VISIBLE);
        if (robotChatting && (inputMode == InputMode.EMOTICON || inputMode == InputMode.MORE)) {
            setInputMode(InputMode.NONE);
        }
    }

    public void setInputMode(InputMode mode) {
        inputMode = mode;
        emoticonPanel.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == InputMode.TEXT) {
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The typed text; emoticons are their index digits covered by an image span.
     */
    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_edit) {
            setInputMode(InputMode.TEXT);
            return;
        }
        if (id == R.id.input_btn_emoticon) {
            setInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
            return;
        }
        if (id == R.id.input_btn_more) {
            setInputMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
            return;
        }
        if (chatView == null) {
            return;
        }
        if (id == R.id.input_btn_send) {
            // nothing to send in an empty field
            if (editText.getText().toString().trim().length() > 0) {
                chatView.sendText();
            }
        } else if (id == R.id.input_btn_problem) {
            chatView.showProblemDialog();
        } else if (id == R.id.input_btn_camera) {
            chatView.openCamera();
        } else if (id == R.id.input_btn_image) {
            chatView.pickImage();
        } else if (id == R.id.input_btn_video) {
            chatView.pickVideo(null);
        } else if (id == R.id.input_btn_file) {
            chatView.pickFile();
        }
    }

    private void fillEmoticons() {
        LinearLayout row = null;
        for (int i = 0; i < Emoticons.codes.length; i++) {
            if (i % EMOTICONS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                emoticonPanel.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView face = new TextView(getContext());
            face.setText(Emoticons.codes[i]);
            face.setGravity(Gravity.CENTER);
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            face.setOnClickListener(new EmoticonClickListener(this, i));
            row.addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Inserts emoticon index at the cursor: its digits, shown as the emoticon.
     */
    void insertEmoticon(int index) {
        String digits = String.valueOf(index);
        SpannableString face = new SpannableString(digits);
        face.setSpan(new ImageSpan(getContext(), drawEmoticon(index), ImageSpan.ALIGN_BASELINE), 0, digits.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = editText.getText();
        int at = editText.getSelectionStart();
        if (at < 0) {
            at = text.length();
        }
        text.insert(at, face);
    }

    /**
     * The emoticon's picture (assets emoticon/N.gif, as the chat shows it), else its text drawn.
     */
    private Bitmap drawEmoticon(int index) {
        try (InputStream is = getContext().getAssets().open(String.format("emoticon/%d.gif", index))) {
            Bitmap picture = BitmapFactory.decodeStream(is);
            if (picture != null) {
                return picture;
            }
        } catch (IOException e) {
            // no picture: draw the emoji
        }
        int size = (int) (editText.getTextSize() * 1.2f) + 1;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(Emoticons.codes[index], size / 2f, size * 0.8f, paint);
        return bitmap;
    }

    private static class EmoticonClickListener implements OnClickListener {
        final ChatInput owner;
        final int index;

        EmoticonClickListener(ChatInput owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            owner.insertEmoticon(index);
        }
    }
}
