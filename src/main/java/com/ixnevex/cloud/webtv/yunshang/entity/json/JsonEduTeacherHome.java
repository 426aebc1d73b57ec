package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduTeacherHomeBean;

/**
 * 教师主页
 */

public class JsonEduTeacherHome extends BaseBean<EduTeacherHomeBean> {

}
