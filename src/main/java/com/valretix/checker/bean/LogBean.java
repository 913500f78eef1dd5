/*
 * Holds a log message and a time. Both fields start null, and both setters ignore null so an
 * earlier value survives. reportLog sets only the message.
 */
package com.valretix.checker.bean;

public class LogBean {
    public String message;
    public String time;

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public LogBean setMessage(String message) {
        if (message != null) {
            this.message = message;
        }
        return this;
    }

    public LogBean setTime(String time) {
        if (time != null) {
            this.time = time;
        }
        return this;
    }


}
