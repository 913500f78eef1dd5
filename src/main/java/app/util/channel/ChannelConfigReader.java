package app.util.channel;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Reads the offline channel config that ChannelUtils parses: the JSON written as the installed
 * APK's zip comment. Without an APK or comment there is no config and ChannelUtils falls back
 * to the manifest metadata.
 */
public class ChannelConfigReader {
    public static ChannelConfig readConfig(Context context) {
        if (context == null || context.getApplicationInfo().sourceDir == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null || comment.isEmpty() ? null : new ChannelConfig(comment);
        } catch (Exception e) {
            return null;
        }
    }

    public static class ChannelConfig {
        private final String json;

        ChannelConfig(String json) {
            this.json = json;
        }

        public String getJson() {
            return json;
        }
    }
}
