package com.brivelia.player.Media;

class HardModeTask implements Runnable{

    final MediaPlayerImpl owner;

    HardModeTask(MediaPlayerImpl owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ends the startup window, so completions now reach the listener.
        owner.hardMode = true;
    }
}
