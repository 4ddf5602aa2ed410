package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the kind of a message element.
 */
public enum TIMElemType {
    Text,
    Face,
    Image,
    Video,
    File,
    Custom,
    SNSTips
}
