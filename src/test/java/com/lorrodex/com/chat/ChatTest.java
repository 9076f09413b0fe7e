/*
 * Drives the order chat end to end under Robolectric against the TestBackend rule's server. A
 * booking is seeded, the customer signs in through the real login screen, opens the chat from the
 * current-orders tab and sends messages. The provider then signs in, connects through SendManager
 * and replies. Before each test, SendBird's static current user and GroupChannel's static channel
 * map are cleared by reflection, so neither carries over. The static helpers login, shown and send
 * drive the screens and read back what the chat list displays.
 */
package com.lorrodex.com.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.fragment.CurrentOrderFragment;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.order.OrderListActivity;
import com.lorrodex.com.utils.AppSettings;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Order chat: both parties of a scheduled order chat on one channel through ChatDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test method; its server's
     * store is where the booking that the order list loads is seeded.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * ORDER is the seeded booking's _id and the first argument of the provider's
     * SendManager.createChannel call below; CUSTOMER is its second.
     */
    static final String CUSTOMER = "5e0000000000000000000401", PROVIDER = "5e0000000000000000000402", ORDER = "5e00000000000000000009c1";

    /**
     * Runs before every test so each one begins with no SendBird user and an empty channel map,
     * whatever an earlier test in the same process left.
     */
    @Before
    public void setUp() throws Exception {
        resetSendBird();
    }

    /** The app starts with no SendBird connection and no channels (the in-process stand-in keeps both across tests). */
    public static void resetSendBird() throws Exception {
        // currentUser is private and static, so it is made accessible and set with a null
        // receiver, which is what Field.set expects for a static field.
        java.lang.reflect.Field f = SendBird.class.getDeclaredField("currentUser");
        f.setAccessible(true);
        f.set(null, null);
        // The same Field variable is reused for the static channel map, which is cleared in place
        // so GroupChannel keeps the same map object.
        f = GroupChannel.class.getDeclaredField("channels");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    /**
     * Signs in through LoginActivity and waits until it finishes. The guard keeps initializeApp
     * from running a second time in one process, where a repeat default app would throw. The final
     * loop empties the application's started-activity queue so openOrderChat sees only the chat
     * screen it starts.
     */
    public static void login(String email, String password) {
        // Firebase as its init provider sets it up on a device (Robolectric does not run it).
        if (com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so the form's views are
        // inflated before their text is set.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.email_edt)).setText(email);
        ((EditText) a.findViewById(R.id.password_edt)).setText(password);
        // The click starts the sign-in request; waitFor polls until the activity is finishing,
        // which is taken here as a completed login.
        a.findViewById(R.id.rl_signin).performClick();
        TestBackend.waitFor(a::isFinishing);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The current-orders tab's chat icon on the first row; returns the chat screen it starts. */
    private ChatDetailActivity openOrderChat() {
        // Page index 1 of the pager is expected to host the CurrentOrderFragment looked up next.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        // findFirst().get() throws NoSuchElementException, failing the test, if no
        // CurrentOrderFragment is attached.
        Fragment f = list.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof CurrentOrderFragment).findFirst().get();
        RecyclerView rv = f.getView().findViewById(R.id.mRecyclerView);
        // Rows appear only after the server answers; the seeded booking is expected to be the
        // first row.
        TestBackend.waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.ll_chat).performClick();
        // The chat screen may be started after an asynchronous step, so the test waits with peek,
        // which leaves the intent queued, then takes it with get.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The same intent then builds ChatDetailActivity, so the extras it carries, such as "key",
        // reach the screen.
        assertEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, next).setup().get();
        // Runs work posted during setup before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /**
     * Returns one "name|message" string per attached row after idling the main looper. An empty
     * name gives a leading bar, as in "|Hello". Only children currently laid out are read, so rows
     * off screen are not listed.
     */
    static List<String> shown(ChatDetailActivity chat) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = chat.findViewById(R.id.mRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.txt_name)).getText() + "|"
                    + ((TextView) rv.getChildAt(i).findViewById(R.id.txt_message)).getText());
        return out;
    }

    /**
     * Types the text, clicks send and idles the looper so the send's callbacks and any toast
     * happen before the caller asserts.
     */
    static void send(ChatDetailActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edtMsg)).setText(text);
        chat.findViewById(R.id.img_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void md5HexHasTwoDigitsPerByte() throws Exception {
        // The digest has 32 characters for MD5's 16 bytes, so each byte must become exactly two
        // hex digits, including bytes below 0x10.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", TextUtils.generateMD5("abc"));
    }

    @Test
    public void scheduledOrderChatJoinsBothParties() {
        // The booking in the form the server stores it: status 1, both party ids, an empty
        // services array and an empty cardSnap object.
        JsonObject b = new JsonObject();
        long now = System.currentTimeMillis();
        b.addProperty("_id", ORDER);
        b.addProperty("serviceNumber", "100001");
        b.addProperty("bookingStatus", 1);
        b.addProperty("userId", CUSTOMER);
        b.addProperty("serviceProviderId", PROVIDER);
        b.addProperty("occupationId", "5e0000000000000000000101");
        b.add("services", new JsonArray());
        b.add("cardSnap", new JsonObject());
        // Start and end lie 1800000 ms and 5400000 ms after now, so the booking is ahead; the test
        // expects it in the current-orders tab.
        b.addProperty("bookingStartTime", now + 1800000);
        b.addProperty("bookingEndTime", now + 5400000);
        b.addProperty("created", now);
        b.addProperty("updated", now);
        // Seeded before any login, so the order list loaded afterwards includes it.
        backend.server.store().bookings.add(b);

        // The customer taps chat before SendBird is connected: the screen connects and still opens.
        login("customer@example.com", "customer123");
        ChatDetailActivity mine = openOrderChat();
        // The chat title shows the provider's name while the customer is signed in.
        assertEquals("Pat Provider", ((TextView) mine.findViewById(R.id.textView_hometitle)).getText().toString());
        // A text of only spaces counts as empty and raises the empty-message toast instead of
        // being sent.
        send(mine, "   ");
        assertEquals(mine.getString(R.string.empty_msg), ShadowToast.getTextOfLatestToast());
        send(mine, "Hello");
        // A successful send clears the input, and the sender's own row shows an empty name.
        assertEquals("", ((EditText) mine.findViewById(R.id.edtMsg)).getText().toString());
        assertEquals(List.of("|Hello"), shown(mine));

        // The provider's device connects (as MainActivity does) and answers: the open screen shows it.
        login("provider@example.com", "provider123");
        // The provider's user saved by the login above feeds connectToSendBird. On connection, a
        // channel for ORDER with CUSTOMER is created and one message is sent with a null handler.
        // Both failure callbacks are empty, so a failure shows only as the assertion below
        // failing.
        SendManager.connectToSendBird(new AppSettings(RuntimeEnvironment.getApplication()).getPersonDetail(), new SendManager.ConnectionListener() {
            public void onConnected() {
                SendManager.createChannel(ORDER, CUSTOMER, new SendManager.ChannelListener() {
                    public void needConnection() {
                    }

                    public void onChannelCreated(GroupChannel channel) {
                        SendManager.sendUserMessage("On my way", null);
                    }
                });
            }

            public void onFail() {
            }
        });
        // (One SendBird user per process: the customer's screen now takes the provider as "me".)
        assertEquals(List.of("|Hello", "|On my way"), shown(mine));
        // From the provider's own current orders (now connected) the same channel opens with both.
        ChatDetailActivity theirs = openOrderChat();
        // Both screens open the same order, so the "key" extra they receive must match.
        assertEquals(mine.getIntent().getStringExtra("key"), theirs.getIntent().getStringExtra("key"));
        // Seen from the provider, the customer's message carries the customer's name and the
        // provider's own reply carries none.
        assertEquals(List.of("Casey Customer|Hello", "|On my way"), shown(theirs));
    }
}
