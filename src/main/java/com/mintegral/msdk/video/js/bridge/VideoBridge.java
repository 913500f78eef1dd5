/*
 * Makes every inherited bridge call of BaseVideoBridge do its work on the Android main thread.
 * Each override asks ThreadChecker whether the caller is already on the main thread. If it is, the
 * override calls the base method directly and at once. If not, it wraps the same call in a
 * Runnable and posts it to mainHandler, which is bound to the main looper. The arguments pass
 * through untouched, so only the base class gives meaning to obj and type. Two overrides also log:
 * readyStatus on every entry, and closeWeb only on the posted path.
 */
package com.mintegral.msdk.video.js.bridge;

import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.base.utils.Logger;
import com.mintegral.msdk.base.utils.ThreadChecker;

/**
 * The single field, mainHandler, is bound to the main looper when the instance is built. Because
 * the looper is given explicitly, a bridge can be constructed on any thread, and its posts still
 * land on the main thread.
 */
public class VideoBridge extends BaseVideoBridge {
    /**
     * 使用主线程handler 用于调用 不可以在非主线程执行的方法
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Worked trace: a worker thread calls appendSubView(o, t). isMainThread is false, so a
     * Runnable holding o and t is queued and the method returns at once. Later the main looper
     * takes that message and BaseVideoBridge.appendSubView(o, t) runs there.
     */
    @Override
    public void appendSubView(final Object obj, final String type) {
        // The thread is tested on every call, not once per instance, so the same bridge can be
        // driven from the main thread and from worker threads alike.
        if(ThreadChecker.isMainThread()) {
            // On the direct path the base method finishes before this method returns, and any
            // exception it throws reaches the caller.
            super.appendSubView(obj, type);
        } else {
            // post does not block, so the worker never waits for the main thread. The Runnable is
            // queued behind messages already waiting and runs only after the current main-thread
            // work finishes.
            mainHandler.post(new Runnable() {
                // obj and type are final so this anonymous Runnable can capture them. The captured
                // references are used when run executes, which is after this method has returned.
                @Override
                public void run() {
                   // The qualified VideoBridge.super reaches BaseVideoBridge's implementation
                   // directly. A plain super here would mean the Runnable's own superclass, and
                   // calling the override again would only repeat the thread test. An exception
                   // thrown here surfaces on the main thread, not in the caller.
                   VideoBridge.super.appendSubView(obj, type);
                }
            });
        }
    }

