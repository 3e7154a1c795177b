/*
 * Static shortcuts that show XToast toasts in five styles: normal, error, success, info and
 * warning. Each takes text or a string resource id, with an optional duration, and gets its
 * context from XUI's global context. The static block configures XToast once, when the class is
 * first loaded: alpha 200, XUI's default typeface and queueing turned off. Every call builds a
 * toast and shows it at once.
 */
package com.drarodex.utils;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

public final class XToastUtils {
    /**
     * Throws even when reached by reflection, so the class is used only through its static
     * methods.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // 初始化默认的配置
    static {
        // Runs before the first toast from this class, so every toast uses these shared settings.
        XToast.Config.get()
                .setAlpha(200)// 设置透明度
                .setToastTypeface(XUI.getDefaultTypeface()) //设置字体
                .allowQueue(false);// 设置是否进行队列显示
    }

    public static void toast(CharSequence message) {
        XToast.normal(XUI.getContext(), message).show();
    }

    public static void toast(@StringRes int resId) {
        XToast.normal(XUI.getContext(), resId).show();
    }

    public static void toast(CharSequence message, int duration) {
        XToast.normal(XUI.getContext(), message, duration).show();
    }

    public static void toast(@StringRes int resId, int duration) {
        XToast.normal(XUI.getContext(), resId, duration).show();
    }

    public static void error(CharSequence message) {
        XToast.error(XUI.getContext(), message).show();
    }

    /**
     * Shows only the exception's message text, not its type or stack trace.
     */
    public static void error(Exception e) {
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    public static void error(@StringRes int resId) {
        XToast.error(XUI.getContext(), resId).show();
    }

    public static void error(CharSequence message, int duration) {
        XToast.error(XUI.getContext(), message, duration).show();
    }

    public static void error(@StringRes int resId, int duration) {
        XToast.error(XUI.getContext(), resId, duration).show();
    }

    public static void success(CharSequence message) {
        XToast.success(XUI.getContext(), message).show();
    }

    public static void success(@StringRes int resId) {
        XToast.success(XUI.getContext(), resId).show();
    }

    public static void success(CharSequence message, int duration) {
        XToast.success(XUI.getContext(), message, duration).show();
    }

    public static void success(@StringRes int resId, int duration) {
        XToast.success(XUI.getContext(), resId, duration).show();
    }

    public static void info(CharSequence message) {
        XToast.info(XUI.getContext(), message).show();
    }

    public static void info(@StringRes int resId) {
        XToast.info(XUI.getContext(), resId).show();
    }
    public static void info(CharSequence message, int duration) {
        XToast.info(XUI.getContext(), message, duration).show();
    }

    public static void info(@StringRes int resId, int duration) {
        XToast.info(XUI.getContext(), resId, duration).show();
    }

    public static void warning(CharSequence message) {
        XToast.warning(XUI.getContext(), message).show();
    }

    public static void warning(@StringRes int resId) {
        XToast.warning(XUI.getContext(), resId).show();
    }
    public static void warning(CharSequence message, int duration) {
        XToast.warning(XUI.getContext(), message, duration).show();
    }

    public static void warning(@StringRes int resId, int duration) {
        XToast.warning(XUI.getContext(), resId, duration).show();
    }
}
