// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.SendBird (the SDK and its service are
// not served here). Written from the app's calls (chat/SendManager, chat/TextUtils) and the chat screen:
// the state lives in this process (static). init must come first; connect then makes the user current
// (creating it on first connect). Every callback is posted to the main looper, as the SDK does.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendBird {

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public enum PushTokenRegistrationStatus {SUCCESS, PENDING}

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    /** Receives the messages other members send on channels the registering user belongs to. */
    public interface ChannelHandler {
        void onMessageReceived(BaseChannel channel, BaseMessage message);
    }

    public enum ConnectionState {OPEN, CLOSED}

    static final int ERR_NOT_INITIALIZED = 800100;
    static final int ERR_CONNECTION_REQUIRED = 800101;
    static final int ERR_NOT_FOUND = 400201;
    static final int ERR_NOT_A_MEMBER = 900020;

    static final Map<String, User> users = new LinkedHashMap<>();
    static volatile User currentUser;

    private static String appId;
    private static Context appContext;
    private static int loggerLevel;
    /** Handler id -> handler, and the user that was current when it was added. */
    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static final Map<String, String> channelHandlerOwners = new LinkedHashMap<>();

    public static void init(String appId, Context context) {
        SendBird.appId = appId;
        SendBird.appContext = context.getApplicationContext();
    }

    /**
     * The level is stored and never read here, so nothing is logged, while the SDK sets its log
     * output.
     */
    public static void setLoggerLevel(int level) {
        loggerLevel = level;
    }

    public static void connect(String userId, ConnectHandler handler) {
        if (appId == null) {
            post(() -> handler.onConnected(null, new SendBirdException("SendBird instance hasn't been initialized.", ERR_NOT_INITIALIZED)));
            return;
        }
        User user = userFor(userId);
        currentUser = user;
        post(() -> handler.onConnected(user, null));
    }

    public static ConnectionState getConnectionState() {
        return currentUser == null ? ConnectionState.CLOSED : ConnectionState.OPEN;
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
        User user = currentUser;
        if (user == null) {
            // The SDK keeps the token pending until a connection is made.
            post(() -> handler.onRegistered(PushTokenRegistrationStatus.PENDING, null));
            return;
        }
        user.pushToken = token;
        post(() -> handler.onRegistered(PushTokenRegistrationStatus.SUCCESS, null));
    }

    public static void updateCurrentUserInfo(String nickname, String profileUrl, UserInfoUpdateHandler handler) {
        User user = currentUser;
        if (user == null) {
            post(() -> handler.onUpdated(new SendBirdException("Connection must be made before you update user information.", ERR_CONNECTION_REQUIRED)));
            return;
        }
        synchronized (SendBird.class) {
            user.nickname = nickname;
            user.profileUrl = profileUrl;
        }
        post(() -> handler.onUpdated(null));
    }

    public static UserListQuery createUserListQuery() {
        return new UserListQuery();
    }

    /**
     * The handler is tied to the user current when it is added, and one added with no connection
     * never receives, whereas the SDK's handlers serve whichever user is connected.
     */
    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        synchronized (channelHandlers) {
            channelHandlers.put(identifier, handler);
            channelHandlerOwners.put(identifier, currentUser == null ? null : currentUser.userId);
        }
    }

    public static void removeChannelHandler(String identifier) {
        synchronized (channelHandlers) {
            channelHandlers.remove(identifier);
            channelHandlerOwners.remove(identifier);
        }
    }

    static User userFor(String userId) {
        synchronized (SendBird.class) {
            User user = users.get(userId);
            if (user == null) {
                user = new User(userId);
                users.put(userId, user);
            }
            return user;
        }
    }

    /** Hands a sent message to the handlers of the channel's members other than its sender. */
    static void deliver(BaseChannel channel, UserMessage message) {
        List<ChannelHandler> receivers = new ArrayList<>();
        synchronized (channelHandlers) {
            for (Map.Entry<String, ChannelHandler> entry : channelHandlers.entrySet()) {
                String owner = channelHandlerOwners.get(entry.getKey());
                if (owner != null && !owner.equals(message.getSender().getUserId()) && channel.isMember(owner)) {
                    receivers.add(entry.getValue());
                }
            }
        }
        for (ChannelHandler receiver : receivers) {
            post(() -> receiver.onMessageReceived(channel, message));
        }
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
