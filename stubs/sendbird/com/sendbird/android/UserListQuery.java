// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.UserListQuery (the SDK is not served
// here). Written from the app's calls (chat/SendManager.getUserList): pages through the users known to the
// in-process SendBird, in the order they became known.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class UserListQuery {

    public interface UserListQueryResultHandler {
        void onResult(List<User> list, SendBirdException e);
    }

    private static final int LIMIT = 20;

    private int next;

    UserListQuery() {
    }

    public void next(UserListQueryResultHandler handler) {
        if (SendBird.currentUser == null) {
            SendBird.post(() -> handler.onResult(null, new SendBirdException("Connection must be made.", SendBird.ERR_CONNECTION_REQUIRED)));
            return;
        }
        List<User> page;
        synchronized (SendBird.class) {
            List<User> all = new ArrayList<>(SendBird.users.values());
            int end = Math.min(all.size(), next + LIMIT);
            page = new ArrayList<>(all.subList(Math.min(next, end), end));
            next = end;
        }
        SendBird.post(() -> handler.onResult(page, null));
    }
}
