/*
 * Abstract BaseFragment subtype adding only a title field, null until set.
 */
package com.soltavan.ikohsnetbot.fragment;

public abstract class BaseFragment2 extends BaseFragment {
    protected String title = null;
}