    /**
     * Calls to appendViewTo from one worker run in the order that worker posted them, because a
     * single Handler on a single looper takes them first in, first out.
     */
    @Override
    public void appendViewTo(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.appendViewTo(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.appendViewTo(obj, type);
                }
            });
        }
    }

    /**
     * A main-thread call runs at once and can overtake an earlier worker call still waiting in the
     * queue. For example, if a worker posts appendViewTo and the main thread then calls
     * bringViewToFront, bringViewToFront runs first.
     */
    @Override
    public void bringViewToFront(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.bringViewToFront(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.bringViewToFront(obj, type);
                }
            });
        }
    }

    /**
     * Nothing here inspects obj or type. A null passes straight to BaseVideoBridge.broadcast on
     * either path.
     */
    @Override
    public void broadcast(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.broadcast(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.broadcast(obj, type);
                }
            });
        }
    }

    /**
     * Returns void, so a worker caller cannot tell when, or whether, the posted checkAppInstalled
     * has run. Any outcome is left to the base method.
     */
    @Override
    public void checkAppInstalled(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.checkAppInstalled(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.checkAppInstalled(obj, type);
                }
            });
        }
    }

    /**
     * From the main thread, click runs synchronously inside the caller's stack. From a worker, it
     * runs later as its own message on the main looper.
     */
    @Override
    public void click(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.click(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.click(obj, type);
                }
            });
        }
    }

    /**
     * A closeAd posted from a worker runs after calls posted before it. Nothing here cancels or
     * reorders calls that are already queued.
     */
    @Override
    public void closeAd(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.closeAd(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.closeAd(obj, type);
                }
            });
        }
    }

    /**
     * On the posted path, an exception from closeVideoOperte is thrown inside run on the main
     * thread, not in the worker that made the call.
     */
    @Override
    public void closeVideoOperte(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.closeVideoOperte(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.closeVideoOperte(obj, type);
                }
            });
        }
    }

    /**
     * Same dispatch as the others. Only the posted branch writes a debug log, so a closeWeb called
     * on the main thread leaves no log entry.
     */
    @Override
    public void closeWeb(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.closeWeb(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.closeWeb(obj, type);
                }
            });
            // Runs on the worker right after post returns, so this line may be written before the
            // queued closeWeb runs; nothing orders the two. It records only type.
            Logger.debug("JS-Video-Brigde","type" + type);
        }
    }

    /**
     * Each call is forwarded separately, including repeated calls with equal arguments. Nothing
     * here merges or drops duplicates.
     */
    @Override
    public void createNativeEC(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.createNativeEC(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.createNativeEC(obj, type);
                }
            });
        }
    }

    /**
     * If a worker posts createPlayerView and then playerSetSource, the main thread runs them in
     * that order, because both go through the same mainHandler queue.
     */
    @Override
    public void createPlayerView(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.createPlayerView(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.createPlayerView(obj, type);
                }
            });
        }
    }

    /**
     * The captured obj is the reference the caller passed. If the caller changes that object
     * before the Runnable runs, the base method sees the changed state.
     */
    @Override
    public void createSubPlayTemplateView(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.createSubPlayTemplateView(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.createSubPlayTemplateView(obj, type);
                }
            });
        }
    }

    /**
     * mainHandler is read when the call is made, so the post goes to whatever Handler the public
     * field holds at that moment.
     */
    @Override
    public void createWebview(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.createWebview(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.createWebview(obj, type);
                }
            });
        }
    }

    /**
     * A queued destroyComponent stays queued when later calls arrive. If a worker posts it and the
     * main thread then makes a call directly, the main-thread call runs first.
     */
    @Override
    public void destroyComponent(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.destroyComponent(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.destroyComponent(obj, type);
                }
            });
        }
    }

    /**
     * Void on both paths, so the caller gets nothing back at the call site from
     * getComponentOptions.
     */
    @Override
    public void getComponentOptions(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.getComponentOptions(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getComponentOptions(obj, type);
                }
            });
        }
    }

    /**
     * Both paths run on the main thread, so the base method never runs this call on a worker. A
     * posted read reflects state when it runs, not when it was requested.
     */
    @Override
    public void getCurrentProgress(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.getCurrentProgress(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getCurrentProgress(obj, type);
                }
            });
        }
    }

    /**
     * Same rule as getCurrentProgress: a posted getFileInfo sees state as of the moment the main
     * looper runs it.
     */
    @Override
    public void getFileInfo(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.getFileInfo(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getFileInfo(obj, type);
                }
            });
        }
    }

    /**
     * From a worker this call costs only a post. Whatever work the base method does then runs on
     * the main thread and occupies it for that time.
     */
    @Override
    public void getInstalledAppList(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.getInstalledAppList(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getInstalledAppList(obj, type);
                }
            });
        }
    }

    /**
     * Arguments reach the base getSDKInfo unchanged on both paths. No copying, parsing or
     * defaulting of type happens in this class.
     */
    @Override
    public void getSDKInfo(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.getSDKInfo(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getSDKInfo(obj, type);
                }
            });
        }
    }

    /**
     * obj is passed as the same reference on both paths. The posted Runnable keeps that object
     * reachable until run finishes.
     */
    @Override
    public void handleNativeObject(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.handleNativeObject(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.handleNativeObject(obj, type);
                }
            });
        }
    }

    /**
     * Even this call is deferred when it comes from a worker. It runs after any main-thread
     * messages that were already waiting.
     */
    @Override
    public void handlerH5Exception(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.handlerH5Exception(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.handlerH5Exception(obj, type);
                }
            });
        }
    }

    /**
     * If one worker posts both hideView and showView, they run in posting order. Whichever was
     * posted later runs last on the main thread.
     */
    @Override
    public void hideView(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.hideView(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.hideView(obj, type);
                }
            });
        }
    }

    /**
     * No deduplication: two calls post two Runnables and reach the base method twice.
     */
    @Override
    public void increaseOfferFrequence(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.increaseOfferFrequence(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.increaseOfferFrequence(obj, type);
                }
            });
        }
    }

    /**
     * init gets no special ordering. An init from a worker is queued like any other call, so
     * main-thread calls made before it runs reach the base class first.
     */
    @Override
    public void init(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.init(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.init(obj, type);
                }
            });
        }
    }

    /**
     * On the direct path insertViewAbove completes before returning, so a main-thread caller can
     * rely on its effects in the next statement. A worker caller cannot.
     */
    @Override
    public void insertViewAbove(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.insertViewAbove(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.insertViewAbove(obj, type);
                }
            });
        }
    }

    /**
     * Same rule as insertViewAbove: from a worker, the call only enqueues and returns.
     */
    @Override
    public void insertViewBelow(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.insertViewBelow(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.insertViewBelow(obj, type);
                }
            });
        }
    }

    /**
     * The thread is tested on entry. A caller that switches threads between calls can see one call
     * run directly and the next one posted.
     */
    @Override
    public void isSystemResume(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.isSystemResume(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.isSystemResume(obj, type);
                }
            });
        }
    }

    /**
     * From a worker, each call allocates one Runnable and queues one message, however often it is
     * called.
     */
    @Override
    public void ivRewardAdsWithoutVideo(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.ivRewardAdsWithoutVideo(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.ivRewardAdsWithoutVideo(obj, type);
                }
            });
        }
    }

    /**
     * A worker call to loadads returns before the base method starts. A failure inside the base
     * method therefore cannot be caught by the worker's own try block.
     */
    @Override
    public void loadads(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.loadads(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.loadads(obj, type);
                }
            });
        }
    }

    /**
     * Frequent status calls from a worker each enqueue a message. They run one after another on
     * the main thread, in the order posted.
     */
    @Override
    public void loadingResourceStatus(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.loadingResourceStatus(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.loadingResourceStatus(obj, type);
                }
            });
        }
    }

    /**
     * A caller already on the main thread, including code inside another posted Runnable, runs
     * notifyCloseBtn synchronously, nested in its own stack, not as a new message.
     */
    @Override
    public void notifyCloseBtn(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.notifyCloseBtn(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.notifyCloseBtn(obj, type);
                }
            });
        }
    }

    /**
     * Neither argument is checked for emptiness or form here. BaseVideoBridge.openURL receives
     * exactly what the caller passed, on the main thread.
     */
    @Override
    public void openURL(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.openURL(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.openURL(obj, type);
                }
            });
        }
    }

    /**
     * If a worker posts playerStop and then playVideoFinishOperate, the main thread runs
     * playerStop first. Calls are never reordered by kind.
     */
    @Override
    public void playVideoFinishOperate(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playVideoFinishOperate(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playVideoFinishOperate(obj, type);
                }
            });
        }
    }

    /**
     * A posted read sees state when it runs. A playerMute posted earlier by the same worker has
     * already run by then.
     */
    @Override
    public void playerGetMuteState(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerGetMuteState(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerGetMuteState(obj, type);
                }
            });
        }
    }

    /**
     * playerMute and playerUnmute from one worker run in the order posted. A main-thread call to
     * either runs immediately and may overtake them.
     */
    @Override
    public void playerMute(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerMute(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerMute(obj, type);
                }
            });
        }
    }

    /**
     * Worked order: a worker posts playerPlay, then playerPause. The main thread later runs
     * playerPlay and then playerPause, as two separate messages.
     */
    @Override
    public void playerPause(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerPause(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerPause(obj, type);
                }
            });
        }
    }

    /**
     * If a worker has posted playerSetSource and the main thread then calls playerPlay, playerPlay
     * runs before the queued source call.
     */
    @Override
    public void playerPlay(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerPlay(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerPlay(obj, type);
                }
            });
        }
    }

    /**
     * A pending playerPause is not merged with playerResume. Both reach the base class, in the
     * order their posts or direct calls happened.
     */
    @Override
    public void playerResume(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerResume(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerResume(obj, type);
                }
            });
        }
    }

    /**
     * Posting keeps the base method's work off the calling worker, which carries on at once with
     * its next statement.
     */
    @Override
    public void playerSetRenderType(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerSetRenderType(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerSetRenderType(obj, type);
                }
            });
        }
    }

    /**
     * A source set from a worker is queued behind every message already waiting on the main
     * looper.
     */
    @Override
    public void playerSetSource(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerSetSource(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerSetSource(obj, type);
                }
            });
        }
    }

    /**
     * A main-thread playerStop does not remove player calls still queued from workers; those still
     * run afterwards.
     */
    @Override
    public void playerStop(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerStop(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerStop(obj, type);
                }
            });
        }
    }

    /**
     * Same ordering as playerMute. The worker gets no signal when the unmute has run.
     */
    @Override
    public void playerUnmute(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerUnmute(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerUnmute(obj, type);
                }
            });
        }
    }

    /**
     * Each frame update from a worker is its own queued message. Several posted in a burst run
     * back to back, and none is skipped.
     */
    @Override
    public void playerUpdateFrame(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.playerUpdateFrame(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerUpdateFrame(obj, type);
                }
            });
        }
    }

    /**
     * A preload posted from a worker may still be waiting when a main-thread
     * createSubPlayTemplateView runs, because the direct call does not wait for the queue.
     */
    @Override
    public void preloadSubPlayTemplateView(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.preloadSubPlayTemplateView(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.preloadSubPlayTemplateView(obj, type);
                }
            });
        }
    }

    /**
     * Progress calls from a worker are delivered in posting order. The thread test does not touch
     * obj or type.
     */
    @Override
    public void progressOperate(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.progressOperate(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.progressOperate(obj, type);
                }
            });
        }
    }

    /**
     * Forwards to the base reactDeveloper unchanged. On the posted path, any exception appears on
     * the main looper thread.
     */
    @Override
    public void reactDeveloper(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.reactDeveloper(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.reactDeveloper(obj, type);
                }
            });
        }
    }

    /**
     * The only override that logs before the thread test. Every readyStatus call is logged once,
     * on the calling thread, whichever path follows.
     */
    @Override
    public void readyStatus(final Object obj, final String type) {
        // On the posted path this log is written before the base readyStatus runs, because it
        // happens on the caller's thread before the post.
        Logger.log("JS-Video-Brigde","VIDEOBridge readyStatus");
        if(ThreadChecker.isMainThread()) {
            super.readyStatus(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.readyStatus(obj, type);
                }
            });
        }
    }

    /**
     * If a worker posts appendViewTo and then removeFromSuperView, the main thread runs them in
     * that order. A direct main-thread removal runs ahead of both.
     */
    @Override
    public void removeFromSuperView(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.removeFromSuperView(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.removeFromSuperView(obj, type);
                }
            });
        }
    }

    /**
     * reportUrls receives obj and type as passed. Nothing here retries the call or tracks whether
     * the posted call ran.
     */
    @Override
    public void reportUrls(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.reportUrls(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.reportUrls(obj, type);
                }
            });
        }
    }

    /**
     * If the base method touches views, it does so on the main thread, as Android expects,
     * whichever thread called setScaleFitXY.
     */
    @Override
    public void setScaleFitXY(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.setScaleFitXY(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setScaleFitXY(obj, type);
                }
            });
        }
    }

    /**
     * Posted from a worker before createSubPlayTemplateView, this runs first; posted after it, it
     * runs after. The order here is purely queue order.
     */
    @Override
    public void setSubPlayTemplateInfo(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.setSubPlayTemplateInfo(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setSubPlayTemplateInfo(obj, type);
                }
            });
        }
    }

    /**
     * A rapid series of setViewAlpha calls from a worker yields one main-thread message each, run
     * in order. The last value posted is therefore the last one passed to the base method.
     */
    @Override
    public void setViewAlpha(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.setViewAlpha(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setViewAlpha(obj, type);
                }
            });
        }
    }

    /**
     * Same queue rule: the last setViewBgColor posted by a worker is the last one the base method
     * receives, unless a main-thread call comes after it.
     */
    @Override
    public void setViewBgColor(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.setViewBgColor(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setViewBgColor(obj, type);
                }
            });
        }
    }

    /**
     * On the main thread setViewRect runs inline, so a caller already on the looper sees the base
     * call complete before its next line.
     */
    @Override
    public void setViewRect(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.setViewRect(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setViewRect(obj, type);
                }
            });
        }
    }

    /**
     * A worker call returns before setViewScale runs; nothing here waits for it to complete.
     */
    @Override
    public void setViewScale(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.setViewScale(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setViewScale(obj, type);
                }
            });
        }
    }

    /**
     * From a worker, the call is queued, so if the base method shows UI it does so on the main
     * thread.
     */
    @Override
    public void showAlertView(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.showAlertView(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.showAlertView(obj, type);
                }
            });
        }
    }

    /**
     * Direct or posted, the base method gets the very obj and type the caller passed. No per-call
     * state is kept in this class.
     */
    @Override
    public void showVideoClickView(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.showVideoClickView(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.showVideoClickView(obj, type);
                }
            });
        }
    }

    /**
     * Nothing is stored between calls, so each showVideoLocation dispatch is independent of
     * earlier ones.
     */
    @Override
    public void showVideoLocation(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.showVideoLocation(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.showVideoLocation(obj, type);
                }
            });
        }
    }

    /**
     * Paired with hideView: from one worker, whichever of the two was posted later runs last.
     */
    @Override
    public void showView(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.showView(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.showView(obj, type);
                }
            });
        }
    }

    /**
     * A soundOperate posted from a worker runs after any player calls that the same worker posted
     * earlier.
     */
    @Override
    public void soundOperate(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.soundOperate(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.soundOperate(obj, type);
                }
            });
        }
    }

    /**
     * statistics calls are forwarded one by one, never batched. From a worker, each call costs one
     * queued message.
     */
    @Override
    public void statistics(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.statistics(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.statistics(obj, type);
                }
            });
        }
    }

    /**
     * Two toggleCloseBtn calls from a worker run twice, in order, on the main thread. Neither is
     * dropped as a duplicate.
     */
    @Override
    public void toggleCloseBtn(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.toggleCloseBtn(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.toggleCloseBtn(obj, type);
                }
            });
        }
    }

    /**
     * From the main thread, triggerCloseBtn runs inside the caller. From a worker, it waits its
     * turn behind earlier posts.
     */
    @Override
    public void triggerCloseBtn(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.triggerCloseBtn(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.triggerCloseBtn(obj, type);
                }
            });
        }
    }

    /**
     * videoOperate gets no special handling. The base method runs on the main thread, either
     * directly or through the queue.
     */
    @Override
    public void videoOperate(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.videoOperate(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.videoOperate(obj, type);
                }
            });
        }
    }

    /**
     * Events fired from a worker reach the base webviewFireEvent on the main thread, in the order
     * posted.
     */
    @Override
    public void webviewFireEvent(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.webviewFireEvent(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewFireEvent(obj, type);
                }
            });
        }
    }

    /**
     * webviewGoBack and webviewGoForward posted from one worker run in posting order. For example,
     * back then forward runs as back, then forward.
     */
    @Override
    public void webviewGoBack(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.webviewGoBack(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewGoBack(obj, type);
                }
            });
        }
    }

    /**
     * Same as webviewGoBack: the worker is not told when the posted call has run.
     */
    @Override
    public void webviewGoForward(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.webviewGoForward(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewGoForward(obj, type);
                }
            });
        }
    }

    /**
     * A webviewLoad posted from a worker before a webviewReload runs first, because both share one
     * mainHandler queue.
     */
    @Override
    public void webviewLoad(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.webviewLoad(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewLoad(obj, type);
                }
            });
        }
    }

    /**
     * Like the rest, this runs the base webviewReload directly when already on the main thread, or
     * posts it there, with obj and type unchanged.
     */
    @Override
    public void webviewReload(final Object obj, final String type) {
        if(ThreadChecker.isMainThread()) {
            super.webviewReload(obj, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewReload(obj, type);
                }
            });
        }
    }
}
