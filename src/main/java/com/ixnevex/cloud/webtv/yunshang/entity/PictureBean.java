/*
 * Describes one picture article: identifying and catalog data, author, logo, publish date, links,
 * summary, counters and a collect flag, plus a list of Content entries that each carry a file
 * path, text and an optional link. Getters and setters only read and write the fields, which are
 * also public, and nothing is checked or converted. Content is an inner class, so its instances
 * belong to an enclosing PictureBean and are serialized along with it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PictureBean implements Serializable {
    public String Author;
    public String CatalogID;
    /**
     * HitCount and counts are Strings, so any arithmetic or numeric sorting needs a parse first;
     * iscollect is likewise text, not a boolean.
     */
    public String HitCount;
    public String ID;
    public String Logo;
    public String PublishDate;
    public String RedirectURL;
    public String ReferName;
    public String Summary;
    public String Title;
    public String URL;
    /**
     * The lowercase fields writer, counts and iscollect differ in case from the rest, yet their
     * accessors keep the usual bean names getWriter, getCounts and getIscollect.
     */
    public String writer;
    public String counts;
    public String iscollect;
    /**
     * The field shares its name with the nested class. In a type position the name means the
     * class, and the accessors spell it PictureBean.Content, which is the same type.
     */
    public List<Content> Content;

    public String getAuthor() {
        return Author;
    }

    public String getCatalogID() {
        return CatalogID;
    }

    public List<PictureBean.Content> getContent() {
        return Content;
    }

    public String getCounts() {
        return counts;
    }

    public String getHitCount() {
        return HitCount;
    }

    public String getID() {
        return ID;
    }

    public String getIscollect() {
        return iscollect;
    }

    public String getLogo() {
        return Logo;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public String getReferName() {
        return ReferName;
    }

    public String getSummary() {
        return Summary;
    }

    public String getTitle() {
        return Title;
    }

    public String getURL() {
        return URL;
    }

    public String getWriter() {
        return writer;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    public void setContent(List<PictureBean.Content> content) {
        Content = content;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    /**
     * Where the parameter has exactly the field's name, as in setID and setURL, the this. prefix
     * is what makes the assignment reach the field instead of the parameter.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }

    public void setReferName(String referName) {
        ReferName = referName;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public class Content implements Serializable{
        public String filepath;
        public String info;
        public String linktext;
        public String linkurl;
        public String name;

        public String getFilepath() {
            return filepath;
        }

        public String getInfo() {
            return info;
        }

        public String getLinktext() {
            return linktext;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getName() {
            return name;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setLinktext(String linktext) {
            this.linktext = linktext;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
