/*
 * Base for runnable events bound to one dispatcher; subclasses read their positional arguments
 * from args when run.
 */
package com.brivelia.player.Media;

public abstract class EventTask implements Runnable {
	
	Object[] args;
	final AbstractVideoPlayer dispatcher;
	
	public EventTask(AbstractVideoPlayer dispatcher, Object... args){
		this.dispatcher = dispatcher;
		this.args = args;
	}
	
	public Object[] getArgs(){
		return this.args;
	}
}
