/*
 * Encodes report events into framed byte packets through one shared instance. fillCommon must run
 * after initialized is set: it picks the common-field entry out of pointTable by fieldKey and
 * merges the callback's common values. encodeEvent writes system events by a fixed layout,
 * encodePoint serializes custom events through their table entry, and both pass the payload to
 * wrapPacket, which puts the common header in front and adds an outer frame with length, channel
 * id, protocol version and a CRC32. initialized, pointTable, fieldKey and channelId are only read
 * here, so callers must set them first.
 */
package app.report.core;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import app.device.info.ReportEntry;
import app.report.Analytics;
import app.report.util.CacheMap;
import app.report.util.DataSerializer;
import app.report.util.InfocLogger;
import app.report.util.NumberCodec;

/**
 * @description 数据解析处理类 采用单例模式
 */

public class DataParseHandler
{

    public static DataParseHandler instance;

    /**
     * Maps an event code to its entry; with FormatLoader the code is the text before the first
     * colon of a format line. When it is null, encodePoint refuses every event.
     */
    public CacheMap<String, ReportEntry> pointTable;
    public String fieldKey;
    public boolean initialized;
    public int channelId;
    /**
     * fillCommon and wrapPacket write into this without a null check, so it must exist before
     * either runs.
     */
    public ContentValues commonValues;
    /**
     * Null makes wrapPacket use the preset header from buildPayloadHeader instead of serializing
     * commonValues.
     */
    public ReportEntry commonField;

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static DataParseHandler getInstance()
    {
        if (instance == null)
        {
            synchronized (DataParseHandler.class)
            {
                if (instance == null)
                {
                    instance = new DataParseHandler();
                }
            }
        }
        return instance;
    }

    public final void fillCommon()
    {
        // Before initialization, debug builds fail loudly; otherwise the error is reported and no
        // state changes.
        if (!initialized)
        {
            if (InfocLogger.debug)
            {
                throw new RuntimeException("init fail ,please check !");
            }
            else
            {
                InfocLogger.reportError("DataParseHandler ,initJsonData fail");
                return;
            }
        }
        if (pointTable != null)
        {
            commonField = pointTable.get(fieldKey);
            if (commonField == null)
            {
                InfocLogger.logStrict("公共字段获取为空，请检查时是否放入.dat文件，或者init时传入的publicName是否正确，如果只使用分析功能，不上报数据，可以忽略该条日志");
            }
            // The refresh runs only when a table is loaded; the merge below runs whenever
            // analytics is enabled, and putAll overwrites any keys already present.
            Analytics.getCallback().refreshCommonValues();
        }
        if (Analytics.isEnabled())
        {
            commonValues.putAll(Analytics.getCallback().getCommonValues());
        }
    }

