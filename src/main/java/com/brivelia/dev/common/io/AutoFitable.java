package com.brivelia.dev.common.io;

/**
 * 是否启动自动适配
 * */
public interface AutoFitable {
	
	/**
	 * 是否启动自动适配
	 * */
	public boolean getEnabledAutoFit();
	
}
