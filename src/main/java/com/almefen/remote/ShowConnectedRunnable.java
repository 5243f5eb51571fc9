/*
 * Shows a short toast with the phone-connected string. VoiceCommandActivity.onConnected posts it
 * so the toast is created on the UI thread.
 */
package com.almefen.remote;

import android.widget.Toast;

import com.brivelia.dev.common.StringIds;

class ShowConnectedRunnable
implements Runnable{
    final VoiceCommandActivity activity;
    ShowConnectedRunnable(VoiceCommandActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        Toast.makeText(activity, activity.getResources().getString(StringIds.voice_phone_connect),
                Toast.LENGTH_SHORT).show();
    }
}
