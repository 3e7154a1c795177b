/*
 * Resolves the package's launch intent and checks that it targets MainActivity. It then builds
 * that activity and checks that the ruler tab is visible with the tools tab hidden. Finally it
 * checks that a click on the tools tab swaps them once the main looper has run the transaction.
 */
package com.drarodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarodex.view.activitys.MainActivity;
import com.drarodex.view.fragments.RulerFragment;
import com.drarodex.view.fragments.ToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The start: the launcher shows the ruler tab and switches to the tools tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsRulerThenSwitchesToTools() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.drarodex");
        // The launch intent comes from the manifest merged into the test build, so this checks the
        // launcher entry and not just the class.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // The order follows the add order in MainActivity's onCreate.
        Fragment ruler = tabs.get(0);
        Fragment tools = tabs.get(1);
        assertTrue(ruler instanceof RulerFragment && tools instanceof ToolsFragment);
        assertTrue(ruler.isVisible());
        assertTrue(tools.isHidden());

        activity.findViewById(R.id.tab_tools).performClick();
        // The show/hide transaction is committed asynchronously, so the looper is idled before
        // checking visibility.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tools.isVisible());
        assertFalse(ruler.isVisible());
    }
}
