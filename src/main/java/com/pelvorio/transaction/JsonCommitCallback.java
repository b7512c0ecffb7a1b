/*
 * Reads a successful commit reply and feeds it back into the change list before passing the result
 * on. Each entry of output[1] is an array of previous revision, server revision and a properties
 * object, handed to applyBatch; an optional output[2] holds a profile object and an orders array
 * for AgentAccount.instance. A JSON error is printed and stops the remaining processing, but the
 * delegate is still called.
 */
package com.pelvorio.transaction;

import android.content.Context;

import com.app.util.JsonUtils;
import com.app.util.rpc.ContextCallback;
import com.pelvorio.commission.AgentAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonCommitCallback implements ContextCallback {
    final ChangeStore store;
    private final ChangeList changeList;
    private final ContextCallback delegate;

    JsonCommitCallback(ChangeStore store, ChangeList changeList, ContextCallback delegate) {
        this.store = store;
        this.changeList = changeList;
        this.delegate = delegate;
    }

    @Override
    public Context getContext() {
        return delegate != null ? delegate.getContext() : null;
    }

    @Override
    public void onResult(boolean success, Object[] output) {
        if (success && ((Integer) output[0]).intValue() >= 0) {
            try {
                JSONArray batches = (JSONArray) output[1];
                int max = batches.length();
                // A packet whose first number matches no record is ignored, since applyBatch's -1
                // is not checked.
                for (int i = 0; i < max; ++i) {
                    JSONArray packet = batches.getJSONArray(i);
                    int before = packet.getInt(0);
                    int after = packet.getInt(1);
                    JSONObject subject = packet.getJSONObject(2);
                    changeList.applyBatch(before, after, JsonUtils.toMap(subject));
                }
                if (output.length >= 3) {
                    JSONArray meta = (JSONArray)output[2];
                    JSONObject profile = meta.getJSONObject(0);
                    JSONArray orders = meta.getJSONArray(1);
                    AgentAccount.instance.applyConfig(profile);
                    AgentAccount.instance.applyOrders(orders);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        delegate.onResult(success, output);
    }
}
