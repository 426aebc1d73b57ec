package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * An answer whose data is a plain string.
 */
public class BaseStringBean extends BaseBean<String> {
}
