package com.torvenix.pellanix.mvp.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.data.model.BmDownloadSection;
import com.torvenix.pellanix.help.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The download manager list: its sections and how each task row shows its download state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BmDownloadManagerAdapterTest {

    private static AppInfo task(long id, String name, int state, int progress, int appStatus) {
        AppInfo info = new AppInfo();
        info.setAppid(id);
        info.setAppname(name);
        info.setState(state);
        info.setProgress(progress);
        info.setAppstatus(appStatus);
        info.setGameSize(8 * 1024 * 1024);
        info.setFakeDownload(2 * 1024 * 1024);
        return info;
    }

    private static RecyclerView show(BmDownloadSection... rows) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BmDownloadManagerAdapter(R.layout.bm_item_download_manager_head,
                R.layout.bm_item_download_manager, new ArrayList<>(Arrays.asList(rows))));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirTaskUnderTheirSection() {
        AppInfo paused = task(1, "Paused Game", 3, 40, 0);
        paused.setSign("1");
        AppInfo installed = task(2, "Installed Game", 5, 100, 2);
        RecyclerView list = show(new BmDownloadSection(true, "进行中", false), new BmDownloadSection(paused),
                new BmDownloadSection(true, "已安装", true), new BmDownloadSection(installed));

        assertEquals("进行中", text(row(list, 0), R.id.down_app_item_header_text));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.down_app_item_header_button).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.down_app_item_header_button).getVisibility());

        View pausedRow = row(list, 1);
        assertEquals("(加速版)Paused Game", text(pausedRow, R.id.item_download_list_title));
        assertEquals("已暂停", text(pausedRow, R.id.item_recommend_status));
        assertEquals("2M/8M", text(pausedRow, R.id.item_recommend_size));
        ProgressBar bar = pausedRow.findViewById(R.id.item_recommend_progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        assertEquals(View.GONE, pausedRow.findViewById(R.id.item_download_bottom_container).getVisibility());
        // its button shows its word in full
        TextView action = pausedRow.findViewById(R.id.item_download_list_action).findViewById(R.id.id_btn_progressButton_button);
        assertTrue(action.getText().length() > 0 && action.getHeight() >= action.getTextSize());

        View installedRow = row(list, 3);
        assertEquals("Installed Game", text(installedRow, R.id.item_download_list_title));
        assertEquals(View.GONE, installedRow.findViewById(R.id.item_recommend_progress_bar).getVisibility());
    }

    @Test
    public void aFinishedTaskWhosePackageIsGoneAsksForARedownload() {
        AppInfo finished = task(3, "Finished Game", 5, 100, 0);
        finished.setApksavedpath("/nonexistent/finished.apk");
        RecyclerView list = show(new BmDownloadSection(true, "待安装", false), new BmDownloadSection(finished));

        assertEquals("安装包已删除，请重新下载!", text(row(list, 1), R.id.item_recommend_size));
        assertEquals(8, finished.getState());
        assertEquals(0, finished.getAppstatus());
    }
}
