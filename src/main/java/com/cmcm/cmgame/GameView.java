package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.cube2.CubeAdapter;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.AssetJsonLoader;
import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;
import com.cmcm.cmgame.gamedata.bean.TabsDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardConverterRegistry;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;
import com.cmcm.cmgame.gamedata.response.GetLayoutRes;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.GameLauncher;
import com.cmcm.cmgame.utils.SdkConfig;
import com.cmcm.cmgame.utils.SdkStateHolder;
import com.google.gson.Gson;

import java.io.IOException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The game centre the host puts in its layout. inflate() loads the main scene's layout and games
 * (from the game server, else the bundled cmgamesdk_layout_main.json) and lays the cards out
 * through the registered converters. The cube's card views (CubeAdapter) show the cards they match;
 * any other game card is shown as a titled group of games. A tap on a game tells the host and
 * opens the game's page.
 */
// A NestedScrollView measures its content without a height hint, so the card list lays out every card.
public class GameView extends NestedScrollView {
    public static final String SCENE_MAIN = "main";

    private final LinearLayout content;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static WeakReference<Activity> activityRef;

    /** The activity the game centre was last inflated in, or null. */
    public static Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void inflate(Activity activity) {
        inflate(activity, SCENE_MAIN);
    }

    /**
     * Shows the scene's cards. With a game server set (SdkConfig.getBaseUrl) its layout is asked for as the
     * SDK's CubeModel asks (POST operate/layout/config with the scene's id) off the main thread; without one,
     * or when the server gives no cards, the bundled cmgamesdk_layout_SCENE.json is shown.
     */
    public void inflate(Activity activity, String sceneId) {
        activityRef = new WeakReference<>(activity);
        String baseUrl = SdkConfig.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            show(activity, sceneId, null);
            return;
        }
        new Thread(() -> {
            GetLayoutRes layout = requestLayout(baseUrl, sceneId);
            new Handler(Looper.getMainLooper()).post(() -> show(activity, sceneId, layout));
        }).start();
    }

    private static GetLayoutRes requestLayout(String baseUrl, String sceneId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"scene_id\":\"" + sceneId + "\"}");
        Request request = new Request.Builder().url(baseUrl + "/operate/layout/config").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null
                    ? new Gson().fromJson(response.body().string(), GetLayoutRes.class) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void show(Activity activity, String sceneId, GetLayoutRes served) {
        content.removeAllViews();
        GetLayoutRes layout = served != null && !CollectionUtils.isEmpty(served.getLayout()) ? served
                : AssetJsonLoader.load("cmgamesdk_layout_" + sceneId + ".json", GetLayoutRes.class);
        if (layout == null || CollectionUtils.isEmpty(layout.getLayout())) {
            return;
        }
        GameInfoCache.update(layout.getData());
        CardDescManager.getInstance().removeGroup(sceneId);
        CardConverterRegistry.layoutCards(0, 0, sceneId, layout.getLayout(), null);
        CubeContext cubeContext = new CubeContext(sceneId);
        cubeContext.setLayoutInfo(layout);
        RecyclerView cards = new RecyclerView(getContext());
        cards.setLayoutManager(new LinearLayoutManager(getContext()));
        cards.setNestedScrollingEnabled(false);
        CubeAdapter adapter = new CubeAdapter(cubeContext);
        cards.setAdapter(adapter);
        content.addView(cards);
        // the cards the cube's views show; the rest are shown as titled groups of games
        List<CubeLayoutInfo> rest = adapter.setLayouts(layout.getLayout());
        for (Section section : buildSections(sceneId, rest)) {
            addSection(activity, section);
        }
        IGameListReadyCallback readyCallback = SdkStateHolder.getGameListReadyCallback();
        if (readyCallback != null) {
            readyCallback.onGameListReady();
        }
    }

    /**
     * The groups to show, in layout order: each game card with its title and its known games
     * (ids missing from the game data are left out, and a card left with no game is dropped);
     * tabs are walked into, and each tab's title heads its cards.
     */
    public static List<Section> buildSections(String sceneId, List<CubeLayoutInfo> layouts) {
        List<Section> sections = new ArrayList<>();
        collect(sceneId, layouts, sections);
        return sections;
    }

    private static void collect(String sceneId, List<CubeLayoutInfo> layouts, List<Section> out) {
        if (layouts == null) {
            return;
        }
        for (CubeLayoutInfo info : layouts) {
            BaseCardDescInfo desc = CardDescManager.getInstance().getCard(sceneId, info.getId());
            if (desc instanceof GameCardDescInfo) {
                GameCardDescInfo card = (GameCardDescInfo) desc;
                List<GameInfo> games = new ArrayList<>();
                for (String gameId : card.getData()) {
                    GameInfo game = GameInfoCache.getGameInfo(gameId);
                    if (game != null) {
                        games.add(game);
                    }
                }
                if (!games.isEmpty()) {
                    out.add(new Section(card.getTitle(), games));
                }
            } else if (desc instanceof TabsDescInfo) {
                collect(sceneId, ((TabsDescInfo) desc).getData(), out);
            } else if (desc instanceof TabStubDescInfo) {
                TabStubDescInfo tab = (TabStubDescInfo) desc;
                out.add(new Section(tab.getTitle(), new ArrayList<>()));
                collect(sceneId, tab.getData(), out);
            }
        }
    }

    private void addSection(Activity activity, Section section) {
        TextView title = new TextView(getContext());
        title.setText(section.title);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setPadding(dp(12), dp(12), dp(12), dp(4));
        content.addView(title);
        for (GameInfo game : section.games) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(6), dp(12), dp(6));
            ImageView icon = new ImageView(getContext());
            row.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            IImageLoader imageLoader = SdkStateHolder.getImageLoader();
            if (imageLoader != null) {
                imageLoader.loadImage(getContext(), game.getIconUrlSquare(), icon, 0);
            }
            TextView name = new TextView(getContext());
            name.setText(game.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            name.setPadding(dp(12), 0, 0, 0);
            row.addView(name);
            row.setOnClickListener(v -> GameLauncher.startGame(game, null));
            content.addView(row);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A titled group of games, as shown. */
    public static final class Section {
        public final String title;
        public final List<GameInfo> games;

        public Section(String title, List<GameInfo> games) {
            this.title = title;
            this.games = games;
        }
    }
}
