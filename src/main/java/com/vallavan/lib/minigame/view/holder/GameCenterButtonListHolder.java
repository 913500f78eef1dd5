/*
 * Shows one game-center section as a horizontal strip of buttons, one for each entry in the
 * section's category list. bind stores the section in a field and tells the nested adapter to
 * refresh. The adapter, an inner class, reads that field for its item count and gives every
 * ButtonHolder the whole section with its position, after setting the holder's three texts on it.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.galrenex.leto.game.base.utils.MResource;

public class GameCenterButtonListHolder extends CommonViewHolder<GameCenterData> {
    public RecyclerView recyclerView;
    /**
     * Read by the inner adapter; it stays null until the first bind, which gives an empty strip.
     */
    public GameCenterData data;
    public GameCenterButtonListHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        final Context context = itemView.getContext();
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_list"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // One adapter is created per holder and kept for the holder's lifetime; bind only
        // refreshes it.
        recyclerView.setAdapter(new ButtonListAdapter());
    }

    public static GameCenterButtonListHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        final View layout = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_gamecenter_item_button_list"), parent, false);
        return new GameCenterButtonListHolder(layout, listener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        this.data = data;
        // There is no identity check here, so every bind redraws the whole strip.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public class ButtonListAdapter extends RecyclerView.Adapter<ButtonHolder> {

        @NonNull
        @Override
        public ButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inner holders share the outer holder's switch listener.
            return ButtonHolder.create(parent.getContext(), parent, switchListener);
        }

        @Override
        public void onBindViewHolder(@NonNull ButtonHolder holder, int position) {
            holder.setTexts(firstText, secondText, thirdText);
            holder.bind(data, position);
        }

        @Override
        public int getItemCount() {
            // A null section or a null category list yields 0 items; for example, a section with 4
            // categories shows 4 buttons.
            return data != null && data.getCategoryList() != null ? data.getCategoryList().size() : 0;
        }
    }
}
