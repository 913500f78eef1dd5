package com.melvoto.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** One page of a list the trading server answers with: the page's items. */
public class AtModelPageInfo<T> implements Serializable {

    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
