/*
 * Handles clicks in VideoActivity's type list. It first collapses the list if grid focus is
 * enabled. Clicking the current menu again moves focus to the grid; clicking another menu makes it
 * current and schedules message 1 after 100 ms.
 */
package com.brivelia.games;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brivelia.games.bean.GameMenu;

class TypeClickListener implements AdapterView.OnItemClickListener {
    final VideoActivity activity;

    TypeClickListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.gridFocusEnabled) {
            this.activity.collapseTypeList();
        }
        GameMenu menu = (GameMenu) this.activity.menuItems.get(position);
        // Uses GameMenu.equals, so an equal menu skips the reload and only hands focus to the
        // grid.
        if (menu.equals(this.activity.currentMenu)) {
            Log.d("VideoActivity", "typeList onClick ==");
            this.activity.typeList.clearFocus();
            this.activity.videoGrid.requestFocus();
            return;
        }
        Log.d("VideoActivity", "typeList onClick !=");
        this.activity.currentMenu = menu;
        // Removing first keeps only one pending reload.
        this.activity.uiHandler.removeMessages(1);
        this.activity.uiHandler.sendEmptyMessageDelayed(1, 100);
    }
}
