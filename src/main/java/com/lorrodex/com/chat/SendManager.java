/*
 * Wraps the SendBird SDK in static methods that share one connection, the connected user id and
 * the last created group channel. Call init first, then connect as a user or as a ticket, then
 * create a channel. A successful create stores the channel, which sendUserMessage then uses. All
 * results arrive asynchronously through the small listener interfaces declared here rather than as
 * return values.
 */
package com.lorrodex.com.chat;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorrodex.com.modal.ticket.TicketModal;
import com.lorrodex.com.modal.user.UserData;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserListQuery;
import com.sendbird.android.UserMessage;

import java.util.ArrayList;
import java.util.List;

public class SendManager {

    private static final String APP_ID = "YOUR_SENDBIRD_APP_ID";

    /**
     * Holds the channel from the most recent successful createChannel or createChannelSupport
     * call; each success replaces it. sendUserMessage reads it, so that method needs a prior
     * successful create.
     */
    private static GroupChannel mGroupChannel;
    private static String mUserId;
    private static boolean isConnected;

    public interface ConnectionListener {
        void onConnected();

        void onFail();
    }

    public interface ChannelListener {
        void needConnection();

        void onChannelCreated(GroupChannel channel);
    }

    public interface MessageListener {
        void onMessageFailed(SendBirdException e);

        void onMessageDelivered(UserMessage message);
    }

    public interface Listener {
        void onLoadUserList(List<User> list);
    }

    public static void init(Context context) {
        SendBird.init(APP_ID, context);
    }

    /**
     * Connects under the user's id. On success, onConnected fires before isConnected is set. The
     * push token is then registered, and the nickname and profile picture are updated; both
     * follow-ups run without reporting back to the listener. On failure, onFail receives no
     * exception details.
     */
    public static void connectToSendBird(final UserData user, final ConnectionListener listener) {
        SendBird.setLoggerLevel(1);
        mUserId = user.getId();
        SendBird.connect(mUserId, (user1, e) -> {
            if (e == null) {
                listener.onConnected();
                isConnected = true;
                SendBird.registerPushTokenForCurrentUser(FirebaseInstanceId.getInstance().getToken(), (status, e1) -> {


                });

                SendBird.updateCurrentUserInfo(user.getName(), user.getPicture(), e12 -> {

                    if (e12 != null) {
                        e12.printStackTrace();
                    }
                });
            } else {
                listener.onFail();
            }
        });
    }

    /**
     * Does the same connect as connectToSendBird, but the SendBird identity is the ticket's id,
     * the nickname is the ticket subject, and the profile URL is empty. No push token is
     * registered here.
     */
    public static void connectTicketToSendBird(final TicketModal ticket, final ConnectionListener listener) {
        SendBird.setLoggerLevel(1);
        mUserId = ticket.getId();
        SendBird.connect(mUserId, (user1, e) -> {
            if (e == null) {
                listener.onConnected();
                isConnected = true;
                SendBird.updateCurrentUserInfo(ticket.getSubject(), "", e1 -> {

                    if (e1 != null) {
                        e1.printStackTrace();
                    }
                });
            } else {
                listener.onFail();
            }
        });
    }

    public static void createChannel(String userId, String friendId, ChannelListener listener) {
        // Without an open connection no channel can be made: the caller is asked to connect.
        if (SendBird.getConnectionState() != SendBird.ConnectionState.OPEN) {
            if (listener != null) {
                listener.needConnection();
            }
            return;
        }
        // The channel is created with the distinct flag set to true, so SendBird returns the
        // existing channel for the same two members instead of opening a duplicate. The third
        // argument is the caller's id.
        List<String> users = new ArrayList<>();
        users.add(userId);
        users.add(friendId);

        GroupChannel.createChannelWithUserIds(users, true, userId, "", "", "", (channel, e) -> {
            if (e == null) {
                mGroupChannel = channel;
                if (listener != null) {
                    listener.onChannelCreated(channel);
                }
            } else {
                // A failed create is only printed. The listener gets no callback, and
                // mGroupChannel keeps its previous value.
                e.printStackTrace();
            }
        });
    }

    public static void createChannelSupport(String userId, ChannelListener listener) {
        // Without an open connection no channel can be made: the caller is asked to connect.
        if (SendBird.getConnectionState() != SendBird.ConnectionState.OPEN) {
            if (listener != null) {
                listener.needConnection();
            }
            return;
        }

        // The support channel starts with only the given user. The third argument is the fixed
        // string "admin" rather than a user id.
        List<String> users = new ArrayList<>();
        users.add(userId);

        GroupChannel.createChannelWithUserIds(users, true, "admin", "", "", "", (channel, e) -> {
            if (e == null) {
                mGroupChannel = channel;
                if (listener != null) {
                    listener.onChannelCreated(channel);
                }
            } else {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends the text on the stored channel. Exactly one of the two listener methods fires per
     * send, and a null listener just drops the outcome.
     */
    public static void sendUserMessage(String message, MessageListener listener) {
        mGroupChannel.sendUserMessage(message, (userMessage, e) -> {
            if (e != null) {
                if (listener != null) {
                    listener.onMessageFailed(e);
                }
            } else {
                if (listener != null) {
                    listener.onMessageDelivered(userMessage);
                }
            }
        });
    }

    /**
     * A fresh query is built on each call, so next() always returns the first page of users.
     * Errors are ignored, and the listener is called only on success.
     */
    public static void getUserList(Listener listener) {
        UserListQuery listQuery = SendBird.createUserListQuery();
        listQuery.next((list, e) -> {
            if (e == null) {
                if (listener != null) {
                    listener.onLoadUserList(list);
                }
            }
        });
    }

}
