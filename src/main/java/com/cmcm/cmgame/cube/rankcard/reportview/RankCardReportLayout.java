package com.cmcm.cmgame.cube.rankcard.reportview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cmcm.cmgame.event.EventNotifier;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.RankCardReport;
import com.cmcm.cmgame.utils.ViewUtils;

/**
 * A game's place on a ranking card. While attached it reports its game as shown, once per game,
 * when the cube tells its cards to check the screen and half of it is visible.
 */
public class RankCardReportLayout extends RelativeLayout implements EventNotifier.Listener {
    private GameInfo gameInfo;
    private String tabId;
    private String templateId;
    private boolean reported;

    public RankCardReportLayout(Context context) {
        super(context);
    }

    public RankCardReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameInfo(GameInfo gameInfo) {
        if (this.gameInfo != gameInfo) {
            reported = false;
        }
        this.gameInfo = gameInfo;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventNotifier.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventNotifier.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onNotify() {
        if (!reported && gameInfo != null && ViewUtils.isVisible(this, 0.5f)) {
            reported = true;
            new RankCardReport().reportShow(gameInfo.getName(), tabId, templateId);
        }
    }
}
