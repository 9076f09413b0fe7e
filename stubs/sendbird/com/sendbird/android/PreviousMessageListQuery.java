// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.PreviousMessageListQuery (the SDK is
// not served here). Written for the chat screen's message list: each load returns the messages older than
// the ones loaded before, oldest first (or newest first when reverse is true).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviousMessageListQuery {

    public interface MessageListQueryResult {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }

    private final BaseChannel channel;
    /** Index (in the channel's list) of the oldest message loaded so far; -1 before the first load. */
    private int oldest = -1;

    PreviousMessageListQuery(BaseChannel channel) {
        this.channel = channel;
    }

    public boolean hasMore() {
        return oldest != 0;
    }

    public void load(int limit, boolean reverse, MessageListQueryResult handler) {
        if (SendBird.currentUser == null) {
            SendBird.post(() -> handler.onResult(null, new SendBirdException("Connection must be made.", SendBird.ERR_CONNECTION_REQUIRED)));
            return;
        }
        List<BaseMessage> page;
        synchronized (BaseChannel.class) {
            int end = oldest < 0 ? channel.messages.size() : oldest;
            int start = Math.max(0, end - limit);
            page = new ArrayList<>(channel.messages.subList(start, end));
            oldest = start;
        }
        if (reverse) {
            Collections.reverse(page);
        }
        SendBird.post(() -> handler.onResult(page, null));
    }
}
