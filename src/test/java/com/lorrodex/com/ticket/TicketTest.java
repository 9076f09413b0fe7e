/*
 * Drives the ticket screens under Robolectric against the in-process server of the TestBackend
 * rule, with the customer logged in before each test. One activity does not launch the next here:
 * a click records an Intent on the application shadow, next() waits for it, and the test then
 * builds the target activity from that Intent itself. rows() and waitFor poll until the
 * asynchronous loads reach the RecyclerView. The first test goes through the list, the add form,
 * the server store and the chat, and the second checks a closed ticket's toast and both answers of
 * the delete dialog.
 */
package com.lorrodex.com.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.chat.ChatDetailActivity;
import com.lorrodex.com.chat.ChatTest;
import com.lorrodex.com.ui.ticket.TicketAddActivity;
import com.lorrodex.com.ui.ticket.TicketListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Support tickets from the drawer's list: create one with its chat, open its chat, delete a closed one. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void loginCustomer() throws Exception {
        // The chat state is reset before each login, so every test begins from a fresh customer
        // session.
        ChatTest.resetSendBird();
        ChatTest.login("customer@example.com", "customer123");
    }

    private static Intent next() {
        // peek leaves the recorded start in place while polling, and get then takes it off the
        // queue, so the next call waits for the following start.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView rows(Activity list, int count) {
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Returns only when the adapter exists, reports count items and has that many child views.
        // Checking the child count lets callers use getChildAt at once. The backend starts with
        // one ticket, and there are two after a creation.
        TestBackend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        return rv;
    }

    private static void create(TicketAddActivity add, String subject, String message) {
        ((EditText) add.findViewById(R.id.edtSubject)).setText(subject);
        ((EditText) add.findViewById(R.id.edtMsg)).setText(message);
        add.findViewById(R.id.txt_create).performClick();
        // Idling the main looper runs the validation toast or the posted request callbacks before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createdTicketGetsItsChannelIsListedAndOpensItsChat() {
        ActivityController<TicketListActivity> c = Robolectric.buildActivity(TicketListActivity.class,
                new Intent().putExtra("pageNo", 1)).setup();
        rows(c.get(), 1);
        c.get().findViewById(R.id.txt_skip).performClick();
        Intent addIntent = next();
        assertEquals(1, addIntent.getIntExtra("pageNo", 0));
        // Stopping the list matches it being covered by the add screen, so the later restart and
        // resume make it load again.
        c.pause().stop();
        TicketAddActivity add = Robolectric.buildActivity(TicketAddActivity.class, addIntent).setup().get();
        // A subject of one space gets the empty-subject toast, so whitespace counts as empty, and
        // the same holds for the message below.
        create(add, " ", "It does not start");
        assertEquals(add.getString(R.string.empty_subject), ShadowToast.getTextOfLatestToast());
        create(add, "App", " ");
        assertEquals(add.getString(R.string.empty_msg), ShadowToast.getTextOfLatestToast());
        create(add, "App crash", "It does not start");
        // The add screen finishes only after the server accepts the ticket. Index 1 is read
        // because the store already held one ticket at index 0.
        TestBackend.waitFor(add::isFinishing);
        JsonObject t = backend.server.store().tickets.get(1);
        assertEquals("App crash", t.get("subject").getAsString());
        String channel = t.get("channelId").getAsString();
        assertTrue(channel.startsWith("sendbird_group_channel_"));

        // Back on the list: the new ticket comes first, open; a tap opens its stored channel.
        c.restart().resume();
        RecyclerView rv = rows(c.get(), 2);
        View row = rv.getChildAt(0);
        // The new ticket is the first row, numbered 1002, and its delete icon is hidden because it
        // is still open.
        assertEquals(c.get().getString(R.string.ticket_no) + " 1002", ((TextView) row.findViewById(R.id.txt_ticketno)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.img_del).getVisibility());
        row.performClick();
        Intent chatIntent = next();
        // The chat screen receives the channel id stored on the ticket, under the "key" extra.
        assertEquals(channel, chatIntent.getStringExtra("key"));
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, chatIntent).setup().get();
        assertEquals(chat.getString(R.string.live_chat_with_hub), ((TextView) chat.findViewById(R.id.textView_hometitle)).getText().toString());
        ((EditText) chat.findViewById(R.id.edtMsg)).setText("Any news?");
        chat.findViewById(R.id.img_send).performClick();
        // After the send and an idle, the sent text is the first message row.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView msgs = chat.findViewById(R.id.mRecyclerView);
        assertEquals("Any news?", ((TextView) msgs.getChildAt(0).findViewById(R.id.txt_message)).getText().toString());
    }

    @Test
    public void closedTicketSaysSoAndIsDeletedAfterConfirming() {
        // With nothing added, the list holds only the backend's first ticket, which is closed.
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class, new Intent().putExtra("pageNo", 1)).setup().get();
        View row = rows(list, 1).getChildAt(0);
        assertEquals("01 Feb 2024", ((TextView) row.findViewById(R.id.txt_date)).getText().toString());
        row.performClick();
        // A tap on a closed ticket only shows a toast, and no activity start is recorded.
        assertEquals("This chat is conclude", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        row.findViewById(R.id.img_del).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.del_chatmsg), shadowOf(ask).getMessage().toString());
        // The negative answer leaves the store as it was. Each tap on the delete icon opens a new
        // dialog, so the second tap's dialog is fetched again.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, backend.server.store().tickets.size());
        row.findViewById(R.id.img_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits both for the server to drop the ticket and for the list to show its no-data view.
        TestBackend.waitFor(() -> backend.server.store().tickets.isEmpty() && list.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals("Ticket removed.", ShadowToast.getTextOfLatestToast());
    }
}
