/*
 * A six-cell numeric code entry. Only the first cell, a DeleteKeyHandler edit text, takes keyboard
 * input, through the shared CodeTextWatcher and a CodeInputConnection wrapper. The other five are
 * plain TextViews. digits holds one string per cell, with null for empty. getPas joins the
 * non-null ones, and notifyChanged sends that string to the listener after clear, deleteLast or
 * any other caller. onDraw draws an underline under each cell, and a click anywhere refocuses the
 * first cell and asks for the soft keyboard.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;

public class CodeView extends LinearLayout implements View.OnClickListener {
    public interface OnPasswordChangeListener {
        void onChanged(String newPas);
    }


    private static final String MASK_CHAR = "●";
    private Paint linePaint;

    private int borderWidth = 1;
    private int gapWidth;
    private int lineThickness;
    private int lineOffset;
    /**
     * The only focusable, editable cell. It is also cells[0].
     */
    DeleteKeyHandler firstInput;

    /**
     * Fixed at six. Both constructors size digits and cells from it before initViews fills cells.
     */
    int cellCount = 6;
    String[] digits;
    TextView[] cells;

    private OnPasswordChangeListener listener;

    private PasswordTransformationMethod maskMethod;
    private TextWatcher textWatcher;

    private void setTextStyle(TextView tv) {
        tv.setTextSize(19);
        tv.setPadding(0, 0, 0, 0);

        tv.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv.setTransformationMethod(null);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF222222);
        tv.setBackgroundColor(Color.TRANSPARENT);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        digits = new String[cellCount];
        cells = new TextView[cellCount];

        linePaint = new Paint();
        // Both helpers receive this view. They are created before initViews because the first cell
        // registers textWatcher there.
        maskMethod = new PasswordMaskTransformation(this);
        textWatcher = new CodeTextWatcher(this);
        initViews(context);
    }

    public CodeView(Context context) {
        super(context);

        digits = new String[cellCount];
        cells = new TextView[cellCount];

        linePaint = new Paint();
        maskMethod = new PasswordMaskTransformation(this);
        textWatcher = new CodeTextWatcher(this);
        initViews(context);
    }

    public String getPas() {
        StringBuilder builder = new StringBuilder("");
        // Empty cells are skipped, so digits {"1", null, "3", ...} yields "13". With no digits the
        // result is the empty string.
        for (String d : digits) {
            if (d != null) {
                builder.append(d);
            }
        }
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        showKeyboard();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        for (int i = 0; i < cellCount; i++) {
            // Each underline spans its cell's share of the width, inset by gapWidth on both sides.
            // For example, a width of 600 with a gap of 12 px puts cell 0's line at 12 to 88.
            // Multiplying before dividing keeps integer rounding from drifting across cells.
            int left = i * width / cellCount + gapWidth;
            int right = (i + 1) * width / cellCount - gapWidth;
            // The bar is lineThickness tall and sits lineOffset above the bottom edge. lineOffset
            // comes from 0 dp, so the bar touches the bottom.
            canvas.drawRect(left, height - lineThickness - lineOffset, right, height - lineOffset, linePaint);
        }
    }

    public void setOnPasChangeListener(OnPasswordChangeListener listener) {
        this.listener = listener;
    }

    public void clear() {
        // 末尾向头部清除
        for (int i = digits.length - 1; i >= 0; i--) {
            digits[i] = null;
            cells[i].setText(null);
        }

        notifyChanged();
    }


    /**
     * A null transformation shows the plain digits, and maskMethod hides them. Only the EditText
     * cell has its cursor moved to the end, since setSelection exists only there.
     */
    public void setPasswordVisibility(boolean visible) {
        for (TextView cell : cells) {
            cell.setTransformationMethod(visible ? null : maskMethod);

            if (cell instanceof EditText) {
                ((EditText) cell).setSelection(((EditText) cell).getText().length());
            }
        }
    }

    private void initViews(Context context) {
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFFFF6764);
        linePaint.setStyle(Paint.Style.FILL);

        // Giving the layout a background drawable, even a transparent one, lets it run onDraw so
        // the underlines are painted.
        setBackgroundColor(Color.TRANSPARENT);
        gapWidth = CommonUtils.dp2px(context, 6);
        lineThickness = CommonUtils.dp2px(context, 2);
        lineOffset = CommonUtils.dp2px(context, 0);


        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);


        double density = getResources().getDisplayMetrics().density;
        // Converts 1 dp to pixels, rounding to nearest with +0.5. For example, a density of 2.75
        // gives 3.
        borderWidth = (int) (borderWidth * density + 0.5);
        LayoutParams params;


        firstInput = new DeleteKeyHandler(context);
        firstInput.setMaxEms(2);
        firstInput.addTextChangedListener(textWatcher);

        firstInput.setCursorVisible(false);
        setTextStyle(firstInput);

        // One params object serves all six cells: zero width with weight 1 each, which splits the
        // row into equal columns.
        params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;

        addView(firstInput, params);
        cells[0] = firstInput;
        for (int i = 1; i < cellCount; i++) {
            cells[i] = new TextView(context);
            setTextStyle(cells[i]);
            addView(cells[i], params);
        }

        setOnClickListener(this);
        // The keyboard is requested as soon as the view is built.
        showKeyboard();
    }

    void notifyChanged() {
        if (listener != null) {
            listener.onChanged(getPas());
        }
    }

    /**
     * Removes only the right-most filled digit and notifies once. When every cell is empty it does
     * nothing and sends no notification.
     */
    void deleteLast() {
        for (int i = digits.length - 1; i >= 0; i--) {
            if (digits[i] != null) {
                digits[i] = null;
                cells[i].setText(null);
                notifyChanged();
                break;
            }
        }
    }

    class DeleteKeyHandler extends AppCompatEditText {
        final CodeView codeView = CodeView.this;

        public DeleteKeyHandler(Context context) {
            super(context);
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

            // Wraps the framework's input connection so key events for this cell pass through
            // CodeInputConnection first.
            return new CodeInputConnection(this, super.onCreateInputConnection(outAttrs), true);
        }

    }

    private void showKeyboard() {
        firstInput.setFocusable(true);
        firstInput.setFocusableInTouchMode(true);
        firstInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag value 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(firstInput, 1);
    }

}
