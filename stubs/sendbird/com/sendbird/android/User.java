// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.User (the SDK is not served here).
// Written from the app's calls (chat/SendManager, chat/TextUtils): a chat user with id, nickname and
// profile URL, kept in process by SendBird.
package com.sendbird.android;

/**
 * No getProfileUrl here, unlike the SDK's User.
 */
public class User {

    final String userId;
    String nickname = "";
    String profileUrl = "";
    String pushToken;

    User(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
