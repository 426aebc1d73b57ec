/*
 * Maps a numeric coin-change type to a fixed title and description pair.
 */
package com.ixnevex.cloud.webtv.yunshang.user.goldcoin;

/**
 * The title and description of a kind of coin change in the coin history.
 */
public class CoinTypeText {
    private static final String[][] TEXTS = {
            {"其他", "金币变动"},
            {"爆料", "发布爆料获得金币"},
            {"发表评论", "发表评论获得金币"},
            {"发布动态", "发布圈子动态获得金币"},
            {"阅读新闻", "阅读新闻获得金币"},
            {"观看直播", "观看直播获得金币"},
            {"分享", "分享内容获得金币"},
            {"签到", "每日签到获得金币"},
            {"邀请好友", "好友填写您的邀请码"},
            {"兑换零钱", "金币兑换零钱"},
    };

    private static String[] texts(int type) {
        // Row 0 is the fallback for 0, negatives and anything past the table: with ten rows, type
        // 10 or -1 gets row 0, while type 3 gets row 3.
        return type > 0 && type < TEXTS.length ? TEXTS[type] : TEXTS[0];
    }

    public static String getTitle(int type) {
        return texts(type)[0];
    }

    public static String getDescription(int type) {
        return texts(type)[1];
    }
}
