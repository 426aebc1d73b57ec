package com.ixnevex.cloud.webtv.yunshang.utils.cache;

import com.ixnevex.cloud.webtv.yunshang.entity.MoreChooseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The answers of the sign-up form being filled in: each question's answer by its name, and each
 * multiple-choice question's choices by its name.
 */
public class ChooseCache {
    public static Map<String, String> answers = new HashMap<>();
    public static Map<String, MoreChooseBean> moreChooseMap = new HashMap<>();
}
