/*
 * Sync handler built by PaybillApplication.initSync. It keeps the application and sends
 * computeState for a book id straight to the application's own computeState.
 */
package com.pelvorio.wages;

import android.content.Context;

import com.pelvorio.wages.control.AbstractPushHandler;

class PaybillSyncManager extends AbstractPushHandler {

    final PaybillApplication owner;

    PaybillSyncManager(PaybillApplication application, Context context) {

        super(context);
        this.owner = application;
    }

    @Override
    public int computeState(int bookId) {

        return this.owner.computeState(bookId);
    }

}
