package com.torvenix.basecommonres.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.torvenix.basecommonres.R;
import com.torvenix.basecommonres.view.ErrorCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The state pages over a list: loading first, the empty page with the text for its kind of list,
 * the list itself again, and the error page whose tap reloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadSirUtilsTest {

    @Test
    public void statePagesShowOverTheList() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout screen = new FrameLayout(context);
        View list = new View(context);
        screen.addView(list);
        int[] reloads = {0};

        LoadSirUtils.initLoad();
        LoadService loadService = LoadSir.getDefault().register(list, v -> reloads[0]++);
        assertNotNull(screen.findViewById(R.id.ll_loading));
        assertEquals(View.INVISIBLE, list.getVisibility());

        LoadSirUtils.initEmptyView(loadService, LoadSirUtils.LOADSIR_NO_SEARCH);
        TextView text = screen.findViewById(R.id.nodata_tv);
        assertEquals("未搜索到相关内容", text.getText().toString());

        loadService.showSuccess();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(null, screen.findViewById(R.id.nodata_tv));

        loadService.showCallback(ErrorCallback.class);
        ((View) screen.findViewById(R.id.net_err_root).getParent()).performClick();
        assertEquals(1, reloads[0]);
    }
}
