package com.torvenix.braroria.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.braroria.VideoTestSetup;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.bean.GVSearchBean;
import com.torvenix.braroria.bean.GVSearchBus;
import com.torvenix.braroria.bean.GVSearchResultBean;
import com.torvenix.braroria.bean.VideoRelaseSuccessBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.braroria.mvp.service.UploadVideoService;
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMessageFragment;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.braroria.feed.RequestParams;
import app.braroria.feed.VideoSearchComparator;
import app.core.base.config.AppConfig;
import app.config5.prefs.PrefHelper;
import app.common.util.LoadSirHelper;
import braroria.db.BraroRiaDbManager;
import braroria.presenter.AuditPresenter;
import server.Store;

/**
 * Publishing a video against the back-end stand-in: the release screen takes a video picked among
 * the device's videos (VideolistActivity), fetches the upload settings, saves the cover and hands
 * the file to UploadVideoService; publish hands title and game (picked among the server's games)
 * to the service, which releases the uploaded video to the server, where it waits for the audit
 * in my list; a video the audit sent back is released again from the audit list, which the audit's system message in
 * the message centre opens. The video home's
 * publish button opens the release screen once the server counts the user's etiquette exam passed, and without a bound
 * phone asks for one, its button opening the phone binding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoReleaseJobsTest extends VideoTestSetup {

    /** The screens a test opened; destroyed after it, so none is left on the EventBus for the next. */
    private final List<ActivityController<VideoReleaseActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        BmConstants.VIDEO_HTTP_ADDER = server.url();
        BraroRiaDbManager.getInstance().init(app);
        onWifi();
    }

    /** The device's videos (MediaStore): one MP4 of 15 s with its thumbnail. */
    public static class DeviceVideos extends ContentProvider {
        static String video;
        static String thumb;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI)) {
                MatrixCursor thumbs = new MatrixCursor(new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID});
                thumbs.addRow(new Object[]{thumb, 7});
                return thumbs;
            }
            MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION});
            videos.addRow(new Object[]{7, "通关录像", video, "video/mp4", 4L, 15000});
            return videos;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theVideoHomesPublishOpensTheReleaseScreenOnceTheServerCountsTheEtiquettePassed() throws Exception {
        LoadSirUtils.initLoad();
        SystemUserCache.putId(2);
        SystemUserCache.putToken("token-zhaolinger");
        SystemUserCache.putTel("13800000002");
        ActivityController<FragmentActivity> hostScreen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hostScreen.get();
        VideoMainFragment home = new VideoMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> PrefHelper.Companion.getInstance(app).getString("is_exam2") != null);
        home.addButton.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoReleaseActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(open(started).isFinishing());
        hostScreen.pause().stop().destroy();
    }

    @Test
    public void publishingWithoutABoundPhoneAsksForOneAndItsButtonOpensThePhoneBinding() throws Exception {
        ActivityController<MainActivity> mainScreen = mainScreen();
        try {
            // the video home, page 3 of the main screen (as its link page.video.home shows it), for a user with no phone
            ViewPager pager = mainScreen.get().findViewById(com.torvenix.pellanix.help.R.id.tab_content);
            pager.setCurrentItem(3);
            VideoMainFragment home = (VideoMainFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
            waitFor(() -> home.addButton != null);
            SystemUserCache.putTel("");
            home.addButton.performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("发布游戏短视频必须先绑定手机号。", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
            assertNull(shadowOf(mainScreen.get()).getNextStartedActivity());
            ask.findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BindTelActivity.class.getName(), shadowOf(mainScreen.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            mainScreen.pause().stop().destroy();
        }
    }

    @Test
    public void aVideoPickedAmongTheDevicesVideosIsUploadedPublishedAndServedBackByTheServer() throws Exception {
        AppConfig.initEnvironment(1); // the static host of the uploaded files, as BmApplication does
        LoadSirUtils.initLoad();
        LoadSirHelper.registerCallbacks();
        DeviceVideos.video = file("picked.mp4");
        DeviceVideos.thumb = cover("picked.jpg");
        Robolectric.setupContentProvider(DeviceVideos.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoReleaseActivity activity = open(new Intent(app, VideoReleaseActivity.class));
        activity.coverView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideolistActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<VideolistActivity> listScreen = Robolectric.buildActivity(VideolistActivity.class, started).setup();
        VideolistActivity list = listScreen.get();
        waitFor(() -> list.adapter != null && list.adapter.getData().size() == 1);
        layOut(list.recyclerView);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(list::isFinishing);
        listScreen.pause().stop().destroy();

        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadVideoService.class.getName(), upload.getComponent().getClassName());
        assertEquals(0, upload.getIntExtra("flag", -1));
        VideoUploadBean bean = (VideoUploadBean) upload.getSerializableExtra("videoObject");
        assertEquals("bm-video", bean.getVideoBucket());
        assertEquals("video/1", bean.getVideoObjectKey());
        assertEquals("images/video/1", bean.getImageObjectKey());
        assertTrue(bean.getCompressPath().contains("CSyvimexVideo"));
        assertEquals(4, new File(bean.getCompressPath()).length());
        assertTrue(new File(bean.getImagePath()).exists());
        assertEquals(2, activity.uploadState);

        // the service puts the video and its cover into the server's buckets; the release screen shows it up
        Robolectric.buildService(UploadVideoService.class, upload).create().startCommand(0, 1);
        waitFor(() -> activity.uploadState == 4);
        waitFor(() -> !TextUtils.isEmpty(dao().queryBuilder().where(VideoUploadBeanDao.Properties.compressPathProperty.eq(bean.getCompressPath())).unique().getImageHttp()));
        activity.titleEdit.setText("星海远航 通关");
        EventBus.getDefault().post(new GVSearchBus("星海远航", "1"));
        activity.findViewById(R.id.gv_release_submit).performClick();
        Intent publish = shadowOf(app).getNextStartedService();
        VideoRelaseSuccessBus result = released(publish, 2);
        assertEquals(1, result.getStatus());

        GVAuditBean mine = myVideosInAudit().get(0);
        assertEquals("星海远航 通关", mine.title);
        assertArrayEquals(new byte[]{0, 0, 0, 24}, fetch(mine.video_url));
        assertTrue(fetch(mine.video_cover_img).length > 0);
    }

    @Test
    public void aPickedVideoWhoseFileIsGoneIsNotHandedToTheReleaseScreen() throws Exception {
        LoadSirUtils.initLoad();
        LoadSirHelper.registerCallbacks();
        DeviceVideos.video = new File(app.getCacheDir(), "gone.mp4").getAbsolutePath();
        DeviceVideos.thumb = cover("gone.jpg");
        Robolectric.setupContentProvider(DeviceVideos.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoReleaseActivity activity = open(new Intent(app, VideoReleaseActivity.class));
        activity.coverView.performClick();
        ActivityController<VideolistActivity> listScreen = Robolectric.buildActivity(VideolistActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        VideolistActivity list = listScreen.get();
        waitFor(() -> list.adapter != null && list.adapter.getData().size() == 1);
        layOut(list.recyclerView);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "视频处理失败,请重试".equals(ShadowToast.getTextOfLatestToast()) || list.isFinishing());
        assertEquals("视频处理失败,请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        assertNull(activity.uploadBean);
        listScreen.pause().stop().destroy();
    }

    @Test
    public void publishingWithoutATitleOrGameIsRefused() throws Exception {
        VideoReleaseActivity activity = open(draftIntent(saveDraft("refused.mp4")));
        activity.findViewById(R.id.gv_release_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入视频标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.gv_release_title)).setText("没有游戏");
        activity.findViewById(R.id.gv_release_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择关联游戏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLinkedGameIsPickedAmongTheServersGamesByItsName() throws Exception {
        LoadSirUtils.initLoad();
        LoadSirHelper.registerCallbacks();
        VideoReleaseActivity activity = open(new Intent(app, VideoReleaseActivity.class)); // as the video home's 发布 opens it
        activity.gameText.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GVGameSearchActivity.class.getName(), started.getComponent().getClassName());
        GVGameSearchActivity picker = Robolectric.buildActivity(GVGameSearchActivity.class, started).setup().get();
        picker.searchEdit.setText("星海");
        // the typed text searches 1 s (real time) after the last key, listing the games as typed (it shows the clear icon);
        // let that search come first, so it can't flip the list after the button: the button then submits the list
        StandInApp.INSTANCE.waitFor("the typed text's search", () -> picker.deleteSearchIcon.getVisibility() == View.VISIBLE
                && picker.resultAdapter.getData().size() > 0);
        picker.searchButton.performClick();
        assertEquals(server.store.select("apps", a -> String.valueOf(a.get("name")).contains("星海")).size(), picker.resultAdapter.getData().size());
        GVSearchResultBean game = picker.resultAdapter.getData().get(0);
        RecyclerView list = picker.resultRecyclerView;
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_bpb_item_down).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(game.getName(), activity.gameText.getText().toString());
        assertEquals(game.getId(), activity.gameId);
    }

    @Test
    public void aVideoSentBackIsReleasedAgainFromTheAuditListAndWaitsForTheAudit() throws Exception {
        Map<String, Object> video = server.store.insert("videos", Store.row("user_id", 2, "title", "退回的视频",
                "video_url", "video/1/back.mp4", "video_cover_img", "img/ff9800.png", "app_id", "1", "app_name", "星海远航",
                "width", "576", "height", "1024", "duration", 15, "sys_state", "3", "sys_state_prompting", "标题与内容不符",
                "create_time", "2026-12-13 10:00:00"));
        // the audit's system message served to 赵灵儿 (its link video.home.audit) opens her videos to publish again
        MessageCenterActivity centre = zhaolingersMessageCentre();
        ((ViewPager) centre.findViewById(com.torvenix.pellanix.usercenter.R.id.message_center_viewpager)).setCurrentItem(2);
        RecyclerView messageList = tab(centre, SysMessageFragment.class).requireView().findViewById(com.torvenix.pellanix.usercenter.R.id.recycler_view);
        BmMessageAdapter messages = (BmMessageAdapter) messageList.getAdapter();
        waitFor(() -> messages.getData().stream().anyMatch(m -> "视频审核未通过".equals(m.getTitle())));
        int message = 0;
        while (!"视频审核未通过".equals(messages.getData().get(message).getTitle())) message++;
        layOut(messageList);
        messageList.findViewHolderForAdapterPosition(message).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent auditList = shadowOf(app).getNextStartedActivity();
        assertEquals(ToBePublishedActivity.class.getName(), auditList.getComponent().getClassName());
        ToBePublishedActivity audits = Robolectric.buildActivity(ToBePublishedActivity.class, auditList).setup().get();
        waitFor(() -> audits.adapter.getData().size() > 0);
        int row = 0;
        while (!"退回的视频".equals(audits.adapter.getData().get(row).getTitle())) row++;
        audits.onItemClick(audits.adapter, null, row);
        Intent started = shadowOf(audits).getNextStartedActivity();
        assertEquals(VideoReleaseActivity.class.getName(), started.getComponent().getClassName());

        VideoReleaseActivity activity = open(started);
        assertEquals("退回的视频", activity.titleEdit.getText().toString());
        assertEquals("星海远航", activity.gameText.getText().toString());
        activity.titleEdit.setText("星海远航 第二关");
        activity.findViewById(R.id.gv_release_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("1", video.get("sys_state"));
        assertEquals("星海远航 第二关", video.get("title"));
    }

    public static class ReleaseWatcher {
        final List<VideoRelaseSuccessBus> results = new ArrayList<>();

        @Subscribe
        public void onReleased(VideoRelaseSuccessBus bus) {
            results.add(bus);
        }
    }

    /** Runs the upload service on the intent and waits for the release result it posts. */
    private static VideoRelaseSuccessBus released(Intent publish, int startId) {
        ReleaseWatcher watcher = new ReleaseWatcher();
        EventBus.getDefault().register(watcher);
        try {
            Robolectric.buildService(UploadVideoService.class, publish).create().startCommand(0, startId);
            waitFor(() -> !watcher.results.isEmpty());
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
        return watcher.results.get(0);
    }

    @Test
    public void aPublishedDraftIsReleasedAndWaitsForTheAuditInMyList() throws Exception {
        String path = saveDraft("draft.mp4");
        VideoReleaseActivity activity = open(draftIntent(path));
        ((EditText) activity.findViewById(R.id.gv_release_title)).setText("星海远航 速通");
        EventBus.getDefault().post(new GVSearchBus("星海远航", "1"));
        activity.findViewById(R.id.gv_release_submit).performClick();
        assertTrue(activity.isFinishing());
        Intent publish = shadowOf(app).getNextStartedService();
        assertEquals(3, publish.getIntExtra("flag", -1));

        VideoRelaseSuccessBus result = released(publish, 1);
        assertEquals(1, result.getStatus());
        assertNull(dao().queryBuilder().where(VideoUploadBeanDao.Properties.compressPathProperty.eq(path)).unique());

        GVAuditBean mine = myVideosInAudit().get(0);
        assertEquals("星海远航 速通", mine.title);
        assertEquals("1", mine.app_id);
        assertEquals("1", mine.sys_state);
        assertTrue(mine.video_url.endsWith("video/1/draft.mp4"));
    }

    @Test
    public void aReleaseTheServerRefusesStaysADraft() throws Exception {
        String path = saveDraft("refused-by-server.mp4");
        VideoUploadBean saved = dao().queryBuilder().where(VideoUploadBeanDao.Properties.compressPathProperty.eq(path)).unique();
        saved.setVideoHttp("");
        dao().update(saved);
        saved.setDescription("没有视频地址");
        saved.setGameName("星海远航");
        saved.setGameId(1);

        Intent publish = new Intent(app, UploadVideoService.class).putExtra("flag", 3).putExtra("videoObject", saved);
        VideoRelaseSuccessBus result = released(publish, 1);
        assertEquals(0, result.getStatus());
        assertTrue(result.getMsg().endsWith("数据已保存至草稿箱"));
        VideoUploadBean draft = dao().queryBuilder().where(VideoUploadBeanDao.Properties.compressPathProperty.eq(path)).unique();
        assertNotNull(draft);
        assertTrue(draft.getSaveDrafts());
    }

    @Test
    public void thePickersGamesOfOneSectionKeepTheirOrderAfterTheLettered() {
        // the game picker sorts its games by section letter (GVGameSearchActivity.prepareGames): "#" ones come last,
        // and games of the same section stay in the order they came in
        List<GVSearchBean> games = new ArrayList<>();
        for (String[] game : new String[][]{{"2048", "#"}, {"3D赛车", "#"}, {"星海远航", "X"}}) {
            GVSearchBean bean = new GVSearchBean();
            bean.setAppName(game[0]);
            bean.setLetters(game[1]);
            games.add(bean);
        }
        Collections.sort(games, new VideoSearchComparator());
        assertEquals("星海远航", games.get(0).getAppName());
        assertEquals("2048", games.get(1).getAppName());
        assertEquals("3D赛车", games.get(2).getAppName());
    }

    @After
    public void closeScreens() {
        for (ActivityController<VideoReleaseActivity> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private VideoReleaseActivity open(Intent intent) {
        ActivityController<VideoReleaseActivity> screen = Robolectric.buildActivity(VideoReleaseActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** A video whose file is up (status 4), as VideoUploadManager leaves it, kept as a draft. */
    private String saveDraft(String name) throws Exception {
        VideoUploadBean bean = new VideoUploadBean();
        bean.setCompressPath(file(name));
        bean.setUserId(1);
        bean.setUploadStatus(4);
        bean.setProgress(100);
        bean.setSaveDrafts(true);
        bean.setVideoHttp("video/1/" + name);
        bean.setImageHttp("images/video/1/" + name + ".jpg");
        bean.setWidth(576);
        bean.setHeigh(1024);
        bean.setDuration(15);
        bean.setIdentification("draft-" + name);
        dao().insert(bean);
        return bean.getCompressPath();
    }

    /** My videos in the audit, newest first, as the audit list asks the server for them. */
    private List<GVAuditBean> myVideosInAudit() {
        List<List<GVAuditBean>> lists = new ArrayList<>();
        Map<String, String> params = RequestParams.authParams(app);
        params.put("page_start", "0");
        params.put("page_max", "10");
        new AuditPresenter(lists::add).requestAudit(params);
        waitFor(() -> !lists.isEmpty());
        return lists.get(0);
    }

    private Intent draftIntent(String path) {
        return new Intent(app, VideoReleaseActivity.class).putExtra("video_release", 1).putExtra("video_path", path);
    }

    private VideoUploadBeanDao dao() {
        return BraroRiaDbManager.getInstance().getDaoSession().getVideoUploadBeanDao();
    }

    private String file(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        return file.getAbsolutePath();
    }

    private String cover(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
