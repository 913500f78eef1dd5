/*
 * Builds a lookup table of report entries from a line-based format resource, either the stream
 * passed in or the asset kfmt.dat when none is given. Each usable line is keyed by the text before
 * its first colon and stored whole. Any IOException leaves table null, which callers take to mean
 * no format was loaded; both the reader and the stream are closed in every case.
 */
package app.report.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.device.info.ReportEntry;
import app.report.util.CacheMap;
import app.report.util.InfocLogger;

public final class FormatLoader
{

    public CacheMap<String, ReportEntry> table;

    public FormatLoader(Context context, InputStream inputStream)
    {
        BufferedReader reader = null;
        try
        {
            //1.Load from fileStream
            if (inputStream != null)
            {
                InfocLogger.logDebug("加载传入的dat文件流");
            }
            else
            {
                inputStream = context.getAssets().open("kfmt.dat");
                InfocLogger.logDebug("加载getAssets文件流");
            }

            //2.Parse lines from inputStream
            reader = new BufferedReader(new InputStreamReader(inputStream));
            parseLines(reader);
        }
        catch (IOException e)
        {
            // Rows already parsed are discarded, so the result is either a full table or null.
            table = null;
        }
        finally
        {
            try
            {
                if (reader != null)
                {
                    reader.close();
                }
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException e)
            {
                InfocLogger.logException(e);
            }
        }
    }

    @SuppressWarnings({"SameParameterValue", "WeakerAccess"})
    private void parseLines(BufferedReader reader) throws IOException
    {
        table = new CacheMap<>();
        String line;
        while ((line = reader.readLine()) != null)
        {
            String key;
            // Empty lines and lines without a colon are logged and skipped, not treated as an
            // error.
            if (TextUtils.isEmpty(line) || !line.contains(":"))
            {
                InfocLogger.logStrict("kfmt.dat 文件可能被篡改，请检查");
                continue;
            }
            // For the line "login:a,b" the key and value are "login" and name is "login:a,b".
            key = line.substring(0, line.indexOf(":"));
            ReportEntry temp = new ReportEntry();
            temp.value = key;
            temp.name = line;
            table.put(temp.value, temp);
        }
    }

}
