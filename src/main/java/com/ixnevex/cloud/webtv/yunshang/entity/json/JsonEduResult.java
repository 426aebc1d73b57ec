package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduResultBean;

/**
 *递交答案(保存后)
 */

public class JsonEduResult extends BaseBean<EduResultBean> {
}
