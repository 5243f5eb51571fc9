/*
 * Runnable task; a positive getInterval, in milliseconds, makes the service queue it again.
 */
package com.brivelia.dev.common.bgtask;

import android.os.Bundle;

@SuppressWarnings("unused")
public interface BackupTask extends Runnable {

    int getInterval();

    void putData(Bundle data);

}
