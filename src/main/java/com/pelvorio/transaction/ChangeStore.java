package com.pelvorio.transaction;

import com.app.util.JsonUtils;
import com.app.util.ValueHolder;
import com.app.util.rpc.ContextCallback;

/**
 * Sends a transaction's changes to the server as one commit request; the reply is read by
 * JsonCommitCallback.
 */
public abstract class ChangeStore implements CommitSource {
    /** The data command that carries a commit. */
    public static final int COMMIT_CMD = 1;

    public ChangeStore() {
    }

    public abstract Object[] request(int command, Object[] args, ContextCallback forwarding);

    @Override
    public int commitChanges(ChangeList changes, ContextCallback ccb) {
        // All changes go as one JSON array, the single argument of the commit.
        Object payload = JsonUtils.toJsonArray(changes.serializeAll(new ValueHolder(0)));
        request(COMMIT_CMD, new Object[] { payload }, new JsonCommitCallback(this, changes, ccb));
        // Always 0; the outcome arrives later through JsonCommitCallback.
        return 0;
    }
}
