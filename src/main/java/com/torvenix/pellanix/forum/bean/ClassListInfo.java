/*
 * Serializable category entry with an ID, a name and a choice type, exposed both as public fields
 * and through matching getters and setters.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

@SuppressWarnings("JavadocReference")
public class ClassListInfo implements Serializable {
    public String choice_type;
    public String class_id;
    public String class_name;

    /**
     * Sets only ID and name; choice_type stays null until setChoice_type is called. No no-argument
     * constructor is declared.
     */
    public ClassListInfo(String classId,String className){
        class_id = classId;
        class_name = className;
    }

    public String getChoice_type() {
        return choice_type;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setChoice_type(String choice_type) {
        this.choice_type = choice_type;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
