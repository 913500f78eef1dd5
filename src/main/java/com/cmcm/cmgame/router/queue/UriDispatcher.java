/*
 * Process-wide FIFO queue of URIs. push appends non-null URIs at the tail, and pop takes from the
 * head without blocking, returning null when the queue is empty.
 */
package com.cmcm.cmgame.router.queue;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingDeque;

public class UriDispatcher {

  public final LinkedBlockingDeque<Uri> queue = new LinkedBlockingDeque<>();

  public static volatile UriDispatcher instance;

  public static UriDispatcher getInstance() {
    if (instance == null) {
      synchronized (UriDispatcher.class) {
        if (instance == null) {
          instance = new UriDispatcher();
        }
      }
    }
    return instance;
  }

  @Nullable
  public Uri pop() {
    return queue.pollFirst();
  }

  public void push(Uri uri) {
    // Null URIs are dropped, and the deque cannot hold null, so a null from pop means only that
    // the queue was empty.
    if (uri == null) {
      return;
    }
    queue.addLast(uri);
  }

}
