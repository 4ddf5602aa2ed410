/*
 * An empty package-private class with no members or behavior.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

class AuthStub {}
