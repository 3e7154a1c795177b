/*
 * Checks the screens reached from the tools tab and the settings button through the intents they
 * start. clickAndGetStarted clicks a view and takes the next started intent from the shadow
 * activity; the target activity is then built from that intent and checked. The tests cover the
 * six converter tiles and their asset pages, settings navigation, the about screen's name, version
 * and links, and the feedback form's empty check and confirmation.
 */
package com.drarodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.drarodex.view.activitys.AboutActivity;
import com.drarodex.view.activitys.FeedBackActivity;
import com.drarodex.view.activitys.MainActivity;
import com.drarodex.view.activitys.SettingActivity;
import com.drarodex.view.activitys.ToolWebViewActivity;
import com.drarodex.view.activitys.WebViewActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** The tools tab, its converter pages, settings, about and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {

    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing, so a following getComponent call fails the
        // test.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsConverterPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.l_tiji, R.id.l_mianji, R.id.l_changdu, R.id.l_shijian, R.id.l_huilu, R.id.l_zhongliang};
        // The three arrays are matched by index: tile i must open page i under title i.
        String[] pages = {"tiji", "mianji", "changdu", "shijian", "huilu", "zhiliang"};
        String[] titles = {"体积换算", "面积换算", "长度换算", "时间换算", "汇率换算", "重量换算"};
        for (int i = 0; i < tiles.length; i++) {
            Intent intent = clickAndGetStarted(main, tiles[i]);
            assertEquals(ToolWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
            String url = "file:///android_asset/jisuan/" + pages[i] + ".html";
            assertEquals(url, intent.getStringExtra("url"));

            // The page is built from the very intent the tile started, so the extras checked above
            // are the ones it reads.
            ToolWebViewActivity page = Robolectric.buildActivity(ToolWebViewActivity.class, intent).setup().get();
            WebView webView = page.findViewById(R.id.webview);
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            TitleBar titleBar = page.findViewById(R.id.tab_bar);
            // Title bar child 1 is the title text view and child 0 the left back action, which the
            // click below uses.
            assertEquals(titles[i], ((TextView) titleBar.getChildAt(1)).getText().toString());
            // The asset must exist and contain a converter( call, so the page is actually bundled
            // and not merely referenced.
            try (InputStream asset = page.getAssets().open("jisuan/" + pages[i] + ".html")) {
                assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("converter("));
            }
            titleBar.getChildAt(0).performClick();
            // Each page is closed by its back action before the next tile is tried.
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void settingsRowsOpenFeedbackAndAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = clickAndGetStarted(main, R.id.btn_setting);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(FeedBackActivity.class.getName(),
                clickAndGetStarted(setting, R.id.tv_feedback).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(),
                clickAndGetStarted(setting, R.id.tv_about).getComponent().getClassName());
        // iv_back goes through onBackPressed, which finishes the screen.
        setting.findViewById(R.id.iv_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name),
                ((TextView) about.findViewById(R.id.thermometer_name)).getText().toString());
        // The version text must equal the build's versionName, expected here as 1.0.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.thermometer_version)).getText().toString());

        // The agreement and privacy rows open plain WebViewActivity; only the url suffix of each
        // is checked.
        Intent user = clickAndGetStarted(about, R.id.rv_user);
        assertEquals(WebViewActivity.class.getName(), user.getComponent().getClassName());
        assertTrue(user.getStringExtra("url").endsWith("AR_xieyi.html"));
        assertTrue(clickAndGetStarted(about, R.id.rv_ys).getStringExtra("url").endsWith("AR_yinsi.html"));
    }

    @Test
    public void feedbackNeedsContentThenConfirmsAndCloses() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Submitting empty content shows a toast and opens no dialog.
        feedback.findViewById(R.id.submit_feedback).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((EditText) feedback.findViewById(R.id.af_content)).setText("尺子很好用");
        feedback.findViewById(R.id.submit_feedback).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("问题提交成功", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog must finish the screen once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
    }
}
