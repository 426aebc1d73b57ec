/*
 * Specialises BaseBean with a list of EduCourseCommentBean as its type argument, adding no
 * members.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseCommentBean;

import java.util.List;

public class JsonEduCourseCommentList extends BaseBean<List<EduCourseCommentBean>> {

}
