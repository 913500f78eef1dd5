/*
 * Describes one advertising page by id, name and code, together with the templates shown on it.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.util.List;

/**
 * 广告
 */
public class AdvContentData {

    public int id;
    public String pageName;
    public String pageCode;
    public List<AdvTemplatesData> templates;

    public int getId() {
        return id;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * until setTemplates is called.
     */
    public List<AdvTemplatesData> getTemplates() {
        return templates;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTemplates(List<AdvTemplatesData> templates) {
        this.templates = templates;
    }
}
