package com.torvenix.braroria.utils;

import com.torvenix.braroria.bean.GVSearchBean;

import java.util.Comparator;

/**
 * describe：游戏简拼排序工具类
 */
public class GVPinyinComparator implements Comparator<GVSearchBean> {

    /**
     * "@" sorts first and "#" sorts last; everything else sorts by plain string order. Equal
     * letters return 0. A null letters value throws.
     */
    @Override
    public int compare(GVSearchBean o1, GVSearchBean o2) {
        //根据首字母排序，"@" 排在最前，"#" 排在最后
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
