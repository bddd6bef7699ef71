/*
 * Forwards each JavaScript bridge call to the same method in BaseVideoBridge, but always on the
 * Android main thread. Every override checks the calling thread. A call already on the main thread
 * runs the base method at once and synchronously. A call from any other thread is wrapped in a
 * Runnable and queued on a Handler bound to the main Looper, so the override returns before the
 * base method runs. The only shared state is that one handler, and two methods also write a log
 * line.
 */
package com.mintegral.msdk.video.js.bridge;

import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.base.utils.LogUtil;
import com.mintegral.msdk.base.utils.ThreadUtil;

public class VideoBridge extends BaseVideoBridge {
    /**
     * Built at construction from Looper.getMainLooper(), so the bridge may be created on any
     * thread yet still posts to the main thread. Every override posts through this one handler, so
     * calls queued from background threads run on the main thread in the order they were posted.
     * The field is public and not final, so replacing it changes where every later post goes.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Every method below uses this same dispatch: main-thread callers run the base method inline,
     * and other callers have it posted. A main-thread call can therefore overtake background calls
     * still waiting in the queue. For example, if a worker posts appendViewTo and the main thread
     * then calls appendSubView before the queue drains, appendSubView runs first.
     */
    @Override
    public void appendSubView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.appendSubView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Plain super inside the anonymous Runnable would refer to Object. The
                    // qualified VideoBridge.super reaches the base implementation directly.
                    // Calling VideoBridge.this.appendSubView here instead would re-enter this
                    // override rather than going straight to the base.
                    VideoBridge.super.appendSubView(context, type);
                }
            });
        }
    }

    /**
     * context and type are final because the anonymous Runnable captures them. Both are passed
     * through untouched and are not checked for null, so the base method sees exactly what the
     * caller gave.
     */
    @Override
    public void appendViewTo(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.appendViewTo(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.appendViewTo(context, type);
                }
            });
        }
    }

    /**
     * Background callers are routed to the main thread, where Android expects changes to the view
     * hierarchy to be made if the base method makes any.
     */
    @Override
    public void bringViewToFront(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.bringViewToFront(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.bringViewToFront(context, type);
                }
            });
        }
    }

    /**
     * The boolean returned by Handler.post is ignored. If the main Looper refused the message, the
     * call would be dropped without any sign to the caller.
     */
    @Override
    public void broadcast(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.broadcast(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.broadcast(context, type);
                }
            });
        }
    }

    /**
     * The method is void, so no answer comes back through this call. From a background thread, the
     * base method has not even started when this returns.
     */
    @Override
    public void checkAppInstalled(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.checkAppInstalled(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.checkAppInstalled(context, type);
                }
            });
        }
    }

    /**
     * On a posted call, an exception thrown by the base method surfaces on the main thread inside
     * the Runnable, not in the caller's stack, so the caller cannot catch it.
     */
    @Override
    public void click(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.click(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.click(context, type);
                }
            });
        }
    }

    /**
     * Only the calling thread decides the path; context and type play no part in the choice.
     */
    @Override
    public void closeAd(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.closeAd(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.closeAd(context, type);
                }
            });
        }
    }

    /**
     * ThreadUtil.isMainThread is evaluated on each call, so one bridge instance serves main-thread
     * and background callers alike.
     */
    @Override
    public void closeVideoOperte(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.closeVideoOperte(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.closeVideoOperte(context, type);
                }
            });
        }
    }

    /**
     * Unlike the other methods, the background branch here also logs the literal word type joined
     * directly to the argument. For example, type "abc" logs "typeabc", and a null type logs
     * "typenull".
     */
    @Override
    public void closeWeb(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.closeWeb(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.closeWeb(context, type);
                }
            });
            // The log is written right after post returns, so it usually appears before the posted
            // closeWeb has run. Main-thread calls log nothing.
            LogUtil.debug("JS-Video-Brigde","type" + type);
        }
    }

    /**
     * A creation call posted from a worker completes later. A following call from the same worker
     * is also posted and queued behind it, so it still runs after the creation.
     */
    @Override
    public void createNativeEC(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.createNativeEC(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.createNativeEC(context, type);
                }
            });
        }
    }

    /**
     * Handler.post queues at the tail with no delay, so this call gets no priority over work
     * already waiting on the main thread.
     */
    @Override
    public void createPlayerView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.createPlayerView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.createPlayerView(context, type);
                }
            });
        }
    }

    /**
     * A main-thread caller gets the base behaviour synchronously, including all its side effects,
     * before its next statement runs.
     */
    @Override
    public void createSubPlayTemplateView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.createSubPlayTemplateView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.createSubPlayTemplateView(context, type);
                }
            });
        }
    }

    /**
     * If the base method creates a WebView, posting here keeps that on the main thread, matching
     * Android's rule that one WebView is used from one thread.
     */
    @Override
    public void createWebview(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.createWebview(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.createWebview(context, type);
                }
            });
        }
    }

    /**
     * A destroy posted from a worker can still be queued while a direct main-thread call to
     * another method runs first, because direct calls do not wait for the queue.
     */
    @Override
    public void destroyComponent(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.destroyComponent(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.destroyComponent(context, type);
                }
            });
        }
    }

    /**
     * Whatever options the base method produces cannot come back through this void call.
     * Background callers regain control before those options are even computed.
     */
    @Override
    public void getComponentOptions(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.getComponentOptions(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getComponentOptions(context, type);
                }
            });
        }
    }

    /**
     * For a background caller, the progress is read when the posted Runnable runs, not when this
     * method was called, so the value can be later than the call itself.
     */
    @Override
    public void getCurrentProgress(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.getCurrentProgress(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getCurrentProgress(context, type);
                }
            });
        }
    }

    /**
     * Each off-main call allocates a new anonymous Runnable, which holds context and type until
     * the main thread runs it.
     */
    @Override
    public void getFileInfo(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.getFileInfo(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getFileInfo(context, type);
                }
            });
        }
    }

    /**
     * The arguments are handed over unchanged; any reading of type happens in the base method.
     */
    @Override
    public void getInstalledAppList(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.getInstalledAppList(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getInstalledAppList(context, type);
                }
            });
        }
    }

    /**
     * No state of this class is read or written here; only the thread of execution changes.
     */
    @Override
    public void getSDKInfo(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.getSDKInfo(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.getSDKInfo(context, type);
                }
            });
        }
    }

    /**
     * The Runnable holds a reference to this bridge through VideoBridge.super, so the bridge stays
     * reachable until the queued call has run.
     */
    @Override
    public void handleNativeObject(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.handleNativeObject(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.handleNativeObject(context, type);
                }
            });
        }
    }

    /**
     * On the main thread the base method runs inside this frame, so anything it throws reaches
     * this method's caller directly.
     */
    @Override
    public void handlerH5Exception(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.handlerH5Exception(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.handlerH5Exception(context, type);
                }
            });
        }
    }

    /**
     * Calls such as hideView and showView issued from one background thread keep their order,
     * since both go through the same handler queue.
     */
    @Override
    public void hideView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.hideView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.hideView(context, type);
                }
            });
        }
    }

    /**
     * Two calls post two separate Runnables. Nothing here merges or drops duplicate requests, so
     * the base method runs once per call.
     */
    @Override
    public void increaseOfferFrequence(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.increaseOfferFrequence(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.increaseOfferFrequence(context, type);
                }
            });
        }
    }

    /**
     * Nothing here ensures init runs before the other methods. Their relative order comes only
     * from the calling threads and the queue.
     */
    @Override
    public void init(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.init(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.init(context, type);
                }
            });
        }
    }

    /**
     * Both the direct and the posted path call the same base method with the same two arguments,
     * so behaviour differs only in thread and timing.
     */
    @Override
    public void insertViewAbove(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.insertViewAbove(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.insertViewAbove(context, type);
                }
            });
        }
    }

    /**
     * If a worker calls insertViewAbove and then insertViewBelow, the main thread later runs them
     * in that same order.
     */
    @Override
    public void insertViewBelow(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.insertViewBelow(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.insertViewBelow(context, type);
                }
            });
        }
    }

    /**
     * The check happens at call time. A call that starts off the main thread is always posted,
     * even if the main thread is idle at that moment.
     */
    @Override
    public void isSystemResume(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.isSystemResume(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.isSystemResume(context, type);
                }
            });
        }
    }

    /**
     * Posting does not block the caller. A background thread continues immediately and never waits
     * for the base method to finish.
     */
    @Override
    public void ivRewardAdsWithoutVideo(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.ivRewardAdsWithoutVideo(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.ivRewardAdsWithoutVideo(context, type);
                }
            });
        }
    }

    /**
     * Once posted, all work the base method does runs on the main thread; this class starts no
     * background thread of its own.
     */
    @Override
    public void loadads(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.loadads(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.loadads(context, type);
                }
            });
        }
    }

    /**
     * Status calls posted from one worker run in arrival order on the main thread, so a later one
     * cannot overtake an earlier one from that worker.
     */
    @Override
    public void loadingResourceStatus(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.loadingResourceStatus(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.loadingResourceStatus(context, type);
                }
            });
        }
    }

    /**
     * Main-thread callers see the effect of the base method as soon as this returns. Background
     * callers must not assume it has happened yet.
     */
    @Override
    public void notifyCloseBtn(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.notifyCloseBtn(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.notifyCloseBtn(context, type);
                }
            });
        }
    }

    /**
     * type is forwarded exactly as received, with no validation or encoding at this layer.
     */
    @Override
    public void openURL(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.openURL(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.openURL(context, type);
                }
            });
        }
    }

    /**
     * If the main thread is busy, the posted call waits behind everything already queued there.
     */
    @Override
    public void playVideoFinishOperate(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playVideoFinishOperate(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playVideoFinishOperate(context, type);
                }
            });
        }
    }

    /**
     * A posted call runs after any calls queued ahead of it, such as an earlier playerMute from
     * the same thread, so the base method sees the state they leave.
     */
    @Override
    public void playerGetMuteState(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerGetMuteState(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerGetMuteState(context, type);
                }
            });
        }
    }

    /**
     * playerMute followed by playerUnmute from one worker runs mute and then unmute. Mixing
     * main-thread and worker calls can reverse that order, since direct calls skip the queue.
     */
    @Override
    public void playerMute(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerMute(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerMute(context, type);
                }
            });
        }
    }

    /**
     * Pausing from a background thread reaches the base method only when the main thread runs the
     * Runnable, after this method has already returned.
     */
    @Override
    public void playerPause(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerPause(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerPause(context, type);
                }
            });
        }
    }

    /**
     * Control flow is identical for every call; nothing here tracks whether a play was already
     * requested.
     */
    @Override
    public void playerPlay(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerPlay(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerPlay(context, type);
                }
            });
        }
    }

    /**
     * No state is kept between calls, so resume is forwarded even if no pause was ever sent.
     */
    @Override
    public void playerResume(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerResume(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerResume(context, type);
                }
            });
        }
    }

    /**
     * Whatever type holds is read by the base method, not here.
     */
    @Override
    public void playerSetRenderType(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerSetRenderType(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerSetRenderType(context, type);
                }
            });
        }
    }

    /**
     * A source set from a worker and a playerPlay posted after it from the same worker run in that
     * order on the main thread.
     */
    @Override
    public void playerSetSource(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerSetSource(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerSetSource(context, type);
                }
            });
        }
    }

    /**
     * When already on the main thread, the call is forwarded without a thread hop and avoids an
     * extra trip through the queue.
     */
    @Override
    public void playerStop(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerStop(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerStop(context, type);
                }
            });
        }
    }

    /**
     * Mirrors playerMute; the same ordering rule between direct and posted calls applies.
     */
    @Override
    public void playerUnmute(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerUnmute(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerUnmute(context, type);
                }
            });
        }
    }

    /**
     * Frequent calls from a worker each post their own Runnable and nothing coalesces them, so a
     * burst of ten updates queues ten base calls.
     */
    @Override
    public void playerUpdateFrame(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.playerUpdateFrame(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.playerUpdateFrame(context, type);
                }
            });
        }
    }

    /**
     * Even a preload is executed on the main thread, sharing that thread with all other bridge
     * work.
     */
    @Override
    public void preloadSubPlayTemplateView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.preloadSubPlayTemplateView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.preloadSubPlayTemplateView(context, type);
                }
            });
        }
    }

    /**
     * The handler was bound to the main Looper at construction, so posting works from any thread
     * without that thread needing a Looper of its own.
     */
    @Override
    public void progressOperate(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.progressOperate(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.progressOperate(context, type);
                }
            });
        }
    }

    /**
     * Null arguments are not rejected; they travel through the Runnable unchanged.
     */
    @Override
    public void reactDeveloper(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.reactDeveloper(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.reactDeveloper(context, type);
                }
            });
        }
    }

    /**
     * Unlike the other methods, this one writes an info log on every call before choosing a path.
     * On either path, the log line therefore comes before the base call.
     */
    @Override
    public void readyStatus(final Object context, final String type) {
        LogUtil.info("JS-Video-Brigde","VIDEOBridge readyStatus");
        if (ThreadUtil.isMainThread()) {
            super.readyStatus(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.readyStatus(context, type);
                }
            });
        }
    }

    /**
     * A removal posted from a worker may still be pending when a later direct main-thread call
     * runs, because main-thread calls bypass the queue.
     */
    @Override
    public void removeFromSuperView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.removeFromSuperView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.removeFromSuperView(context, type);
                }
            });
        }
    }

    /**
     * For background callers the call returns at once, and completion of the base method is not
     * signalled here.
     */
    @Override
    public void reportUrls(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.reportUrls(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.reportUrls(context, type);
                }
            });
        }
    }

    /**
     * Same two-branch dispatch; the choice uses only ThreadUtil.isMainThread.
     */
    @Override
    public void setScaleFitXY(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.setScaleFitXY(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setScaleFitXY(context, type);
                }
            });
        }
    }

    /**
     * Info set from a worker before a createSubPlayTemplateView posted from the same worker is
     * applied first on the main thread.
     */
    @Override
    public void setSubPlayTemplateInfo(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.setSubPlayTemplateInfo(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setSubPlayTemplateInfo(context, type);
                }
            });
        }
    }

    /**
     * A series of view calls posted from one worker, such as alpha, colour, rect and then scale,
     * runs in exactly that sequence.
     */
    @Override
    public void setViewAlpha(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.setViewAlpha(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setViewAlpha(context, type);
                }
            });
        }
    }

    /**
     * As with setViewAlpha, only the thread and timing of the base call change here.
     */
    @Override
    public void setViewBgColor(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.setViewBgColor(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setViewBgColor(context, type);
                }
            });
        }
    }

    /**
     * Posted from a worker, the base method runs after this returns, so a caller reading the view
     * right afterwards may not see the change.
     */
    @Override
    public void setViewRect(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.setViewRect(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setViewRect(context, type);
                }
            });
        }
    }

    /**
     * Exactly one branch runs per call, so the base method is reached once and only once.
     */
    @Override
    public void setViewScale(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.setViewScale(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.setViewScale(context, type);
                }
            });
        }
    }

    /**
     * If the base method shows a dialog, running on the main Looper gives it the Looper thread
     * Android requires for that.
     */
    @Override
    public void showAlertView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.showAlertView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.showAlertView(context, type);
                }
            });
        }
    }

    /**
     * Main-thread callers run the base method inline, with no queue delay.
     */
    @Override
    public void showVideoClickView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.showVideoClickView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.showVideoClickView(context, type);
                }
            });
        }
    }

    /**
     * The Runnable captures context and type by reference, so later changes made to those objects
     * before it runs are seen by the base method.
     */
    @Override
    public void showVideoLocation(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.showVideoLocation(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.showVideoLocation(context, type);
                }
            });
        }
    }

    /**
     * Pairs with hideView: calls from one worker thread reach the base method in the order they
     * were made.
     */
    @Override
    public void showView(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.showView(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.showView(context, type);
                }
            });
        }
    }

    /**
     * Forwarded unchanged; the argument values play no part in the dispatch.
     */
    @Override
    public void soundOperate(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.soundOperate(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.soundOperate(context, type);
                }
            });
        }
    }

    /**
     * Calls are neither throttled nor batched; each call reaches the base method exactly once.
     */
    @Override
    public void statistics(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.statistics(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.statistics(context, type);
                }
            });
        }
    }

    /**
     * Two toggles posted back to back both run; nothing here collapses them into one.
     */
    @Override
    public void toggleCloseBtn(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.toggleCloseBtn(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.toggleCloseBtn(context, type);
                }
            });
        }
    }

    /**
     * Runs synchronously when called from the main thread, so whatever the base method does has
     * finished when this returns.
     */
    @Override
    public void triggerCloseBtn(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.triggerCloseBtn(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.triggerCloseBtn(context, type);
                }
            });
        }
    }

    /**
     * Background callers get no completion signal; the base method runs whenever the main thread
     * reaches the posted Runnable.
     */
    @Override
    public void videoOperate(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.videoOperate(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.videoOperate(context, type);
                }
            });
        }
    }

    /**
     * Events fired from one worker are delivered to the base method in the order they were posted.
     */
    @Override
    public void webviewFireEvent(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.webviewFireEvent(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewFireEvent(context, type);
                }
            });
        }
    }

    /**
     * A back call and then a forward call posted from the same worker reach the base method in
     * that order.
     */
    @Override
    public void webviewGoBack(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.webviewGoBack(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewGoBack(context, type);
                }
            });
        }
    }

    /**
     * Same dispatch as webviewGoBack; a direct main-thread call can overtake either one while it
     * is still queued.
     */
    @Override
    public void webviewGoForward(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.webviewGoForward(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewGoForward(context, type);
                }
            });
        }
    }

    /**
     * Posted loads run in order, so with two loads from one worker the second reaches the base
     * method last.
     */
    @Override
    public void webviewLoad(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.webviewLoad(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewLoad(context, type);
                }
            });
        }
    }

    /**
     * As in every override, one call produces one base call, either inline on the main thread or
     * later through the handler.
     */
    @Override
    public void webviewReload(final Object context, final String type) {
        if (ThreadUtil.isMainThread()) {
            super.webviewReload(context, type);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoBridge.super.webviewReload(context, type);
                }
            });
        }
    }
}
