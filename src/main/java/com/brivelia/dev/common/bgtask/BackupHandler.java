/*
 * Turns each queued message into a fresh task from service.createTask, passes it the message data
 * and hands it to ThreadPools.executeCached.
 */
package com.brivelia.dev.common.bgtask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivelia.dev.common.io.ThreadPools;

class BackupHandler extends Handler {

    final BackupService service;

    BackupHandler(BackupService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int type = msg.what;
        Bundle bundle = msg.getData();
        // Unknown types yield null, so their messages are dropped.
        BackupTask task = service.createTask(type);
        if (task != null) {
            task.putData(bundle);
            ThreadPools.executeCached(task);
            // The next run is queued when this run is dispatched, not when the task finishes.
            if (task.getInterval() > 0) {
                service.scheduleTask(type, task.getInterval());
            }
        }
    }

}
