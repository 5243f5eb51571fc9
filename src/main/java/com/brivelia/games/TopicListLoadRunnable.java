/*
 * Executor task, queued on message 0, that loads the topic page numbered by firstPage at run time.
 */
package com.brivelia.games;

class TopicListLoadRunnable implements Runnable
{
    final TopicListHandler handler;

    TopicListLoadRunnable( TopicListHandler topiclisthandler )
    {
        handler = topiclisthandler;
    }

    @Override
    public void run()
    {
        handler.activity.loadTopics( handler.activity.firstPage );
    }
}
