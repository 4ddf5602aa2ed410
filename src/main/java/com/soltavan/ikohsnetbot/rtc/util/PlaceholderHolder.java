/*
 * Empty package-private class with no fields or methods.
 */
package com.soltavan.ikohsnetbot.rtc.util;

class PlaceholderHolder {

}
