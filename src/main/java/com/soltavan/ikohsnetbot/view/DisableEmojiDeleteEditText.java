/*
 * Auto-complete text field that shows a clear icon on the right while it is focused and non-empty,
 * and clears the text when that icon is tapped. Input is capped at 40 characters and emoji-like
 * input is rejected. The view registers itself as its own focus listener and text watcher. Both
 * callbacks toggle the icon through setClearIconVisible, which swaps only the right compound
 * drawable.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AutoCompleteTextView;

import com.soltavan.ikohsnetbot.R;

public class DisableEmojiDeleteEditText extends AutoCompleteTextView implements View.OnFocusChangeListener, TextWatcher {

  /**
   * 清除EditText内容按钮
   */
  private Drawable clearIcon;
  /**
   * Tracks focus so that text changes only show the icon while the field has focus.
   */
  private boolean focused;

  public DisableEmojiDeleteEditText(Context context) {
    this(context, null);
  }

  public DisableEmojiDeleteEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public DisableEmojiDeleteEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // Index 2 is the right-hand drawable, so an icon set in layout XML is used ahead of the
    // default resource.
    clearIcon = getCompoundDrawables()[2];
    if (clearIcon == null) {
      clearIcon = getResources().getDrawable(R.drawable.img_news_del);
    }
    // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the icon
    // would not be drawn.
    clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);

    // Filters run in array order, so input is cut to length before the emoji check.
    setFilters(new InputFilter[] { new InputFilter.LengthFilter(40), new EmojiFilter() });
  }

  public void shake() {

    this.setAnimation(createShakeAnimation(5));
  }

  public static Animation createShakeAnimation(int counts) {

    // CycleInterpolator makes the 10 px horizontal offset swing back and forth counts times within
    // the 1000 ms.
    Animation translateAnimation = new TranslateAnimation(0, 10f, 0, 0);
    Interpolator interpolator = new CycleInterpolator(counts);
    translateAnimation.setInterpolator(interpolator);
    translateAnimation.setDuration(1000);
    return translateAnimation;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    this.focused = hasFocus;
    if (hasFocus) {
      setClearIconVisible(getText().length() > 0);
    } else {
      setClearIconVisible(false);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after){}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (focused) {
      setClearIconVisible(s.length() > 0);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {}

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (getCompoundDrawables()[2] != null) {
        // The hit area is the horizontal strip between the text area's right edge and the right
        // padding, which is where the right drawable sits.
        boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
            && (event.getX() < ((getWidth() - getPaddingRight())));
        if (touchable) {
          // Clearing fires onTextChanged, which hides the icon while the field is focused. The
          // event is still passed on to the superclass afterwards.
          this.setText("");
        }
      }
    }
    return super.onTouchEvent(event);
  }

  protected void setClearIconVisible(boolean visible) {
    Drawable right = visible ? clearIcon : null;
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
        right, getCompoundDrawables()[3]);
  }

  private class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Any surrogate or other-symbol character causes the whole inserted chunk to be dropped.
      // Surrogates cover characters outside the Basic Multilingual Plane, including most emoji. So
      // pasting two letters followed by one emoji inserts nothing, while returning null keeps the
      // input as typed.
      for (int index = start; index < end; index++) {
        int type = Character.getType(source.charAt(index));
        if (type == Character.SURROGATE
            || type == Character.OTHER_SYMBOL) {
          return "";
        }
      }
      return null;
    }
  }
}
