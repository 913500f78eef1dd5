/*
 * Orders search entries by their letters string: "@" first, "#" last, everything else by
 * String.compareTo. Equal strings return 0 before the special cases, so two "@" entries tie; "@"
 * vs "B" gives -1 and "#" vs "B" gives 1.
 */
package com.melvoto.utils;

import com.melvoto.mvp.bean.AtSearchEntity;

import java.util.Comparator;

/**
 * 根据拼音来排列RecyclerView里面的数据类
 */
public class AtPinyinComparator implements Comparator<AtSearchEntity> {
    @Override
    public int compare(AtSearchEntity o1, AtSearchEntity o2) {
        if(o1.getLetters().equals(o2.getLetters())){
            return 0;
        }else if(o1.getLetters().equals("@")||o2.getLetters().equals("#")){
            return -1;
        }else if(o1.getLetters().equals("#")||o2.getLetters().equals("@")){
            return 1;
        }else{
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
