/*
 * Shows the daily new-verse notification when the user unlocks the device, at most once a day.
 * Each unlock runs notifyReadBubble, which compares today's date number with the one stored in
 * preferences and checks for a marker file in app storage; only when both pass does it notify and
 * then store today's date.
 */
package com.zalrara.dailydevotional.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrara.dailydevotional.data.MySPEdit;
import com.zalrara.dailydevotional.view.MyNotification;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class UnlockReceiver extends BroadcastReceiver {
    private Timer mTimer = new Timer();

    @Override
    public void onReceive(Context context, Intent intent) {
        notifyReadBubble(context) ;
    }

    /** Ends the timer's thread; the service calls this when it unregisters the receiver. */
    public void cancelTimer() {
        mTimer.cancel();
    }

    private void notifyReadBubble(Context context) {
        try {
            // 현재 날짜 구하기
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", Locale.getDefault());
            Date date = new Date(System.currentTimeMillis());
            String timeStr = sdf.format(date);
            // The yyMMdd text parses to a six-digit number, so within one century a later day
            // always gives a larger value.
            int dateInt = Integer.parseInt(timeStr) ;

            File DailyNotificationFile = new File(context.getFilesDir(), ".BubbleDailyNotificationState");
            if (dateInt <= MySPEdit.getInstance(context).getDailyNotificationDate() || !DailyNotificationFile.exists() )
                return ;

            // 새 말씀 알림은 1일 1회로 제한됨
            MyNotification myNotification = new MyNotification(context);
            myNotification.notif() ;

            // Stored only after notif returns, so an exception thrown there keeps the old date and
            // the next unlock tries again.
            MySPEdit.getInstance(context).setDailyNotificationDate(dateInt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mTimer != null) {
                mTimer.cancel();
            }
        }
    }
}
