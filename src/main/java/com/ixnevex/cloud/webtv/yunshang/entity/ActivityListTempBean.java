package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An activity of a list: the activity itself, its vote and their states.
 */
public class ActivityListTempBean implements Serializable {
    private ActivityBean activity;
    private Vote vote;
    private int actStatus;
    private int voteStatus;
    private int applyStatus;

    public ActivityBean getActivity() {
        return activity;
    }

    public Vote getVote() {
        return vote;
    }

    public int getActStatus() {
        return actStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    /**
     * The vote of an activity: its time and extra rule (1: voting from the input bar).
     */
    public static class Vote implements Serializable {
        private String startTime;
        private String endTime;
        private int extraRule;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExtraRule() {
            return extraRule;
        }
    }
}
