/*
 * Describes one text-and-video live, with flat fields for its page plus nested MutiAdressList rows
 * for its streams and a ChatRoom. The int flags isContent, isChatRoom, isDescription and isLink
 * say which tabs exist, while chatRoom and linkUrl carry the data for two of those tabs. Many
 * numbers, such as hits, status and love, arrive as strings, so the caller parses or compares them
 * as text, e.g. the ended status is the string "7". Only isMain in MutiAdressList has a setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A text-and-video live: its title, cover, times, hits, status (7: ended, played back), its
 * streams, the tabs it has (content, chat room, description, link), its ad and joined votes.
 */
public class TeleTextBean implements Serializable {
    private int id;
    private String title;
    private String type;
    private String coverPic;
    private String starttime;
    private String createtime;
    /**
     * Text, not a number: parse it before adding, or "10" + 1 gives "101".
     */
    private String hits;
    private String status;
    /**
     * Both this field and ChatRoom.chatRoomId hold a room id; nothing in this class keeps the two
     * equal.
     */
    private String chatroomId;
    private String digest;
    private String love;
    private int isFollow;
    private String advPic;
    private String advUrl;
    private String hlsUrl;
    private int isMultiAdress;
    private List<MutiAdressList> streamAdress;
    private int isContent;
    private int isChatRoom;
    private ChatRoom chatRoom;
    private int isDescription;
    private int isLink;
    private String linkUrl;
    private int actId;
    private int surveyActId;
    private String surveyActName;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getHits() {
        return hits;
    }

    public String getStatus() {
        return status;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getDigest() {
        return digest;
    }

    public String getLove() {
        return love;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getAdvPic() {
        return advPic;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public int getIsMultiAdress() {
        return isMultiAdress;
    }

    public List<MutiAdressList> getStreamAdress() {
        return streamAdress;
    }

    public int getIsContent() {
        return isContent;
    }

    public int getIsChatRoom() {
        return isChatRoom;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public int getIsDescription() {
        return isDescription;
    }

    public int getIsLink() {
        return isLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getActId() {
        return actId;
    }

    public int getSurveyActId() {
        return surveyActId;
    }

    public String getSurveyActName() {
        return surveyActName;
    }

    /**
     * One stream of the live: its Base64 HLS and playback URLs and whether it plays first.
     */
    public static class MutiAdressList implements Serializable {
        /**
         * Base64 text, as the class comment says, so it must be decoded before use;
         * android.util.Base64.decode throws IllegalArgumentException on malformed input.
         */
        private String encodeHlsUrl;
        private String encodePlayBackUrl;
        private int isMain;

        public String getEncodeHlsUrl() {
            return encodeHlsUrl;
        }

        public String getEncodePlayBackUrl() {
            return encodePlayBackUrl;
        }

        public int getIsMain() {
            return isMain;
        }

        /**
         * Lets a caller change which stream plays first; no rule here keeps only one row marked,
         * so a caller that marks one must unmark the rest itself.
         */
        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }
    }

    /**
     * The chat room of the live; type 0 is the old kind of room.
     */
    public static class ChatRoom implements Serializable {
        /**
         * A String, so the old room kind is matched as "0" and not as the int 0.
         */
        private String type;
        private String chatRoomId;

        public String getType() {
            return type;
        }

        public String getChatRoomId() {
            return chatRoomId;
        }
    }
}
