/*
 * Carries an int code in what, plus an optional Bundle and an arbitrary Object. The constructors
 * set the code with either, both or neither of these, leaving the unset parts null.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Bundle;

public class ChatEventBean {
    private int what;
    private Bundle bundle;
    private Object obj;

    public ChatEventBean(int what) {
        this.what = what;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Unchecked cast: T is inferred at the call site, so a wrong type fails there with
     * ClassCastException, for example String s = getObj() when obj holds an Integer.
     */
    public <T>T getObj() {
        return (T)obj;
    }

    public int getWhat() {
        return what;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public ChatEventBean(int what, Object obj, Bundle bundle) {
        this.what = what;
        this.bundle = bundle;
        this.obj = obj;
    }

    public ChatEventBean(int what, Bundle bundle) {
        this.bundle = bundle;
        this.what = what;
    }

    public ChatEventBean(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
