/*
 * Empty package-private class with no members; nothing in it runs.
 */
package com.soltavan.ikohsnetbot.view;

class EmptyMarkerM {
}
