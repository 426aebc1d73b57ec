/*
 * Holds task-center state as plain mutable fields, each with a direct getter and setter: a
 * CoinLimit record of seven per-category integers, an int array, a String signDays, a boolean
 * signIn and an int tomorrow. Nothing is validated or derived, so values stay exactly as last set.
 * Both classes implement Serializable.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class TaskCenterBean implements Serializable {
    private CoinLimit coinLimit;
    /**
     * Declared with C-style brackets, which is the same as int[] coinList; it stays null until
     * setCoinList is called.
     */
    private int coinList[];
    /**
     * Kept as a String rather than an int, so it is null until set, not 0.
     */
    private String signDays;
    private boolean signIn;
    private int tomorrow;

    public CoinLimit getCoinLimit() {
        return coinLimit;
    }

    public int[] getCoinList() {
        return coinList;
    }

    public String getSignDays() {
        return signDays;
    }

    public int getTomorrow() {
        return tomorrow;
    }

    public boolean isSignIn() {
        return signIn;
    }


    public void setCoinLimit(CoinLimit coinLimit) {
        this.coinLimit = coinLimit;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to that array show through
     * getCoinList.
     */
    public void setCoinList(int[] coinList) {
        this.coinList = coinList;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public void setTomorrow(int tomorrow) {
        this.tomorrow = tomorrow;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to its enclosing
     * TaskCenterBean, so it is created as outer.new CoinLimit(), and serializing it also
     * serializes that outer bean.
     */
    public class CoinLimit implements Serializable {
        private int comment;
        private int live;
        private int news;
        private int post;
        private int report;
        private int share;
        private int society;

        public int getComment() {
            return comment;
        }

        public int getLive() {
            return live;
        }

        public int getNews() {
            return news;
        }

        public int getPost() {
            return post;
        }

        public int getReport() {
            return report;
        }

        public int getShare() {
            return share;
        }

        public int getSociety() {
            return society;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public void setPost(int post) {
            this.post = post;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public void setSociety(int society) {
            this.society = society;
        }
    }
}
