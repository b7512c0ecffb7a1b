/*
 * Keeps at most one open Transaction per thread, keyed by thread id in a map that is locked for
 * every access. Reads consult the calling thread's transaction without creating one, while adds,
 * removals and value writes create it on demand. commit removes the transaction before sending, so
 * later writes on that thread start a new one, and CommitCallback may put a failed one back.
 */
package com.pelvorio.transaction;

import android.util.Log;

import com.app.util.rpc.ContextCallback;
import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionManager {
        Map transactionsByThread = new HashMap();
        /**
         * Set from the constructor; when true, a failed commit is not put back for its thread.
         */
        boolean retainTransactions = false;

        public TransactionManager(boolean multi){
            retainTransactions = multi;
        }

        private Transaction takeTransaction(long threadId) {
            synchronized (transactionsByThread) {
                return transactionsByThread.containsKey(threadId)
                        ? (Transaction) transactionsByThread.remove(threadId)
                        : null;
            }
        }

        /**
         * Reads use createIfNone false, so a thread without pending changes gets null and never
         * gains an empty transaction.
         */
        private Transaction obtainTransaction(boolean createIfNone) {
            long threadId = Thread.currentThread().getId();
            synchronized (transactionsByThread) {
                Transaction transaction = (Transaction) transactionsByThread.get(threadId);
                if (transaction != null) {
                    return transaction;
                }
            }
            if (!createIfNone)
                return null;
            Transaction transaction = new Transaction();
            synchronized (transactionsByThread) {
                transactionsByThread.put(threadId, transaction);
            }
            return transaction;
        }

        public Transaction takeCurrentTransaction() {
            long id = Thread.currentThread().getId();
            return takeTransaction(id);
        }

    public Object readValue(Schema item, String key, Object backingValue) {
            Transaction transaction = obtainTransaction(false);
            // With no transaction the backing value is returned as is.
            return transaction != null ? transaction.peekValue(item, key, backingValue) : backingValue;
    }

    public List applyToList(EntityCollection collection, List objects) {
            Transaction transaction = obtainTransaction(false);
            return transaction != null ? transaction.applyToList(collection, objects) : objects;
    }

    public Map applyToMap(EntityCollection collection, Map objects) {
            Transaction transaction = obtainTransaction(false);
            return transaction != null ? transaction.applyToMap(collection, objects) : objects;
    }

    public void commit(CommitSource committer, ContextCallback cb) {
            // A missing committer fails the callback with null output.
            if (committer == null) {
                Log.e("commit", "no datasource to commit");
                if (cb != null) {
                    cb.onResult(false, null);
                }
                return;
            }
            long threadId = Thread.currentThread().getId();
        Transaction transaction = takeTransaction(threadId);
        // A missing or empty transaction is not sent; the callback gets success with status 0 and
        // a message, matching the reply shape the commit callbacks check.
        if (transaction != null && transaction.size() != 0) {
                committer.commitChanges(transaction, new CommitCallback(this, transaction, threadId, cb));
        } else {
                if (cb != null) {
                    cb.onResult(true, new Object[] { 0, "no data for commit" });
                }
        }
    }

    public boolean markAdded(EntityCollection collection, Schema item) {
        return obtainTransaction(true).markAdded(collection, item);
    }

        public boolean markRemoved(EntityCollection collection, Schema item) {
            return obtainTransaction(true).markRemoved(collection, item);
        }

        public boolean writeValue(Schema item, String property, Object newValue) {
            boolean result = false;
            // Equal values return false before any transaction is created, so a no-op write leaves
            // the thread without one.
            if (!ChangeList.valuesEqual(newValue, item.getValue(property))) {
                Transaction transaction = obtainTransaction(true);
                if (transaction != null) {
                    result = transaction.assignValue(item, property, newValue);
                }
            }
            return result;
        }
    }
