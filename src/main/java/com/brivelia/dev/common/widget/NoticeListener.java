package com.brivelia.dev.common.widget;

/**
 * Callback the caller implements to learn that a clickable (type 0) notice was clicked during its
 * waiting phase.
 */
public interface NoticeListener {
    void onNoticeClicked();
}
