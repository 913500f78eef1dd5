/*
 * Serializes report data into a compact binary form: strings become UTF-8 bytes XORed with 0x88
 * behind a 2-byte length, and numbers go through NumberCodec. buildPayloadHeader builds the device
 * header once, keeps it in the static cachedHeader, and appends a fresh timestamp and app id on
 * each call. serializeData turns one ContentValues row into a status code, a bitmap for "bit"
 * fields and the other field values, in the field order held by its ReportEntry. The entry's
 * space-separated name spec is parsed lazily and written back into the entry.
 */
package app.report.util;

import android.content.ContentValues;
import android.text.TextUtils;

import app.device.info.DeviceInfo;
import app.device.info.ReportEntry;
import app.report.Analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DataSerializer {
    /**
     * Device-field part of the header, built on the first buildPayloadHeader call and reused
     * afterwards, so device values read later are never seen.
     */
    public static byte[] cachedHeader;

    /**
     * Writes a 2-byte length followed by the encoded bytes. Null, empty or unencodable strings
     * become a bare 2-byte zero, so the reader always finds a length.
     */
    public static void writeString(ByteArrayOutputStream stream, String str) throws IOException {
        if (TextUtils.isEmpty(str)) {
            stream.write(NumberCodec.encodeShort((short) 0));
            return;
        }
        byte[] value = encodeStringOrNull(str);
        if (value != null && value.length != 0) {
            stream.write(NumberCodec.encodeShort((short) value.length));
            stream.write(value);
        } else {
            stream.write(NumberCodec.encodeShort((short) 0));
        }
    }

    /**
     * Empty input returns the 2-byte zero encoding instead of an empty array, and so does a failed
     * UTF-8 conversion.
     */
    public static byte[] encodeString(String str) {

        byte[] result;
        if (TextUtils.isEmpty(str)) {
            result = NumberCodec.encodeShort((short) 0);
            return result;
        } else {
            try {
                result = str.getBytes("UTF-8");
            } catch (Exception exception) {
                InfocLogger.logException(exception);
                result = NumberCodec.encodeShort((short) 0);
                return result;
            }
            // Each UTF-8 byte is XORed with 0x88 in place, so the result is the same length as the
            // UTF-8 form.
            for (int k = 0; k < result.length; k++) {

                result[k] = (byte) (result[k] ^ 0x88);
            }
            return result;
        }

    }

    /**
     * Unlike encodeString, empty input gives null rather than the 2-byte zero; writeString relies
     * on this to emit a zero length.
     */
    public static byte[] encodeStringOrNull(String str) {
        byte[] result = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                result = encodeString(str);
            } catch (Exception exception) {
                InfocLogger.logException(exception);
            }
        }
        return result;
    }

    /**
     * @return　不为null
     */
    public static byte[] buildPayloadHeader() {
        byte[] packet;
        // The callback is read on every call because the timestamp and app id are not cached.
        DeviceInfo bean = Analytics.getCallback();
        byte[] header;
        try {

            if (cachedHeader == null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The leading short 1 comes first in the cached header, ahead of every device
                // field.
                stream.write(NumberCodec.encodeShort((short) 1));
                writeString(stream, bean.getCmid());
                writeString(stream, bean.getDeviceId());
                stream.write(NumberCodec.encodeShort(bean.getMcc()));
                stream.write(NumberCodec.encodeShort(bean.getMnc()));
                writeString(stream, bean.getSdkVersion());
                stream.write(NumberCodec.encodeInt(bean.getAppVersionCode()));
                writeString(stream, bean.getChannel());
                writeString(stream, bean.getLanguage());
                writeString(stream, bean.getBrand());
                writeString(stream, bean.getModel());
                writeString(stream, bean.getTimeZone());
                writeString(stream, bean.getPackageName());
                writeString(stream, bean.getOsVersion());
                stream.write(NumberCodec.encodeInt(bean.getOs()));
                stream.write(NumberCodec.encodeShort(bean.getApiLevel()));
                writeString(stream, bean.getUid());
                stream.flush();
                stream.close();
                cachedHeader = stream.toByteArray();
            }
            // Each packet is the cached header, then an 8-byte timestamp, then the length-prefixed
            // app id.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(cachedHeader);
            stream.write(NumberCodec.encodeLong(bean.getTimestamp()));
            writeString(stream, bean.getAppId());
            packet = stream.toByteArray();
        } catch (IOException e) {
            // On an IOException the caller gets an empty array instead of null, as the doc comment
            // promises.
            header = new byte[0];
            InfocLogger.logException(e);
            packet = header;
        }
        return packet;
    }

    /**
     * 解析 .dat 文件中定义的数据格式，并序列化为字节数组；参数为空或字段数多于传入数据时返回null
     */
    public static byte[] serializeData(ReportEntry datFileItem, ContentValues contentValues) {
        byte[] result;
        Object value;

        // The whole method works only when both the entry and the row are given; otherwise it logs
        // and returns null.
        if (datFileItem != null && contentValues != null) {
            // Status -1 marks an entry whose name spec has not been parsed yet. The first token
            // gives the status after its colon, e.g. "evt:7 a:int b:bit" gives status 7 and items
            // ["a:int", "b:bit"]. Empty tokens from repeated spaces are dropped.
            if (datFileItem.status == -1) {
                String[] array = datFileItem.name.split(" ");
                String listItem = array[0];
                String statusStr = listItem;
                if (!TextUtils.isEmpty(statusStr) && statusStr.contains(":")) {
                    String[] statusParts = statusStr.split(":");
                    InfocLogger.logDebug("====================解析数据==============   " + statusParts[0]);
                    datFileItem.status = Integer.parseInt(statusParts[1]);
                }

                int length = array.length;
                int i = 1;
                if (length > 1) {
                    List items = new ArrayList();

                    for (; i < array.length; ++i) {
                        listItem = array[i];
                        if (!TextUtils.isEmpty(listItem)) {
                            items.add(listItem);
                        }
                    }
                    datFileItem.items = items;
                }

                // The name is cleared once its spec has been moved into status and items.
                datFileItem.name = null;
            }

            List<String> fieldNameList = datFileItem.items;
            int count = fieldNameList.size();

            int countCv = contentValues.size();

            // The row may carry extra keys, but fewer values than declared fields is refused with
            // null.
            if (count > countCv) {

                InfocLogger.logStrict(datFileItem.value + "埋点表中,kfmt.dat文件中字段长度和传入数据长度不同， .dat文件中该埋点长度是：" + count + " ,传入数据长度是：" + countCv);
                return null;
            }

            String key;
            String type;
            int keyBitIndex;

            int bitPointer = 0;
            // One bit per declared field, rounded up to whole bytes: 10 fields gives 1 + 9/8 = 2
            // bytes. Only bit fields use it, so this is an upper bound.
            byte[] bitMasks = new byte[1 + (count - 1) / 8];// 按字段数分配的位图字节数


            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            try {
                for (int i = 0; i < count; i++) {
                    String fieldName;

                    fieldName = fieldNameList.get(i);
                    // 符合 name:type 格式的字段
                    if (fieldName.contains(":")) {
                        String values[] = fieldName.split(":");
                        key = values[0];
                        type = values[1];

                        try {
                            switch (type) {
                                case "int":
                                    payload.write(NumberCodec.encodeInt(contentValues.getAsLong(key).intValue()));
                                    break;
                                case "int64":
                                    payload.write(NumberCodec.encodeLong(contentValues.getAsLong(key)));
                                    break;
                                case "byte":
                                    payload.write((byte) contentValues.getAsShort(key).shortValue());
                                    break;
                                case "short":
                                    payload.write(NumberCodec.encodeShort(((Integer) contentValues.getAsInteger(key)).shortValue()));
                                    break;
                                case "bit":
                                    // A Boolean is used as is. Otherwise a string counts as true
                                    // when it is "true" (any case) or "1", and a number counts as
                                    // true when its int value is non-zero. A null value fails on
                                    // unboxing and falls to the outer handler.
                                    value = contentValues.get(key);
                                    boolean bitValue;
                                    try {
                                        bitValue = (Boolean) value;
                                    } catch (ClassCastException e) {// 说明当前值不是布尔
                                        // 尝试按字符串或数字解析,数值不为0表示true
                                        bitValue = value instanceof CharSequence
                                                ? Boolean.valueOf(value.toString().trim()).booleanValue() || "1".equals(value.toString().trim())
                                                : value instanceof Number && ((Number) value).intValue() != 0;
                                    }
                                    if (bitValue) {
                                        // Bits fill from the low end of each byte: the third bit
                                        // field (pointer 2) sets 0x04 in bitMasks[0], and the
                                        // ninth (pointer 8) sets 0x01 in bitMasks[1].
                                        keyBitIndex = bitPointer / 8;
                                        bitMasks[keyBitIndex] = (byte) (bitMasks[keyBitIndex] | (1 << bitPointer % 8));// 增加此位的数值
                                    }
                                    bitPointer++; // 指针递增
                                    break;
                                case "string":
                                    writeString(payload, contentValues.getAsString(key));
                                    break;
                                case "binary":
                                    byte[] binary;
                                    try {
                                        // The value is taken as raw bytes first, then its string
                                        // form is passed through NumberCodec.toBytes. Either way
                                        // it is written with a 2-byte length, like strings but
                                        // without the XOR.
                                        binary = contentValues.getAsByteArray(key);
                                        if (binary == null)
                                            binary = NumberCodec.toBytes(contentValues.getAsString(key));
                                    } catch (Exception e) {
                                        binary = NumberCodec.toBytes(contentValues.getAsString(key));
                                    }
                                    if (binary != null && binary.length != 0) {
                                        payload.write(NumberCodec.encodeShort((short) binary.length));
                                        payload.write(binary);
                                    } else {
                                        payload.write(NumberCodec.encodeShort((short) 0));
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            // A missing or mistyped value still takes up two zero bytes, so the
                            // bytes after it stay in place. Under debug after init, logStrict
                            // throws instead.
                            InfocLogger.logStrict(datFileItem.value + "埋点表中 " + key + "字段类型错误，请对照kfmt.dat文件中修改相应类型");
                            try {
                                payload.write(NumberCodec.encodeShort((short) 0));
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                payload.flush();
                payload.close();
            } catch (IOException e) {
                InfocLogger.logException(e);
            }

            // 依次写入状态码、位图和字段数据
            ByteArrayOutputStream payload2 = new ByteArrayOutputStream();
            try {
                // Output order is a 2-byte status, then the bitmap trimmed to the bytes actually
                // used (3 bit fields give 1 byte, 9 give 2), then the field bytes. With no bit
                // fields the bitmap is left out.
                payload2.write(NumberCodec.encodeShort((short) datFileItem.status));
                if (bitPointer > 0) { // 存在bit字段时写入位图
                    int lastPos = (bitPointer - 1) / 8;
                    payload2.write(Arrays.copyOf(bitMasks, lastPos + 1));
                }
                payload2.write(payload.toByteArray());
                payload2.flush();
                payload2.close();
            } catch (IOException e) {
                InfocLogger.logException(e);
            }
            return payload2.toByteArray();
        } else {
            InfocLogger.logStrict("serializeData error : datFileItem == null || contentValues == null");
            result = null;
        }
        return result;
    }
}
