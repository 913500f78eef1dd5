/*
 * Writes reminder events into the system calendar through the calendar content provider, and finds
 * or deletes them by exact title and description. addEventWithReminder parses the start time and
 * fills in default text. insertEventWithReminder then gets a calendar id from ensureCalendarId,
 * which queries the calendars table and, if that is empty, inserts a local calendar and queries
 * again. The event row is inserted before the reminder row because the reminder needs the new
 * event id. addEventWithReminder, hasEvent and removeEvent first check the context and both
 * calendar permissions, and report failure as false.
 */
package app.util;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 日历事件工具类
 */
public final class CalendarHelper {
    /**
     * URI strings for the provider's calendars, events and reminders tables; several methods also
     * build the events URI inline from the same authority.
     */
    @NotNull
    public final static String calendarsUri = "content://com.android.calendar/calendars";
    @NotNull
    public final static String eventsUri = "content://com.android.calendar/events";
    @NotNull
    public final static String remindersUri = "content://com.android.calendar/reminders";
    @NotNull
    public static final String calendarName = "bm";//日历名字
    /**
     * The account name and type, together with the display name, describe the local calendar that
     * insertCalendar creates; the name and type are sent both as column values and as sync-adapter
     * query parameters.
     */
    @NotNull
    public static final String accountName = "user@calendar.example";
    @NotNull
    public static final String accountType = "com.android.syvimex";
    @NotNull
    public static final String calendarDisplayName = "syvimex";
    @NotNull
    public final static CalendarHelper INSTANCE = new CalendarHelper();

