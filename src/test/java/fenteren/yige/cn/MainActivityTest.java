/*
 * Robolectric tests of the consent flow the launcher activity runs before it starts GodotApp. The
 * first launch shows a consent dialog with two buttons. Agreeing writes the "agree" flag to the
 * "store" preferences and starts GodotApp, while refusing exits with status 0 and writes nothing.
 * A stored flag skips the dialog, and Back dismisses it without saving. The helpers launch through
 * the package's launch intent, read those preferences, and click buttons then drain the main
 * looper so posted work finishes before each assertion.
 */
package fenteren.yige.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.godot.game.GodotApp;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches the manifest's launcher activity as the launcher would. */
    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("fenteren.yige.cn");
        // Fails if the manifest's launcher entry names another activity, so every test also checks
        // which activity the app opens with.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private SharedPreferences store() {
        // This must be the same file and mode the activity writes, or the assertions read an
        // unrelated, empty store.
        return RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE);
    }

    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs work the click posted, such as dismissal or an activity start, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStarted(Intent started, Class<?> activity) {
        assertEquals(activity.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsConsentDialog() {
        launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私协议", shadowOf(dialog).getTitle().toString());
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("拒绝", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void agreeStoresConsentAndStartsGodot() {
        MainActivity activity = launch();

        click(AlertDialog.BUTTON_POSITIVE);

        assertTrue(store().getBoolean("agree", false));
        assertStarted(shadowOf(activity).getNextStartedActivity(), GodotApp.class);
    }

    @Test
    @SuppressWarnings("removal")
    public void refuseExitsWithZeroAndStoresNothing() {
        launch();
        // Starting at -1 makes the test fail when no exit happens; an array lets the anonymous
        // class write it.
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing keeps System.exit from ending the test JVM; the exception unwinds back
                // out of click.
                throw new SecurityException("exit trapped");
            }
        });
        try {
            click(AlertDialog.BUTTON_NEGATIVE);
        } catch (SecurityException expected) {
            // the trapped System.exit
        } finally {
            // Restored in finally so the trap cannot reach later tests.
            System.setSecurityManager(previous);
        }

        assertEquals(0, exitStatus[0]);
        assertFalse(store().contains("agree"));
    }

    @Test
    public void returningUserStartsGodotWithoutClick() {
        // commit writes synchronously, so the flag is present before the activity reads it at
        // launch.
        store().edit().putBoolean("agree", true).commit();

        MainActivity activity = launch();

        assertStarted(shadowOf(activity).getNextStartedActivity(), GodotApp.class);
        // Null here means this test never showed a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backDismissesDialogAndNextLaunchAsksAgain() {
        MainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // Both down and up are sent because a dialog acts on Back when the key is released.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(store().contains("agree"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second launch with no flag stored must show a new dialog, not reuse the dismissed one.
        launch();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }
}
