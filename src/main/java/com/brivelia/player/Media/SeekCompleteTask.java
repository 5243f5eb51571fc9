package com.brivelia.player.Media;

class SeekCompleteTask implements Runnable{

    final SeekCompleteListener owner;

    SeekCompleteTask(SeekCompleteListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Called on the main thread, with the view passed as the player, unless the listener has
        // been cleared since the task was posted.
        if (owner.owner.seekCompleteListener != null)
            owner.owner.seekCompleteListener.onSeekComplete(owner.owner);
    }
}
