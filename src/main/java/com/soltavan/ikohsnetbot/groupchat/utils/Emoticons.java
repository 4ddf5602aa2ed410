/*
 * A fixed table of emoticon strings, indexed by position; a face element's index selects an entry
 * here. Entries must keep their order, because moving one would change which emoticon an index
 * already sent refers to.
 */
package com.soltavan.ikohsnetbot.groupchat.utils;

/**
 * The chat's emoticon table. A face element carries its index here, and the emoticon's text (the
 * Unicode emoji) as its data, so the other side can show it without the app's pictures.
 */
public final class Emoticons {
    /**
     * Private so that this holder of constants is never instantiated.
     */
    private Emoticons() {
    }

    /**
     * The index positions, from 0 to codes.length - 1, are the contract every caller relies on.
     */
    public static final String[] codes = {
            "\uD83D\uDE00", // grinning
            "\uD83D\uDE02", // tears of joy
            "\uD83D\uDE0A", // smiling
            "\uD83D\uDE0D", // heart eyes
            "\uD83D\uDE09", // winking
            "\uD83D\uDE0E", // sunglasses
            "\uD83D\uDE22", // crying
            "\uD83D\uDE2D", // sobbing
            "\uD83D\uDE20", // angry
            "\uD83D\uDE31", // screaming
            "\uD83D\uDE34", // sleeping
            "\uD83D\uDE44", // rolling eyes
            "\uD83E\uDD14", // thinking
            "\uD83D\uDE4F", // folded hands
            "\uD83D\uDC4D", // thumbs up
            "\uD83D\uDC4E", // thumbs down
            "\uD83D\uDC4F", // clapping
            "\uD83D\uDC4B", // waving
            "\uD83D\uDCAA", // flexed biceps
            "\u2764\uFE0F", // red heart
            "\uD83C\uDF89", // party popper
            "\uD83D\uDD25", // fire
            "\u2705",       // check mark
            "\u2753",       // question mark
    };
}
