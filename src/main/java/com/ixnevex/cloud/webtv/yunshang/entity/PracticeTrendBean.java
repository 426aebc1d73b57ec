/*
 * Serializable record of one volunteer trend post: author, text content, a content type code,
 * creation date, ids, a deletion flag and its attached images. The images are a list of the inner
 * Images class, and each carries its own id, the insContentId it belongs to, a type code and a
 * url. Values are only stored and returned, and nothing here checks them or keeps the post and its
 * images consistent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿者动态
 */
public class PracticeTrendBean implements Serializable{
    private String author;
    private String content;
    /**
     * contentType is an int code and type is a free String, and neither is checked here.
     */
    private int contentType;
    private String createDate;
    private int id;
    private List<Images> imgs;
    private int insId;
    /**
     * isdel defaults to false. Its getter is isIsdel, the boolean getter pattern applied to a
     * field whose name already starts with "is".
     */
    private boolean isdel;
    private String type;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public List<Images> getImgs() {
        return imgs;
    }

    public int getInsId() {
        return insId;
    }

    public String getType() {
        return type;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<Images> imgs) {
        this.imgs = imgs;
    }

    public void setInsId(int insId) {
        this.insId = insId;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Images is a non-static inner class, so every instance keeps a reference to an enclosing
     * PracticeTrendBean. Code outside the class must therefore create one as outer.new Images().
     */
    public class Images implements Serializable {
        private String createDate;
        private int id;
        private int insContentId;
        private boolean isdel;
        private int type;
        private String url;

        public String getCreateDate() {
            return createDate;
        }

        public int getId() {
            return id;
        }

        public int getInsContentId() {
            return insContentId;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIsdel() {
            return isdel;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInsContentId(int insContentId) {
            this.insContentId = insContentId;
        }

        public void setIsdel(boolean isdel) {
            this.isdel = isdel;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
