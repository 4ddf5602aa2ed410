/*
 * Holds one public compile-time boolean constant whose value is true.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

/**
 * Feature flag.
 */
public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
