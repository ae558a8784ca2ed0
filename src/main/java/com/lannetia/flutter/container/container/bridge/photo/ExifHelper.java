/*
 * Copies a fixed set of EXIF tags from one image file onto another. copyExifFile reads the source
 * tags with readExif and passes them to copyExifAttributes. That method opens the target, copies
 * each listed tag that has a value in the source, and saves the target in place. readExif turns a
 * read failure into null, and the copy quietly does nothing in that case. The target file must
 * already hold its image data before the copy runs, because the tags are written into the existing
 * file.
 */
package com.lannetia.flutter.container.container.bridge.photo;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

public class ExifHelper {

    /**
     * An IOException, such as one for a path that does not exist, is printed and becomes a null
     * return rather than being thrown, so every caller must check for null.
     */
    public static ExifInterface readExif(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            return exif;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tags that are missing or empty in oldExif leave the target's own value as it is rather than
     * clearing it. setAttribute only changes the in-memory copy; the file on disk changes only at
     * saveAttributes.
     */
    public static void copyExifAttributes(String outPath, ExifInterface oldExif) {
        ExifInterface newExif = readExif(outPath);
        // A null on either side means a read failed or no source was given, so nothing is copied
        // and the target file is left alone.
        if (newExif == null || oldExif == null) {
            return;
        }
        // TextUtils.isEmpty treats a missing tag (null) and an empty string alike, and each tag is
        // read twice: once for this check and once for the copy.
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_F_NUMBER))) {
            newExif.setAttribute(ExifInterface.TAG_F_NUMBER, oldExif.getAttribute(ExifInterface.TAG_F_NUMBER));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_DATETIME))) {
            newExif.setAttribute(ExifInterface.TAG_DATETIME, oldExif.getAttribute(ExifInterface.TAG_DATETIME));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME))) {
            newExif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, oldExif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_FLASH))) {
            newExif.setAttribute(ExifInterface.TAG_FLASH, oldExif.getAttribute(ExifInterface.TAG_FLASH));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH))) {
            newExif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, oldExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
        }
        // Altitude, latitude and longitude each have a matching _REF tag giving their sign or
        // hemisphere, and both are copied so the stored position keeps its meaning.
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, oldExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, oldExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, oldExif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, oldExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, oldExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, oldExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, oldExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, oldExif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP))) {
            newExif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, oldExif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP));
        }
        // The source's pixel length and width are copied as they are. They are not worked out from
        // the target's own image data.
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH))) {
            newExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, oldExif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH))) {
            newExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, oldExif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_ISO))) {
            newExif.setAttribute(ExifInterface.TAG_ISO, oldExif.getAttribute(ExifInterface.TAG_ISO));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_MAKE))) {
            newExif.setAttribute(ExifInterface.TAG_MAKE, oldExif.getAttribute(ExifInterface.TAG_MAKE));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_MODEL))) {
            newExif.setAttribute(ExifInterface.TAG_MODEL, oldExif.getAttribute(ExifInterface.TAG_MODEL));
        }
        // Orientation is copied so that viewers rotate the target the same way as the source.
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_ORIENTATION))) {
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, oldExif.getAttribute(ExifInterface.TAG_ORIENTATION));
        }
        if (!TextUtils.isEmpty(oldExif.getAttribute(ExifInterface.TAG_WHITE_BALANCE))) {
            newExif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, oldExif.getAttribute(ExifInterface.TAG_WHITE_BALANCE));
        }
        // An IOException while writing is printed and not passed on, so callers get no sign that
        // the save failed.
        try {
            newExif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * If inPath cannot be read, oldExif is null and outPath is not touched.
     */
    public static void copyExifFile(String inPath, String outPath) {
        ExifInterface oldExif = readExif(inPath);
        copyExifAttributes(outPath, oldExif);
    }
}
