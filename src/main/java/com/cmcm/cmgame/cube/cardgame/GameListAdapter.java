/*
 * Feeds a list of GameInfo entries to a RecyclerView, one row per game, showing icon, name, joined
 * type tags and slogan. Each bind builds a LaunchSource from the nearest entry at or above it with
 * show type 100, plus the row position. That LaunchSource is used for the row's click listener and
 * for a show report, and the row is then registered for visibility events. The owning card sets
 * the host and page tag, which are copied into every row and read by the click and visibility
 * listeners. Recycling a row unregisters its visibility listener.
 */
package com.cmcm.cmgame.cube.cardgame;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.event.EventNotifier;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameLaunchReport;
import com.cmcm.cmgame.report.GameListReporter;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> {
    /**
     * Layout id of the owning card, sent as the cube id in click and visibility reports.
     */
    public String pageTag;
    public CubeContext host;
    /**
     * Starts as non-null. Any non-null value selects the search_page name and enables the click
     * reports.
     */
    public String keyword = "";
    public ArrayList<GameInfo> games = new ArrayList<>();

    public static String getKeyword(GameListAdapter adapter) {
        return adapter.keyword;
    }

    public static CubeContext getHost(GameListAdapter adapter) {
        return adapter.host;
    }

    public static String getPageTag(GameListAdapter adapter) {
        return adapter.pageTag;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the game's show type. onCreateViewHolder ignores it and inflates the
        // same layout for every type.
        return games.get(position).getShowType();
    }

    /**
     * Copies the incoming entries into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter. A null argument leaves the current data untouched.
     */
    public void setGames(List<GameInfo> games) {
        if (games == null) {
            return;
        }
        this.games.clear();
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_search_item_layout, null);
        return new GameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final GameViewHolder holder, final int position) {
        final GameInfo gameInfo = games.get(position);
        // The row keeps its own copy of host and page tag, so its visibility listener can report
        // without reaching back to the adapter.
        holder.host = host;
        holder.pageTag = pageTag;

        // 游戏图标
        ImageLoader.load(holder.icon.getContext(), gameInfo.getIconUrlSquare(), holder.icon);

        // 游戏名称
        holder.title.setText(gameInfo.getName());

        // 是否显示分割线
        holder.divider.setVisibility((position == games.size() - 1) ? View.GONE : View.VISIBLE);

        // 游戏标签
        StringBuilder tagBuilder = new StringBuilder();
        // Joins the tags with " | " and no trailing separator. For example, tags ["Puzzle",
        // "Casual"] give "Puzzle | Casual", and an empty tag list gives an empty string.
        for (int i = 0; i < gameInfo.getTypeTagList().size(); i++) {
            tagBuilder.append(gameInfo.getTypeTagList().get(i));
            if (i < gameInfo.getTypeTagList().size() - 1) {
                tagBuilder.append(" | ");
            }
        }

        // 上报数据
        int adapterPosition = holder.getAdapterPosition();
        // Uses the holder's adapter position, not the position argument. If it is -1 (no
        // position), the search loop never runs and the title is empty.
        String title = findTitleName(adapterPosition);
        // With a header above, the position shifts down by one; otherwise it is the raw adapter
        // position.
        int position1 = TextUtils.isEmpty(title) ? adapterPosition : adapterPosition - 1;
        // Page name is search_page for any non-null keyword, otherwise favorite_page; style "v2"
        // and column 0 fill the rest. Example: with a header at 0 and a game at adapter position
        // 3, the reported position is 2.
        final GameLaunchReport.LaunchSource reportInfo = new GameLaunchReport.LaunchSource(
                keyword != null ? "search_page" : "favorite_page",
                title,
                "v2",
                0,
                position1
        );

        holder.tag.setText(tagBuilder);
        holder.desc.setText(gameInfo.getSlogan());
        // A new listener on each bind captures this row's gameInfo and reportInfo, so a recycled
        // row never launches the game it showed before.
        holder.rootView.setOnClickListener(new GameItemClickListener(this, gameInfo, reportInfo));

        // A show report is sent on every bind, so a row that scrolls back into view and is rebound
        // reports again.
        GameListReporter.getInstance().reportShow(
                gameInfo.getGameId(),
                keyword,
                gameInfo.getTypeTagList(),
                reportInfo.pageName,
                reportInfo.sectionName,
                reportInfo.style,
                reportInfo.column,
                reportInfo.position
        );

        // Called last. It registers the visibility listener, which stays registered until
        // onViewRecycled calls unbind.
        holder.bind(gameInfo);
    }

    /**
     * Walks back from adapterPosition, inclusive, to the first entry with show type 100 and
     * returns its name, or an empty string if none exists. When the bound entry is itself such an
     * entry, its own name is returned.
     */
    private String findTitleName(int adapterPosition) {
        String title = "";
        for (int i = adapterPosition; i >= 0; i--) {
            if (games.get(i).getShowType() == 100) {
                title = games.get(i).getName();
                break;
            }
        }
        return title;
    }

    @Override
    public void onViewRecycled(@NonNull GameViewHolder holder) {
        super.onViewRecycled(holder);
        holder.unbind();
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public GameInfo gameInfo;
        public ImageView icon;
        public View divider;
        public TextView title;
        public TextView tag;
        public TextView desc;
        public TextView playButton;
        public View rootView;
        /**
         * One listener per row, created with the row and reused across binds, so the add in bind
         * and the remove in unbind refer to the same object.
         */
        public EventNotifier.Listener visibilityListener = new GameVisibilityListener(this);
        public CubeContext host;
        public String pageTag;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            icon = itemView.findViewById(R.id.game_icon_img);
            title = itemView.findViewById(R.id.game_title_tv);
            tag = itemView.findViewById(R.id.game_tag_tv);
            desc = itemView.findViewById(R.id.game_desc_tv);
            playButton = itemView.findViewById(R.id.play_btn);
            divider = itemView.findViewById(R.id.divider_view);
        }

        public static GameInfo getGameInfo(GameViewHolder holder) {
            return holder.gameInfo;
        }

        public static ImageView getIcon(GameViewHolder holder) {
            return holder.icon;
        }

        public static View getDivider(GameViewHolder holder) {
            return holder.divider;
        }

        public static TextView getTitle(GameViewHolder holder) {
            return holder.title;
        }

        public static TextView getTag(GameViewHolder holder) {
            return holder.tag;
        }

        public static TextView getDesc(GameViewHolder holder) {
            return holder.desc;
        }

        public static View getRootView(GameViewHolder holder) {
            return holder.rootView;
        }

        /**
         * gameInfo is stored before the listener is registered, because the listener returns early
         * while gameInfo is null.
         */
        public void bind(GameInfo gameInfo) {
            this.gameInfo = gameInfo;

            // 注册游戏是否显示监听
            EventNotifier.getInstance().addListener(visibilityListener);
        }

        /**
         * Only the listener registration is removed; gameInfo stays set after unbind.
         */
        public void unbind() {
            EventNotifier.getInstance().removeListener(visibilityListener);
        }
    }

    public void setHost(CubeContext host) {
        this.host = host;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

}
