/*
 * Wraps an Android Handler so that posted runnables and the message callback are reached only
 * through weak references. A lock-guarded linked list keeps strong references to the runnables
 * instead. post methods put each runnable in a RunnableNode, link it after the sentinel head
 * runnableList, and post the node's WeakRunnable. When that wrapper runs, it unlinks its node and
 * then runs the runnable. removeCallbacks finds the node by identity, unlinks it, and removes the
 * same wrapper from the Handler. Message methods pass straight through to the inner
 * WeakCallbackHandler.
 */
package app.widget.scroll;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockedHandler {

    public LockedHandler() {
        this.lock = new ReentrantLock();
        // The head is a sentinel with a null runnable; list walks start at its next, so it is
        // never matched or run.
        this.runnableList = new RunnableNode(this.lock, null);
        this.callback = null;
        // Handler's no-looper constructor binds to the calling thread's Looper, so this
        // constructor must run on a thread that has one.
        handler = new LockedHandler.WeakCallbackHandler();
    }

    public LockedHandler(@NonNull Looper looper) {
        this.lock = new ReentrantLock();
        this.runnableList = new RunnableNode(this.lock, null);
        this.callback = null;
        handler = new LockedHandler.WeakCallbackHandler(looper);
    }

    /**
     * This strong reference keeps the callback reachable for as long as this object is, while the
     * inner handler reaches it only through a WeakReference.
     */
    @Nullable
    public final Handler.Callback callback;
    public final LockedHandler.WeakCallbackHandler handler;

    public LockedHandler(@Nullable Handler.Callback callback) {
        this.lock = new ReentrantLock();
        this.runnableList = new RunnableNode(this.lock, null);
        this.callback = callback;
        // A null callback yields a WeakReference to null, so every message is dropped.
        handler = new LockedHandler.WeakCallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    public LockedHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.lock = new ReentrantLock();
        this.runnableList = new RunnableNode(this.lock, null);
        this.callback = callback;
        handler = new LockedHandler.WeakCallbackHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    // Holds the callback only weakly so the handler does not keep its owner alive.
    public static class WeakCallbackHandler extends Handler {
        public final WeakReference<Handler.Callback> callbackRef;

        public WeakCallbackHandler() {
            // With no callbackRef, handleMessage returns at once, so sent messages are ignored.
            this.callbackRef = null;
        }

        public WeakCallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        public WeakCallbackHandler(WeakReference<Handler.Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        public WeakCallbackHandler(Looper looper, WeakReference<Handler.Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            Handler.Callback realCallback;
            // The message is dropped if there is no reference or if the callback has been
            // collected.
            if (this.callbackRef == null) {
                return;
            }
            realCallback = this.callbackRef.get();
            if (realCallback == null) {
                return;
            }
            realCallback.handleMessage(msg);
        }
    }

    /**
     * Sentinel head; every runnable posted and not yet run or removed hangs after it.
     */
    @VisibleForTesting
    public final LockedHandler.RunnableNode runnableList;

    // Doubly linked list of posted runnables, guarded by the shared lock.
    public static class RunnableNode {

        @NonNull
        public final LockedHandler.WeakRunnable wrapper;
        @Nullable
        public LockedHandler.RunnableNode previous;
        @Nullable
        public LockedHandler.RunnableNode next;

        @NonNull
        public final Runnable runnable;
        @NonNull
        public Lock lock;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            wrapper = new LockedHandler.WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        @Nullable
        public LockedHandler.WeakRunnable remove() {
            lock.lock();
            try {
                if (previous != null) {
                    previous.next = next;
                }
                if (next != null) {
                    next.previous = previous;
                }
                previous = next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }

        /**
         * Inserts right after this node, not at the end: adding A and then B to the head gives
         * head, B, A.
         */
        public void add(@NonNull LockedHandler.RunnableNode tail) {
            lock.lock();
            try {
                if (next != null) {
                    next.previous = tail;
                }
                tail.next = next;
                next = tail;
                tail.previous = this;
            } finally {
                lock.unlock();
            }
        }

        @Nullable
        public LockedHandler.WeakRunnable removeRunnable(Runnable runnable) {
            lock.lock();
            try {
                LockedHandler.RunnableNode curr = this.next;
                while (curr != null) {
                    if (curr.runnable == runnable) {
                        return curr.remove();
                    }
                    curr = curr.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }

    }

    // Unlinks its node before running the weakly held runnable.
    public static class WeakRunnable implements Runnable {

        @NonNull
        public final WeakReference<LockedHandler.RunnableNode> nodeRef;
        @NonNull
        public final WeakReference<Runnable> runnableRef;

        public WeakRunnable(@NonNull WeakReference<Runnable> runnableRef, @NonNull WeakReference<LockedHandler.RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // A strong local reference is taken before the node is unlinked, so dropping the
            // list's reference cannot let the runnable be collected before it runs.
            Runnable runnable = this.runnableRef.get();

            LockedHandler.RunnableNode node = this.nodeRef.get();
            if (node != null) {
                node.remove();
            }

            // If the runnable has already been collected, running the wrapper does nothing.
            if (runnable != null) {
                runnable.run();
            }
        }

    }



    private LockedHandler.WeakRunnable wrap(@NonNull Runnable r) {
        // A null runnable throws before any node is linked.
        if (r == null) {
            throw new NullPointerException("Runnable can\'t be null");
        } else {
            LockedHandler.RunnableNode node = new LockedHandler.RunnableNode(this.lock, r);
            // Linking the node keeps the runnable reachable while it waits in the queue, because
            // the posted wrapper holds it only weakly.
            this.runnableList.add(node);
            return node.wrapper;
        }
    }

    public final boolean post(@NonNull Runnable r) {
        return this.handler.post(this.wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return this.handler.postDelayed(this.wrap(r), delayMillis);
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return this.handler.postAtTime(this.wrap(r), uptimeMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable runnable) {
        return this.handler.postAtFrontOfQueue(this.wrap(runnable));
    }

    public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        // The token tags the message, so removeCallbacksAndMessages(token) on the handler can drop
        // it.
        return this.handler.postAtTime(this.wrap(r), token, uptimeMillis);
    }

    public final void removeCallbacks(Runnable r) {
        // A runnable that was never posted through this object returns null, and the handler is
        // left untouched.
        LockedHandler.WeakRunnable runnable = this.runnableList.removeRunnable(r);
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }

    }

    public final void removeCallbacksWithToken(Runnable r, Object token) {
        LockedHandler.WeakRunnable runnable = this.runnableList.removeRunnable(r);
        if (runnable != null) {
            // Handler removes only messages that have this wrapper and this token; a null token
            // matches any token.
            this.handler.removeCallbacks(runnable, token);
        }

    }

    public final void removeCallbacksAndMessages(Object token) {
        this.handler.removeCallbacksAndMessages(token);
    }

    /**
     * Messages reach the callback only while the weak reference still resolves.
     */
    public final boolean sendMessage(Message msg) {
        return this.handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return this.handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return this.handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return this.handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return this.handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return this.handler.sendMessageAtFrontOfQueue(msg);
    }

    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    public final void removeMessagesWithToken(int what, Object object) {
        this.handler.removeMessages(what, object);
    }

    public final boolean hasMessages(int what) {
        return this.handler.hasMessages(what);
    }

    public final boolean hasMessagesWithToken(int what, Object object) {
        return this.handler.hasMessages(what, object);
    }

    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    /**
     * Declared last but assigned first in every constructor, before the sentinel node that shares
     * it.
     */
    public Lock lock;
}
