package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduHomeStudentBean;

/**
 * 学生答题完成情况主页
 */

public class JsonEduHomeStudent extends BaseBean<EduHomeStudentBean> {
}
