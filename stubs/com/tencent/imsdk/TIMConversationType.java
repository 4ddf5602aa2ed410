package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the kind of a conversation. C2C is a
 * one-to-one chat.
 */
public enum TIMConversationType {
    C2C,
    Group,
    System
}
