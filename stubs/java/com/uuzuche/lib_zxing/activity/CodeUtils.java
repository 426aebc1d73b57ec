// Stand-in for the ZXing helper library's code image (not served; the QR encoder is not rebuilt):
// a plain square image, black cells on white drawn from the text's bytes, not a scannable code.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;

public class CodeUtils {
    private static final int CELLS = 21;

    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, CELLS), Math.max(h, CELLS), Bitmap.Config.ARGB_8888);
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        int cw = bitmap.getWidth() / CELLS, ch = bitmap.getHeight() / CELLS;
        bitmap.eraseColor(Color.WHITE);
        for (int i = 0; i < CELLS * CELLS; i++) {
            boolean dark = bytes.length > 0 && ((bytes[i % bytes.length] >> (i % 8)) & 1) == 1;
            for (int y = 0; dark && y < ch; y++) {
                for (int x = 0; x < cw; x++) {
                    bitmap.setPixel(i % CELLS * cw + x, i / CELLS * ch + y, Color.BLACK);
                }
            }
        }
        return bitmap;
    }
}
