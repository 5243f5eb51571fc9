/*
 * Hands an update-info Bundle to whoever asked for it.
 */
package com.brivelia.dev.common.update;

import android.os.Bundle;

public interface UpdateResultCallback {
    void onResult(Bundle update);
}
