package com.cmcm.cmgame.cube2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cmnew.cmdo.BannerItemFactory;
import com.cmcm.cmgame.cmnew.cmnew.GroupCardCreator;
import com.cmcm.cmgame.cube.cardgame.CardGameDelegate;
import com.cmcm.cmgame.cube.recentplay.RecentPlayFactory;
import com.cmcm.cmgame.cube.reward.RewardViewCreator;
import com.cmcm.cmgame.cube.search.SearchViewCreator;
import com.cmcm.cmgame.cube.tabs.TabsItemCreator;
import com.cmcm.cmgame.cube.videogroup.VideoGroupItemCreator;
import com.cmcm.cmgame.cubeitem.ranking.RankingItemFactory;
import com.cmcm.cmgame.event.EventNotifier;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one cube (scene): each layout entry is shown by the first registered creator that
 * matches its view type; entries no creator shows are left out. Scrolling the list tells the
 * cards (EventNotifier) to check what is on screen.
 */
public class CubeAdapter extends RecyclerView.Adapter<BaseCubeViewHolder> {
    private final CubeContext cubeContext;
    private final List<BaseItemViewCreator<?>> creators = new ArrayList<>();
    private final List<CubeLayoutInfo> items = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    public CubeAdapter(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
        creators.add(new SearchViewCreator(cubeContext));
        creators.add(new RewardViewCreator(cubeContext));
        creators.add(new RecentPlayFactory(cubeContext));
        creators.add(new GroupCardCreator(cubeContext));
        creators.add(new TabsItemCreator(cubeContext));
        creators.add(new CardGameDelegate(cubeContext));
        creators.add(new RankingItemFactory(cubeContext));
        creators.add(new BannerItemFactory(cubeContext));
        creators.add(new VideoGroupItemCreator(cubeContext));
    }

    /** Shows the entries a creator matches; returns the others, in order. */
    public List<CubeLayoutInfo> setLayouts(List<CubeLayoutInfo> layouts) {
        items.clear();
        types.clear();
        List<CubeLayoutInfo> rest = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            CubeLayoutInfo info = layouts.get(i);
            int type = findCreator(info, i);
            if (type < 0) {
                rest.add(info);
            } else {
                items.add(info);
                types.add(type);
            }
        }
        notifyDataSetChanged();
        return rest;
    }

    private int findCreator(CubeLayoutInfo info, int position) {
        for (int type = 0; type < creators.size(); type++) {
            if (creators.get(type).isMatch(info, position)) {
                return type;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                EventNotifier.getInstance().notifyListeners();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @NonNull
    @Override
    public BaseCubeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return creators.get(viewType).create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCubeViewHolder holder, int position) {
        creators.get(types.get(position)).bind(holder, items.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseCubeViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            holder.onAttach(items.get(position), cubeContext, position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseCubeViewHolder holder) {
        holder.releasePresenter();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
