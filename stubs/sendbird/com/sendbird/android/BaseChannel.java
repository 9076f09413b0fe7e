// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.BaseChannel (the SDK is not served
// here). Written from the app's calls (chat/SendManager.sendUserMessage) and the chat screen: a channel
// keeps its messages in process; a sent message is stored, acknowledged to the sender, and handed to the
// channel handlers that the channel's other members registered with SendBird.addChannelHandler.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannel {

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }

    private static long lastMessageId;

    final String url;
    final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    abstract boolean isMember(String userId);

    /**
     * Returns void here, while the SDK returns the pending UserMessage at once.
     */
    public void sendUserMessage(String message, SendUserMessageHandler handler) {
        User sender = SendBird.currentUser;
        if (sender == null) {
            SendBird.post(() -> handler.onSent(null, new SendBirdException("Connection must be made before you send message.", SendBird.ERR_CONNECTION_REQUIRED)));
            return;
        }
        if (!isMember(sender.userId)) {
            SendBird.post(() -> handler.onSent(null, new SendBirdException("Not a member of the channel.", SendBird.ERR_NOT_A_MEMBER)));
            return;
        }
        final UserMessage sent;
        synchronized (BaseChannel.class) {
            sent = new UserMessage(++lastMessageId, url, System.currentTimeMillis(), new Member(sender), message);
            messages.add(sent);
        }
        SendBird.post(() -> handler.onSent(sent, null));
        SendBird.deliver(this, sent);
    }

    /** Pages backwards through the channel's messages, newest page first. */
    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(this);
    }
}
