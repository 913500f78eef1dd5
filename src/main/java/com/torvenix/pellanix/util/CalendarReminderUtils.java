/*
 * Adds, finds and deletes reminder events in the Android calendar provider for this app. Each
 * public method first checks the context through BmGlideUtils.checkContext and the calendar
 * permissions, and only then calls a private helper. Adding finds or creates this app's calendar
 * account, inserts an event at the parsed time and attaches an alert reminder to it. Finding and
 * deleting scan every event and match on exact title and description, so the same text used when
 * adding must be passed again. generateAppDesc builds such a description from an app entity.
 */
package com.torvenix.pellanix.util;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import java.util.Calendar;
import java.util.TimeZone;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description 添加系统日历提醒
 */
public class CalendarReminderUtils {

    /**
     * Both read and write access are required; hasCalendarPermission checks the pair with
     * EasyPermissions.
     */
    public final static String[] CALENDAR_PERM = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
    };

    /**
     * These values identify this app's calendar. checkCalendarAccount matches on account name and
     * type, so changing either makes it miss an existing calendar and a new one is created.
     */
    private static String CALENDARS_NAME = "bm";
    private static String CALENDARS_ACCOUNT_NAME = "user@calendar.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.syvimex";
    private static String CALENDARS_DISPLAY_NAME = "syvimex";

    /**
     * Content URIs of the calendar provider's calendars, events and reminders tables.
     */
    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";


    /**
     * 检查及添加日历帐户，如果没有帐户则添加
     *
     * @param context
     * @return
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Reuses this app's calendar when the provider already lists one. Otherwise it inserts
        // this app's account and queries again for its id. -1 means both steps failed.
        int oldId = checkCalendarAccount(context);
        return oldId >= 0 ? oldId : addCalendarAccount(context) >= 0 ? checkCalendarAccount(context) : -1;
    }

    /**
     * 检查是否存在日历账户
     *
     * @param context
     * @return
     */
    private static int checkCalendarAccount(Context context) {
        // Selects only calendars whose account name and type equal this app's constants.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        try {
            if (null == cursor) {
                return -1;
            }
            // Takes the _ID of the first calendar row that belongs to this app's account.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Returns the _ID of the first matching row; the cursor is closed in the finally
                // block on every path.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历帐户，注意要添加成功的话，必须在AndroidManifest.xml加上相应的权限：READ_CALENDAR、WRITE_CALENDAR
     *
     * @param context
     * @return
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        contentValues.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        contentValues.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        contentValues.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        contentValues.put(CalendarContract.Calendars.VISIBLE, 1);
        contentValues.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        contentValues.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        contentValues.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        contentValues.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        contentValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        contentValues.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // The provider accepts inserts into the calendars table only from a sync adapter, so these
        // query parameters mark the call as one for this account; without them the insert is
        // rejected.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, contentValues);
        if (result == null) {
            return -1;
        }
        // The new calendar id is the last path segment of the returned URI.
        return ContentUris.parseId(result);
    }

    /**
     * 添加日历提醒事件
     *
     * @param context
     * @param title   提醒的标题
     * @param desc    提醒的内容
     * @param timeStr 提醒的时间（yyyy-MM-dd HH:mm:ss）
     * @param topTime 提前多久提醒（单位：分钟）
     * @return 是否添加成功
     */
    public static boolean addCalendarReminder(Context context, String title, String desc, String timeStr, int topTime) {
        // Leaves before touching the provider when checkContext reports true or permission is
        // missing.
        if (BmGlideUtils.checkContext(context) || !CalendarReminderUtils.hasCalendarPermission(context)) {
            return false;
        }
        // Current time is the fallback, so an unparseable timeStr still adds the event, placed at
        // the moment of the call.
        long millis = System.currentTimeMillis();
        try {
            // The text must match the pattern exactly and is read in the device zone; a value
            // without seconds, such as HH:mm, throws and keeps the fallback.
            millis = LocalDateTime.parse(timeStr, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback text is stored as is, so checkCalendarReminder and removeCalendarReminder must
        // later be given that same text to match the event.
        if (TextUtils.isEmpty(title)) {
            title = "新建提醒";
        }
        if (TextUtils.isEmpty(desc)) {
            desc = "新建提醒";
        }
        return addCalendarEvent(context, title, desc, millis, topTime);
    }

    /**
     * 删除日历事件
     *
     * @param context
     * @param title   标题
     * @param desc    内容描述
     * @return 是否删除成功
     */
    public static boolean removeCalendarReminder(Context context, String title, String desc) {

        // Same guard as adding; without context or permission nothing is deleted and false comes
        // back.
        if (!BmGlideUtils.checkContext(context) && CalendarReminderUtils.hasCalendarPermission(context)) {
            return deleteCalendarEvent(context, title, desc);
        }
        return false;
    }

    /**
     * 判断是否有添加日历事件
     *
     * @param context
     * @param title   标题
     * @param desc    内容描述
     * @return 布尔类型是否存在
     */
    public static boolean checkCalendarReminder(Context context, String title, String desc) {
        // Returns false without querying when the guard fails, the same result as no matching
        // event.
        if (!BmGlideUtils.checkContext(context) && CalendarReminderUtils.hasCalendarPermission(context)) {
            return checkCalendarEvent(context, title, desc);

        }
        return false;
    }

    /**
     * 日历权限检查
     *
     * @param context
     * @return true 已授权 false 未授权
     */
    public static boolean hasCalendarPermission(Context context) {

        return !BmGlideUtils.checkContext(context) && EasyPermissions.hasPermissions(context, CALENDAR_PERM);
    }

    /**
     * 用于给指定日历帐户的添加事件，请检查Android M及以上是否给该应用赋予权限。
     *
     * @param context
     * @param eventTitle 　　　提醒标题
     * @param eventDesc  　　　描述
     * @param startTime         提醒时间
     * @param advanceTime       提前提醒的时间
     * @return
     */
    private static boolean addCalendarEvent(Context context, String eventTitle, String eventDesc, long startTime, int advanceTime) {
        if (context == null) {
            return false;
        }

        // A negative id means no calendar existed and creating one failed, so no event is
        // inserted.
        int calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            return false;
        }
        Uri uri;
        try {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(startTime);
            // Passing through Calendar returns the same epoch milliseconds that went in.
            long start = mCalendar.getTime().getTime();

            //开始插入事件
            ContentValues eventValues = new ContentValues();
            eventValues.put(CalendarContract.Events.TITLE, eventTitle);
            eventValues.put(CalendarContract.Events.DESCRIPTION, eventDesc);
            eventValues.put(CalendarContract.Events.CALENDAR_ID, calId);
            eventValues.put(CalendarContract.Events.DTSTART, start);
            // Start and end are equal, so the event has zero length.
            eventValues.put(CalendarContract.Events.DTEND, start);
            // The description is also stored as the location.
            eventValues.put(CalendarContract.Events.EVENT_LOCATION, eventDesc);
            eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            uri = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), eventValues);
            if (uri == null) {
                return false;
            }
            long eventID = ContentUris.parseId(uri);
            //事件提醒的设定
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            // Minutes before the start at which the alert fires; passing 5, for example, alerts
            // five minutes ahead.
            values.put(CalendarContract.Reminders.MINUTES, advanceTime);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            // If this reminder insert fails, the event stays in the calendar while the method
            // returns false.
            uri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values);
        } catch (Exception e) {
            // Any provider error, such as a security exception, becomes false.
            return false;
        }
        return uri != null;
    }

    /**
     * 删除日历事件 请检查Android M及以上是否给该应用赋予权限。
     *
     * @param context
     * @param title   提醒的标题
     * @param desc    提醒的内容
     * @return 是否删除成功
     */
    private static boolean deleteCalendarEvent(Context context, String title, String desc) {
        if (context == null) {
            return false;
        }
        // Queries every event of every calendar, not only this app's calendar.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        try {
            if (eventCursor == null) {
                return false;
            }

            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    String eventDesc = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));

                    // A row is deleted only when both title and description are non-empty and
                    // equal the stored values; every matching row is removed, not just the first.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        //移除日历事件
                        if (!TextUtils.isEmpty(desc) && desc.equals(eventDesc)) {
                            int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                            int result = context.getContentResolver().delete(deleteUri, null, null);
                            // delete returns the number of rows removed; only -1 stops the scan
                            // early.
                            if (result == -1) {
                                return false;
                            }
                        }
                    }

                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        // True also when no event matched and nothing was deleted.
        return true;
    }


    /**
     * 通过指定的标题和描述检查日历事件 请检查Android M及以上是否给该应用赋予权限。
     *
     * @param context
     * @param title   标题
     * @param desc    描述
     * @return
     */
    private static boolean checkCalendarEvent(Context context, String title, String desc) {
        if (context == null) {
            return false;
        }
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        try {
            if (eventCursor == null) {
                return false;
            }

            if (eventCursor.getCount() > 0) {
                // A new cursor starts before the first row, so moveToNext visits every row,
                // including the first.
                while (eventCursor.moveToNext()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    String eventDesc = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));

                    // Stops at the first event whose title and description both match exactly;
                    // null arguments never match.
                    if (title != null && title.equals(eventTitle) && desc != null && desc.equals(eventDesc)) {
                        return true;
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        return false;
    }


    /**
     * 生成日历提醒内容描述
     *
     * @param appInfoEntity 游戏信息
     * @return 结构：游戏名 id 开服类型 开服地址 - 5分钟后即将开服
     */
    public static String generateAppDesc(AppInfoEntity appInfoEntity) {
        // A null entity gives an empty string rather than a description.
        if (appInfoEntity == null) return "";
        String appName = "";
        String appType = "";
        String serverAddr = "";
        String tempDesc = "";
        int id = 0;
        if (appInfoEntity.getApp() != null) {
            id = appInfoEntity.getApp().getId();
            appName = appInfoEntity.getApp().getName();
        }
        if (appInfoEntity.getKaifu() != null) {
            appType = appInfoEntity.getKaifu().getArea();
            serverAddr = appInfoEntity.getKaifu().getAreaName();
        }
        if (!TextUtils.isEmpty(appName)) tempDesc += appName;
        // The id is always appended, 0 when getApp() is null, and it is joined to the name with no
        // space; for example name Foo, id 12, area S1 and area name East give Foo12 S1East
        // followed by the fixed suffix.
        tempDesc += id + " ";
        if (!TextUtils.isEmpty(appType)) tempDesc += appType;
        if (!TextUtils.isEmpty(serverAddr)) tempDesc += serverAddr;
        tempDesc += " - 5分钟后即将开服";
        return tempDesc;
    }
}
