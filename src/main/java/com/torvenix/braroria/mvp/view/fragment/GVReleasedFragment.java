package com.torvenix.braroria.mvp.view.fragment;

import com.pellanix.basecommonlib.utils.SystemUserCache;

/**
 * The released tab of my videos (GVIssueFragment): my passed videos, ten a page from the server, each
 * played in its row, as a player's page lists his (PlayerIssueFragment); here the player is the
 * signed-in user.
 */
public class GVReleasedFragment extends PlayerIssueFragment {

    @Override
    public void initView() {
        super.initView();
        userId = String.valueOf(SystemUserCache.loadUserCache().userId);
    }

    @Override
    public void initData() {
        super.initData();
        // the rows are mine: my name and head, not the last player page's
        SystemUserCache me = SystemUserCache.loadUserCache();
        adapter.headName = me.nikeName;
        adapter.head = me.headUrl;
    }

    /** My released videos anew, from the first page. */
    public void loadReleased() {
        pageStart = 0;
        requestList();
    }

    /** Ends the row's playback (a tab is switched): its watch time is counted and its cover shown again. */
    public void stopPlayback() {
        releasePlayback();
    }
}
