/*
 * Carries one step of a sandboxed app's download, install or launch sequence as a mutable value:
 * an action code from the constants below, a progress number, a message and the related GameModel.
 * Every field is public and also has a getter and setter, so both access styles read the same
 * state.
 */
package com.galrenex.leto.game.base.event;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;

@Keep
public class LetoSandBoxAppEvent {
    /**
     * Codes follow stage order: download 0–3, install 4–6, launch 7–9. Only downloading has an
     * in-progress code (1); the other stages have start, end and fail.
     */
    public static final int EVENT_DOWNLOAD_START = 0;
    public static final int EVENT_DOWNLOAD_ING = 1;
    public static final int EVENT_DOWNLOAD_END = 2;
    public static final int EVENT_DOWNLOAD_FAIL = 3;
    public static final int EVENT_INSTALL_START = 4;
    public static final int EVENT_INSTALL_END = 5;
    public static final int EVENT_INSTALL_FAIL = 6;
    public static final int EVENT_LAUNCH_START = 7;
    public static final int EVENT_LAUNCH_END = 8;
    public static final int EVENT_LAUNCH_FAIL = 9;

    public int _action;
    public int _progress;
    public String _message;
    public GameModel _gameModel;

    public LetoSandBoxAppEvent(int action, int progress, String message, GameModel gameModel) {
        _action = action;
        _progress = progress;
        _message = message;
        _gameModel = gameModel;
    }

    public int get_action() {
        return _action;
    }

    public GameModel get_gameModel() {
        return _gameModel;
    }

    public String get_message() {
        return _message;
    }

    public int get_progress() {
        return _progress;
    }

    public void set_action(int _action) {
        this._action = _action;
    }

    public void set_gameModel(GameModel _gameModel) {
        this._gameModel = _gameModel;
    }

    public void set_message(String _message) {
        this._message = _message;
    }

    public void set_progress(int _progress) {
        this._progress = _progress;
    }
}
