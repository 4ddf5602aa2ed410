package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): an emoticon message element, given by
 * its index in the app's table and optional raw data.
 */
public class TIMFaceElem extends TIMElem {
    private int index;
    private byte[] data;

    public TIMFaceElem() {
        super(TIMElemType.Face);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
