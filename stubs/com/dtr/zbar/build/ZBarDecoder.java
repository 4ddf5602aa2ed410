package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the native ZBar build com.dtr.zbar.build.ZBarDecoder. ZBar is native only, so the
 * decoding is done by ZXing: PlanarYUVLuminanceSource over the crop, HybridBinarizer,
 * MultiFormatReader.
 */
public class ZBarDecoder {

    /**
     * Decodes the first symbol inside the crop (x, y, width, height) of a grey frame of
     * dataWidth x dataHeight bytes. A crop reaching past the frame is cut to it. Returns the
     * symbol's text, or null when nothing is found.
     */
    public String decodeCrop(byte[] data, int dataWidth, int dataHeight, int x, int y, int width, int height) {
        if (data == null || dataWidth <= 0 || dataHeight <= 0 || data.length < dataWidth * dataHeight) {
            return null;
        }
        int left = Math.max(0, x);
        int top = Math.max(0, y);
        int right = Math.min(dataWidth, x + width);
        int bottom = Math.min(dataHeight, y + height);
        if (right <= left || bottom <= top) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, dataWidth, dataHeight,
                left, top, right - left, bottom - top, false);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
