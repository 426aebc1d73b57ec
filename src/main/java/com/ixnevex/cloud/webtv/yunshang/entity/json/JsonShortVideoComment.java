/*
 * Specialises BaseBean with a single ShortVideoNewCommentBean as its type argument, adding no
 * members.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoNewCommentBean;

public class JsonShortVideoComment extends BaseBean<ShortVideoNewCommentBean> {
}
