// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.UserMessage (the SDK is not served
// here). Written from the app's calls (chat/SendManager.sendUserMessage) and the chat screen: a text
// message with its sender.
package com.sendbird.android;

public class UserMessage extends BaseMessage {

    private final User sender;
    private final String message;

    UserMessage(long messageId, String channelUrl, long createdAt, User sender, String message) {
        super(messageId, channelUrl, createdAt);
        this.sender = sender;
        this.message = message;
    }

    public User getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }
}
