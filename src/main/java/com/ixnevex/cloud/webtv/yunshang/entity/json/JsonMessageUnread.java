/*
 * Wraps the unread counts as code, msg and a DataBean of three ints, one per message kind; a total
 * across kinds is their sum, e.g. 2 + 0 + 3 gives 5.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

/**
 * The user's unread messages by kind: interactive, tips and system.
 */
public class JsonMessageUnread {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int uInteractive;
        private int uTips;
        private int uSystem;

        public int getuInteractive() {
            return uInteractive;
        }

        public int getuTips() {
            return uTips;
        }

        public int getuSystem() {
            return uSystem;
        }
    }
}
