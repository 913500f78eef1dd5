/*
 * Event carrying one search string, readable through the public field or getValue.
 */
package app.util.holder;

/**
 * 我回复搜索key事件
 */
public class SearchKeyEvent {
    public String value;

    public SearchKeyEvent(String content) {
        this.value = content;
    }

    public String getValue(){
        return value;
    }


}
