package com.brivelia.player.Media;

class HardModeTask implements Runnable{

    final MediaPlayerImpl owner;

    HardModeTask(MediaPlayerImpl owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ends the startup window, so completions and errors now reach the listeners.
        owner.hardMode = true;
    }
}
