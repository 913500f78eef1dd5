package com.torvenix.pellanix.sandbox.bean;

import java.util.List;

/**
 * 插屏广告模板 (part of the mod start and ad replies); its fields come with the screens that read them.
 */
public class AdvTemplatesData {
    /** One template of the mod start page's layout: its code and its items (the opening ad). */
    public String code;
    public List<BmHomePeacockData> data;

    public String getCode() {
        return code;
    }

    public List<BmHomePeacockData> getData() {
        return data;
    }
}
