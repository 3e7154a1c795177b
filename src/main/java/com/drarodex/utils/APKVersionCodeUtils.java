/*
 * Reads the running package's label and versionName through the PackageManager of the given
 * Context.
 */
package com.drarodex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's name and version as the package manager knows them.
 */
public class APKVersionCodeUtils {

    public String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager cannot find yields an empty string rather than an exception.
            return "";
        }
    }
}
