/*
 * Encodes text into a QR code bitmap with zxing, optionally stamps a logo in the centre, and
 * passes the result through BitmapCompressor. createQrCode builds a matrix with UTF-8 and the
 * highest error-correction level, paints it black on white into an ARGB bitmap and calls
 * overlayLogo when a logo is given. Exceptions give null.
 */
package com.brarazo.freebuy.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

    /**
     * Null or zero-size QR gives null; a null or zero-size logo returns the QR unchanged.
     */
    private static Bitmap overlayLogo(Bitmap qrCodeBitmap, Bitmap logoBitmap){
        if(qrCodeBitmap == null){
            return null;
        }
        if (logoBitmap == null) {
            return qrCodeBitmap;
        }
        int qrCodeBitmapWidth = qrCodeBitmap.getWidth();
        int qrCodeBitmapHeight = qrCodeBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        if (qrCodeBitmapWidth == 0 || qrCodeBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrCodeBitmap;
        }

        // Shrinks the logo to a fifth of the QR width: a 500-wide code and 200-wide logo give
        // 500/5/200 = 0.5, drawing the logo 100 wide.
        float scaleFactor = qrCodeBitmapWidth * 1.0f / 5 / logoBitmapWidth;//此处的5为二维码宽度的1/5。可调整

        Bitmap overlayBitmap = Bitmap.createBitmap(qrCodeBitmapWidth, qrCodeBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(overlayBitmap);
            canvas.drawBitmap(qrCodeBitmap, 0, 0, null);
            // Scaling about the centre, then drawing the logo at centred coordinates, keeps the
            // scaled logo centred.
            canvas.scale(scaleFactor,scaleFactor,qrCodeBitmapWidth / 2, qrCodeBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrCodeBitmapWidth - logoBitmapWidth) / 2, (qrCodeBitmapHeight - logoBitmapHeight) / 2, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

        } catch (Exception e) {
            overlayBitmap = null;
            e.getStackTrace();
        }

        return overlayBitmap;
    }

    public static Bitmap createQrCode(String content, int width, int height,Bitmap mBitmap){
        try {
            QRCodeWriter writer = null;
            // Null or empty content returns null before encoding.
            if (content == null || "".equals(content)) {
                return null;
            }

            // 声明字符编码，支持中文
            Map<EncodeHintType, Object> hst = new HashMap<>();
            // UTF-8 lets non-ASCII text encode; level H, set next, recovers the most damaged
            // modules, leaving room for a logo over the centre.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置二维码容错率
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 生成二维码矩阵信息

            writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[width * height];
            // Row-major: pixel (x, y) sits at y*width+x, e.g. width 300 puts (2, 1) at 302.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // 记录黑块信息
                        pixels[y * width + x] = 0xff000000;
                    }
                    else{
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // Output always makes a JPEG round trip, losing quality further only if the encoding
            // exceeds 1.5 MB.
            Bitmap resizeBitmap = BitmapCompressor.compressBitmap(mBitmap!=null?overlayLogo(bitmap,mBitmap):bitmap);

            //返回压缩后的bitmap
            return resizeBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
