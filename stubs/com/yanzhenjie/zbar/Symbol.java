package com.yanzhenjie.zbar;

/**
 * Stand-in for the native ZBar binding com.yanzhenjie.zbar: one decoded symbol.
 */
public class Symbol {
    private final String data;

    /**
     * Only the text is kept here, while ZBar's Symbol also gives the symbol type.
     */
    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
