/*
 * Stand-in for the XUI UI library's TitleBar (not served here): a back control and a title.
 */
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {

    private final TextView leftText;
    private final TextView titleText;

    /**
     * Attributes reach only LinearLayout here; the library's TitleBar also reads its title, texts
     * and colours from them.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1E88E5);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextColor(Color.WHITE);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        addView(leftText);
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleText.setText(title);
        return this;
    }
}
