/*
 * An IOException subtype that carries a package-private toast string field.
 */
package com.normeno.app.crm.net.exception;

import java.io.IOException;

/**
 * 频繁异常
 */

public class ThrottlingException extends IOException {
     String   toast;
}
