/*
 * Copies selected EXIF metadata from one image file onto another. openExif wraps ExifInterface
 * construction and turns a read failure into null. copyExifAttributes takes an already opened
 * source and writes each listed tag into the target, then saves the target file in place.
 * copyExifFile chains the two, so the source is read first and the target is opened only
 * afterwards.
 */
package app.image;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

public class ExifUtils {
    /**
     * Returns null instead of throwing when the file cannot be read as an image with EXIF support;
     * callers must check for null.
     */
    public static ExifInterface openExif(String filename) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filename);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return exif;
    }

    /**
     * The target must already exist as an image file, because its own EXIF block is opened, edited
     * and rewritten. A null source or an unreadable target makes the method return without
     * touching the file.
     */
    public static void copyExifAttributes(String targetFilename, ExifInterface exif) {
        // The target is opened before the source is checked. A null source therefore still costs
        // one file read but causes no write.
        ExifInterface destExif = openExif(targetFilename);
        if (destExif == null || exif == null) {
            return;
        }

        // Each tag is copied only when the source value is non-null and non-empty. A missing tag
        // leaves whatever the target already had, rather than clearing it.
        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_F_NUMBER))) {
            destExif.setAttribute(ExifInterface.TAG_F_NUMBER, exif.getAttribute(ExifInterface.TAG_F_NUMBER));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_DATETIME))) {
            destExif.setAttribute(ExifInterface.TAG_DATETIME, exif.getAttribute(ExifInterface.TAG_DATETIME));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME))) {
            destExif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_FLASH))) {
            destExif.setAttribute(ExifInterface.TAG_FLASH, exif.getAttribute(ExifInterface.TAG_FLASH));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH))) {
            destExif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
        }

        // GPS values and their _REF companions are copied independently. A source holding a
        // latitude without a latitude reference produces the same partial pair in the target.
        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP))) {
            destExif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP));
        }

        // The image dimensions are copied as text from the source, not measured from the target's
        // pixels.
        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH))) {
            destExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH))) {
            destExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_ISO))) {
            destExif.setAttribute(ExifInterface.TAG_ISO, exif.getAttribute(ExifInterface.TAG_ISO));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_MAKE))) {
            destExif.setAttribute(ExifInterface.TAG_MAKE, exif.getAttribute(ExifInterface.TAG_MAKE));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_MODEL))) {
            destExif.setAttribute(ExifInterface.TAG_MODEL, exif.getAttribute(ExifInterface.TAG_MODEL));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_ORIENTATION))) {
            destExif.setAttribute(ExifInterface.TAG_ORIENTATION, exif.getAttribute(ExifInterface.TAG_ORIENTATION));
        }

        if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_WHITE_BALANCE))) {
            destExif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, exif.getAttribute(ExifInterface.TAG_WHITE_BALANCE));
        }

        // saveAttributes rewrites the target file with the edited tags. A failure is only printed,
        // so callers cannot tell whether the metadata landed.
        try {
            destExif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the source cannot be opened, openExif yields null and copyExifAttributes returns
     * without writing anything.
     */
    public static void copyExifFile(String srcFilename, String destFilename) {
        ExifInterface exif;
        exif = openExif(srcFilename);
        copyExifAttributes(destFilename, exif);
    }

}
