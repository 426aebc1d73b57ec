package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseAnswerBean;

import java.util.List;

/**
 * 提交答案(点击执行结果后)
 */

public class JsonEduCourseAnswer extends BaseBean<List<EduCourseAnswerBean>> {
}
