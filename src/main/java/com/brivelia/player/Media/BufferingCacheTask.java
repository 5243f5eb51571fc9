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
        owner.owner.bufferingUpdateListener.onBufferingUpdate(owner.owner, bufferPercent);
    }
}
