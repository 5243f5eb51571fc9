package com.brivelia.player.Media;

/**
 * Posted by InfoListener. The codes are fixed when it is posted, while the outer listener is read
 * when it runs.
 */
class BVideoInfoTask implements Runnable{

    final InfoListener owner;
    private final int infoWhat;
    private final int infoExtra;

    BVideoInfoTask(InfoListener owner, int what ,int extra){
        this.owner = owner;
        this.infoWhat = what;
        this.infoExtra = extra;
    }

    @Override
    public void run() {
        // BVideoView supplies no extra data, so the bundle argument is always null. The listener
        // may have been cleared since the task was posted.
        if (owner.owner.infoListener != null)
            owner.owner.infoListener.onInfo(owner.owner, infoWhat,
                    infoExtra, null);
    }
}
