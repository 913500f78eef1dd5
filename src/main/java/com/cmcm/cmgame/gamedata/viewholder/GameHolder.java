/*
 * Binds one game entry into a list card: it shows the name and a per-game online count kept in
 * preferences, sets click handling, pushes display data into the GameItemView, and defers the view
 * refresh and icon load to later main-thread passes. The icon loads at most once per bind, only
 * when the card is at least a tenth visible, and is retried on each EventNotifier event; the
 * holder joins the notifier on bind and leaves it on recycle. Starting a game either launches
 * directly or first downloads a first packet behind a progress mask, with HolderLoadCallback
 * finishing the launch. The static accessors let this package's helper classes reach the holder's
 * private state.
 */
package com.cmcm.cmgame.gamedata.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.LoadCostReporter;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.common.view.GameItemView;
import com.cmcm.cmgame.common.view.MaskLoadingView;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.event.EventNotifier;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameLaunchReport;
import com.cmcm.cmgame.report.GameListReport;
import com.cmcm.cmgame.report.GameListReporter;
import com.cmcm.cmgame.report.SectionReport;
import com.cmcm.cmgame.utils.ActivityUtils;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.cmcm.cmgame.utils.GameLauncher;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.RandomUtils;
import com.cmcm.cmgame.utils.ViewUtils;

