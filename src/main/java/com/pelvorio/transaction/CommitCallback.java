/*
 * Wraps the caller's callback for one commit: on success with a non-negative status in output[0]
 * it applies the transaction's records to their items; otherwise, unless retainTransactions is
 * set, it puts the transaction back under the thread id it was taken from so that thread's next
 * commit sends it again. The wrapped callback then receives the same result.
 */
package com.pelvorio.transaction;

import android.content.Context;

import com.app.util.rpc.ContextCallback;

class CommitCallback implements ContextCallback {
    final TransactionManager manager;
    private final ContextCallback delegate;
    private final Transaction transaction;
    private final long threadId;
    CommitCallback(TransactionManager manager, Transaction transaction, long threadId, ContextCallback delegate) {
        this.manager = manager;
        this.transaction = transaction;
        this.threadId = threadId;
        this.delegate = delegate;
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public void onResult(boolean success, Object[] output) {
        if (success && ((Integer) output[0]).intValue() >= 0) {
            transaction.applyAll();
        } else {
            if (!manager.retainTransactions) {
                synchronized (manager.transactionsByThread) {
                    manager.transactionsByThread.put(threadId, transaction);
                }
            }
        }
        if (delegate != null) {
            delegate.onResult(success, output);
        }
    }
}
