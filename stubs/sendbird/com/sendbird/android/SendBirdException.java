// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.SendBirdException (the SDK is not
// served here). Written from the app's calls (chat/SendManager): an error handed to the callbacks.
package com.sendbird.android;

/**
 * No getCode here, unlike the SDK; the code is kept unread.
 */
public class SendBirdException extends Exception {

    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }
}
