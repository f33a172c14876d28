/*
 * Drives the app's first screens under Robolectric with native graphics. One test resolves the
 * launcher Activity through the package manager, checks that it forwards to registration, and
 * renders its window to a PNG. The other seeds a fresh database with one user through Fixtures and
 * checks the login screen's password handling. Global.UserInformation is the shared record that
 * both the login screen and the assertions read.
 */
package com.bratemex.tcaree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher Activity sends a new device to registration and logs a registered user in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void newDeviceGoesToRegistrationAndScreenIsSaved() throws Exception {
        // the launcher Activity named in the manifest, taken to resumed
        Context context = RuntimeEnvironment.getApplication();
        // The launcher Intent is looked up instead of naming a class, so the test follows
        // whichever Activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Takes the first start recorded during setup; if the launcher started nothing this is
        // null and the next line fails with a NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        saveScreen(activity.getWindow().getDecorView(), new File("target/screens/start.png"));
    }

    @Test
    public void registeredUserLogsInOnlyWithTheRightPassword() {
        Fixtures.freshDatabase();
        Fixtures.user(5, "");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txtPassword)).setText("9999");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
        // The wrong password is tried first so the test shows that a failed attempt leaves no user
        // behind for the later assertions.
        assertNull(Global.UserInformation);

        ((EditText) activity.findViewById(R.id.txtPassword)).setText("1234");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Ali Veli", Global.UserInformation.getAdSoyad());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The EXACTLY measure specs and the fixed layout force the view to 480x800 pixels whatever the
     * window's own size, so every saved image has that size. PNG is lossless, so the quality value
     * 100 has no effect.
     */
    static void saveScreen(View root, File file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens on first use; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
