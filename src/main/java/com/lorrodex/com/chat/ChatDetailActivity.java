/*
 * Runs a chat screen for one channel. onCreate reads the intent extras and wires the list before
 * openChannel fetches the channel, whose history is then paged in backwards, each page placed
 * ahead of what is shown. The history loader and the live handler, registered between onResume and
 * onPause, both add to the one messages list that MessageAdapter reads, so every change is
 * followed by a notify call and a scroll to the newest row. Sending goes through SendManager, and
 * the typed text is cleared and appended only once delivery is reported.
 */
package com.lorrodex.com.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.PreviousMessageListQuery;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Chat screen for one SendBird group channel. Extras: "key" = the channel URL, "vendorName" = the
 * title (the other party, or the hub for support chats). It lists the channel's messages, sends
 * typed text through SendManager (on the channel SendManager created last, the one opened here),
 * and adds the messages other members send while the screen is shown.
 */
public class ChatDetailActivity extends PermissionActivity implements View.OnClickListener {

    /**
     * One id both registers the live-message handler in onResume and removes it in onPause, so
     * messages arriving while the screen is paused are not added.
     */
    private static final String CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_CHAT_DETAIL";
    /**
     * Messages per history request; a channel of 70 messages arrives as pages of 30, 30 and 10,
     * newest page first.
     */
    private static final int PAGE_SIZE = 30;

    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.edtMsg)
    EditText edtMsg;

    @BindView(R.id.img_send)
    ImageView img_send;

    String channelUrl = "", vendorName = "";

    final List<UserMessage> messages = new ArrayList<>();
    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        ButterKnife.bind(this);
        ClickTabListener();
        // Must follow ClickTabListener, which sets channelUrl and creates the adapter that the
        // channel's callbacks write into.
        openChannel();
    }

    @Override
    public void ClickTabListener() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            channelUrl = bundle.getString("key", "");
            vendorName = bundle.getString("vendorName", "");
        }
        textView_hometitle.setText(vendorName);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Anchors the content to the bottom, so the newest messages are in view when the list is
        // taller than the screen.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(messages);
        mRecyclerView.setAdapter(adapter);

        back_img.setOnClickListener(this);
        img_send.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SendBird.addChannelHandler(CHANNEL_HANDLER_ID, (channel, message) -> {
            // The handler sees messages from every channel the user is in; only text messages of
            // this screen's channel are added.
            if (channel.getUrl().equals(channelUrl) && message instanceof UserMessage) {
                addMessage((UserMessage) message);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        SendBird.removeChannelHandler(CHANNEL_HANDLER_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.img_send:
                sendMessage();
                break;
        }
    }

    private void openChannel() {
        GroupChannel.getChannel(channelUrl, (channel, e) -> {
            if (e != null) {
                Utils.showToast(getApplicationContext(), e.getMessage());
                return;
            }
            loadPrevious(channel.createPreviousMessageListQuery());
        });
    }

    /**
     * Each page holds the messages before the ones loaded so far, oldest first; pages are put in
     * front until the query has no more.
     */
    private void loadPrevious(PreviousMessageListQuery query) {
        // false requests oldest-first order within the page, which is why the whole page can be
        // inserted at index 0 and the list stays in time order.
        query.load(PAGE_SIZE, false, (list, e) -> {
            if (e != null) {
                Utils.showToast(getApplicationContext(), e.getMessage());
                return;
            }
            List<UserMessage> page = new ArrayList<>();
            // Only text messages are kept, so a page can add fewer rows than it fetched.
            for (BaseMessage message : list) {
                if (message instanceof UserMessage) {
                    page.add((UserMessage) message);
                }
            }
            // Every existing position shifts by the page's size, so the whole list is refreshed
            // instead of notifying a single insert.
            messages.addAll(0, page);
            adapter.notifyDataSetChanged();
            scrollToLast();
            // Stops on an empty page as well as when the query reports no more, so paging cannot
            // continue on empty results.
            if (!list.isEmpty() && query.hasMore()) {
                loadPrevious(query);
            }
        });
    }

    private void sendMessage() {
        // Trimmed, so input made only of spaces counts as empty and is not sent.
        String text = edtMsg.getText().toString().trim();
        if (text.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_msg));
            return;
        }
        SendManager.sendUserMessage(text, new SendManager.MessageListener() {
            @Override
            public void onMessageFailed(SendBirdException e) {
                Utils.showToast(getApplicationContext(), e.getMessage());
            }

            @Override
            public void onMessageDelivered(UserMessage message) {
                // Cleared only on delivery, so after a failure the typed text stays in the box for
                // another try.
                edtMsg.setText("");
                addMessage(message);
            }
        });
    }

    private void addMessage(UserMessage message) {
        messages.add(message);
        // Appends at the end, since live and just-sent messages are newer than everything loaded.
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToLast();
    }

    private void scrollToLast() {
        if (!messages.isEmpty()) {
            mRecyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * One row per text message: sender, text and time. The signed-in user's own messages sit on
     * the right, the others' on the left.
     */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

        private final List<UserMessage> list;
        /**
         * One formatter per adapter, in the device locale; createdAt is epoch milliseconds, shown
         * as day, short month name and 12-hour time with an AM/PM marker.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault());

        MessageAdapter(List<UserMessage> list) {
            this.list = list;
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_chat_message, parent, false);
            return new MessageHolder(view);
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            UserMessage message = list.get(position);
            User me = SendBird.getCurrentUser();
            // With no signed-in user, every message counts as someone else's and is shown on the
            // left with its sender's name.
            boolean mine = me != null && me.getUserId().equals(message.getSender().getUserId());
            holder.ll_message.setGravity(mine ? Gravity.END : Gravity.START);
            holder.txt_name.setText(mine ? "" : message.getSender().getNickname());
            holder.txt_name.setVisibility(mine ? View.GONE : View.VISIBLE);
            holder.txt_message.setText(message.getMessage());
            holder.txt_time.setText(timeFormat.format(new Date(message.getCreatedAt())));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class MessageHolder extends RecyclerView.ViewHolder {
            final LinearLayout ll_message;
            final TextView txt_name, txt_message, txt_time;

            MessageHolder(View view) {
                super(view);
                ll_message = view.findViewById(R.id.ll_message);
                txt_name = view.findViewById(R.id.txt_name);
                txt_message = view.findViewById(R.id.txt_message);
                txt_time = view.findViewById(R.id.txt_time);
            }
        }
    }
}
