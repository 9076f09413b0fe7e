/*
 * Drives the account screens end to end against the rule's backend: register, forgot password with
 * an OTP, change password from settings, and log out. Each step types into views, clicks and idles
 * the main looper. waitFor then polls until the server reply has been handled. Checks cover both
 * sides: the next started activity, toast or alert text, and the server store's users, tokens and
 * OTPs. The next, click and otp helpers here, and logIn, type and dialogMessage from LoginTest,
 * are shared by every test. The last test confirms that failed form checks send nothing: the store
 * keeps its two seeded users and no OTP is issued.
 */
package com.lorrodex.com.account;

import static com.lorrodex.com.account.LoginTest.dialogMessage;
import static com.lorrodex.com.account.LoginTest.logIn;
import static com.lorrodex.com.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.ui.login.ChangePasswordActivity;
import com.lorrodex.com.ui.login.ForgotPasswordActivity;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.login.OtpActivity;
import com.lorrodex.com.ui.login.RegisterActivity;
import com.lorrodex.com.ui.setting.SettingActivity;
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

/** Issue 4: register, forgot password with OTP, change password from settings, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Each test gets a new server seeded from the same file, so users and tokens changed by one
     * test do not carry into the next.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /** Builds the activity the given one started last, with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call gets
        // the one after it or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup runs the full create-to-visible lifecycle, so the returned activity's views are
        // ready to be typed into and clicked.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs work the click posted to the main looper; server replies still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void otp(OtpActivity a, String code) {
        int[] ids = {R.id.edt_pin1, R.id.edt_pin2, R.id.edt_pin3, R.id.edt_pin4};
        // Each of the four boxes gets one character of the code, and an empty code clears all
        // four. Any other code must have at least four characters, or substring throws.
        for (int i = 0; i < 4; i++) type(a, ids[i], code.isEmpty() ? "" : code.substring(i, i + 1));
    }

    @Test
    public void registerThenLogInWithNewAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.txt_signup);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.edt_name, "Robin New");
        // Typed in mixed case, then found below by its lowercase form, so the address reaches the
        // store lowercased.
        type(reg, R.id.email_edt, "Robin@Example.com");
        ((Spinner) reg.findViewById(R.id.spn_countrycode)).setSelection(1);
        // Typed with brackets, a space and a dash; the stored mobile below holds digits only, so
        // the non-digits are dropped on the way to the server.
        type(reg, R.id.edt_mobile, "(555) 123-4567");
        type(reg, R.id.password_edt, "robin123");
        click(reg, R.id.rl_signup);
        TestBackend.waitFor(reg::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        JsonObject u = backend.server.store().userByEmail("robin@example.com");
        assertEquals("1", u.get("countryCode").getAsString());
        assertEquals("5551234567", u.get("mobile").getAsString());
        // The token the app saved must map to the new user's id in the server's token table, so
        // registering also signed the user in.
        assertEquals(u.get("_id").getAsString(), backend.server.store().tokens.get(new AppSettings(reg).getToken()));
        assertEquals("Robin New", new AppSettings(reg).getPersonDetail().getName());
        // A fresh login with the new password confirms the account was created with it.
        assertTrue(logIn("robin@example.com", "robin123").isFinishing());
    }

    @Test
    public void registerTakenEmailShowsServerMessage() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.edt_name, "Other");
        type(reg, R.id.email_edt, "customer@example.com");
        // The email belongs to a seeded user, so the server refuses and its message is shown in an
        // alert dialog.
        type(reg, R.id.edt_mobile, "412345000");
        type(reg, R.id.password_edt, "x1");
        click(reg, R.id.rl_signup);
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This email is already registered.", dialogMessage());
        // Still the two seeded users, so the refused registration added nothing.
        assertEquals(2, backend.server.store().users.size());
    }

    @Test
    public void forgotOtpResetThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.txt_forgot);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.email_edt, "customer@example.com");
        click(forgot, R.id.rl_submit);
        TestBackend.waitFor(forgot::isFinishing);
        OtpActivity otp = next(forgot, OtpActivity.class);
        // The code is read from the server's own record of what it issued for this email.
        String code = backend.server.lastOtp("customer@example.com");

        // Sends a code sure to differ from the issued one: 4321 when the issued code is 1234,
        // otherwise 1234.
        otp(otp, code.equals("1234") ? "4321" : "1234");
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The OTP is not valid.", dialogMessage());
        // Clears all four boxes before the real code is typed.
        otp(otp, "");
        otp(otp, code);
        TestBackend.waitFor(otp::isFinishing);

        ChangePasswordActivity change = next(otp, ChangePasswordActivity.class);
        // After an OTP reset the old password box is hidden; opened from settings it is shown and
        // required, as the next test shows.
        assertFalse(change.findViewById(R.id.edt_oldpassword).isShown());
        type(change, R.id.edt_newpassword, "fresh123");
        type(change, R.id.edt_confirmpassword, "fresh123");
        click(change, R.id.rl_submit);
        TestBackend.waitFor(change::isFinishing);
        assertEquals("Your password has been reset. Please log in.", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn("customer@example.com", "fresh123").isFinishing());
    }

    @Test
    public void changePasswordFromSettings() {
        // Logs in and takes the main screen intent off the login's queue.
        shadowOf(logIn("customer@example.com", "customer123")).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_changepassword);
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        type(change, R.id.edt_oldpassword, "wrong");
        type(change, R.id.edt_newpassword, "newer123");
        type(change, R.id.edt_confirmpassword, "newer123");
        click(change, R.id.rl_submit);
        // The wrong old password is only caught by the server, so the test waits for its alert.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The old password is not correct.", dialogMessage());

        // Only the old password is retyped; the new fields still hold what was typed before.
        type(change, R.id.edt_oldpassword, "customer123");
        click(change, R.id.rl_submit);
        TestBackend.waitFor(change::isFinishing);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        // The server record now holds the new password.
        assertEquals("newer123", backend.server.store().userByEmail("customer@example.com").get("password").getAsString());
    }

    @Test
    public void logoutClearsSession() {
        LoginActivity login = logIn("customer@example.com", "customer123");
        shadowOf(login).getNextStartedActivity();
        AppSettings s = new AppSettings(login);
        String token = s.getToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout asks for confirmation in a popup window rather than a dialog, so the Yes view is
        // found in the latest popup's content.
        click(settings, R.id.rl_logout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txt_yes).performClick();
        // Waits until the saved token is emptied, the sign that logout has finished.
        TestBackend.waitFor(() -> s.getToken().isEmpty());
        Intent i = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // CLEAR_TASK removes the back stack, so Back cannot return to signed-in screens.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(s.getPersonDetail());
        assertEquals("", s.getString("LOGIN_STATE"));
        // The server dropped the old token as well, so it cannot be reused.
        assertNull(backend.server.store().tokens.get(token));
    }

    @Test
    public void otpBoxesMoveFocus() {
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class).setup().get();
        type(otp, R.id.edt_pin1, "7");
        // A digit in one box moves focus to the next box.
        assertTrue(otp.findViewById(R.id.edt_pin2).isFocused());
        type(otp, R.id.edt_pin2, "3");
        assertTrue(otp.findViewById(R.id.edt_pin3).isFocused());
        type(otp, R.id.edt_pin2, "");
        // Clearing a box moves focus back to the one before it.
        assertTrue(otp.findViewById(R.id.edt_pin1).isFocused());
    }

    @Test
    public void formChecksSendNothing() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds name, email, mobile and password, then the expected toast. A four-digit
        // mobile is rejected while nine digits pass.
        String[][] cases = {{"", "a@b.co", "412345678", "p", "Please enter name"},
                {"Al", "a@b.co", "1234", "p", "Please enter a valid mobile number"},
                {"Al", "a@b.co", "412345678", "", "Please enter password"}};
        // One screen serves every row; all four fields are retyped each round, so no row inherits
        // values from the last.
        for (String[] c : cases) {
            type(reg, R.id.edt_name, c[0]);
            type(reg, R.id.email_edt, c[1]);
            type(reg, R.id.edt_mobile, c[2]);
            type(reg, R.id.password_edt, c[3]);
            click(reg, R.id.rl_signup);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        click(forgot, R.id.rl_submit);
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());

        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class).setup().get();
        click(otp, R.id.txt_submit);
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        type(otp, R.id.edt_pin1, "1");
        click(otp, R.id.txt_submit);
        // One digit of four is not a whole code, so this message differs from the empty case.
        assertEquals("Please enter a valid OTP", ShadowToast.getTextOfLatestToast());

        // These extras open the screen as settings does, where the current password is asked for.
        Intent settings = new Intent().putExtra("email", "customer@example.com").putExtra("key", "2");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, settings).setup().get();
        click(change, R.id.rl_submit);
        assertEquals("Please enter your current password", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edt_oldpassword, "customer123");
        type(change, R.id.edt_newpassword, "a1");
        type(change, R.id.edt_confirmpassword, "a2");
        click(change, R.id.rl_submit);
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());

        // No dialog and no server change: every check failed on the device before any request was
        // made.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, backend.server.store().users.size());
        assertNull(backend.server.lastOtp("customer@example.com"));
    }
}
