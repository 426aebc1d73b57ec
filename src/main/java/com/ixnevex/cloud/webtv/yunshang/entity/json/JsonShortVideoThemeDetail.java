/*
 * Specialises BaseBean with one ShortVideoThemeBean rather than a list, adding no members.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

public class JsonShortVideoThemeDetail extends BaseBean<ShortVideoThemeBean>{
}
