// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.BaseMessage (the SDK is not served
// here). Written for the chat screen's message list: a message of a channel with its id and time.
package com.sendbird.android;

/**
 * messageId and channelUrl have no getters here, unlike the SDK.
 */
public abstract class BaseMessage {

    private final long messageId;
    private final String channelUrl;
    private final long createdAt;

    BaseMessage(long messageId, String channelUrl, long createdAt) {
        this.messageId = messageId;
        this.channelUrl = channelUrl;
        this.createdAt = createdAt;
    }

    /** Milliseconds since the epoch. */
    public long getCreatedAt() {
        return createdAt;
    }
}
