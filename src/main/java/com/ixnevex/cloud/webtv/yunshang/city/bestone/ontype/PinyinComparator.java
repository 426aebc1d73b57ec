/*
 * Sorts directory entries by full pinyin, except that an entry whose first letter is '#' sorts
 * after any entry with a different first letter; e.g. '#' against 'B' returns 1, and two '#'
 * entries compare by full pinyin.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;

import java.util.Comparator;

/**
 * Orders the directory by pinyin, the entries under "#" last.
 */
public class PinyinComparator implements Comparator<BestoneItemTypeBean> {
    @Override
    public int compare(BestoneItemTypeBean a, BestoneItemTypeBean b) {
        if (a.getFirstPinYin() != b.getFirstPinYin() && (a.getFirstPinYin() == '#' || b.getFirstPinYin() == '#')) {
            return a.getFirstPinYin() == '#' ? 1 : -1;
        }
        return a.getAllPinYin().compareTo(b.getAllPinYin());
    }
}
