/*
 * Result callback for DeviceInfo.requestVuid: the vuid on success, or onFailure otherwise.
 */
package com.brivelia.dev.common.io;

public interface DeviceIdCallback {
	
	void onSuccess(String vuid);

	void onFailure();
	
}