    /**
     * 上报系统事件
     *
     * @param eventType 系统事件编号
     * @param cv        字段数据
     * @return 上报数据
     */
    public final byte[] encodeEvent(int eventType, ContentValues cv)
    {
        if (!initialized)
        {
            if (InfocLogger.debug)
            {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            }
            else
            {
                InfocLogger.reportError("DataParseHandler ,initJsonData fail");
                return null;
            }
        }
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The type comes first, as a short, so a reader can pick the layout before reading
            // fields. A type outside 83 to 87 yields a payload holding only the type.
            baos.write(NumberCodec.encodeShort((short)eventType));
            switch (eventType)
            {
                case 83:
                    DataSerializer.writeString(baos, cv.getAsString("extra"));
                    break;
                case 84:
                    DataSerializer.writeString(baos, cv.getAsString("extra"));
                    break;
                case 85:
                    // If err_code is missing, getAsInteger returns null and unboxing throws; the
                    // catch below turns that into a null result, as with the long fields of case
                    // 86.
                    baos.write(NumberCodec.encodeInt(cv.getAsInteger("err_code")));
                    DataSerializer.writeString(baos, cv.getAsString("msg"));
                    break;
                case 86:
                    DataSerializer.writeString(baos, cv.getAsString("activity_name"));
                    baos.write(NumberCodec.encodeLong(cv.getAsLong("resume_time")));
                    baos.write(NumberCodec.encodeLong(cv.getAsLong("pause_time")));
                    break;
                case 87:
                    DataSerializer.writeString(baos, cv.getAsString("expid"));
                    DataSerializer.writeString(baos, cv.getAsString("event"));
                    DataSerializer.writeString(baos, cv.getAsString("msg"));
                    break;
            }
            baos.flush();
            baos.close();
            byte[] payload = baos.toByteArray();
            if (payload != null)
            {
                return wrapPacket(payload);
            }
            else
            {
                InfocLogger.logStrict(eventType + "序列化失败");
                return null;
            }
        }
        catch (Exception e)
        {
            InfocLogger.logException(e);
            return null;
        }
    }

    /**
     * 构造自定义事件数据
     *
     * @param eventCode 事件标识
     * @param cv        字段数据
     * @return 自定义事件数据
     */
    public final byte[] encodePoint(String eventCode, ContentValues cv)
    {
        if (!initialized)
        {
            // In debug builds the throw leaves the method; otherwise the error is reported and
            // null returned.
            if (InfocLogger.debug)
            {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            }
            InfocLogger.reportError("DataParseHandler ,initJsonData fail");
            return null;
        }
        try
        {
            if (pointTable == null)
            {
                InfocLogger.logStrict("未检查到kfmt.dat文件，不可上报数据，" + eventCode);
                return null;
            }
            ReportEntry field = pointTable.get(eventCode);
            if (field == null)
            {
                InfocLogger.logStrict("埋点表中未找到" + eventCode);
                return null;
            }

            // The entry decides how cv is laid out; a null result is logged with the entry's
            // value. Only IOException is caught here, so runtime errors reach the caller.
            byte[] payload = DataSerializer.serializeData(field, cv);
            if (payload != null)
            {
                return wrapPacket(payload);
            }
            else
            {
                InfocLogger.logStrict(field.value + "序列化失败");
                return null;
            }
        }
        catch (IOException e)
        {
            InfocLogger.logException(e);
            return null;
        }
    }

    /**
     * 往数据包里塞入必要的字段数据
     *
     * @param payload 数据包
     * @return 填充字段后的数据包
     */
    @SuppressWarnings("SameParameterValue")
    private byte[] wrapPacket(byte[] payload) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] xsec;

        if (commonField == null)
        {
            InfocLogger.logDebug("未解析成功.dat文件公共字段，将加载预置字段");
            xsec = DataSerializer.buildPayloadHeader();
        }
        else
        {
            // Seconds since the epoch as int; for example 1,234,567 ms becomes 1234.
            if (Analytics.isEnabled())
            {
                commonValues.put("_uptime", (int)(System.currentTimeMillis() / 1000));
                commonValues.put("_sessionid", ReportCore.getInstance().sessionId);
            }
            if (Analytics.isDebug())
            {
                commonValues.put("uptime", (int)(System.currentTimeMillis() / 1000));
            }
            xsec = DataSerializer.serializeData(commonField, commonValues);
        }
        // A null header makes the whole packet null, and both encode methods return that null as
        // is.
        if (xsec == null)
        {
            InfocLogger.logStrict("公共字段为空，不能上报");
            return null;
        }
        baos.write(xsec);
        baos.write(payload);
        baos.flush();
        // Length and checksum cover only the common header plus payload, not the outer frame
        // written next.
        int dataLength = baos.size();
        byte[] xjByte = baos.toByteArray();
        baos.close();
        CRC32 crc32 = null;
        CRC32 checksum = new CRC32();
        try
        {
            checksum.update(xjByte);
            // crc32 is set only after update succeeds; otherwise 0 is written in its place.
            crc32 = checksum;
        }
        catch (Exception e)
        {
            InfocLogger.logException(e);
        }
        baos = new ByteArrayOutputStream();

        // 13 is the size of the frame fields written below (2-byte length, 1 byte, 4-byte channel
        // id, 2-byte version, 4-byte CRC) if the codec uses Java widths; a 100-byte body gives
        // 113. Bodies past 32754 bytes make the short cast wrap negative.
        baos.write(NumberCodec.encodeShort((short)(dataLength + 13)));
        baos.write(NumberCodec.encodeByte((byte)1));
        // channel_id长度4
        baos.write(NumberCodec.encodeInt(channelId));
        //协议版本2
        baos.write(NumberCodec.encodeShort((short)2));
        //crc32
        if (crc32 != null)
        {
            // getValue holds the unsigned 32-bit CRC in a long; the int cast keeps the same 32
            // bits, so large sums read as negative ints.
            baos.write(NumberCodec.encodeInt((int)crc32.getValue()));
        }
        else
        {
            baos.write(NumberCodec.encodeInt(0));
        }

        baos.write(xjByte);
        baos.flush();
        byte[] result = baos.toByteArray();
        baos.close();
        return result;
    }

}
