/*
 * Wraps one list of topic templates with a getter and setter. The getter returns the stored list
 * itself, which is null until set.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicTemplatesEntity;

import java.util.List;

public class TopicEntity {

    private List<TopicTemplatesEntity> templates;

    public List<TopicTemplatesEntity> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TopicTemplatesEntity> templates) {
        this.templates = templates;
    }
}
