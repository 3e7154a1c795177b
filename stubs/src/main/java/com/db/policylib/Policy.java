/*
 * Stand-in for policylib's Policy (not served here): reads whether a permission is granted.
 */
package com.db.policylib;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class Policy {

    private static final Policy INSTANCE = new Policy();

    public static Policy getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
