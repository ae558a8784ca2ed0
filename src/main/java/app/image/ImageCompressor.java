/*
 * Downsamples, rotates and re-encodes photos as JPEG files. decodeRotatedBitmap first reads the
 * image bounds, picks a sample size, then decodes and applies the EXIF rotation. compressImageFile
 * saves that bitmap at quality 80 and finally copies metadata from the original with ExifUtils.
 * saveBitmapWithQuality is the same writer with the quality supplied by the caller.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageCompressor {
    /**
     * Needs options already filled by a bounds-only decode. For a 4000x3000 landscape photo
     * against 1080x1920, the height ratio round(3000/1920)=2 is used. A 3000x4000 portrait uses
     * the width ratio round(3000/1080)=3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within both limits keep a sample size of 1, meaning no downsampling.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = Math.round((float) height / (float) reqHeight);    //取整
            final int halfWidth = Math.round((float) width / (float) reqWidth);    //取整

            // 横图按高度比例，其余按宽度比例
            inSampleSize = halfWidth;

            if (width > height) {
                inSampleSize = halfHeight;
            }
        }
        return inSampleSize;
    }

    /**
     * Only the three pure rotation orientations map to degrees. Flips, transposes, a missing tag
     * or an unreadable file all give 0.
     */
    public static int readExifRotation(String imagePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    public static final Bitmap decodeRotatedBitmap(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        int rotation = readExifRotation(imgPath);
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no pixels; it just fills outWidth and outHeight for
        // calculateInSampleSize.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;

        options.inSampleSize = calculateInSampleSize(options, 1080, 1920);

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
            bitmap = BitmapFactory.decodeFile(imgPath, options);
        } catch (Throwable tr) {
            // Each retry uses integer arithmetic. A first sample size of 3 becomes 2 and then 1,
            // and a size of 1 becomes 0 on the first retry. If every attempt throws, the bitmap is
            // null.
            int scaleFactor = options.inSampleSize * 2 / 3;
            options.inSampleSize = scaleFactor;
            try {
                bitmap = BitmapFactory.decodeFile(imgPath, options);
            } catch (Throwable t) {
                options.inSampleSize = scaleFactor / 2;
                try {
                    bitmap = BitmapFactory.decodeFile(imgPath, options);
                } catch (Throwable t2) {
                    bitmap = null;
                }
            }
        }

        // Rotation runs after decoding, so the returned bitmap is upright but its width and height
        // are swapped for 90 and 270 degrees.
        if (rotation > 0) {
            bitmap = rotateBitmap(rotation, bitmap);
        }

        System.gc();

        return bitmap;
    }

    /**
     * 压缩图片
     *
     * @return 是否成功
     */
    public static boolean compressImageFile(String imgPath, String compressFilePath) {
        if (TextUtils.isEmpty(imgPath)) {
            return false;
        }

        Bitmap bitmap = decodeRotatedBitmap(imgPath);
        if (bitmap == null) {
            return false;
        }

        // Success depends only on the JPEG write. The EXIF copy afterwards runs even when saving
        // failed, and its outcome does not affect the result.
        File saveBitmapFileResult = saveBitmap(bitmap, compressFilePath);
        bitmap = null;
        System.gc();
        ExifUtils.copyExifFile(imgPath, compressFilePath);
        System.gc();
        return saveBitmapFileResult != null;
    }

    public static File saveBitmap(Bitmap bitmap, String destination) {
        File file = new File(destination);
        // An existing destination is deleted and recreated empty before writing. A failure to
        // recreate it is only printed, and opening the stream then decides the outcome.
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 压缩率 80
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            // Returns the file only when compress reports success. A false result or any
            // exception, including a missing parent directory, yields null.
            if (compress) {
                return file;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static File saveBitmapWithQuality(Bitmap bitmap, String destination, int quality) {
        File file = new File(destination);
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            if (compress) {
                return file;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null input is returned unchanged. Otherwise a new filtered bitmap is built, and the
     * original is neither recycled nor modified.
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);

        if (bitmap == null) {
            return bitmap;
        }

        Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return resultBitmap;
    }

}
