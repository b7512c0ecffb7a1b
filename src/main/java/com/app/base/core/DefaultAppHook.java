/*
 * Empty subclass used as BaseApplication's default tracker, so it has the behavior of
 * QueuedWorker.
 */
package com.app.base.core;

import com.app.util.queue.QueuedWorker;

class DefaultAppHook extends QueuedWorker {
}
