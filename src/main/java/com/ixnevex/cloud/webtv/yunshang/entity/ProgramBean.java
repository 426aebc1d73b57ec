package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live channel of video (type 1) or audio: its stream and its programme list.
 */
public class ProgramBean implements Serializable {
    private int id;
    private String name;
    private int type;
    private String coverImg;
    private String summary;
    private int hits;
    private String liveUrl;
    private List<Item> items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getSummary() {
        return summary;
    }

    public int getHits() {
        return hits;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public List<Item> getItems() {
        return items;
    }

    /** A programme: its name, start time and the url of its recording. */
    public static class Item implements Serializable {
        private String name;
        private String time;
        private String url;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
