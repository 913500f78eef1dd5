package com.torvenix.pellanix.basecommons.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.torvenix.pellanix.basecommons.DataBinderMapperImpl;
import com.torvenix.pellanix.basecommons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Bound layouts inflate into their generated binding through DataBindingUtil and the app's mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                androidx.appcompat.R.style.Theme_AppCompat_Light));
    }

    @Test
    public void updateDialogLayoutBindsItsViews() {
        FragmentDialogUpdateinfoBinding binding = FragmentDialogUpdateinfoBinding.inflate(inflater());
        assertTrue(binding instanceof FragmentDialogUpdateinfoBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.iv_close), binding.ivClose);
        assertSame(binding.getRoot().findViewById(R.id.linear_update), binding.linearUpdate);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void mapperRejectsForeignTagsAndLeavesOtherLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(ApplicationProvider.getApplicationContext());
        view.setTag("layout/activity_tip_off_0");
        try {
            mapper.getDataBinder(null, view, R.layout.fragment_dialog_updateinfo);
            fail("a view of another layout was bound");
        } catch (IllegalArgumentException expected) {
        }
        assertNull(mapper.getDataBinder(null, view, R.layout.view_action_bar));
        assertEquals(R.layout.activity_tip_off, mapper.getLayoutId("layout/activity_tip_off_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
    }
}
