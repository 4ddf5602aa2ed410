/*
 * Char sequence that has the source's length and returns "●" from charAt for every index, so a
 * text view shows one bullet per typed character.
 */
package com.soltavan.ikohsnetbot.view;

class MaskedCharSequence implements CharSequence {
    final PasswordMaskTransformation transformation;
    final CharSequence source;

    MaskedCharSequence(PasswordMaskTransformation transformation, CharSequence source) {
        this.transformation = transformation;
        this.source = source;
    }

    public char charAt(int index) {
        return "●".charAt(0);
    }

    public int length() {
        return source.length();
    }

    public CharSequence subSequence(int start, int end) {
        return source.subSequence(start, end);
    }
}
