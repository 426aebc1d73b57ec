package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;

import java.util.List;

/**
 * 成果/班级教学
 */

public class JsonEduCourseList extends BaseBean<List<EduCourseListBean>> {

}
