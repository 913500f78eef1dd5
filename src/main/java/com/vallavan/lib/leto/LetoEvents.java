/*
 * Static registry through which the host app installs callbacks for login, lifecycle, ads, coins,
 * sharing, sign-in, progress and other events, and from which SDK code fetches them with getters.
 * Most slots hold a single object: a setter replaces the previous one, and the getter returns null
 * until something is set. Lifecycle and played-duration listeners are lists, so several can be
 * registered at once. MGC message and jump listeners are keyed maps holding one listener per key.
 * All state lives in static fields for the life of the process, so registrations stay until they
 * are removed or replaced.
 */
package com.vallavan.lib.leto;

import android.content.Context;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.api.mgc.IMGCMessageListener;
import com.vallavan.lib.leto.interfaces.IApiEventListener;
import com.vallavan.lib.leto.listener.IGameCenterEnterCallBack;
import com.vallavan.lib.leto.listener.IGameCenterExitCallBack;
import com.vallavan.lib.leto.listener.ILetoAdRewardListener;
import com.vallavan.lib.leto.listener.ILetoAntiAddicationListener;
import com.vallavan.lib.leto.listener.ILetoCustomerServiceListener;
import com.vallavan.lib.leto.listener.ILetoGameProgressListener;
import com.vallavan.lib.leto.listener.ILetoGameTaskRewardListener;
import com.vallavan.lib.leto.listener.ILetoInviteListener;
import com.vallavan.lib.leto.listener.ILetoLifecycleListener;
import com.vallavan.lib.leto.listener.ILetoPlayedDurationListener;
import com.vallavan.lib.leto.listener.ILetoResetIDCardListener;
import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.vallavan.lib.leto.listener.ILetoSignInRewardListener;
import com.vallavan.lib.leto.mgc.thirdparty.IAuthRequestListener;
import com.vallavan.lib.leto.mgc.thirdparty.IExchange;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.ISignin;
import com.vallavan.lib.leto.mgc.thirdparty.ISpend;
import com.vallavan.lib.leto.mgc.thirdparty.IThirdpartyCoinListener;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.ILoginCallBack;
import com.pelnefen.game.base.listener.ILoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class LetoEvents {

    /**
     * Controls showCustomLogin, which does nothing while this is null.
     */
    private static ILoginCallBack _loginCallBack;
    private static ILoginListener _loginListener;
    /**
     * An ArrayList, so the same listener can be added twice. In that case one remove call leaves
     * one registration in place.
     */
    private static List<ILetoPlayedDurationListener> _gamePlayedDurationListeners = new ArrayList<>();
    private static IMintage _mintageInterface;
    private static ISpend _spendInterface;
    private static IWithdraw _withdrawInterface;
    private static IThirdpartyCoinListener _thirdpartCoinInterface;
    /**
     * Keyed by message name. A second onMGCMessage for the same key replaces the first listener.
     */
    private static Map<String, IMGCMessageListener> _mgcMsgListeners = new HashMap<>();
    private static ILetoShareListener _shareListener;
    private static ILetoAdRewardListener _adRewardListener;
    private static IGameCenterEnterCallBack _gameCenterEnterCallBack;
    private static IGameCenterExitCallBack _gameCenterExitCallBack;
    private static ILetoCustomerServiceListener _customerServiceListener;
    private static IAuthRequestListener _authListener;
    private static ILetoSignInRewardListener _signInRewardListener;
    private static ISignin _signinInterface;
    private static ILetoGameProgressListener _gameProgressListener;
    private static ILetoGameTaskRewardListener _gameTaskRewardListener;
    private static IExchange _exchangeInterface;
    private static IApiEventListener _apiEventListener;
    private static ILetoAntiAddicationListener _antiAddicationListener;
    /**
     * Public as well as reachable through setInviteListener, so it can be assigned directly.
     */
    public static ILetoInviteListener _inviteListener;
    private static List<ILetoLifecycleListener> _lifecycleListeners = new ArrayList<>();
    private static ILetoResetIDCardListener _resetIDCardListener;
    /**
     * setJumpListener recreates the map if it is null, and the getter and remover treat null as
     * empty.
     */
    private static Map<String, IJumpListener> _jumpListeners = new HashMap<>();


    /**
     * The context is not used, and only the callback is kept.
     */
    @Keep
    public static void setCustomLogin(Context context, ILoginCallBack callBack) {
        _loginCallBack = callBack;
    }

    @Keep
    public static ILoginCallBack getLoginCallBack() {
        return _loginCallBack;
    }

    @Keep
    public static void setLoginListener(Context context, ILoginListener listener) {
        _loginListener = listener;
    }

    @Keep
    public static ILoginListener getLoginListener() {
        return _loginListener;
    }

    /**
     * The listener is stored before show is called, so the callback can get it through
     * getLoginListener while showing. With no callback set, the listener is dropped and the stored
     * one is kept.
     */
    @Keep
    public static void showCustomLogin(Context context, ILoginListener listener) {
        if (_loginCallBack != null) {
            _loginListener = listener;
            _loginCallBack.show(context);
        }
    }

    /**
     * Despite the name this appends instead of replacing, so it behaves like
     * addLetoLifecycleListener.
     */
    @Deprecated
    @Keep
    public static void setLetoLifecycleListener(ILetoLifecycleListener listener) {
        _lifecycleListeners.add(listener);
    }

    @Keep
    public static void addLetoLifecycleListener(ILetoLifecycleListener listener) {
        _lifecycleListeners.add(listener);
    }

    @Keep
    public static void removeLetoLifecycleListener(ILetoLifecycleListener listener) {
        // Removes only the first matching entry, and removing an unregistered listener does
        // nothing.
        _lifecycleListeners.remove(listener);
    }

    @Keep
    public static List<ILetoLifecycleListener> getLetoLifecycleListeners() {
        // Returns the live list rather than a copy. Adding or removing while a caller iterates
        // over it causes ConcurrentModificationException.
        return _lifecycleListeners;
    }

    @Keep
    public static void setLetoAdRewardListener(ILetoAdRewardListener listener) {
        _adRewardListener = listener;
    }

    @Keep
    public static ILetoAdRewardListener getLetoAdRewardListener() {
        return _adRewardListener;
    }

    //以下为MGC 相关 event
    @Keep
    public static void setLetoCustomerServiceListener(ILetoCustomerServiceListener listener) {
        _customerServiceListener = listener;
    }

    @Keep
    public static ILetoCustomerServiceListener getLetoCustomerServiceListener() {
        return _customerServiceListener;
    }

    @Keep
    public static void onMGCMessage(String key, IMGCMessageListener listener) {
        // A null key or listener is accepted, because HashMap allows both.
        _mgcMsgListeners.put(key, listener);
    }

    @Keep
    public static void offMGCMessage(String key) {
        _mgcMsgListeners.remove(key);
    }

    /**
     * Looks up the listener for the key and calls it on the caller's thread. A key with no
     * listener is silently dropped, so a message sent before onMGCMessage is lost.
     */
    public static void dispatchMGCMessage(String key, Object value) {
        IMGCMessageListener listener = _mgcMsgListeners.get(key);
        if (listener != null) listener.onMGCMessageReceived(key, value);
    }

    @Keep
    public static void setLetoPlayedDurationListener(ILetoPlayedDurationListener listener) {
        // Appends like addLetoPlayedDurationListener, so earlier listeners are kept.
        _gamePlayedDurationListeners.add(listener);
    }

    @Keep
    public static void addLetoPlayedDurationListener(ILetoPlayedDurationListener listener) {
        _gamePlayedDurationListeners.add(listener);
    }

    @Keep
    public static void removeLetoPlayedDurationListener(ILetoPlayedDurationListener listener) {
        _gamePlayedDurationListeners.remove(listener);
    }

    @Keep
    public static List<ILetoPlayedDurationListener> getLetoPlayedDurationListeners() {
        // Live list, with the same iteration caveat as getLetoLifecycleListeners.
        return _gamePlayedDurationListeners;
    }

    @Keep
    public static void setResetIDCardListener(ILetoResetIDCardListener listener) {
        _resetIDCardListener = listener;
    }

    @Keep
    public static ILetoResetIDCardListener getResetIDCardListener() {
        return _resetIDCardListener;
    }



    /**
     * The coin hooks (mintage, spend, withdraw, coin listener, sign-in, exchange) hold one
     * implementation each. Setting null clears a hook, and callers see null from the getter.
     */
    public static void setThirdpartyMintage(IMintage listener) {
        _mintageInterface = listener;
    }

    public static IMintage getThirdpartyMintage() {
        return _mintageInterface;
    }

    public static void setThirdpartySpend(ISpend listener) {
        _spendInterface = listener;
    }

    public static ISpend getThirdpartySpend() {
        return _spendInterface;
    }

    public static void setThirdpartyWithdraw(IWithdraw listener) {
        _withdrawInterface = listener;
    }

    public static IWithdraw getThirdpartyWithdraw() {
        return _withdrawInterface;
    }

    public static void setThirdpartyCoinListener(IThirdpartyCoinListener listener) {
        _thirdpartCoinInterface = listener;
    }

    public static IThirdpartyCoinListener getThirdpartyCoinListener() {
        return _thirdpartCoinInterface;
    }


    @Keep
    public static void setGameCenterExitListener(IGameCenterExitCallBack callback) {
        // Overwrites any earlier exit callback, so only the last one registered is returned.
        _gameCenterExitCallBack = callback;
    }

    @Keep
    public static IGameCenterExitCallBack getGameCenterExitListener() {
        return _gameCenterExitCallBack;
    }

    @Keep
    public static void setGameCenterEnterListener(IGameCenterEnterCallBack callback) {
        _gameCenterEnterCallBack = callback;
    }

    @Keep
    public static IGameCenterEnterCallBack getGameCenterEnterListener() {
        return _gameCenterEnterCallBack;
    }

    public static void setShareListener(ILetoShareListener listener) {
        _shareListener = listener;
    }

    public static ILetoShareListener getShareListener() {
        return _shareListener;
    }

    @Keep
    public static void setAuthRequestListener(IAuthRequestListener listener) {
        _authListener = listener;
    }

    @Keep
    public static IAuthRequestListener getAuthRequestListener() {
        return _authListener;
    }

    @Keep
    public static void setLetoSignInRewardListener(ILetoSignInRewardListener listener) {
        _signInRewardListener = listener;
    }

    @Keep
    public static ILetoSignInRewardListener getLetoSignInRewardListener() {
        return _signInRewardListener;
    }

    @Keep
    public static void setThirdpartySignin(ISignin listener) {
        _signinInterface = listener;
    }

    @Keep
    public static ISignin getThirdpartySignin() {
        return _signinInterface;
    }

    @Keep
    public static IApiEventListener getApiEventListener() {
        return _apiEventListener;
    }

    /**
     * A single slot, so registering a second listener replaces the first.
     */
    @Keep
    public static void setApiEventListener(IApiEventListener listener) {
        _apiEventListener = listener;
    }

    public static void setGameProgressListener(ILetoGameProgressListener listener) {
        _gameProgressListener = listener;
    }

    public static ILetoGameProgressListener getGameProgressListener() {
        return _gameProgressListener;
    }

    public static void setGameTaskRewardListener(ILetoGameTaskRewardListener listener) {
        _gameTaskRewardListener = listener;
    }

    @Keep
    public static ILetoGameTaskRewardListener getGameTaskRewardListener() {
        return _gameTaskRewardListener;
    }

    public static void setThirdpartyExchange(IExchange listener) {
        _exchangeInterface = listener;
    }

    @Keep
    public static IExchange getThirdpartyExchange() {
        return _exchangeInterface;
    }

    public static void setAntiAddicationListener(ILetoAntiAddicationListener listener) {
        _antiAddicationListener = listener;
    }

    @Keep
    public static ILetoAntiAddicationListener getAntiAddicationListener() {
        return _antiAddicationListener;
    }

    @Keep
    public static void setInviteListener(ILetoInviteListener listener) {
        // Writes the same public field that callers may also assign directly.
        _inviteListener = listener;
    }

    @Keep
    public static ILetoInviteListener getInviteListener() {
        return _inviteListener;
    }

    /**
     * One listener per key, and a repeat key overwrites the earlier listener.
     */
    public static void setJumpListener(String key, IJumpListener listener) {
        if (_jumpListeners == null)
            _jumpListeners = new HashMap<>();
        _jumpListeners.put(key, listener);
    }

    /**
     * Returns null both for an unknown key and for a key stored with a null listener.
     */
    public static IJumpListener getJumpListener(String key) {
        if (_jumpListeners != null) return _jumpListeners.get(key);
        return null;
    }

    public static void removeJumpListener(String key) {
        // Removing a key that is not present does nothing.
        if (_jumpListeners != null) _jumpListeners.remove(key);
    }

}
