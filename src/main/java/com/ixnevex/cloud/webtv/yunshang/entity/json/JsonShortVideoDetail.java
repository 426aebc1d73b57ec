package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

/**
 * 微视详情数据
 */

public class JsonShortVideoDetail extends BaseBean<ShortVideoBean> {
}
