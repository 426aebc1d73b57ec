package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseDetailBean;

/**
 * 成果详情
 */

public class JsonEduCourseDetail extends BaseBean<EduCourseDetailBean> {
}
