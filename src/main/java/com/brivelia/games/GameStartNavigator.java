package com.brivelia.games;

import android.content.Intent;

/**
 * Opens HomeActivity with homeData as its "homeData" extra and finishes this screen so back
 * does not return to it.
 */
class GameStartNavigator
    implements Runnable
{

    GameStartNavigator( GameStartActivity gamestartactivity )
    {
        activity = gamestartactivity;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent( activity, HomeActivity.class );
        intent.putExtra( "homeData", activity.homeData );
        activity.startActivity( intent );
        activity.finish();
    }

    final GameStartActivity activity;
}
