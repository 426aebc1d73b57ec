/*
 * Holds one live broadcast as a Parcelable so it can be passed between Android components: stream
 * addresses (push, HLS, RTMP, encoded HLS, playback and a multi-stream list), descriptive text,
 * counters kept as strings, share links and several int flags, each with a getter and setter.
 * writeToParcel and the Parcel constructor walk the fields in one fixed sequence, and that shared
 * sequence is the only thing that ties them together, because a Parcel carries no field names. The
 * nested StreamAdress list is written and rebuilt through StreamAdress's own CREATOR.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActivityLiveBean implements Parcelable {
    private int id;

    private String title;
    private String digest;

    private String pushUrl;

    private String hlsUrl;

    private String rtmpUrl;

    private String chatroomId;

    private String type;

    //	多路流地址名字
    private String streamAddressName;

    private String noticeUrl;


    //	预设数据标识
    private int isFakeHits;

    /**
     * Hit count stays a String end to end: it is written with writeString and read with
     * readString, never parsed here.
     */
    private String hits;

    private String love;

    private String author;
    private String starttime;
    private String endtime;

    private String coverPic;

    /**
     * Advertisement image shown with advUrl; both travel as plain strings in the parcel.
     */
    private String advPic;

    //		广告图链接
    private String advUrl;

    //		状态
    private String status;

    private String contentRule;

    //		圈主
    private String creator;

    //		圈主头像
    private String creatorAvatar;

    private String createtime;

    private String shareQrcode;

    //		站点id
    private Integer siteId;

    //	加密的hls地址
    private String encodeHlsUrl;

    //	回放地址
    private String playBackUrl;

    //	回放起始时间
    private String playBackStartTimne;
    //	回放结束时间
    private String playBackEndTime;
    //	分享链接
    private String shareUrl;
    /**
     * Zero tells Android that none of the fields hold file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in exactly the order the Parcel constructor reads them. For example,
     * adding a field between chatroomId and streamAddressName in only one of the two methods would
     * put pushUrl's value into streamAddressName on read and shift every later field by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is boxed and written with writeValue, which puts a type tag before the number; the
        // constructor must read it with readValue, because readInt would take the tag as the
        // value.
        dest.writeValue(this.id);
        // siteId is an Integer and may be null; writeValue records null, and readValue gives null
        // back.
        dest.writeValue(this.siteId);
        dest.writeString(this.chatroomId);
        dest.writeString(this.streamAddressName);
        dest.writeString(this.pushUrl);
        dest.writeString(this.hlsUrl);
        dest.writeString(this.rtmpUrl);
        dest.writeString(this.title);
        dest.writeString(this.digest);
        dest.writeString(this.coverPic);
        dest.writeString(this.advPic);
        dest.writeString(this.advUrl);
        dest.writeString(this.hits);
        dest.writeString(this.love);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.contentRule);
        dest.writeString(this.createtime);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.creator);
        dest.writeString(this.creatorAvatar);
        dest.writeString(this.author);
        dest.writeString(this.noticeUrl);
        dest.writeString(this.playBackStartTimne);
        dest.writeString(this.playBackEndTime);
        dest.writeString(this.playBackUrl);
        // isFakeHits goes in as a bare int with no type tag, so it must be read back with readInt.
        dest.writeInt(this.isFakeHits);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareQrcode);
        // Fields declared below CREATOR are still part of the parcel and keep this position in the
        // sequence.
        dest.writeString(this.isTop);
        dest.writeString(this.topDeadTime);
        dest.writeInt(this.number);
        dest.writeInt(this.isFollow);
        dest.writeInt(this.isMultiAdress);
        // writeTypedList writes the list size followed by each element's own writeToParcel output;
        // a null list is written as size -1.
        dest.writeTypedList(this.streamAdress);
        dest.writeInt(this.isContent);
        dest.writeInt(this.isChatRoom);
        dest.writeInt(this.isDescription);
        dest.writeString(this.encodeHlsUrl);
    }

    /**
     * The only constructor this class declares; it rebuilds the bean by reading the values back in
     * the same sequence writeToParcel used.
     */
    protected ActivityLiveBean(Parcel in) {
        // readValue returns an Integer, which is cast and then auto-unboxed into the int field.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.siteId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chatroomId=in.readString();
        this.streamAddressName=in.readString();
        this.pushUrl = in.readString();
        this.hlsUrl = in.readString();
        this.rtmpUrl = in.readString();
        this.title = in.readString();
        this.digest = in.readString();
        this.coverPic = in.readString();
        this.advPic = in.readString();
        this.advUrl = in.readString();
        this.hits = in.readString();
        this.love = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.contentRule = in.readString();
        this.createtime = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.creator = in.readString();
        this.creatorAvatar = in.readString();
        this.author = in.readString();
        this.noticeUrl = in.readString();
        this.playBackStartTimne = in.readString();
        this.playBackEndTime = in.readString();
        this.playBackUrl = in.readString();
        this.isFakeHits = in.readInt();
        this.shareUrl = in.readString();
        this.shareQrcode = in.readString();
        this.isTop = in.readString();
        this.topDeadTime = in.readString();
        this.number = in.readInt();
        this.isFollow = in.readInt();
        this.isMultiAdress = in.readInt();
        // Rebuilds the list with StreamAdress.CREATOR; if a null list was written, this returns
        // null instead of an empty list.
        this.streamAdress = in.createTypedArrayList(StreamAdress.CREATOR);
        // The three flags are read as isContent, isChatRoom, isDescription; this follows the write
        // order, not the order the fields are declared in.
        this.isContent = in.readInt();
        this.isChatRoom=in.readInt();
        this.isDescription=in.readInt();
        this.encodeHlsUrl=in.readString();
    }

    /**
     * Android finds this public static field by its exact name CREATOR when it unparcels an
     * ActivityLiveBean.
     */
    public static final Creator<ActivityLiveBean> CREATOR = new Creator<ActivityLiveBean>() {
        @Override
        public ActivityLiveBean createFromParcel(Parcel source) {
            return new ActivityLiveBean(source);
        }

        @Override
        public ActivityLiveBean[] newArray(int size) {
            // Used when a whole array of beans is unparcelled; the slots start out null.
            return new ActivityLiveBean[size];
        }
    };

    private String isTop;
    private String topDeadTime;
    private int number;

    private int isFollow;
    private int isMultiAdress;
    /**
     * The list of stream addresses; isMultiAdress is a separate int and is not derived from this
     * list.
     */
    private List<StreamAdress> streamAdress;

    private int isChatRoom;
    private int isDescription;
    private int isContent;

    public String getAdvPic() {
        return advPic;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getContentRule() {
        return contentRule;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public String getDigest() {
        return digest;
    }

    public String getEncodeHlsUrl() {
        return encodeHlsUrl;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getHits() {
        return hits;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsChatRoom() {
        return isChatRoom;
    }

    public int getIsContent() {
        return isContent;
    }

    public int getIsDescription() {
        return isDescription;
    }

    public int getIsFakeHits() {
        return isFakeHits;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsMultiAdress() {
        return isMultiAdress;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getLove() {
        return love;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public int getNumber() {
        return number;
    }

    public String getPlayBackEndTime() {
        return playBackEndTime;
    }

    public String getPlayBackStartTimne() {
        return playBackStartTimne;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getShareQrcode() {
        return shareQrcode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when it is null.
     */
    public Integer getSiteId() {
        return siteId;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getStreamAddressName() {
        return streamAddressName;
    }

    /**
     * Returns the bean's own list, not a copy, so changes the caller makes show up in this bean
     * and in any later parcel.
     */
    public List<StreamAdress> getStreamAdress() {
        return streamAdress;
    }

    public String getTitle() {
        return title;
    }

    public String getTopDeadTime() {
        return topDeadTime;
    }

    public String getType() {
        return type;
    }

    public void setAdvPic(String advPic) {
        this.advPic = advPic;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setContentRule(String contentRule) {
        this.contentRule = contentRule;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setEncodeHlsUrl(String encodeHlsUrl) {
        this.encodeHlsUrl = encodeHlsUrl;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChatRoom(int isChatRoom) {
        this.isChatRoom = isChatRoom;
    }

    public void setIsContent(int isContent) {
        this.isContent = isContent;
    }

    public void setIsDescription(int isDescription) {
        this.isDescription = isDescription;
    }

    public void setIsFakeHits(int isFakeHits) {
        this.isFakeHits = isFakeHits;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsMultiAdress(int isMultiAdress) {
        this.isMultiAdress = isMultiAdress;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPlayBackEndTime(String playBackEndTime) {
        this.playBackEndTime = playBackEndTime;
    }

    public void setPlayBackStartTimne(String playBackStartTimne) {
        this.playBackStartTimne = playBackStartTimne;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setShareQrcode(String shareQrcode) {
        this.shareQrcode = shareQrcode;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamAddressName(String streamAddressName) {
        this.streamAddressName = streamAddressName;
    }

    /**
     * Stores the caller's list reference as it is, with no copy.
     */
    public void setStreamAdress(List<StreamAdress> streamAdress) {
        this.streamAdress = streamAdress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopDeadTime(String topDeadTime) {
        this.topDeadTime = topDeadTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
