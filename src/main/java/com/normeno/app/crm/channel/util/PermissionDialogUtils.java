/*
 * Forwards the crm screens' permission-dialog calls to PermissionDialogs with no logic of its own:
 * the plain dialog, the dialog with a cancel listener, and opening the app's settings page.
 */
package com.normeno.app.crm.channel.util;

import android.content.Context;

import app.permission.PermissionDialogs;

/**
 * "Go grant X in settings" dialog for the crm screens; the dialog itself is app.permission.PermissionDialogs.
 */
public class PermissionDialogUtils {

    /**
     * Extends the PermissionDialogs listener so crm code can pass its own type to
     * showPermissionDialogWithCancel.
     */
    public interface CancelListener extends PermissionDialogs.CancelListener {
    }

    public static void showPermissionDialog(Context context, String permissionDesc, boolean cancelable) {
        PermissionDialogs.showPermissionDialog(context, permissionDesc, cancelable);
    }

    public static void showPermissionDialog(Context context, String permissionDesc, boolean cancelable,
                                            CancelListener cancelListener) {
        PermissionDialogs.showPermissionDialogWithCancel(context, permissionDesc, cancelable, cancelListener);
    }

    public static void goToAppSettings(Context context) {
        PermissionDialogs.openAppSettings(context);
    }
}
