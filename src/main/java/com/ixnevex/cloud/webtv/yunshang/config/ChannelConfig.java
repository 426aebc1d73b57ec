package com.ixnevex.cloud.webtv.yunshang.config;

/**
 * Values of this app's channel (its site): ad slot ids, the complaint page and the site's tag name.
 */
public class ChannelConfig {
    /** 首页信息流广告位，每页一个，依次使用 */
    public static final String[] ADV_HOME = {"YOUR_PTG_SLOT_ID_1", "YOUR_PTG_SLOT_ID_2", "YOUR_PTG_SLOT_ID_3"};
    /** 投诉页面 */
    public static final String COMPLAIN_URL = "http://share.example/complain/index.html";
    /** 站点标签名 */
    public static final String SITE_NAME = "YOUR_SITE_NAME";
}
