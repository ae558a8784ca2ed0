/*
 * Null check whose message is built only on failure: checkNotNull returns its argument, and format
 * runs only when that argument is null.
 */
package com.normeno.app.crm.channel.util;

import androidx.annotation.Nullable;

public final class Preconditions {
    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        } else {
            return reference;
        }
    }

    static String format(String template, @Nullable Object... args) {
        template = String.valueOf(template);
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;

        int i;
        int placeholderStart;
        // Each %s is replaced by the next argument in turn, and the update step moves
        // templateStart past the placeholder just used. A %s beyond the last argument stays as
        // written, e.g. ("id %s of %s", 5) gives "id 5 of %s".
        for(i = 0; i < args.length; templateStart = placeholderStart + "%s".length()) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
        }

        builder.append(template.substring(templateStart));
        // Arguments left over after the placeholders run out are appended in brackets, e.g.
        // ("bad", 1, 2) gives "bad [1, 2]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while(i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
