package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoIntroductionBean;

/**
 * 微视专辑介绍/关注数据
 */

public class JsonShortVideoIntroduction extends BaseBean<ShortVideoIntroductionBean> {
}
