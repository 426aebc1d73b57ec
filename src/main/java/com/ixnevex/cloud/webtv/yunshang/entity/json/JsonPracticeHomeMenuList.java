package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuListBean;

/**
 * 实践中心主页
 */

public class JsonPracticeHomeMenuList extends BaseBean<PracticeHomeMenuListBean> {
}
