package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseDetailBean;

import java.util.List;

/**
 * 成果内容列表
 */

public class JsonEduCourseDetailList extends BaseBean<List<EduCourseDetailBean>> {
}
