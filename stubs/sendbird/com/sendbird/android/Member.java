// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.Member (the SDK is not served here).
// Written from the app's calls (chat/TextUtils): a channel member, read through the User getters.
package com.sendbird.android;

public class Member extends User {

    Member(User user) {
        super(user.userId);
        nickname = user.nickname;
        profileUrl = user.profileUrl;
    }
}
