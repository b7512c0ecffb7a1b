/*
 * Confirm callback on the startup screen. It casts the application instance to PaybillApplication,
 * asks it for getServiceClass and navigates StartupActivity to that class.
 */
package com.pelvorio.wages;

import com.app.base.core.ConfirmCallback;

class StartupCallback implements ConfirmCallback {

    final StartupActivity owner;

    StartupCallback(StartupActivity activity) {

        this.owner = activity;
    }

    @Override
    public void onConfirm() {

        PaybillApplication instance = (PaybillApplication) PaybillApplication.getInstance(PaybillApplication.class);
        Class serviceClass = instance.getServiceClass();
        owner.navigateTo(serviceClass);
    }

}
