/*
 * Specialises BaseBean with a list of EduSchoolListBean as its type argument, adding no members.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduSchoolListBean;

import java.util.List;

public class JsonEduSchoolList extends BaseBean<List<EduSchoolListBean>> {
}
