package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduUserInfoBean;

/**
 * 家长所有学生信息
 */

public class JsonEduInfo extends BaseBean<EduUserInfoBean> {

}
