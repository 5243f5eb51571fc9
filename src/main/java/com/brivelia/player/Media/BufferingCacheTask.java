package com.brivelia.player.Media;

class BufferingCacheTask implements Runnable{

    final BufferingCacheListener owner;
    private final int bufferPercent;

    /**
     * The percent is captured at callback time, so each posted task reports its own value.
     */
    BufferingCacheTask(BufferingCacheListener owner, int percent){
        this.owner = owner;

        this.bufferPercent = percent;
    }

    @Override
    public void run() {
        // The listener may have been cleared since the task was posted.
        if (owner.owner.bufferingUpdateListener != null)
            owner.owner.bufferingUpdateListener.onBufferingUpdate(owner.owner, bufferPercent);
    }
}
