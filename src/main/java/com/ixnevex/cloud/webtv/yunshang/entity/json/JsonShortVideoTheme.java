package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

/**
 * 微视专辑
 */

public class JsonShortVideoTheme extends BaseBean<List<ShortVideoThemeBean>>{

}
