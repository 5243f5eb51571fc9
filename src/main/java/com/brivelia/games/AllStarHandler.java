/*
 * Main-thread dispatcher for the all-star screen: it starts background work on the activity's
 * thread pool and applies the results to the activity's views and fields. Message -1 runs
 * AllStarLoadRunnable and 0 runs AllStarRefreshTask. Message 1 fills the star list and then sends
 * 0, and 3 appends a page of star videos. Message 5 clears per-star video state and runs
 * StarLoadRunnable, and 7 loads a play URL into the video view. All state lives on the
 * AllStarActivity, and a pool submission is dropped once the pool is shut down.
 */
package com.brivelia.games;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.bean.GameStar;
import com.brivelia.games.bean.StarVideo;
import com.brivelia.games.util.ActivityHandler;

import java.util.ArrayList;

class AllStarHandler extends ActivityHandler
{
    /**
     * Screen whose fields and views every case reads and writes; realActivity goes only to the
     * superclass.
     */
    final AllStarActivity activity;

    AllStarHandler( AllStarActivity activity, Activity realActivity )
    {
        super( realActivity );
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message message )
    {
        switch( message.what )
        {
        case 0: // '\0'
            if( !activity.threadPool.isShutdown() )
                activity.threadPool.execute( new AllStarRefreshTask( this ) );
            break;

        case 1: // '\001'
            if( activity.starList.size() > 0 )
            {
                activity.starAdapter.addAll( activity.starList );
                // Selection starts at 0, and a currentStar still in the list keeps its place: one
                // at index 3 reselects 3, while one no longer present falls back to the first
                // star.
                int i = 0;
                if( activity.currentStar != null && activity.starList.contains( activity.currentStar ) )
                    i = activity.starList.indexOf( activity.currentStar );
                activity.typeListView.setSelection( i );
                activity.currentStar = (GameStar)activity.starList.get( i );
                activity.starView.setData( activity.currentStar );
                // Message 0 is sent only after currentStar and the star view are set, so the
                // refresh task is queued with the selection already in place.
                activity.handler.sendEmptyMessage( 0 );
                activity.typeListView.requestFocus();
            }
            break;

        // Each non-empty page is appended and advances currentPage, so only the first page
        // (currentPage 1) picks a video.
        case 3: // '\003'
        {
        	Log.d("AllStarActivity", "GET_VIDEO_SUCCESS");
            // obj must be an ArrayList of StarVideo; an empty page changes nothing and leaves
            // currentPage as it is.
            ArrayList videos = (ArrayList)message.obj;
            if( videos.size() > 0 )
            {
                activity.videoAdapter.addAll( videos );
                if( activity.currentPage == 1 )
                {
                    activity.currentVideo = (StarVideo)videos.get( 0 );
                    activity.titleView.setText( activity.currentVideo.title );
                    activity.videoAdapter.setSelectedPosition( 0 );
                    // Any pending 6 is dropped before a new one is posted, so only one live-state
                    // update fires, 300 ms after the latest first page.
                    activity.handler.removeMessages( 6 );
                    activity.handler.sendEmptyMessageDelayed( 6, 300L );
                }
                activity.currentPage++;
            }
        }
            break;

        case 7: //'\007'
            // obj is the play URL; a null URL or a null videoView skips loading.
            String url = (String)message.obj;
            if( activity.videoView != null && url != null  )
            {
            	activity.videoView.setDecodeType(100);
            	activity.videoView.setVideoPath(url, null);
                // A positive seekPosition is seeked to once, then cleared so later
                // loads start from the beginning.
                if( activity.seekPosition > 0 )
                {
                	activity.videoView.seekTo( activity.seekPosition );
                	activity.seekPosition = 0;
                }
            }
            break;

        // Resets all per-star video state before reloading; currentPage returns to 1 so the next
        // first page selects a video again.
        case 5: // '\005'
            activity.videoView.suspend();
            activity.currentVideo = null;
            activity.starView.setData( activity.currentStar );
            activity.titleView.setText( "" );
            activity.loadingBar.setVisibility( View.INVISIBLE );
            activity.liveRestImage.setVisibility( View.INVISIBLE );
            activity.videoAdapter.clear();
            activity.currentPage = 1;
            activity.totalPages = 0;
            activity.totalCount = 0;
            if( !activity.threadPool.isShutdown() )
                activity.threadPool.execute( new StarLoadRunnable( this ) );
            break;

        
        case 6:
            // isPrepared is cleared before updateLiveState runs, so that call sees the unprepared
            // state.
            activity.isPrepared = false;
            activity.updateLiveState();
            break;

        case 8: // '\b'
            if( !activity.isFullscreen )
                activity.enterFullscreen();
            break;

        case 9: // '\t'
            // Acts only in fullscreen with the panel visible, and clears isListShown with it so
            // the flag and the panel stay in step.
            if( activity.isFullscreen && activity.rightPanel.getVisibility() == View.VISIBLE )
            {
            	activity.rightPanel.setVisibility( View.INVISIBLE );
                activity.isListShown = false;
            }
            break;

        case -1:
            if( !activity.threadPool.isShutdown() )
                activity.threadPool.execute( new AllStarLoadRunnable( this ) );
            break;

        case 10: 
        	MessageToast.makeText( activity.appContext, R.string.player_error, 2000 ).show(); 
        	break;
        }
    }
}
