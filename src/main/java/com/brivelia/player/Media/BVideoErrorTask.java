package com.brivelia.player.Media;

/**
 * Posted by ErrorListener. The codes are fixed when it is posted; the outer listener is looked up
 * when it runs.
 */
class BVideoErrorTask implements Runnable{

    final ErrorListener owner;
    private final int errorWhat;
    private final int errorExtra;

    BVideoErrorTask(ErrorListener owner, int what , int extra){
        this.owner = owner;
        this.errorWhat = what;
        this.errorExtra = extra;
    }

    @Override
    public void run() {
        // Delivers the native what and extra codes unchanged on the main thread, unless the
        // listener has been cleared since the task was posted.
        if (owner.owner.errorListener != null)
            owner.owner.errorListener.onError(owner.owner, errorWhat, errorExtra);
    }
}
