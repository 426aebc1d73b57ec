package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One entry of a text-and-picture live report.
 */
public class TeleTextLiveBean implements Serializable {
}
