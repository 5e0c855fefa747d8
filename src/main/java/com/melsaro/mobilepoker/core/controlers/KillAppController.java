/*
 * Passes the end-app request to listeners; the request carries no data.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Tells every screen to close when a screen asks to end the app.
 */
public class KillAppController extends DefaultController<KillAppCallback> {

    @Override
    protected void handleKillApp() {
        dispatchData(KillAppCallback::onKillApplication);
    }
}
