/*
 * Switches VideoActivity between its live and video tabs when a MyRadioButton is clicked. The
 * button text is compared with the live string resource: a match selects the live menus, and any
 * other text selects the video menus. The chosen menus replace the type list contents, and the
 * selection tries to keep a menu matching the current one. Message 1 is then scheduled to load it.
 */
package com.brivelia.games;

import android.view.View;

import com.brivelia.games.bean.GameMenu;
import com.brivelia.games.widget.MyRadioButton;

import java.util.ArrayList;

class TabClickListener implements View.OnClickListener {
    final VideoActivity activity;

    TabClickListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 when no menu matches, so the first menu of the new tab is chosen.
        int position = 0;
        if (v instanceof MyRadioButton) {
            String str = ((MyRadioButton) v).getText();
            // Clicking the tab that is already current does nothing.
            if (!this.activity.currentType.equals(str)) {
                this.activity.currentType = str;
                if (this.activity.currentType.equals(this.activity.context.getResources().getString(R.string.live))) {
                    this.activity.isLive = true;
                    this.activity.liveButton.setChecked(true);
                    this.activity.videoButton.setChecked(false);
                    // With no live menus, only the flag and buttons change; the list and
                    // currentMenu keep their old values.
                    if (this.activity.liveMenus.size() > 0) {
                        if (this.activity.currentMenu != null) {
                            for (int i = 0; i < this.activity.liveMenus.size(); i++) {
                                GameMenu menu = (GameMenu) this.activity.liveMenus.get(i);
                                // A match needs both id and name equal. For example, a current
                                // menu with id 3 named A matches only a live menu with id 3 and
                                // name A.
                                if (menu.id.equals(this.activity.currentMenu.id) && menu.name.equals(this.activity.currentMenu.name)) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // Cleared before adding, so the adapter holds only the new tab's menus.
                        this.activity.typeAdapter.clear();
                        // menuItems gets a new list so it is never the same object as liveMenus or
                        // videoMenus.
                        this.activity.menuItems = new ArrayList();
                        this.activity.menuItems.addAll(this.activity.liveMenus);
                        this.activity.typeAdapter.addAll(this.activity.menuItems);
                        this.activity.typeList.setSelection(position);
                        // currentMenu is read from the fresh copy at the same position that was
                        // selected, so selection and current menu agree.
                        this.activity.currentMenu = (GameMenu) this.activity.menuItems.get(position);
                        this.activity.uiHandler.removeMessages(1);
                        // Remove-then-send leaves a single pending message 1 when tabs are
                        // switched quickly.
                        this.activity.uiHandler.sendEmptyMessageDelayed(1, 100);
                        return;
                    }
                    return;
                }
                // Any text other than the live string is treated as the video tab.
                this.activity.isLive = false;
                this.activity.liveButton.setChecked(false);
                this.activity.videoButton.setChecked(true);
                // Same steps as the live branch, using videoMenus; with none, only the flag and
                // buttons change.
                if (this.activity.videoMenus.size() > 0) {
                    if (this.activity.currentMenu != null) {
                        for (int i = 0; i < this.activity.videoMenus.size(); i++) {
                            GameMenu menu = (GameMenu) this.activity.videoMenus.get(i);
                            if (menu.id.equals(this.activity.currentMenu.id) && menu.name.equals(this.activity.currentMenu.name)) {
                                position = i;
                                break;
                            }
                        }
                    }
                    this.activity.typeAdapter.clear();
                    this.activity.menuItems = new ArrayList();
                    this.activity.menuItems.addAll(this.activity.videoMenus);
                    this.activity.typeAdapter.addAll(this.activity.menuItems);
                    this.activity.typeList.setSelection(position);
                    this.activity.currentMenu = (GameMenu) this.activity.menuItems.get(position);
                    this.activity.uiHandler.removeMessages(1);
                    this.activity.uiHandler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    }
}
