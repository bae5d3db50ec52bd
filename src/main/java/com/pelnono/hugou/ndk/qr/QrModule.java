package com.pelnono.hugou.ndk.qr;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

/**
 * Finds and reads the QR codes in a picture (zxing's multi-code reader).
 */
public class QrModule {

    /**
     * Every QR code read in the bitmap, with its text and the box around its finder points; an
     * empty array when none is found.
     */
    public static QrResultModel[] detectBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result[] results;
        try {
            results = new QRCodeMultiReader().decodeMultiple(image);
        } catch (NotFoundException e) {
            return new QrResultModel[0];
        }
        QrResultModel[] codes = new QrResultModel[results.length];
        for (int i = 0; i < results.length; i++) {
            QrResultModel code = new QrResultModel();
            code.text = results[i].getText();
            ResultPoint[] points = results[i].getResultPoints();
            if (points != null && points.length > 0) {
                Rect rect = new Rect((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
                for (ResultPoint p : points) rect.union((int) p.getX(), (int) p.getY());
                code.rect = rect;
            }
            codes[i] = code;
        }
        return codes;
    }
}
