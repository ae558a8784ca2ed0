package com.lannetia.appupdate.util;

/**
 * Authority of the FileProvider that hands the downloaded apk to the installer.
 */
public class FileProviderConfig {
    public static String authority;
}