public class GameHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public CubeContext cubeContext;
    public GameInfo gameInfo;
    public MaskLoadingView maskLoadingView;
    /**
     * Both indices start at 0 and are overwritten only when the bound entry has a point, so a
     * reused holder keeps the previous entry's values otherwise.
     */
    public int recycleIndexX = 0;
    public int recycleIndexY = 0;
    public String themeName = "";
    public TextView onlineNumView;
    public GameItemView gameItemView;
    /**
     * True until an icon request is issued; bind and recycle reset it, so each bind loads the icon
     * once.
     */
    public boolean needLoadIcon = true;
    /**
     * Tied to the main looper, so posted runnables run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single listener instance per holder, so the one added in bind is the same one removed in
     * recycle.
     */
    public EventNotifier.Listener listener = new HolderNotifyListener(this);


    public GameHolder(@NonNull View itemView) {
        super(itemView);

        iconView = itemView.findViewById(R.id.cmgame_sdk_gameIconIv);
        nameView = itemView.findViewById(R.id.cmgame_sdk_gameNameTv);
        onlineNumView = itemView.findViewById(R.id.cmgame_sdk_onlineNumTv);
        maskLoadingView = itemView.findViewById(R.id.mask_view);
        // The item view must be a GameItemView, or this cast throws.
        gameItemView = (GameItemView) this.itemView;

    }

    public static String getThemeName(GameHolder holder) {
        return holder.themeName;
    }

    public static int getRecycleIndexX(GameHolder holder) {
        return holder.recycleIndexX;
    }

    public static int getRecycleIndexY(GameHolder holder) {
        return holder.recycleIndexY;
    }

    public static ImageView getIconView(GameHolder holder) {
        return holder.iconView;
    }

    public static void loadIcon(GameHolder holder) {
        holder.loadIcon();
    }

    public static GameInfo getGameInfo(GameHolder holder) {
        return holder.gameInfo;
    }

    public static void reportClick(GameHolder holder) {
        holder.reportClick();
    }

    public static GameItemView getGameItemView(GameHolder holder) {
        return holder.gameItemView;
    }

    public static MaskLoadingView getMaskLoadingView(GameHolder holder) {
        return holder.maskLoadingView;
    }

    public void bind(GameInfo gameInfo) {
        needLoadIcon = true;

        this.gameInfo = gameInfo;
        if(gameInfo != null) {
            nameView.setText(gameInfo.getName());

            // stored online count, raised by a random amount on every bind
            int onlineNum = PreferencesUtils.getInt(gameInfo.getGameId(),RandomUtils.randomBetween(10000,20000));
            onlineNum += RandomUtils.randomBelow(50);
            PreferencesUtils.putInt(gameInfo.getGameId(), onlineNum);

            onlineNumView.setText(String.format(onlineNumView.getResources().getString(R.string.cmgame_sdk_format_online_num), onlineNum));
            onlineNumView.setVisibility(View.VISIBLE);

            // A new listener per bind captures this entry.
            itemView.setOnClickListener(new GameItemClickListener(this, gameInfo));

            // setTabProvider and setThemeName must be called before bind, since applyGameInfo
            // reads the cube ID and copies the theme name.
            applyGameInfo();
            // Both tasks are posted, so the refresh and the icon's visibility check run after bind
            // returns.
            postRefresh();
            registerListener();
            postLoadIcon();
        }
    }

    public void startGame(Context context) {
        LoadCostReporter.getInstance().initStartTime(System.currentTimeMillis());
        new SectionReport().report("section_home_game_loading", "a");
        // A tap while the mask is already loading is ignored, although the timing and section
        // report above still happen.
        if (maskLoadingView.isShown() && maskLoadingView.isLoading()) {
            return;
        }
        FirstPacketManager firstPacketManager = new FirstPacketManager(context);
        firstPacketManager.init(gameInfo.getH5Game().getH5_game_url());
        // The game launches directly when the first packet is disabled or needs no update, and the
        // launch is recorded as not first.
        if (!firstPacketManager.isEnable() || !firstPacketManager.isNeedUpdate()) {
            LoadCostReporter.getInstance().setIsFirst(false);
            final GameLaunchReport.LaunchSource gameFrom = new GameLaunchReport.LaunchSource("hp_list",themeName, "v4",
                    recycleIndexX,recycleIndexY);
            GameLauncher.startGame(gameInfo, gameFrom);
        } else {
            // Otherwise the mask restarts at 0, and HolderLoadCallback reports progress and
            // launches once loading finishes.
            maskLoadingView.setProgress(0);
            firstPacketManager.loadUrl(gameInfo.getH5Game().getH5_game_url(), new HolderLoadCallback(this));
        }

    }

    /**
     * Leaving the notifier stops events from loading this entry's icon into a reused view.
     */
    public void recycle() {
        unregisterListener();
        iconView.setImageBitmap(null);
        needLoadIcon = true;
    }

    public void setTabProvider(CubeContext provider) {
        this.cubeContext = provider;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    private void applyGameInfo() {
        gameItemView.setGameInfo(gameInfo);

        gameItemView.setThemeName(themeName);
        gameItemView.setStyleVer("v4");
        gameItemView.setTabId(cubeContext.getCubeId());

        Point point = gameInfo.getPoint();
        if (point != null) {
            recycleIndexX = point.x;
            recycleIndexY = point.y;
        }

        gameItemView.setRecycleViewIndexX(recycleIndexX);
        gameItemView.setRecycleViewIndexY(recycleIndexY);
    }

    private void unregisterListener() {
        EventNotifier.getInstance().removeListener(listener);
    }

    private void loadIcon() {
        Context context = iconView.getContext();
        // Loading is skipped when the hosting Activity is reported invalid; contexts that are not
        // Activities pass this check.
        if (context instanceof Activity && ActivityUtils.isInvalid(((Activity) context))) {
            return;
        }

        // The flag clears before the load, so later notify events do not reload; a card under a
        // tenth visible keeps the flag, and a later event can retry.
        if (needLoadIcon && ViewUtils.isVisible(itemView, 0.1f)) {
            needLoadIcon = false;
            ImageLoader.load(context, gameInfo.getIconUrl(), iconView,
                    R.drawable.cmgame_sdk_default_loading_game);
        }

    }


    private void postLoadIcon() {
        handler.post(new LoadIconRunnable(this));
    }

    private void registerListener() {
        EventNotifier.getInstance().addListener(listener);
    }

    private void reportClick() {
        // The click goes to two reporters, the second using the same "hp_list" and "v4" values as
        // the launch source in startGame.
        new GameListReport().report(
                3,
                gameInfo.getName(),
                recycleIndexX,
                recycleIndexY,
                GameListReport.formatTags(gameInfo.getTypeTagList()),
                themeName,
                0,
                1,
                cubeContext.getCubeId());
        GameListReporter.getInstance().reportClick(gameInfo.getGameId(),
                "",
                gameInfo.getTypeTagList(),
                "hp_list",
                themeName,
                "v4",
                recycleIndexX,
                recycleIndexY);
    }

    private void postRefresh() {
        itemView.post(new ItemRefreshTask(this));
    }


}
