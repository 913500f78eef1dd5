/*
 * Opens files from the app's assets through the context's AssetManager, either as a raw stream or
 * as an XML parser. Each method prints and swallows IOException and returns null, so callers must
 * check for null.
 */
package com.torvenix.plugin.pay.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>
 * Title: AssetUtils.java
 * </p>
 *
 */
public class AssetUtils {
    public static final String EMPTY_MARK = "void";

    public static InputStream openAsset(Context c, String asset) {
        AssetManager am = c.getAssets();
        InputStream is = null;
        try {
            is = am.open(asset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    public static XmlPullParser openXmlAsset(Context c, String asset) {
        AssetManager am = c.getAssets();
        XmlResourceParser parser = null;
        try {
            // The "assets/" prefix is added because this call, unlike open, takes a path from the
            // package root; openXmlAssetParser below does exactly the same.
            parser = am.openXmlResourceParser("assets/" + asset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return parser;
    }

    public static XmlPullParser openXmlAssetParser(Context c, String asset) {
        AssetManager am = c.getAssets();
        XmlResourceParser parser = null;
        try {
            parser = am.openXmlResourceParser("assets/" + asset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return parser;
    }
}
