package com.ixnevex.cloud.webtv.yunshang.common;

/**
 * The states the server gives an activity (actStatus) and its vote (voteStatus). The list and
 * detail screens read them as boxed constants, the player screens as plain ints: both are the
 * same values.
 */
public class ActivityStatus {
    public static final Integer ACT_ONGOING = 2;
    public static final Integer ACT_ENDED = 3;
    public static final Integer VOTE_NOT_STARTED = 0;
    public static final Integer VOTE_ONGOING = 1;
    public static final Integer VOTE_ENDED = 2;

    public static final int ONGOING = 2;
    public static final int ENDED = 3;
    public static final int NOT_STARTED = 0;
    public static final int VOTING = 1;
    public static final int CLOSED = 2;
}
