/*
 * Keeps an UnlockReceiver registered for user-present broadcasts for as long as this service
 * lives; onBind returns null, so the service cannot be bound.
 */
package com.zalrara.dailydevotional.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zalrara.dailydevotional.receiver.UnlockReceiver;

public class DailyService extends Service {
    private UnlockReceiver unlockReceiver ;

    @Override
    public void onCreate() {
        super.onCreate();

        unlockReceiver = new UnlockReceiver();

        registerListener();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(unlockReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no further unlock broadcast reaches the receiver once its timer is
        // cancelled.
        unregisterReceiver(unlockReceiver);
        unlockReceiver.cancelTimer();
        super.onDestroy();
    }
}
