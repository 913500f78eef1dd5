/*
 * Event carrying one int, readable through the public field or getValue.
 */
package app.util.holder;

public class TitleUpdateEvent {
    public int value;

    public TitleUpdateEvent(int content) {
        this.value = content;
    }

    public int getValue(){
        return value;
    }


}
