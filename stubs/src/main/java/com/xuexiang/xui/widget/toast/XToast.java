/*
 * Stand-in for the XUI UI library's XToast (not served here): plain Android text toasts of each
 * kind; without the queue a new toast cancels the one before it.
 */
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public final class XToast {

    private static Toast lastToast;

    public static final class Config {
        private static final Config INSTANCE = new Config();
        private boolean allowQueue = true;

        public static Config get() {
            return INSTANCE;
        }

        /** A plain text toast has no view of its own to make translucent. */
        public Config setAlpha(int alpha) {
            return this;
        }

        /** A plain text toast keeps the system's typeface. */
        public Config setToastTypeface(Typeface typeface) {
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }

    private static Toast make(Context context, CharSequence message, int duration) {
        if (!Config.get().allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, message, duration);
        return lastToast;
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int resId) {
        return make(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast normal(Context context, int resId, int duration) {
        return make(context, context.getText(resId), duration);
    }

    /**
     * Error, success, info and warning all give the same toast as normal, while the library tints
     * each kind and adds its icon.
     */
    public static Toast error(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast error(Context context, int resId) {
        return normal(context, resId);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast error(Context context, int resId, int duration) {
        return normal(context, resId, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast success(Context context, int resId) {
        return normal(context, resId);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast success(Context context, int resId, int duration) {
        return normal(context, resId, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast info(Context context, int resId) {
        return normal(context, resId);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast info(Context context, int resId, int duration) {
        return normal(context, resId, duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast warning(Context context, int resId) {
        return normal(context, resId);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast warning(Context context, int resId, int duration) {
        return normal(context, resId, duration);
    }
}
