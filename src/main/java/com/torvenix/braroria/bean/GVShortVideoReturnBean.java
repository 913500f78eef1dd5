/*
 * Wraps a short-video rebate result: a total bean count kept as a String and the list of
 * individual GVShortVideoReturnItem records, with plain accessors.
 */
package com.torvenix.braroria.bean;

import java.util.List;

/**
 * Describe: 短视频返利实体类
 * <p>
 *     all_dou_num --- 所有豆数
 *     list --- 每条记录
 * </p>
 */

public class GVShortVideoReturnBean {
    public String all_dou_num;
    public List<GVShortVideoReturnItem> list;

    public String getAll_dou_num() {
        return all_dou_num;
    }

    public List<GVShortVideoReturnItem> getList() {
        return list;
    }

    public void setAll_dou_num(String all_dou_num) {
        this.all_dou_num = all_dou_num;
    }

    public void setList(List<GVShortVideoReturnItem> list) {
        this.list = list;
    }
}
