/*
 * Holds one score ledger line: a time, a type string and three detail slots, where transfer uses
 * Transfer and both exchange and check share the Detail shape of a description and a score.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A score ledger entry: a transfer, an exchange or a check.
 */
public class PracticeScoreBillBean implements Serializable {
    private String time;
    /**
     * Nothing in the class ties type to a slot, so code reading transfer, exchange or check checks
     * the slot for null first.
     */
    private String type;
    private Transfer transfer;
    private Detail exchange;
    private Detail check;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public Transfer getTransfer() {
        return transfer;
    }

    public Detail getExchange() {
        return exchange;
    }

    public Detail getCheck() {
        return check;
    }

    public static class Transfer implements Serializable {
        private String sender;
        private String receiver;
        private String reciverVolid;
        /**
         * Scores are strings in both nested types, so adding them up needs parsing.
         */
        private String score;

        public String getSender() {
            return sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReciverVolid() {
            return reciverVolid;
        }

        public String getScore() {
            return score;
        }
    }

    /**
     * Shared by exchange and check, so a change here alters both slots.
     */
    public static class Detail implements Serializable {
        private String detail;
        private String score;

        public String getDetail() {
            return detail;
        }

        public String getScore() {
            return score;
        }
    }
}
