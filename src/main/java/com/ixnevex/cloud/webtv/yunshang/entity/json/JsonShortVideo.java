package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

/**
 * 微视
 */

public class JsonShortVideo extends BaseBean<List<ShortVideoBean>> {
}
