/*
 * Holds static string helpers for chat: a display title built from a group channel's member
 * nicknames, and a lowercase hex MD5 digest of a string.
 */
package com.lorrodex.com.chat;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.Member;
import com.sendbird.android.SendBird;
import com.sendbird.android.User;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class TextUtils {

    /**
     * Builds the title from nicknames of members other than the logged-in user, each prefixed with
     * ", ", then deletes the first two characters. For members A (current) and "Bob", this gives
     * ", Bob" and then "Bob". With more than two members, at most ten other names are joined.
     * Fewer than two members, or no logged-in user, yields "No Members".
     */
    public static String getGroupChannelTitle(GroupChannel channel) {
        List<Member> members = channel.getMembers();
        if (members.size() >= 2 && SendBird.getCurrentUser() != null) {
            if (members.size() == 2) {
                StringBuffer buffer = new StringBuffer();
                for (Member member : members) {
                    if (!member.getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                        buffer.append(", " + member.getNickname());
                    }
                }
                return buffer.delete(0, 2).toString();
            } else {
                StringBuffer buffer = new StringBuffer();
                int i = 0;
                for (User member : members) {
                    if (!member.getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                        i++;
                        buffer.append(", " + member.getNickname());
                        if (i >= 10) {
                            break;
                        }
                    }
                }
                return buffer.delete(0, 2).toString();
            }
        } else {
            return "No Members";
        }
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte digest. The input bytes come from the
     * platform default charset. The method throws if the MD5 algorithm is unavailable.
     */
    public static String generateMD5(String text) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(text.getBytes());
        byte[] messageDigestMD5 = messageDigest.digest();
        StringBuffer stringBuffer = new StringBuffer();
        for (byte bytes : messageDigestMD5) {
            // The mask maps a signed byte to 0..255, so -1 prints as "ff" rather than as a
            // negative value; two digits each, so 1 prints as "01".
            stringBuffer.append(String.format("%02x", bytes & 0xFF));
        }
        return stringBuffer.toString();
    }
}
