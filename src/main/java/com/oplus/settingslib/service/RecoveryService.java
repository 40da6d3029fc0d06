/*
 * Runs a subclass's performRecovery off the main thread when a bound client asks for it over a
 * Messenger, then reports the outcome to that client. Each bind builds a fresh task and a handler
 * that holds it. A message with what 1 starts the task with the message's replyTo, and the reply
 * carries what 2 on success or 3 on failure. Unbinding or destroying the service cancels the task.
 */
package com.oplus.settingslib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public abstract class RecoveryService extends Service {
    public Messenger messenger;
    public RecoveryTask task;

    /**
     * 执行数据还原前的准备工作
     *
     * @param pContext Context
     * @return 成功返回true, 否则返回false.
     */
    public abstract boolean performRecovery(Context pContext);

    /**
     * Takes the reply Messenger as its execute argument and keeps it in doInBackground, so
     * onPostExecute on the main thread can answer that same client.
     */
    public class RecoveryTask extends AsyncTask<Messenger, Messenger, Boolean> {

        public Context context;
        public Messenger replyMessenger;

        public RecoveryTask(Context pContext) {
            context = pContext;
        }

        @Override
        public Boolean doInBackground(Messenger... params) {
            replyMessenger = params[0];
            return performRecovery(context);
        }

        @Override
        public void onPostExecute(Boolean result) {
            // 2: recovery succeeded, 3: recovery failed
            Message msg = Message.obtain(null, result ? 2 : 3);
            try {
                replyMessenger.send(msg);
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
    }

    public static class RecoveryHandler extends Handler {
        public RecoveryTask task;

        public RecoveryHandler(RecoveryTask task) {
            this.task = task;
        }

        /**
         * An AsyncTask runs only once, so a second start request on the same binding throws
         * IllegalStateException, which is caught and only logged here.
         */
        public final void executeTask(Message msg) {
            if (task != null) {
                try {
                    task.execute(msg.replyTo);
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1: start recovery
                case 1:
                    executeTask(msg);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancel(true);
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        task = new RecoveryTask(this);
        messenger = new Messenger(new RecoveryHandler(task));
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // A cancelled AsyncTask skips onPostExecute, so the client gets no result message after
        // unbinding; cancel(true) also interrupts the worker thread.
        if (task != null) {
            task.cancel(true);
        }
        return super.onUnbind(intent);
    }

}
