/*
 * Shrinks a photo file in place: compressImage reads only the image bounds, gets a sample size
 * from computeInSampleSize and calculateSampleSize, decodes at that size in RGB_565, rotates by
 * the EXIF orientation, optionally draws a two-line time and location watermark, and overwrites
 * the same file with JPEG data at quality 100. The orientation is read from the file before it is
 * replaced, so the rotation ends up in the pixels themselves. The returned list holds the file's
 * path only when the write went through and is empty otherwise.
 */
package com.normeno.app.crm.channel.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.lannetia.common.util.ConvertUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * description：图片压缩
 */
public class ImageCompressor {

    /**
     * maxSize is a pixel-count limit, not bytes: -1 skips downsampling and a positive value bounds
     * width times height of the decoded image.
     */
    public static List<String> compressImage(File photo, int maxSize, boolean isAddWater, String position, String time) {
        List<String> compressedFiles = new ArrayList<>();
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // This first pass decodes no pixels and only fills outWidth and outHeight, which the
            // sample-size calculation reads.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo.getAbsolutePath(), bitmapOptions);
            // Example: a 4000 x 3000 photo with maxSize 1000000 gives ceil(sqrt(12)) = 4, already
            // a power of two, so it decodes at 1000 x 750.
            bitmapOptions.inSampleSize = computeInSampleSize(bitmapOptions, -1, maxSize);
            bitmapOptions.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, halving the memory for
            // the decoded photo.
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmapOptions.inDither = true;
            bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath(), bitmapOptions);
            // Must run before the file is overwritten below, since the orientation is read from
            // the file on disk.
            bitmap = rotateBitmap(bitmap, photo.getAbsolutePath());
            if (isAddWater) {
                bitmap = addWatermark(bitmap, position, time);
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // A bitmap that failed to decode never reaches the write, so the list comes back
            // empty.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                // Writes over the original file; the path is added only after the bytes have been
                // written and flushed.
                try (FileOutputStream fileOutputStream = new FileOutputStream(photo)) {
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    compressedFiles.add(photo.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // On OutOfMemoryError the partly processed bitmap is recycled, a GC is requested and
            // the list is returned empty.
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compressedFiles;
    }

    /**
     * Rounds the initial sample size up to a power of 2 when it is at most 8,
     * otherwise up to a multiple of 8.
     *
     * @param options        An options object with out* params already populated
     * @param minSideLength  Side length limit, or -1 for none
     * @param maxNumOfPixels Pixel count limit, or -1 for none
     * @return The value to be used for inSampleSize
     */
    private static int computeInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            // Example: initialSize 5 doubles 1, 2, 4, 8 and stops at 8.
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Example: initialSize 10 gives (10 + 7) / 8 * 8 = 16; integer division does the
            // rounding up.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * lowerBound is the smallest sample that keeps the pixel count at or below maxNumOfPixels;
     * upperBound is the largest that keeps both sides at least minSideLength, or 128 when there is
     * no side limit.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // Example: minSideLength 500 on a 4000 x 3000 image gives min(8, 6) = 6; a side limit
        // larger than the image gives 0, which falls to lowerBound below.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With only a pixel limit, as compressImage passes, lowerBound is the result; with a side
        // limit the largest allowed sample wins.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 旋转图片
     *
     * @param bitmap 被旋转图片
     * @return 旋转后的图片
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, String filePath) {
        // 旋转图片 动作
        int rotate = readExifRotation(filePath);
        // For 90 and 270 the new bitmap's width and height come out swapped relative to the
        // source, and the filter flag smooths the rotated pixels.
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            matrix.setRotate(rotate);
            // 创建新的图片
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, true);
        }
        return bitmap;
    }

    /**
     * Only the three pure rotations map to degrees; flipped, transposed, normal and unknown
     * orientations all yield 0, as does an ExifInterface that fails to open.
     */
    private static int readExifRotation(String filePath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        }
        return degree;
    }

    /**
     * Puts the time line above the location line, adding the 时间： and 定位： prefixes only when
     * missing and a dash for null or empty values, then draws the source onto a new same-size
     * RGB_565 bitmap with the text over a translucent rounded box at the bottom.
     */
    private static Bitmap addWatermark(Bitmap source, String position, String time) {
        if (!TextUtils.isEmpty(position)) {
            if (!position.startsWith("定位")) {
                position = "定位：" + position;
            }
        } else {
            position = "定位：-";
        }
        if (!TextUtils.isEmpty(time)) {
            if (!time.startsWith("时间")) {
                time = "时间：" + time;
            }
        } else {
            time = "时间：-";
        }
        String watermark = time + "\n" + position;
        int x = source.getWidth();
        int y = source.getHeight();
        //创建一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.RGB_565);// 创建一个新的和SRC长度宽度一样的位图
        //将该图片作为画布
        Canvas canvas = new Canvas(bitmap);
        TextPaint paint = new TextPaint();
        //设置画笔颜色
        paint.setColor(Color.parseColor("#ffffff"));
        //设置字体大小
        int textSize = 14 * x / 800;
        if (textSize <= 0) {
            textSize = 14;
        }
        paint.setTextSize(ConvertUtils.dp2px(Math.round(textSize)));
        paint.setAntiAlias(true);
        // Centered alignment draws each line around x = 0, which is why the canvas is later moved
        // to the horizontal middle.
        paint.setTextAlign(Paint.Align.CENTER);
        //在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(source, 0, 0, paint);
        //设置画笔颜色
        Paint rectPaint = new Paint();
        // Black with alpha 0x50, so the photo shows through the box behind the white text.
        rectPaint.setColor(Color.parseColor("#50000000"));
        rectPaint.setStyle(Paint.Style.FILL);
        //draws text
        StaticLayout layout = new StaticLayout(watermark, paint, x - 48 - 48, Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
        // 绘制圆角矩形
        int margin = 33;
        // The layout wraps at width minus 96 px; the box spans 33 px in from each side, its top
        // sits 26 px plus the text height above the bottom edge and it ends 10 px above it, so
        // with the text starting 8 px below the top there are 8 px of padding above and below.
        int bottom = y - 10;
        int top = y - 26 - layout.getHeight();
        canvas.drawRoundRect(margin, top, x - margin, bottom, 7, 7, rectPaint);
        // Moves the origin to the horizontal center and 8 px below the box top before drawing the
        // layout.
        canvas.translate(x / 2f, top + 8);
        canvas.save();
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }
}