    /**
     * Lookups need READ_CALENDAR and inserts and deletes need WRITE_CALENDAR, and
     * hasCalendarPermission checks both together.
     */
    @NotNull
    public static final String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    @NotNull
    public final String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * 添加日历事件及提醒
     *
     * @param eventStartTime 年-月-日 时:分:秒
     * @param remindTime     提前提醒的分钟数
     */
    public final boolean addEventWithReminder(@Nullable Context context, @Nullable String eventTitle, @Nullable String eventDesc, @Nullable String eventStartTime, int remindTime) {
        // A destroyed context or a missing permission ends the call before any parsing or provider
        // access.
        if (ImageLoader.isContextDestroyed(context) || !INSTANCE.hasCalendarPermission(context)
        ) {
            return false;
        }
        // Defaults to the current time, so a null or unparsable eventStartTime still creates an
        // event at the current moment instead of failing.
        long startTime = System.currentTimeMillis();

        try {
            String pattern = "yyyy-MM-dd HH:mm:ss";
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
            // The pattern needs two-digit fields and a space between date and time; a string
            // without seconds or with a T separator throws and keeps the default.
            LocalDateTime date = LocalDateTime.parse(eventStartTime, formatter);
            // The wall-clock time is read in the device's default zone and then converted to epoch
            // milliseconds.
            startTime = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name = eventTitle;

        // A null or empty title or description is replaced with the same placeholder text, so the
        // provider always gets non-empty values.
        if (TextUtils.isEmpty(eventTitle)) {
            name = "新建提醒";
        }
        String desc = eventDesc;
        if (TextUtils.isEmpty(eventDesc)) {
            desc = "新建提醒";
        }

        String finalEventTitle = name;
        return insertEventWithReminder(context, finalEventTitle, desc, startTime, remindTime);
    }

    /**
     * Scans every row of the events table across all calendars and returns true on the first row
     * whose title and description both equal the arguments. Null columns are compared as empty
     * strings, and a null argument never matches. Any exception during the scan counts as not
     * found, and the cursor is closed in every case.
     */
    private final boolean findEvent(Context context, @Nullable String eventTitle, @Nullable String eventDesc) {
        if (context == null) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.android.calendar/" + "events"), null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    //查询的类型课参照系统日历表中的字段
                    //标题
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    if (title == null) {
                        title = "";
                    }
                    //描述
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    if (description == null) {
                        description = "";
                    }
                    if (eventTitle != null && Intrinsics.areEqual(eventTitle, title) && eventDesc != null && Intrinsics.areEqual(eventDesc, description)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // 查询失败视为不存在
        } finally {
            cursor.close();
        }
        return false;
    }

    /**
     * Deletes every event whose title and description equal the arguments. If either argument is
     * empty or null, nothing matches and the method returns true. It returns false only for a null
     * context, a null cursor, or a delete that reports -1, and stops at that row. Unlike
     * findEvent, it does not catch exceptions; it only closes the cursor.
     */
    private final boolean deleteMatchingEvents(Context context, @Nullable String eventTitle, @Nullable String eventDesc) {
        if (context == null) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.android.calendar/" + "events"), null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String title = cursor.getString(cursor.getColumnIndex("title")); //标题
                    String description = cursor.getString(cursor.getColumnIndex("description")); //描述
                    if (!TextUtils.isEmpty(eventTitle) && Intrinsics.areEqual(eventTitle, title) && !TextUtils.isEmpty(eventDesc) && Intrinsics.areEqual(eventDesc, description)) {
                        // The id is read as an int, and ContentUris.withAppendedId widens it to
                        // long when it builds the row URI.
                        int indexEventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));//获取到系统日历的id(每个日历的标识)
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + "events"), indexEventId); //获取要删除的系统日历的URI
                        int rows = context.getContentResolver().delete(deleteUri, null, null);// 调用ContentResolver的delete方法去删除
                        if (rows == -1) {
                            return false;//事件删除失败
                        }
                    }
                    // The cursor advances after matched and unmatched rows alike, so each row is
                    // visited once.
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        return true;
    }


    /**
     * 系统日历事件判断是否存在
     */
    public final boolean hasEvent(@Nullable Context context, @Nullable String eventTitle, @Nullable String eventDesc) {
        // Needs both a live context and calendar permission; otherwise the event is reported as
        // absent.
        if (!ImageLoader.isContextDestroyed(context) && INSTANCE.hasCalendarPermission(context)) {
            return findEvent(context, eventTitle, eventDesc);
        }
        return false;

    }

    /**
     * A null context gives false. A copy of PERMISSIONS is passed as the varargs array, so the
     * shared array is not handed to EasyPermissions.
     */
    public final boolean hasCalendarPermission(@Nullable Context context) {
        Boolean hasPermissions;
        if (context == null) {
            hasPermissions = null;
        } else {
            String[] permissions = INSTANCE.getPermissions();
            hasPermissions = EasyPermissions.hasPermissions(context, Arrays.copyOf(permissions, permissions.length));
        }
        return hasPermissions == null ? false : hasPermissions;
    }

    /**
     * 新增一条系统日历事件和提醒
     */
    private final boolean insertEventWithReminder(Context context, String eventTitle, String description, long startTime, int remindTime) {
        if (context == null) {
            return false;
        }
        // A negative id means no calendar was found and none could be created.
        int calId = ensureCalendarId(context);
        if (calId < 0) {
            return false;
        }
        String eventLocation = description; //事件的描述
        try {
            // Passing through Calendar leaves the value unchanged, so start equals startTime.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(startTime);
            long start = mCalendar.getTime().getTime();
            ContentValues event = new ContentValues();
            event.put("title", eventTitle);
            event.put("description", description);
            //插入账户id
            event.put("calendar_id", calId);
            //开始时间
            event.put("dtstart", start);
            //结尾时间
            event.put("dtend", start);

            event.put("eventLocation", eventLocation);
            //设置时区
            event.put("eventTimezone", TimeZone.getDefault().getID());

            Uri newEvent = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/" + "events"), event);
            if (newEvent == null) {
                return false;
            }

            //插入提醒与事件关联起来
            ContentValues valuesReminder = new ContentValues();
            // parseId reads the trailing numeric segment of the returned event URI, which ties the
            // reminder to that event.
            valuesReminder.put("event_id", ContentUris.parseId(newEvent));
            // remindTime is the number of minutes before dtstart; method 1 is the provider's alert
            // reminder method.
            valuesReminder.put("minutes", remindTime);
            valuesReminder.put("method", 1);

            Uri uriReminder = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/" + "reminders"), valuesReminder);
            return uriReminder != null;
        } catch (Exception e) {
            // 插入失败
        }
        return false;
    }

    /**
     * Returns an existing calendar id, or inserts the local calendar and queries again so the id
     * comes from the calendars table; returns -1 when the insert gives no URI.
     */
    private final int ensureCalendarId(Context context) {

        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        }
        long insertResult = insertCalendar(context);
        if (insertResult >= 0) {
            calId = queryCalendarId(context);
        } else {
            calId = -1;
        }
        return calId;
    }

    private final int queryCalendarId(Context context) {

        // Queries all calendars with no filter and uses the first row's _ID, whatever account owns
        // it; -1 means an empty table or a null cursor.
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);

        if (cursor == null) {
            return -1;
        }

        try {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));

                return id;
            }
        } finally {
            cursor.close();
        }
        return -1;
    }

    /**
     * 新增一条日历账户
     */
    private final long insertCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues valuesCal = new ContentValues();

        /**日历名字*/
        valuesCal.put(CalendarContract.Calendars.NAME, calendarName); //日历名字
        /** 账户名字*/
        valuesCal.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        /**账户类型*/
        valuesCal.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        /**日历显示文字*/
        valuesCal.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName); //显示的名字
        /**日历是是否可见*/
        valuesCal.put(CalendarContract.Calendars.VISIBLE, 1);
        /**日历的颜色*/
        valuesCal.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE); // 日历的颜色
        /**日历访问权限*/
        valuesCal.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        valuesCal.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        /**日历提醒的时区*/
        valuesCal.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID()); //系统默认时区

        valuesCal.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        valuesCal.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri path  = Uri.parse(calendarsUri);
        // The provider lets an app create a calendar only as a sync adapter, which is why this
        // flag and the account name and type are added to the insert URI.
        Uri uri = path.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = context.getContentResolver().insert(uri, valuesCal);
        // The result is the new row id, or -1 when the provider returns no URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 删除标题和描述匹配的日历事件
     */
    public final boolean removeEvent(@Nullable Context context, @Nullable String eventTitle, @NotNull String eventDesc) {
        // This guard returns false just as a failed delete does, so callers cannot tell the two
        // apart.
        if (ImageLoader.isContextDestroyed(context) || !INSTANCE.hasCalendarPermission(context)) {
            return false;
        }
        // The deletion result is returned to the caller.
        return deleteMatchingEvents(context, eventTitle, eventDesc);
    }


    /**
     * Builds the description as title, app id, a space, the area short name, the area name, then a
     * fixed suffix about opening in five minutes; a null entity gives an empty string. For
     * example, title T, id 12, area S1 and area name N give "T12 S1N" plus the suffix. A missing
     * app still adds id 0, giving "0 ".
     */
    @NotNull
    public final String buildOpenServerMessage(@Nullable AppInfoEntity appInfoEntity) {
        String eventDesc = "";
        if (appInfoEntity == null) {
            return eventDesc;
        }
        String appTitle = "";
        int appId = 0;
        if (appInfoEntity.getApp() != null) {
            String name;
            if (appInfoEntity.getApp() != null) {
                appId = appInfoEntity.getApp().getId();
            }

            if (appInfoEntity.getApp() == null) {
                name = null;
            } else {
                name = appInfoEntity.getApp().getName();
            }

            // appTitle may be null here; the isEmpty test where it is joined turns that into an
            // empty string.
            appTitle = name;
        }

        String areaName = "";
        String areaSimpName = "";
        if (appInfoEntity.getKaifu() != null) {
            if (appInfoEntity.getKaifu() != null) {
                areaSimpName = appInfoEntity.getKaifu().getArea();
            }

            String kaifuAreaName;
            if (appInfoEntity.getKaifu() == null) {
                kaifuAreaName = null;
            } else {
                kaifuAreaName = appInfoEntity.getKaifu().getAreaName();
            }

            // areaName and areaSimpName may be null after this; each is appended only when it is
            // non-empty.
            areaName = kaifuAreaName;
        }

        eventDesc = eventDesc + (TextUtils.isEmpty(appTitle) ? "" : appTitle) + appId + " ";
        if (!TextUtils.isEmpty(areaSimpName)) {
            eventDesc = eventDesc + areaSimpName;
        }

        if (!TextUtils.isEmpty(areaName)) {
            eventDesc = eventDesc + areaName;
        }

        return eventDesc + " - 5分钟后即将开服";
    }
}
