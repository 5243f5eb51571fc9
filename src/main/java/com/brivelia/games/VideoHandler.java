/*
 * Drives VideoActivity's menu list and grid through messages. Message 3 fills the menu list from
 * liveMenus or videoMenus, selects the entry matching menuId and sends message 1. Message 1 resets
 * paging and runs VideoRefreshTask on the executor, and message 7 runs RightDetailLoadRunnable
 * there. Message 5 replaces the grid contents with the list in msg.obj, message 8 appends a
 * further page, and message 6 hides the progress bar and updates the count.
 */
package com.brivelia.games;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.GameMenu;
import com.brivelia.games.bean.VideoItem;
import com.brivelia.games.util.ActivityHandler;

import java.util.ArrayList;

class VideoHandler extends ActivityHandler {
    final VideoActivity activity;

    VideoHandler(VideoActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                Log.d("VideoActivity", "GET_RIGHT_DETAIL__SUCCESS");
                this.activity.progressBar.setVisibility(View.GONE);
                // firstPage counts the pages received. Message 1 resets it to 1, and this message
                // and each message 8 add one, so it reads 2 after the first result.
                this.activity.firstPage++;
                // The grid's current adapter is cleared before the list is inspected, so a null or
                // empty list leaves the grid empty.
                ArrayAdapter<Game> adapter = (ArrayAdapter) this.activity.videoGrid.getAdapter();
                if (adapter != null) {
                    adapter.clear();
                }
                ArrayList<Game> list = (ArrayList) msg.obj;
                if (list != null && list.size() > 0) {
                    this.activity.videoGrid.setFocusable(false);
                    // The first element's type picks the adapter. A Game goes to videoGridAdapter
                    // only under a gamelist menu, and a VideoItem goes to liveGridAdapter. Any
                    // other type, or a Game under another menu type, is dropped.
                    Object obj = list.get(0);
                    if (obj instanceof Game) {
                        if ("gamelist".equals(this.activity.currentMenu.type)) {
                            ArrayList<Game> datalList = (ArrayList) msg.obj;
                            this.activity.videoGridAdapter.clear();
                            this.activity.videoGridAdapter.addAll(datalList);
                            // The adapter is set again because the grid may have been holding
                            // liveGridAdapter.
                            this.activity.videoGrid.setAdapter(this.activity.videoGridAdapter);
                            this.activity.showItemCount();
                            return;
                        }
                        return;
                    } else if (obj instanceof VideoItem) {
                        ArrayList<VideoItem> datalList = (ArrayList) msg.obj;
                        this.activity.liveGridAdapter.clear();
                        this.activity.liveGridAdapter.addAll(datalList);
                        this.activity.videoGrid.setAdapter(this.activity.liveGridAdapter);
                        this.activity.showItemCount();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 1:
                Log.d("VideoActivity", "CHANGE_GAME_MENU");
                // Starting from page 1 with zero totals lets showItemCount reflect the empty state
                // while the request runs.
                this.activity.firstPage = 1;
                this.activity.totalCount = 0;
                this.activity.totalPages = 0;
                this.activity.showItemCount();
                ArrayAdapter<Game> gridAdapter = (ArrayAdapter) this.activity.videoGrid.getAdapter();
                if (gridAdapter != null) {
                    gridAdapter.clear();
                }
                // Without a current menu, no request is made and the progress bar is left as it
                // was.
                if (this.activity.currentMenu != null) {
                    this.activity.progressBar.setVisibility(View.VISIBLE);
                    if (!this.activity.executor.isShutdown()) {
                        // VideoRefreshTask calls loadRightDetail on an executor thread. If the
                        // executor is shut down, the request is skipped and the progress bar stays
                        // shown.
                        this.activity.executor.execute(new VideoRefreshTask(this));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // The same shutdown guard applies before queuing RightDetailLoadRunnable.
                if (!this.activity.executor.isShutdown()) {
                    this.activity.executor.execute(new RightDetailLoadRunnable(this));
                    return;
                }
                return;
            case 8:
                ArrayList pageItems;
                // The adapter is chosen by menu type, not by item type, so currentMenu must be
                // non-null here. The adapter is not re-set on the grid, so appended items show
                // only if that adapter is already attached.
                if ("gamelist".equals(this.activity.currentMenu.type)) {
                    pageItems = (ArrayList) msg.obj;
                    this.activity.videoGridAdapter.addAll(pageItems);
                } else {
                    pageItems = (ArrayList) msg.obj;
                    this.activity.liveGridAdapter.addAll(pageItems);
                }
                this.activity.firstPage++;
                return;
            case 6:
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.showItemCount();
                return;
            case 3:
                // typeAdapter is appended to rather than cleared, so this message expects it to
                // start empty.
                this.activity.menuItems = new ArrayList();
                if (this.activity.isLive) {
                    this.activity.menuItems.addAll(this.activity.liveMenus);
                } else {
                    this.activity.menuItems.addAll(this.activity.videoMenus);
                }
                this.activity.typeAdapter.addAll(this.activity.menuItems);
                int i = 0;
                // A linear search for menuId. With menu ids a, b, c and menuId b, i ends at 1; an
                // unknown or null menuId ends with i equal to the size.
                while (i < this.activity.menuItems.size()) {
                    if (((GameMenu) this.activity.menuItems.get(i)).id.equals(this.activity.menuId)) {
                        break;
                    }
                    i++;
                }
                // No menu matched the requested id: fall back to the first one
                if (i >= this.activity.menuItems.size()) {
                    i = 0;
                }
                // Selection, focus and currentMenu are set only when the adapter has entries.
                // Removing any pending message 1 before sending it with no delay starts exactly
                // one load for the chosen menu.
                if (this.activity.typeAdapter.getCount() > 0) {
                    this.activity.typeList.setSelection(i);
                    this.activity.typeList.requestFocus();
                    this.activity.currentMenu = (GameMenu) this.activity.menuItems.get(i);
                    this.activity.uiHandler.removeMessages(1);
                    this.activity.uiHandler.sendEmptyMessageDelayed(1, 0);
                }
                // loading becomes true even when no menu could be selected.
                this.activity.loading = true;
                return;
            default:
        }
    }
}
