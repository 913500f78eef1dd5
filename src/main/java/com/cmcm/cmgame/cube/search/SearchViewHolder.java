/*
 * Search cell that shows the card's name and opens CmSearchActivity when tapped. The constructor
 * sets a SearchClickListener on the whole item view, which calls back into openSearch. The
 * activity starts from the game's host activity when there is one; otherwise it starts from the
 * item view's context.
 */
package com.cmcm.cmgame.cube.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;
import com.cmcm.cmgame.search.CmSearchActivity;

public class SearchViewHolder extends BaseCubeViewHolder<SearchPresenter> implements SearchView {

    public TextView searchText;
    public Context context;

    public SearchViewHolder(@NonNull View itemView) {
        super(itemView);
        // Kept for the fallback launch in startSearchActivity when GameView has no activity.
        context = itemView.getContext();
        itemView.setOnClickListener(new SearchClickListener(this));
        searchText = itemView.findViewById(R.id.search_layout);
    }

    public static void openSearch(SearchViewHolder holder){
        holder.startSearchActivity();
    }

    private void startSearchActivity(){
        if (GameView.getActivity() != null) {
            Log.d("SearchCardHolder","startSearchActivity: ");
            Intent intent = new Intent(GameView.getActivity(), CmSearchActivity.class);
            intent.putExtra("source", 1);
            GameView.getActivity().startActivity(intent);
            // Passing 0 for both arguments turns off the enter and exit transition animations.
            GameView.getActivity().overridePendingTransition(0, 0);
        }else {
            // Without a host activity, start from the view's context in a new task
            Log.d("SearchCardHolder","GameView.getActivity() is null");
            Intent intent = new Intent(context, CmSearchActivity.class);
            intent.putExtra("source", 1);
            // NEW_TASK is needed because this context may not be an Activity, and Android throws
            // when such a context starts an activity without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    @Override
    public void bind(SearchInfo info) {
        // A null info leaves the previous text unchanged.
        if (info != null) {
            searchText.setText(info.getName());
        }
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }
}
