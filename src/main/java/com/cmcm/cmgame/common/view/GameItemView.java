package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameListReport;
import com.cmcm.cmgame.utils.ViewUtils;

/**
 * A game tile of a card's grid. It knows its game, card (theme), tab and cell; refresh reports the
 * tile as shown once per game, when it is on screen.
 */
public class GameItemView extends LinearLayout {
    private GameInfo gameInfo;
    private String themeName;
    private String styleVer;
    private String tabId;
    private int recycleViewIndexX;
    private int recycleViewIndexY;
    private boolean reported;

    public GameItemView(Context context) {
        super(context);
    }

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameInfo(GameInfo gameInfo) {
        if (this.gameInfo != gameInfo) {
            reported = false;
        }
        this.gameInfo = gameInfo;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setStyleVer(String styleVer) {
        this.styleVer = styleVer;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setRecycleViewIndexX(int index) {
        this.recycleViewIndexX = index;
    }

    public void setRecycleViewIndexY(int index) {
        this.recycleViewIndexY = index;
    }

    public void refresh() {
        if (reported || gameInfo == null || !ViewUtils.isVisible(this, 0.5f)) {
            return;
        }
        reported = true;
        new GameListReport().report(1, gameInfo.getName(), recycleViewIndexX, recycleViewIndexY,
                GameListReport.formatTags(gameInfo.getTypeTagList()), themeName, 0, "v4".equals(styleVer) ? 1 : 0, tabId);
    }
}
