// Stand-in for the SendBird Android SDK 3 class com.sendbird.android.GroupChannel (the SDK is not served
// here). Written from the app's calls (chat/SendManager, chat/TextUtils, the order and ticket screens) and
// the chat screen: group channels kept in process by URL. The creating user is always a member; a distinct
// channel with the same members is returned instead of a new one.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps group channels in a static map by URL inside this process. The create and get calls need a
 * current user and answer through SendBird.post. The creator is put first in the member set. A
 * distinct create returns an existing distinct channel whose member set equals the requested one.
 */
public class GroupChannel extends BaseChannel {

    public interface GroupChannelCreateHandler {
        void onResult(GroupChannel channel, SendBirdException e);
    }

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel channel, SendBirdException e);
    }

    private static final Map<String, GroupChannel> channels = new LinkedHashMap<>();

    private final String name;
    private final boolean distinct;
    private final Set<String> memberIds;

    private GroupChannel(String url, String name, boolean distinct, Set<String> memberIds) {
        super(url);
        this.name = name;
        this.distinct = distinct;
        this.memberIds = memberIds;
    }

    public static void createChannelWithUserIds(List<String> userIds, boolean isDistinct, String name, String coverUrl,
                                                String data, String customType, GroupChannelCreateHandler handler) {
        User creator = SendBird.currentUser;
        if (creator == null) {
            SendBird.post(() -> handler.onResult(null, new SendBirdException("Connection must be made before you create a channel.", SendBird.ERR_CONNECTION_REQUIRED)));
            return;
        }
        Set<String> ids = new LinkedHashSet<>();
        ids.add(creator.userId);
        ids.addAll(userIds);
        GroupChannel channel = null;
        synchronized (GroupChannel.class) {
            if (isDistinct) {
                for (GroupChannel existing : channels.values()) {
                    if (existing.distinct && existing.memberIds.equals(ids)) {
                        channel = existing;
                        break;
                    }
                }
            }
            if (channel == null) {
                for (String id : ids) {
                    SendBird.userFor(id);
                }
                channel = new GroupChannel("sendbird_group_channel_" + UUID.randomUUID().toString().replace("-", ""), name, isDistinct, ids);
                channels.put(channel.url, channel);
            }
        }
        final GroupChannel result = channel;
        SendBird.post(() -> handler.onResult(result, null));
    }

    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        if (SendBird.currentUser == null) {
            SendBird.post(() -> handler.onResult(null, new SendBirdException("Connection must be made.", SendBird.ERR_CONNECTION_REQUIRED)));
            return;
        }
        GroupChannel channel;
        synchronized (GroupChannel.class) {
            channel = channels.get(channelUrl);
        }
        if (channel == null) {
            SendBird.post(() -> handler.onResult(null, new SendBirdException("Channel not found: " + channelUrl, SendBird.ERR_NOT_FOUND)));
        } else {
            SendBird.post(() -> handler.onResult(channel, null));
        }
    }

    /** The members with their current nickname and profile URL. */
    public List<Member> getMembers() {
        List<Member> members = new ArrayList<>();
        for (String id : memberIds) {
            members.add(new Member(SendBird.userFor(id)));
        }
        return members;
    }

    @Override
    boolean isMember(String userId) {
        return memberIds.contains(userId);
    }
}
