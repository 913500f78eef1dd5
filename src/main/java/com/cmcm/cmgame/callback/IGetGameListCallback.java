/*
 * Callback that receives a fetched game list, with a flag for more results, or the failure cause.
 */
package com.cmcm.cmgame.callback;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface IGetGameListCallback {
    void onSuccess(List<GameInfo> gameInfoList, boolean hasMore);

    void onFailed(Throwable e);
}
