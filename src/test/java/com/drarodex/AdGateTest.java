/*
 * Tests the ad gate over real HTTP against a separate JVM started from stubs/AdControlServer.java
 * on the port of ad_control_url. That process prints a line starting with "listening", then one
 * "asked <id>" line per request, which a daemon thread moves into the asked queue. The tests drive
 * AdRequest directly, the AR result and AR course screens, the main banner, and the
 * return-from-background check. waitFor polls while idling the main looper. stopServer runs after
 * each test and before each restart, so only one server holds the port at a time.
 */
package com.drarodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodex.utils.AdRequest;
import com.drarodex.view.activitys.ArCourseActivity;
import com.drarodex.view.activitys.ArHeightResultActivity;
import com.drarodex.view.activitys.FeedBackActivity;
import com.drarodex.view.activitys.MainActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The ad gate against the ad-control stand-in, the AR screens and the return-from-background ad. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    private Process server;
    /**
     * Created fresh for every test instance, so each test starts with an empty queue of asked ids.
     */
    private final BlockingQueue<String> asked = new LinkedBlockingQueue<>();

    /** Starts stubs/AdControlServer.java on the port of ad_control_url, showing the given ids. */
    private void startServer(String... shownIds) throws Exception {
        stopServer();
        // Only the port is taken from the resource, so the server listens where the app's URL
        // points; the shown ids follow as further arguments.
        int port = URI.create(MyApplication.getContext().getString(R.string.ad_control_url)).getPort();
        List<String> command = new ArrayList<>(List.of(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/AdControlServer.java", String.valueOf(port)));
        command.addAll(List.of(shownIds));
        server = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Blocks until the first output line, so no request is sent before the server listens.
        // Because stderr is merged into stdout, a startup error line fails this check.
        assertTrue(output.readLine().startsWith("listening"));
        // The 6-character "asked " prefix is cut off, leaving the requested id. The daemon flag
        // lets the JVM exit while this thread is still blocked reading output.
        Thread reader = new Thread(() -> output.lines()
                .filter(line -> line.startsWith("asked ")).forEach(line -> asked.add(line.substring(6))));
        reader.setDaemon(true);
        reader.start();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            // destroy followed by waitFor frees the port before the next startServer binds it.
            server.destroy();
            server.waitFor();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s. Idling the main looper runs the callbacks
        // AdRequest posted there, which would otherwise never reach the listener on this thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a timeout fails here, at the wait, rather than at a later
        // assertion.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void adRequestReadsTheAnswerAndReportsARefusedConnection() throws Exception {
        startServer("shown id");
        Map<String, Object> answers = new ConcurrentHashMap<>();
        // The ids run one at a time, each awaited before the next. The server is stopped only
        // before "refused", so that request gets a connection error. The space in "shown id" also
        // exercises the URL encoding.
        for (String id : new String[]{"shown id", "hidden", "refused"}) {
            if (id.equals("refused")) {
                stopServer();
            }
            new AdRequest().AdControlVisible(id, new AdRequest.HttpCallbackListener() {
                @Override
                public void onFinish(Boolean success) {
                    answers.put(id, success);
                }

                @Override
                public void onError(Exception e) {
                    answers.put(id, e);
                }
            });
            waitFor(() -> answers.containsKey(id));
        }
        // The server was started showing only "shown id", so "hidden" answers false through
        // onFinish, not onError.
        assertEquals(true, answers.get("shown id"));
        assertEquals(false, answers.get("hidden"));
        assertTrue(answers.get("refused") instanceof Exception);
    }

    @Test
    public void arResultShowsItsDataAndClosesThroughTheRewardGate() throws Exception {
        // Expected texts: down_angle 12.3456 shows as 12.35 and up_angle 30 as 30.00, both to two
        // decimals. target_length 1234.5 shows as 12.345m and target_height 250 as 2.500m, so the
        // lengths are divided by 100 and shown to three decimals. bodyheight is shown exactly as
        // passed.
        Intent intent = new Intent()
                .putExtra("bodyheight", "170")
                .putExtra("down_angle", 12.3456f)
                .putExtra("up_angle", 30f)
                .putExtra("target_length", 1234.5f)
                .putExtra("target_height", 250f);
        String[] texts = {"170", "12.35", "30.00", "12.345m", "2.500m"};
        int[] ids = {R.id.data_body_height, R.id.data_down_angle, R.id.data_up_angle, R.id.data_length, R.id.data_height};

        // No ids are shown, so closing with btn_goback must finish the screen without a reward ad.
        startServer();
        ArHeightResultActivity hidden = Robolectric.buildActivity(ArHeightResultActivity.class, intent).setup().get();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) hidden.findViewById(ids[i])).getText().toString());
        }
        hidden.findViewById(R.id.btn_goback).performClick();
        waitFor(hidden::isFinishing);

        // With the AR ad id shown, the title bar's back action (child 0) must ask the server for
        // that id and still end with the screen finishing.
        startServer("YOUR_AD_CONTROL_ID");
        ArHeightResultActivity shown = Robolectric.buildActivity(ArHeightResultActivity.class, intent).setup().get();
        ((TitleBar) shown.findViewById(R.id.tab_bar)).getChildAt(0).performClick();
        assertEquals("YOUR_AD_CONTROL_ID", asked.poll(10, TimeUnit.SECONDS));
        waitFor(shown::isFinishing);

        // With no server running, back must still close the screen once the request fails.
        stopServer();
        ArHeightResultActivity unreachable = Robolectric.buildActivity(ArHeightResultActivity.class, intent).setup().get();
        unreachable.onBackPressed();
        waitFor(unreachable::isFinishing);
    }

    @Test
    public void bannerContainerCollapsesWhenTheAdFails() throws Exception {
        // The banner id is shown, yet the container's height is expected to reach 0 because the ad
        // itself cannot load here.
        startServer("YOUR_BANNER_CONTROL_ID");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = main.findViewById(R.id.express_container);
        waitFor(() -> container.getLayoutParams().height == 0);
    }

    @Test
    public void fullScreenAdIsAskedOnlyOnReturnFromBackground() throws Exception {
        // The server shows no ids, so only the asked queue reveals whether a request was made.
        startServer();
        ActivityController<FeedBackActivity> first = Robolectric.buildActivity(FeedBackActivity.class).setup();
        // A first launch must ask nothing within 500 ms.
        assertNull(asked.poll(500, TimeUnit.MILLISECONDS));

        // Stopping the only activity drops the started count to 0, and restarting it is then a
        // return from the background, which must ask for the second control id.
        first.pause().stop().restart().resume();
        assertEquals("YOUR_AD_CONTROL_ID_2", asked.poll(10, TimeUnit.SECONDS));

        // A second activity started while the first is still started takes the count from 1 to 2,
        // which is no return from the background, so nothing is asked.
        Robolectric.buildActivity(FeedBackActivity.class).setup();
        assertNull(asked.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void arCourseClosesByTitleBarAndButton() {
        // No server is started in this test; the empty asked queue at the end shows that neither
        // close path made an ad request.
        ArCourseActivity byTitleBar = Robolectric.buildActivity(ArCourseActivity.class).setup().get();
        ((TitleBar) byTitleBar.findViewById(R.id.tab_bar)).getChildAt(0).performClick();
        assertTrue(byTitleBar.isFinishing());
        ArCourseActivity byButton = Robolectric.buildActivity(ArCourseActivity.class).setup().get();
        byButton.findViewById(R.id.btn_goback).performClick();
        assertTrue(byButton.isFinishing());
        assertFalse(asked.iterator().hasNext());
    }
}
