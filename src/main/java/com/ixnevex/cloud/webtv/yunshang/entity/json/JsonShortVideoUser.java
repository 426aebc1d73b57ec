package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoUserBean;

/**
 * 微视用户主页数据
 */

public class JsonShortVideoUser extends BaseBean<ShortVideoUserBean> {

}
