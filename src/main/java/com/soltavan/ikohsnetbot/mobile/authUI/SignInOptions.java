/*
 * Carries sign-in screen settings in a string-keyed map: the nested Builder stores each value
 * under a fixed key, build() wraps that map, and each getter reads its key back, falling back to a
 * caller default, false or null when the key is unset. The getters use string literals equal to
 * the key constants.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lib.mobile.sdk.auth.core.ui.signin.button.SignInButton;

public final class SignInOptions implements Serializable {
    static final String signInBackgroundColorKey = "signInBackgroundColor";//登录界面背景色
    static final String signInImageResIdKey = "signInImageResId";//登录界面logo
    static final String signInUserPoolsEnabledKey = "signInUserPoolsEnabled";
    static final String signInButtonsKey = "signInButtons";//登录按钮样式
    static final String fontFamilyKey = "fontFamily";//字体
    static final String fullScreenBackgroundColorKey = "fullScreenBackgroundColor";//全屏背景色
    static final String canCancelKey = "canCancel";//是否可取消

    /**
     * The same map the Builder filled; it holds Integer, Boolean, String or an ArrayList of button
     * classes, depending on the key.
     */
    private final Map<String, Object> options;

    /**
     * Falls back to defaultColor only when no colour was set, e.g. with none set,
     * getBackgroundColor(5) returns 5.
     */
    public int getBackgroundColor(int defaultColor) {
        Integer backgroundColor = (Integer)this.options.get("signInBackgroundColor");
        return backgroundColor == null ? defaultColor : backgroundColor;
    }

    public int getImageResId(int defaultResId) {
        Integer imageResId = (Integer)this.options.get("signInImageResId");
        return imageResId == null ? defaultResId : imageResId;
    }

    /**
     * Returns null, not an empty list, when addSignInButton was never called; the double cast
     * skips any generic type check.
     */
    public ArrayList<Class<? extends SignInButton>> getSignInButtons() {
        return (ArrayList<Class<? extends SignInButton>>)(ArrayList<?>)this.options.get("signInButtons");
    }


    public boolean isUserPoolsEnabled() {
        Object userPoolsEnabled = this.options.get("signInUserPoolsEnabled");
        return userPoolsEnabled != null ? (Boolean)userPoolsEnabled : false;
    }

    /**
     * Reads the boolean set by fullScreenBackground(), and is false when unset.
     */
    public boolean isFullScreenBackground() {
        Object fullScreenBackgroundEnabled = this.options.get("fullScreenBackgroundColor");
        return fullScreenBackgroundEnabled != null ? (Boolean)fullScreenBackgroundEnabled : false;
    }


    private SignInOptions(Map<String, Object> options) {
        this.options = options;
    }

    /**
     * Defaults to false, so options built without canCancel(true) report that cancelling is not
     * allowed.
     */
    public boolean canCancel() {
        Object canCancelObj = this.options.get("canCancel");
        return canCancelObj != null ? (Boolean)canCancelObj : false;
    }

    public String getFontFamily() {
        return (String)this.options.get("fontFamily");
    }

    /**
     * Each setter overwrites any earlier value for its key and returns this for chaining.
     */
    public static class Builder {
        private final Map<String, Object> values = new HashMap();

        public SignInOptions.Builder backgroundColor(int backgroundColor) {
            this.values.put("signInBackgroundColor", backgroundColor);
            return this;
        }

        public SignInOptions.Builder imageResId(int imageResId) {
            this.values.put("signInImageResId", imageResId);
            return this;
        }

        public SignInOptions.Builder userPoolsEnabled(boolean userPoolsEnabled) {
            this.values.put("signInUserPoolsEnabled", userPoolsEnabled);
            return this;
        }

        public SignInOptions.Builder addSignInButton(Class<? extends SignInButton> buttonClass) {
            // The first call creates the list and later calls append to it, so call order is kept
            // and duplicates are allowed.
            if(this.values.get("signInButtons") == null) {
                ArrayList<Class<? extends SignInButton>> signInButtons = new ArrayList();
                signInButtons.add(buttonClass);
                this.values.put("signInButtons", signInButtons);
            } else {
                ((ArrayList)this.values.get("signInButtons")).add(buttonClass);
            }

            return this;
        }

        public SignInOptions.Builder fullScreenBackground(boolean fullScreenBackground) {
            this.values.put("fullScreenBackgroundColor", fullScreenBackground);
            return this;
        }

        public SignInOptions.Builder fontFamily(String fontFamily) {
            this.values.put("fontFamily", fontFamily);
            return this;
        }

        public SignInOptions.Builder canCancel(boolean canCancel) {
            this.values.put("canCancel", canCancel);
            return this;
        }

        /**
         * Hands over this.values itself, so later setter calls on this builder also show up in
         * every SignInOptions it has already built.
         */
        public SignInOptions build() {
            return new SignInOptions(this.values);
        }
    }
}
