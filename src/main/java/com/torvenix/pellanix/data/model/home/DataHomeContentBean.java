/*
 * Holds one page of home content: a list of templates and a page size, with plain accessors.
 */
package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;

import java.util.List;

public class DataHomeContentBean {

    private List<BmHomeNewTemplates> templates;
    /**
     * Reads 0 until setPageSize is called; no check rejects negative values.
     */
    private int pageSize;

    public List<BmHomeNewTemplates> getTemplates() {
        return templates;
    }

    public void setTemplates(List<BmHomeNewTemplates> templates) {
        this.templates = templates;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
