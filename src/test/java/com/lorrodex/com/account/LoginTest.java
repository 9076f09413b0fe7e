/*
 * Drives LoginActivity under Robolectric against the server held by the TestBackend rule, by
 * typing into the email and password fields and tapping sign-in. logIn waits for the progress
 * dialog to close, so assertions see the handled reply, and dialogMessage reads the latest alert.
 * The tests check three things: invalid forms only toast and never reach the server; the right
 * password saves a token and profile in AppSettings and starts MainActivity; and a wrong password
 * leaves the screen open, shows the server's message and saves no token.
 */
package com.lorrodex.com.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.utils.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: logging in through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Each test gets a fresh backend from this JUnit rule, and the tests read its store to see
     * which tokens were issued.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Sets the text of the view with this id, which must be an EditText or the cast throws.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the login screen and taps Sign In; returns the screen once the reply is handled. */
    static LoginActivity logIn(String email, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email_edt, email);
        type(login, R.id.password_edt, password);
        login.findViewById(R.id.rl_signin).performClick();
        // The latest dialog right after the click is taken as the request's progress dialog.
        // Waiting for it to close covers both a success reply and a refusal, without a fixed
        // delay.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> !progress.isShowing());
        return login;
    }

    static String dialogMessage() {
        // Throws if no AlertDialog has been shown, so it is only called after a reply that shows
        // one.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(d).getMessage().toString();
    }

    @Test
    public void formChecksShowTheirMessageAndSendNothing() {
        // One activity is reused for all cases, so each case overwrites both fields before it
        // clicks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds email, password and expected toast. A lone space counts as empty, and
        // "customer@" fails the email format check before the password is checked.
        String[][] cases = {{" ", "x", "Please enter email"}, {"customer@", "x", "Please enter a valid email"},
                {"customer@example.com", " ", "Please enter password"}};
        for (String[] c : cases) {
            type(login, R.id.email_edt, c[0]);
            type(login, R.id.password_edt, c[1]);
            login.findViewById(R.id.rl_signin).performClick();
            // Runs the main looper so the toast posted by the click is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No progress dialog and no issued token together show that no login request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(backend.server.store().tokens.isEmpty());
    }

    @Test
    public void rightPasswordStoresSessionAndOpensMain() {
        // The surrounding spaces and capitals show the email is matched after trimming and case
        // folding.
        LoginActivity login = logIn(" Customer@Example.com ", "customer123");
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        AppSettings s = new AppSettings(RuntimeEnvironment.getApplication());
        // The saved token must be a key in the server's token map, and it must map to the expected
        // user id.
        assertEquals("5e0000000000000000000401", backend.server.store().tokens.get(s.getToken()));
        assertEquals("Casey Customer", s.getPersonDetail().getName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = logIn("customer@example.com", "wrong");
        assertFalse(login.isFinishing());
        assertEquals("Incorrect password.", dialogMessage());
        // The refused login leaves no token saved.
        assertEquals("", new AppSettings(login).getToken());
    }
}
