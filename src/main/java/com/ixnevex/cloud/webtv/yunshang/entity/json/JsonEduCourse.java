package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseBean;

/**
 * 教学详情
 */

public class JsonEduCourse extends BaseBean<EduCourseBean> {
}
