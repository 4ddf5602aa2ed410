/*
 * Holds one compile-time constant flag, ENABLED, fixed at true.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
