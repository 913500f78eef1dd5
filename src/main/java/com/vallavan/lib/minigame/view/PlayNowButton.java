package com.vallavan.lib.minigame.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * The "play" button of a game cell: a tap hands the cell's game, with where it sits (section and
 * position), to the game-switch listener, which opens the game.
 */
public class PlayNowButton extends AppCompatTextView {
    private GameCenterData_Game gameBean;
    private IGameSwitchListener gameSwitchListener;
    private final GameExtendInfo extendInfo = new GameExtendInfo();
    private int style;

    public PlayNowButton(Context context) {
        this(context, null);
    }

    public PlayNowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                return jump();
            }
        });
    }

    boolean jump() {
        if (gameBean == null || gameSwitchListener == null) {
            return false;
        }
        gameSwitchListener.onJump(gameBean, extendInfo);
        return true;
    }

    public void setGameBean(GameCenterData_Game gameBean) {
        this.gameBean = gameBean;
    }

    public void setGameSwitchListener(IGameSwitchListener listener) {
        this.gameSwitchListener = listener;
    }

    public void setGameExtendInfo(GameExtendInfo info) {
        extendInfo.setGameExtendInfo(info);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setPosition(int position) {
        extendInfo.setPosition(position);
    }
}
