/*
 * Click handler for one ranking row. On a tap it first sends a RankCardReport with the game name,
 * tab id and template id. Then it starts the game through GameLauncher, passing null as the second
 * argument.
 */
package com.cmcm.cmgame.cubeitem.ranking.adapter;

import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.RankCardReport;
import com.cmcm.cmgame.utils.GameLauncher;

/**
 * 排行卡片每一个item的点击监听器
 */
public class ItemClickListener implements View.OnClickListener {

    public final RankingAdapter.RankingViewHolder holder;
    public final GameInfo gameInfo;
    public final String tabId;
    public final String templateId;


    public ItemClickListener(RankingAdapter.RankingViewHolder holder, GameInfo gameInfo, String tabId, String templateId) {
        this.holder = holder;
        this.gameInfo = gameInfo;
        this.tabId = tabId;
        this.templateId = templateId;
    }

    @Override
    public void onClick(View v) {
        // 1. 发送线上日志
        new RankCardReport()
                .report(gameInfo.getName(), tabId, templateId);

        // 2. 跳转页面操作
        GameLauncher.startGame(gameInfo, null);
    }
}
