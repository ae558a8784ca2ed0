/*
 * Builds a short toast centred on the screen from a custom layout holding a text and a status
 * icon. ToastBuilder collects a message and a success flag through chained setters. build()
 * inflates a fresh layout on every call, so one builder can produce several toasts.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.normeno.app.crm.platform.R;

public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }


    public static class ToastBuilder {
        private Context context;
        private String message;
        /**
         * Defaults to true, so a builder whose setSuccess is never called shows the success icon.
         */
        private boolean success = true;

        public ToastBuilder(Context context) {
            this.context = context;
        }

        public ToastBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ToastBuilder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public CustomToast build () {

            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.platform_dialog_toast,
                    null);
            CustomToast toast = new CustomToast(context);


            TextView tText = (TextView) layout.findViewById(R.id.t_text);
            ImageView tImage = (ImageView) layout.findViewById(R.id.t_image);

            // A null or empty message leaves the text view with whatever the layout defines.
            if (message != null && !message.isEmpty()) {
                tText.setText(message);
            }
            if (success) {
                tImage.setImageResource(R.drawable.platform_ic_success);
            } else {
                tImage.setImageResource(R.drawable.platform_ic_failure);
            }

            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Gravity.CENTER with zero offsets places the toast mid-screen. Callers must still
            // call show() on the result.
            toast.setGravity(Gravity.CENTER, 0, 0);

            return toast;

        }
    }
}
