/*
 * Abstract application base that starts PaybillService when the process is created and owns the
 * shared sync handler. Subclasses supply two ids, a per-book state computation and a class to open
 * at startup. initSync builds a PaybillSyncManager that forwards computeState back to this object
 * and passes it to startClient. markConflict stores the flag and calls releaseAll when it is set.
 * onLaunch releases, asks the service to stop and ends the process.
 */
package com.pelvorio.wages;

import android.content.Intent;

import com.app.base.core.BaseApplication;
import com.pelvorio.wages.control.AbstractPushHandler;
import com.pelvorio.wages.control.PaybillService;

public abstract class PaybillApplication extends BaseApplication {

    /**
     * Null until initSync runs; callers reach session through it.
     */
    public static AbstractPushHandler syncService = null;

    public abstract int getPrimaryId();

    public abstract int getSecondaryId();

    public abstract int computeState(int bookId);

    /**
     * StartupCallback navigates to the class returned here.
     */
    public abstract Class getServiceClass();

    @Override
    public void onCreate() {

        super.onCreate();
        this.startPaybillService();
    }

    private void startPaybillService() {

        Intent service = new Intent(this, PaybillService.class);
        service.setAction("start");
        this.startService(service);
    }

    /**
     * Set when the books logged in on another device: this one stops talking to the server.
     */
    public boolean conflicted = false;

    public void markConflict(boolean conflict) {

        conflicted = conflict;
        if (conflict)
            releaseAll();
    }

    public void initSync() {

        syncService = new PaybillSyncManager(this, instance);
        startClient(syncService);
    }

    @Override
    public void onLaunch() {

        release();

        this.stopService(new Intent(this, PaybillService.class));

        // System.exit(0) ends the whole process right after the stop request, so nothing after
        // this call runs.
        System.exit(0);
    }

}
