/*
 * Re-encodes a bitmap as JPEG, lowering quality by ten per pass until the bytes fit in 1.5 MB,
 * then decodes them into a new Bitmap; the source bitmap is not altered.
 */
package com.brarazo.freebuy.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Bitmap 压缩类，将图片压缩到规定大小，最大程度保证质量<BR>
 * 
 * 
 */
public class BitmapCompressor {

    private static final String tag = BitmapCompressor.class.getSimpleName();

    /**
     * 
     * 按质量压缩bitmap <BR>
     * 
     * @param srcImage
     * @return
     */
    public static Bitmap compressBitmap(Bitmap srcImage) {
        Bitmap bitmap = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        srcImage.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // Integer KB compared with 1536: the first loop pass re-encodes at 100 before options
        // drops, so attempts run 100, 100, 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 1.5 * 1024) { // 循环判断如果压缩后图片是否大于1.5M,大于继续压缩

            baos.reset(); // 重置baos即清空baos

            srcImage.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中

            options -= 10;// 每次都减少10

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray()); // 把压缩后的数据baos存放到ByteArrayInputStream中

        bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;
    }
}
