/*
 * Auto-complete text field that caps input at 400 characters and rejects emoji-like input,
 * applying both filters from every constructor.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class DisableEmojiEditText extends AutoCompleteTextView {

  public DisableEmojiEditText(Context context) {
    super(context);
    applyFilters();
  }

  public DisableEmojiEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFilters();
  }

  public DisableEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFilters();
  }

  private void applyFilters() {

    // This array replaces any filters set earlier, and the length filter runs before the emoji
    // filter.
    this.setFilters(new InputFilter[] {new InputFilter.LengthFilter(400), new EmojiFilter()});
  }

  private class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // A chunk containing any surrogate or other-symbol character is rejected whole by returning
      // the empty string; null accepts it unchanged.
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
