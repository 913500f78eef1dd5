/*
 * Collects display options and the check input for the info panel, then build() turns them into a
 * FloatValretixInfoView. build creates the app info, check, log and config views with the shared
 * text size and colour, falling back to an in-memory log strategy when none was set. It then
 * passes the builder itself to the panel constructor, which reads its fields directly. For that
 * reason, setters called after build do not change a panel that has already been built. Setters
 * that take an Integer ignore null and keep the current value.
 */
package com.valretix.checker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.valretix.checker.bean.AppInfoBean;
import com.valretix.checker.logger.ILogStrategy;
import com.valretix.checker.logger.LogInMem;
import com.valretix.checker.view.info.AppInfoView;
import com.valretix.checker.view.info.CheckView;
import com.valretix.checker.view.info.ConfigView;
import com.valretix.checker.view.info.LogView;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class FloatInfoBuilder {

    public static final String TAG = "ValretixAds_FloatInfoBuilder";

    /**
     * Used as the panel window's width and height unless setWidth or setHeight supply other
     * values.
     */
    public final int DEFAULT_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;
    public final int DEFAULT_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public final int DEFAULT_FONT_SIZE = 14;
    public final int DEFAULT_FONT_COLOR = Color.BLACK;
    public final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
    public final String DEFAULT_TEXT = "";
    public Context context;
    /**
     * The panel runs its check on jsonObject when it is set and falls back to jsonObjectString
     * only when it is null.
     */
    public JSONObject jsonObject = null;
    public AppInfoBean appInfoBean;
    public Set<String> blockIdsFromClients = new HashSet<>();
    public String jsonObjectString = null;
    /**
     * May stay null until build, which then fills in a LogInMem instance.
     */
    public ILogStrategy logStrategyImpl;
    public int width = DEFAULT_WIDTH;
    public int height = DEFAULT_HEIGHT;
    public int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    public int textColor = DEFAULT_FONT_COLOR;
    public int textSize = DEFAULT_FONT_SIZE;

    /**
     * Filled by build and picked up by the panel constructor, so they are null before build runs.
     */
    public ConfigView configView;
    public CheckView checkView;
    public LogView logView;
    public AppInfoView appInfoView;

    public FloatInfoBuilder(Context context) {
        this.context = context;
    }

    /**
     * 创建
     *
     * @param context 这个是上下文
     * @return Builder
     */
    public static FloatInfoBuilder create(Context context) {
        return new FloatInfoBuilder(context);
    }

    /**
     * Each call creates a new set of content views and a new panel, replacing the views stored
     * from any earlier call.
     */
    public FloatValretixInfoView build() {
        if (logStrategyImpl == null) {
            this.logStrategyImpl = new LogInMem();
        }
        // appInfoBean is passed as is, so it is null here when setAppInfoBean was never called.
        appInfoView = new AppInfoView(context)
                .setTextSize(textSize)
                .setTextColor(textColor)
                .setAppInfoBean(appInfoBean);
        checkView = new CheckView(context)
                .setTextSize(textSize)
                .setTextColor(textColor);
        logView = new LogView(logStrategyImpl, context)
                .setTextSize(textSize)
                .setTextColor(textColor);
        this.configView = new ConfigView(context)
                .setTextSize(textSize)
                .setTextColor(textColor);

        // This must come last: the panel constructor reads the views created above along with the
        // size, colour and input fields.
        return new FloatValretixInfoView(this);
    }

    public FloatInfoBuilder setAppInfoBean(AppInfoBean appInfoBean) {
        this.appInfoBean = appInfoBean;
        return this;
    }

    /**
     * A null value keeps the current colour, which starts as white.
     */
    public FloatInfoBuilder setBackgroundColor(Integer backgroundColor) {
        if (backgroundColor != null) {
            this.backgroundColor = backgroundColor;
        }
        return this;
    }

    /**
     * Null becomes a new empty set, so the field is never null after this call.
     */
    public FloatInfoBuilder setBlockIdsFromClients(Set<String> blockIdsFromClients) {
        if (blockIdsFromClients != null) {
            this.blockIdsFromClients = blockIdsFromClients;
        } else {
            this.blockIdsFromClients = new HashSet<>();
        }
        return this;
    }

    /**
     * Null keeps the current height, which starts as wrap content.
     */
    public FloatInfoBuilder setHeight(Integer height) {
        if (height != null) {
            this.height = height;
        }
        return this;
    }

    public FloatInfoBuilder setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    public FloatInfoBuilder setJsonObjectString(String jsonObjectString) {
        this.jsonObjectString = jsonObjectString;
        return this;
    }

    /**
     * Null is accepted; build then substitutes the in-memory strategy.
     */
    public FloatInfoBuilder setLogStrategyImpl(ILogStrategy logStrategyImpl) {
        this.logStrategyImpl = logStrategyImpl;
        return this;
    }

    public FloatInfoBuilder setTextColor(Integer textColor) {
        if (textColor != null) {
            this.textColor = textColor;
        }
        return this;
    }

    public FloatInfoBuilder setTextSize(Integer textSize) {
        if (textSize != null) {
            this.textSize = textSize;
        }
        return this;
    }

    public FloatInfoBuilder setWidth(Integer width) {
        if (width != null) {
            this.width = width;
        }
        return this;
    }
}
