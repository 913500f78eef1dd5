/*
 * Orders SandboxAppInfo entries by their letters string, placing "@" before everything, "#" after
 * everything, and comparing other values with String.compareTo.
 */
package com.fennonor.widgets;

import app.sandbox.model.SandboxAppInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SandboxAppInfo> {


    @Override
    public int compare(SandboxAppInfo o1, SandboxAppInfo o2) {
        //按首字母排序，"@" 排在最前，"#" 排在最后
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            // Compares UTF-16 code units, so "B" sorts before "a"; a null letters value throws
            // from the equals calls above.
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
