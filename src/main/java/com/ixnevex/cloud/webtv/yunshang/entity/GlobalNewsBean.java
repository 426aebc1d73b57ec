package com.ixnevex.cloud.webtv.yunshang.entity;

import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;

import java.io.Serializable;

/**
 * One row of a news list, whatever the server item behind it. type picks the row layout and
 * what a tap opens: 1 article, 2 pictures, 3 video, 4 ad, 5 live room, 6 and 7 link, 8 link
 * news, 9 live, 10 catch news, 11 to 13 catalog (town, government, special) or, for a top
 * item, activity (vote, offline), 14 text live, 15 circle post, 16 circle topic, 17 scoop
 * topic, 18 scoop, 19 activity, 101 express ad. style picks the variant of the layout (for
 * articles 0 right image, 1 left image, 2 no image, 3 big image, 4 three images; for videos 0
 * small, 1 big; for ads 0 big, 1 small, 2 three images, 3 text).
 * For an ad, date holds its catalog, source its content type, catalogID its link id and
 * livetype its link type.
 */
public class GlobalNewsBean implements Serializable {
    private String title;
    private String id;
    private String url;
    private String logo;
    private int style;
    private String date;
    private String type;
    private int count;
    private String source;
    private String catalogID;
    private boolean showImg;
    private String img1;
    private String img2;
    private String img3;
    private String livetype;
    private int commentCount;
    /** True for a top item; topType is then its type as the server sent it. */
    private boolean top;
    private String topType;
    /** For circle posts and scoops: status, content type, tag, summary and picture count. */
    private String status;
    private int contentType;
    private String tag;
    private String summary;
    private int picCount;
    private transient PtgNativeExpressAd ad;

    public GlobalNewsBean(String type, boolean showImg, PtgNativeExpressAd ad) {
        this.type = type;
        this.showImg = showImg;
        this.ad = ad;
    }

    public GlobalNewsBean(String title, String id, String url, String logo, int style, String date, String type,
                          int count, String source, String catalogID, boolean showImg, String livetype) {
        this.title = title;
        this.id = id;
        this.url = url;
        this.logo = logo;
        this.style = style;
        this.date = date;
        this.type = type;
        this.count = count;
        this.source = source;
        this.catalogID = catalogID;
        this.showImg = showImg;
        this.livetype = livetype;
    }

    public GlobalNewsBean(String title, String id, String url, String logo, int style, String date, String topType,
                          int count, String source, String catalogID, boolean showImg, String type, String livetype) {
        this(title, id, url, logo, style, date, type, count, source, catalogID, showImg, livetype);
        this.top = true;
        this.topType = topType;
    }

    public GlobalNewsBean(String title, String id, String url, String logo, int style, String date, String type,
                          int count, String source, String catalogID, boolean showImg, String img1, String img2,
                          String img3, String livetype) {
        this(title, id, url, logo, style, date, type, count, source, catalogID, showImg, livetype);
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
    }

    public GlobalNewsBean(String title, String id, String url, String logo, int style, String date, String type,
                          int count, String source, String catalogID, boolean showImg, String img1, String img2,
                          String img3, String livetype, int commentCount) {
        this(title, id, url, logo, style, date, type, count, source, catalogID, showImg, img1, img2, img3, livetype);
        this.commentCount = commentCount;
    }

    public GlobalNewsBean(String title, String id, String url, String logo, String status, int contentType,
                          String date, String type, int count, String tag, String summary, boolean showImg,
                          String catalogID, String img1, String img2, String img3, int picCount) {
        this(title, id, url, logo, 0, date, type, count, null, catalogID, showImg, img1, img2, img3, null);
        this.status = status;
        this.contentType = contentType;
        this.tag = tag;
        this.summary = summary;
        this.picCount = picCount;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }

    public int getStyle() {
        return style;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getSource() {
        return source;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public boolean isShowImg() {
        return showImg;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getLivetype() {
        return livetype;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isTop() {
        return top;
    }

    public String getTopType() {
        return topType;
    }

    public String getStatus() {
        return status;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTag() {
        return tag;
    }

    public String getSummary() {
        return summary;
    }

    public int getPicCount() {
        return picCount;
    }

    public PtgNativeExpressAd getAd() {
        return ad;
    }

    /**
     * Two express-ad rows are equal when they hold the same ad, so a list finds the row of an ad
     * from a new bean around it; other rows are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GlobalNewsBean) || ad == null) {
            return false;
        }
        return ad == ((GlobalNewsBean) o).ad;
    }

    @Override
    public int hashCode() {
        return ad != null ? ad.hashCode() : System.identityHashCode(this);
    }
}
