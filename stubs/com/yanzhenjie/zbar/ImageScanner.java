package com.yanzhenjie.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native ZBar binding com.yanzhenjie.zbar.ImageScanner. ZBar itself is native
 * only, so the scan is done by ZXing: the grey plane is wrapped in a PlanarYUVLuminanceSource,
 * binarized with HybridBinarizer and read by MultiFormatReader (through ZXing's reader for several
 * symbols in one image).
 */
public class ImageScanner {
    private final Map<Integer, Integer> config = new HashMap<Integer, Integer>();
    private List<Symbol> results = new ArrayList<Symbol>();

    /**
     * Keeps a setting. ZXing reads every row and column, so the density settings change nothing.
     * Returns 0.
     */
    public int setConfig(int symbology, int setting, int value) {
        config.put(setting, value);
        return 0;
    }

    /**
     * Scans the image and returns the number of symbols found (0 when none, or when the image has
     * no data or is not Y800/GREY).
     */
    public int scanImage(Image image) {
        results = new ArrayList<Symbol>();
        byte[] data = image.getData();
        int w = image.getWidth();
        int h = image.getHeight();
        String format = image.getFormat();
        if (data == null || w <= 0 || h <= 0 || data.length < w * h
                || !("Y800".equals(format) || "GREY".equals(format))) {
            return 0;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // There is no POSSIBLE_FORMATS hint and config is never read, so every ZXing format is
            // tried, whereas ZBar decodes only the symbologies enabled through setConfig.
            Result[] found = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints);
            for (Result result : found) {
                results.add(new Symbol(result.getText()));
            }
        } catch (NotFoundException e) {
            // nothing in this frame
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }
}
