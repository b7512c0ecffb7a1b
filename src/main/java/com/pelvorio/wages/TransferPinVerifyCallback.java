/*
 * PIN-check callback. Once the lock screen reports success through onSuccess, it calls
 * transferBooks on AppInfoActivity.
 */
package com.pelvorio.wages;

import com.app.util.StringCallback;

class TransferPinVerifyCallback implements StringCallback {

    final TransferPinClickListener owner;

    TransferPinVerifyCallback(TransferPinClickListener listener) {

        this.owner = listener;

    }

    @Override
    public void onSuccess(String action) {

        this.owner.owner.transferBooks();
    }

    @Override
    public void onResult(String action) {

    }

}
