/*
 * Starts the app's launcher activity the way the system would and checks that it is
 * UnityFragmentActivity and that it became UnityPlayer.currentActivity. The class comes from the
 * package manager's launch intent, so the test follows whatever the manifest declares. print then
 * walks the window's view tree depth first and writes each view with its shown state.
 */
package ru.talrovex.social;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher activity of the manifest runs on the Unity stand-in. Run alone,
 * it prints what the activity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityStartsAsTheUnityActivity() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity declares the launcher category,
        // and launch.getComponent() below would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, post-create, resume and visible, so everything the activity
        // does up to being visible has run before the asserts.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = controller.get();

        assertSame(UnityFragmentActivity.class, activity.getClass());
        assertSame(activity, UnityPlayer.currentActivity);
        System.out.println("Started " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // isShown is true only when this view and all its ancestors are VISIBLE and it is attached
        // to a window.
        System.out.println(indent + view.getClass().getSimpleName() + (view.isShown() ? " shown" : " hidden"));
        if (view instanceof ViewGroup) {
            // Children are printed two spaces deeper than their parent, so the indent shows the
            // nesting.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
