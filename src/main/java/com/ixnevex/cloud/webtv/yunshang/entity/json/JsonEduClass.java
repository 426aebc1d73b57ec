package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassbean;

/**
 * 班级历史(介绍和成员)
 */

public class JsonEduClass extends BaseBean<EduClassbean> {
}
