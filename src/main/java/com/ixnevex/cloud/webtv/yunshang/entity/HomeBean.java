package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The home config: the menu grid (secMenus) and the top banner news (topNews).
 */
public class HomeBean implements Serializable {
    private List<SecMenus> secMenus;
    private List<TopNews> topNews;

    public List<SecMenus> getSecMenus() {
        return secMenus;
    }

    public List<TopNews> getTopNews() {
        return topNews;
    }

    /**
     * One menu of the grid: typeId and styleId say what it opens, secondId or url which one.
     */
    public static class SecMenus implements Serializable {
        private int typeId;
        private int styleId;
        private String menuName;
        private String menuImg;
        private int secondId;
        private String url;

        public int getTypeId() {
            return typeId;
        }

        public int getStyleId() {
            return styleId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public int getSecondId() {
            return secondId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One top news item; type says what it is (0 activity, 1 news, 2 pictures, 3 live, 4 link,
     * 5 video, 8 live room, 101 catch news, 102 link).
     */
    public static class TopNews implements Serializable {
        private String type;
        private ActivityJson activityJson;
        private String articleTitle;
        private String articleID;
        private String articleURL;
        private String articleImg;
        private String catalogID;
        private String livetype;
        private String roomId;

        public String getType() {
            return type;
        }

        public ActivityJson getActivityJson() {
            return activityJson;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getArticleID() {
            return articleID;
        }

        public void setArticleID(String articleID) {
            this.articleID = articleID;
        }

        public String getArticleURL() {
            return articleURL;
        }

        public String getArticleImg() {
            return articleImg;
        }

        public String getCatalogID() {
            return catalogID;
        }

        public String getLivetype() {
            return livetype;
        }

        public String getRoomId() {
            return roomId;
        }
    }

    /**
     * The activity behind a top item of type 0; its type 1 is a vote, others offline.
     */
    public static class ActivityJson implements Serializable {
        private String type;

        public String getType() {
            return type;
        }
    }
}
