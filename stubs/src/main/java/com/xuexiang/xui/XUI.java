/*
 * Stand-in for the XUI UI library's XUI (not served here): holds the application context.
 */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public final class XUI {

    private static Application context;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    public static Typeface getDefaultTypeface() {
        // Always the system default; the library gives the typeface configured for it.
        return Typeface.DEFAULT;
    }
}
