/*
 * Shows one saved search term with a delete icon. `bind` receives the whole history list and shows
 * the entry at `position`. Tapping the row posts a `SearchEvent` carrying the term. Tapping the
 * icon removes the term from the history file on a background thread and then posts a
 * `DataRefreshEvent`. The list held by the adapter is not changed here.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.pelnefen.game.base.event.SearchEvent;
import com.galrenex.leto.game.base.event.DataRefreshEvent;
import com.galrenex.leto.game.base.utils.FileUtil;
import com.galrenex.leto.game.base.utils.LetoFileUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryHolder extends CommonViewHolder<Object> {

    public TextView name;
    public ImageView deleteIcon;
    /**
     * Stored by the constructor; `bind` uses its own `position` parameter instead.
     */
    public int position;

    public SearchHistoryHolder(View convertView,  int position,IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context mContext = convertView.getContext();
        name =  convertView.findViewById(MResource.getIdByName(mContext, "R.id.leto_tv_name"));
        deleteIcon =  convertView.findViewById(MResource.getIdByName(mContext, "R.id.leto_iv_delete"));
        this.position=position;
    }

    public static SearchHistoryHolder create(Context mContext, ViewGroup parent, int position,IGameSwitchListener switchListener){
        // Inflated with a null parent, so the root gets no layout params from a parent, and the
        // `parent` argument is not used.
        View convertView = View.inflate(mContext, MResource.getIdByName(mContext, "R.layout.leto_list_item_search_history"), null);
        return new SearchHistoryHolder(convertView,position,switchListener);
    }

    @Override
    public void bind(Object obj, final int position) {
        // Unchecked cast: `obj` must be an `ArrayList` of strings, or this throws
        // `ClassCastException`. `position` must also be a valid index into it.
        ArrayList<String> list = (ArrayList<String>) obj;
        final String text = list.get(position);
        final Context mContext = itemView.getContext();
        name.setText(text);
        deleteIcon.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Deletion goes through the history file rather than the bound list. The row
                // changes only when the refresh event makes its owner reload.
                deleteHistory(mContext,text);
                return true;
            }
        });

        //点击事件
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                EventBus.getDefault().post(new SearchEvent(text));
                return true;
            }
        });
    }

    /**
     * Reads the JSON string array stored as `SEARCH_HISTORY` in the cache directory, removes the
     * term and saves the result. The task runs on a new single-thread executor. `shutdown` is
     * called right after submitting, which still lets the queued task finish before the thread
     * ends.
     */
    public void deleteHistory(final Context mContext, final String text){

        final ExecutorService service = Executors.newSingleThreadExecutor();
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objs) {
                String listSearchHistory;
                try {
                    File leFileDir = LetoFileUtil.getLetoCacheDir(mContext);
                    File searchHistoryFile = new File(leFileDir, "SEARCH_HISTORY");
                    listSearchHistory = FileUtil.readContent(searchHistoryFile);
                    // A missing or empty history yields nothing to delete, and no refresh event is
                    // posted.
                    if (TextUtils.isEmpty(listSearchHistory)) {
                        return null;
                    } else {
                        Gson gson = new Gson();
                        List<String> tempList = gson.fromJson(listSearchHistory, new TypeToken<List<String>>() {
                        }.getType());
                        // `remove(Object)` drops only the first equal entry, so a repeated term
                        // keeps its other copies. The list is saved whenever it parsed non-empty,
                        // even if the term was absent.
                        if(tempList != null && tempList.size() > 0){
                            tempList.remove(text);
                            LetoFileUtil.saveJson(mContext, gson.toJson(tempList), "SEARCH_HISTORY");
                        }

                        // Posted whenever the content was non-empty and parsed, whether or not
                        // anything was removed.
                        EventBus.getDefault().post(new DataRefreshEvent());
                    }
                }catch (JsonSyntaxException e){
                    // Malformed JSON is caught and logged; the file is left unchanged and no event
                    // is posted.
                    e.printStackTrace();
                }
                return null;
            }
        }.executeOnExecutor(service);
        service.shutdown();
    }
}
