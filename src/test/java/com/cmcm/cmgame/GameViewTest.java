package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.H5GameLandscapeActivity;
import com.cmcm.cmgame.cmnew.cmdo.BannerViewHolder;
import com.cmcm.cmgame.cmnew.cmnew.GroupCardViewHolder;
import com.cmcm.cmgame.cube.cardgame.CardGameViewHolder;
import com.cmcm.cmgame.cube.reward.RewardViewHolder;
import com.cmcm.cmgame.cube.search.SearchViewHolder;
import com.cmcm.cmgame.cube.tabs.TabsViewHolder;
import com.cmcm.cmgame.cube.videogroup.CardAdapter;
import com.cmcm.cmgame.cube.videogroup.VideoGroupViewHolder;
import com.cmcm.cmgame.cubeitem.ranking.RankingViewHolder;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.viewholder.GameHolder;
import com.cmcm.cmgame.search.CmSearchActivity;
import com.cmcm.cmgame.search.SearchHotKeyStore;
import com.cmcm.cmgame.utils.SDKUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game centre: the bundled layout shown in the cube's card views and titled groups, and a game opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the host app's start-up
public class GameViewTest {
    private final List<String> clicked = new ArrayList<>();
    private int readyCalls;

    @Before
    public void setUp() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        CmGameSdk.setGameClickCallback((name, id) -> clicked.add(id + ":" + name));
        CmGameSdk.setGameListReadyCallback(() -> readyCalls++);
    }

    @After
    public void tearDown() {
        CmGameSdk.removeGameClickCallback();
        CmGameSdk.removeGameListReadyCallback();
    }

    @Test
    public void inflateShowsTheCubeCardsAndGroupsFromTheLayoutAndOpensTheTappedGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(activity);
        activity.setContentView(gameView);
        gameView.inflate(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // the three-one card in the cube's own card view, its games in a grid
        ViewGroup content = (ViewGroup) gameView.getChildAt(0);
        RecyclerView cards = (RecyclerView) content.getChildAt(0);
        GroupCardViewHolder card = (GroupCardViewHolder) cards.findViewHolderForAdapterPosition(0);
        assertEquals("Hot games", card.titleView.getText().toString());
        List<String> games = new ArrayList<>();
        for (int i = 0; i < card.gamesView.getChildCount(); i++) {
            games.add(((TextView) card.gamesView.getChildAt(i).findViewById(R.id.cmgame_sdk_gameNameTv)).getText().toString());
        }
        assertEquals(List.of("Stack Tower", "Bubble Pop", "Road Racer", "Fruit Slice"), games);

        assertEquals(1, readyCalls);

        // the tabs card: the first tab's game-list card, then the second tab's on a tap
        TabsPagerView tabs = ((TabsViewHolder) cards.findViewHolderForAdapterPosition(1)).pagerView;
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertEquals("Casual", ((TextView) tabStrip.getChildAt(0)).getText().toString());
        assertEquals(List.of("Casual puzzles", "Bubble Pop", "Tile Match"), gameListShown(tabs));
        tabStrip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Action and racing", "Road Racer", "Jump Ninja"), gameListShown(tabs));
        assertEquals(1, content.getChildCount()); // every card has its view: no titled groups left

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past any earlier start's double-tap guard
        card.gamesView.getChildAt(2).performClick(); // Road Racer, a landscape game
        assertEquals(List.of("g1003:Road Racer"), clicked);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5GameLandscapeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("g1003", started.getStringExtra(BaseH5GameActivity.EXTRA_GAME_ID));
        assertTrue(started.getStringExtra(BaseH5GameActivity.EXTRA_GAME_URL).endsWith("index.html?game=g1003"));

        CardGameViewHolder listCard = (CardGameViewHolder) ((RecyclerView) tabs.getChildAt(1)).findViewHolderForAdapterPosition(0);
        listCard.recyclerView.getChildAt(1).performClick(); // Jump Ninja, portrait
        assertEquals(List.of("g1003:Road Racer", "g1006:Jump Ninja"), clicked);
        assertEquals(H5GameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTileTappedTwiceWhileItsStartPageIsFetchedStartsTheGameOnce() throws InterruptedException {
        SDKUtil.toggleFirstPackageSwitch(); // on: a game's start page is fetched ahead of its first start
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupCardViewHolder card = (GroupCardViewHolder) inflatedCards(activity).findViewHolderForAdapterPosition(0);
        GameHolder tile = (GameHolder) card.gamesView.getChildViewHolder(card.gamesView.getChildAt(0)); // Stack Tower
        tile.startGame(activity); // as each tap on the tile does
        tile.startGame(activity);
        for (int i = 0; i < 250 && clicked.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200); // a second fetch, had one started, ends by now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("g1001:Stack Tower"), clicked);
    }

    @Test
    public void rankingCardShowsThePodiumThenTheRestInRankOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView cards = inflatedCards(activity);
        RankingViewHolder ranking = (RankingViewHolder) cards.findViewHolderForAdapterPosition(2);
        assertEquals("Top this week", ranking.titleView.getText().toString());
        assertEquals(List.of("Fruit Slice", "Stack Tower", "Road Racer"), List.of(ranking.firstName.getText().toString(),
                ranking.secondName.getText().toString(), ranking.thirdName.getText().toString()));
        List<String> rest = new ArrayList<>();
        for (int i = 0; i < ranking.recyclerView.getChildCount(); i++) {
            View row = ranking.recyclerView.getChildAt(i);
            rest.add(((TextView) row.findViewById(R.id.cmgame_sdk_rank_adapter_item_ranking_num)).getText() + " "
                    + ((TextView) row.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_title_tv)).getText());
        }
        assertEquals(List.of("4 Bubble Pop", "5 Jump Ninja"), rest);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past any earlier start's double-tap guard
        ranking.firstItem.performClick();
        assertEquals(List.of("g1004:Fruit Slice"), clicked);
        assertEquals("g1004", shadowOf(activity).getNextStartedActivity().getStringExtra(BaseH5GameActivity.EXTRA_GAME_ID));
    }

    @Test
    public void bannerShowsOnlyBannersItCanOpenAndOpensTheTappedOnesTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView cards = inflatedCards(activity);
        BannerViewHolder banner = (BannerViewHolder) cards.findViewHolderForAdapterPosition(3);
        ViewGroup strip = (ViewGroup) banner.bannerView.getChildAt(0);
        assertEquals(1, strip.getChildCount()); // the web link is no cfgame/cfaction uri
        assertEquals("Tile Match", strip.getChildAt(0).getContentDescription());
        assertEquals(banner.bannerView.getWidth() / 3, banner.bannerView.getHeight(), 1);

        strip.getChildAt(0).performClick();
        assertEquals("g1005", shadowOf(activity).getNextStartedActivity().getStringExtra(BaseH5GameActivity.EXTRA_GAME_ID));
    }

    @Test
    public void halfCardGroupShowsItsCardsAndOpensATitledCardsTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView cards = inflatedCards(activity);
        VideoGroupViewHolder group = (VideoGroupViewHolder) cards.findViewHolderForAdapterPosition(4);
        CardAdapter.CardViewHolder first = (CardAdapter.CardViewHolder) group.recyclerView.findViewHolderForAdapterPosition(0);
        CardAdapter.CardViewHolder second = (CardAdapter.CardViewHolder) group.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Daily puzzle", first.titleView.getText().toString());
        assertEquals("Play", first.targetButton.getText().toString());
        assertEquals(first.itemView.getWidth() * 2 / 3, first.itemView.getHeight(), 1); // scale 3:2
        assertEquals(View.GONE, second.contentLayout.getVisibility()); // no title: no text, no link

        second.itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        first.itemView.performClick();
        assertEquals("g1002", shadowOf(activity).getNextStartedActivity().getStringExtra(BaseH5GameActivity.EXTRA_GAME_ID));
    }

    private RecyclerView inflatedCards(Activity activity) {
        GameView gameView = new GameView(activity);
        activity.setContentView(gameView);
        gameView.inflate(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) gameView.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void searchCardShowsItsTextKeepsTheHotKeyAndOpensSearch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchViewHolder search = (SearchViewHolder) inflatedCards(activity).findViewHolderForAdapterPosition(5);
        assertEquals("Search games", search.searchText.getText().toString());
        assertEquals("Try: puzzle", SearchHotKeyStore.getHotKey());
        search.itemView.performClick();
        assertEquals(CmSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardCardShowsOnlyCompleteOpenableRewardsAndOnlyWhenTheHostAsks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardViewHolder hidden = (RewardViewHolder) inflatedCards(activity).findViewHolderForAdapterPosition(6);
        assertEquals(View.GONE, hidden.rootView.getVisibility());

        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(),
                new CmGameAppInfo().setShowRewardChallenge(true), null);
        RewardViewHolder reward = (RewardViewHolder) inflatedCards(activity).findViewHolderForAdapterPosition(6);
        assertEquals(View.VISIBLE, reward.rootView.getVisibility());
        assertEquals(1, reward.headerView.getChildCount()); // no icon / web target: left out
        reward.headerView.getChildAt(0).performClick();
        assertEquals("g1003", shadowOf(activity).getNextStartedActivity().getStringExtra(BaseH5GameActivity.EXTRA_GAME_ID));
    }

    @Test
    public void tabsCardKeepsShowingTheSelectedTabWhenItsCubeContextIsReplaced() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabsViewHolder holder = (TabsViewHolder) inflatedCards(activity).findViewHolderForAdapterPosition(1);
        TabsPagerView tabs = holder.pagerView;
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        tabStrip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        tabs.setCubeContext(holder.getPresenter().getCubeContext().clone());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTab());
        assertEquals(List.of("Action and racing", "Road Racer", "Jump Ninja"), gameListShown(tabs));
    }

    private static List<String> gameListShown(TabsPagerView tabs) {
        CardGameViewHolder card = (CardGameViewHolder) ((RecyclerView) tabs.getChildAt(1)).findViewHolderForAdapterPosition(0);
        List<String> shown = new ArrayList<>();
        shown.add(card.title.getText().toString());
        for (int i = 0; i < card.recyclerView.getChildCount(); i++) {
            shown.add(((TextView) card.recyclerView.getChildAt(i).findViewById(R.id.game_title_tv)).getText().toString());
        }
        return shown;
    }

    @Test
    public void startH5GameOpensOnlyAKnownGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new GameView(activity).inflate(activity);
        Application app = ApplicationProvider.getApplicationContext();

        CmGameSdk.startH5Game("no-such-game");
        assertNull(shadowOf(app).getNextStartedActivity());

        CmGameSdk.startH5Game("g1005");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("Tile Match", started.getStringExtra(BaseH5GameActivity.EXTRA_GAME_NAME));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
