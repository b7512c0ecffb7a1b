/*
 * Contract for sending a change list; TransactionManager expects the outcome through the callback.
 */
package com.pelvorio.transaction;

import com.app.util.rpc.ContextCallback;

public interface Committer {
    int commitChanges(ChangeList array, ContextCallback ccb);
}
