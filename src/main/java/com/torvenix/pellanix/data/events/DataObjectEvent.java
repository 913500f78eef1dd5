/*
 * Result message for account operations. The status and msg fields describe the outcome, and type
 * holds one of the TYPE_ constants naming the operation, from 1 for getting a code up to 13 for
 * unbinding a phone.
 */
package com.torvenix.pellanix.data.events;

public class DataObjectEvent {
      public static final int TYPE_GET_CODE  = 1;

      public static final int TYPE_CHECK_CODE  = 2;

      public static final int TYPE_REGISTER   = 3;

      public static final int TYPE_CHECK_ISEXIST = 4;

      public static final int TYPE_UPDATE_PASSWORD = 5;
      public static final int TYPE_RESET_PASSWORD = 6;

      public static final int TYPE_UPDATE_USERNAME = 7;

      public static final int TYPE_UPDATE_TEL = 8;

      public static final int TYPE_UPDATE_EMAIL = 9;

      public static final int TYPE_LOGOUT = 10;
      public static final int TYPE_SET_PASSWORD = 11;

      public static final int TYPE_BIND_PHONE = 12;
      public static final int TYPE_UNBIND_PHONE = 13;



    /**
     * The meaning of each status value is decided by whoever builds the event; nothing here limits
     * it.
     */
    public int status;

    public String msg;

    /**
     * Expected to match one of the constants above, but any int is accepted.
     */
    public int type;

    public DataObjectEvent(int status, String msg, int type) {
        this.status = status;
        this.msg = msg;
        this.type = type;
    }
}
