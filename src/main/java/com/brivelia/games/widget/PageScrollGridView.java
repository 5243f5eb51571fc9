/*
 * A GridView that scrolls by whole or partial pages of rowNum rows when D-pad focus reaches the
 * first or last visible row. It also sizes its cells so that rowNum rows fill its height.
 * onKeyDown decides when to call pageUp or pageDown. These get a signed pixel distance from
 * computeScrollDistance, which also records pageIndex and isPartialPage, and then start a smooth
 * scroll. When scrolling goes idle, onScrollStateChanged moves the selection by the same number of
 * rows so it stays on screen, then clears the scroll flags. The view registers itself as its own
 * scroll listener and forwards events to one external listener. An adapter set before the view has
 * any height is held until onSizeChanged.
 */
package com.brivelia.games.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.brivelia.autofitviews.GridView;
import com.brivelia.games.GameTopicListActivity;
import com.brivelia.games.Styleable;

import java.security.InvalidParameterException;

public class PageScrollGridView extends GridView implements
        AbsListView.OnScrollListener {

    /**
     * Cached copies of the spacing passed to the setters. The getters return these values, and the
     * item-size and scroll-distance calculations read them.
     */
    protected int verticalSpace;
    protected int horizontalSpace;

    /**
     * Rows per page, kept above zero by setRowNum. The XML default is 2.
     */
    protected int rowNum;
    protected PageScrollHelper pageScrollHelper;

    /**
     * Height of one row plus the vertical spacing. It stays 0 until getChildHeight computes it,
     * and each size change resets it to 0.
     */
    protected int childHeight;

    /**
     * Smooth-scroll duration in milliseconds for a full page; a partial page uses half of it.
     */
    protected int duration = 350;

    /**
     * Number of rows moved by the last page scroll. computeScrollDistance sets it, and it is used
     * to shift the selection when scrolling ends.
     */
    protected int pageIndex;
    protected boolean isPartialPage = false;
    /**
     * True from any non-idle scroll state until the next idle state. While it is set, onKeyDown
     * consumes every key without acting on it.
     */
    protected boolean isScrolling = false;

    protected boolean scrollingDown = false;

    /**
     * Marks a scroll started through smoothScrollByUser. In non-page mode, only such scrolls get
     * their selection fixed at idle.
     */
    protected boolean isSmoothScrolling = false;

    private String tag = "PageScrollGridView";
    /**
     * Set by pageUp and pageDown and cleared at idle. In page mode the selection shifts only when
     * this is set.
     */
    private boolean pendingPageScroll = false;
    boolean scrollByPage = false;
    protected boolean isTouchMoving = false;

    /**
     * Adapter held by setAdapter while the height is 0, and installed by onSizeChanged.
     */
    protected ListAdapter pendingAdapter;
    /**
     * The single external scroll listener; this view forwards every scroll callback to it.
     */
    protected OnScrollListener userScrollListener;
    protected PageScrollListener pageScrollListener;
    protected boolean loadingMore = false;

    public PageScrollGridView(Context context, int rowNum) {
        super(context);
        setRowNum(rowNum);
        setOnScrollListener(this);
    }

    public PageScrollGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.setOnScrollListener(this);
    }

    public PageScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                Styleable.PageScrollGridView);
        setRowNum(a.getInt(Styleable.PageScrollGridView_numRows, 2));
        a.recycle();

        this.setOnScrollListener(this);
    }

    /**
     * Splits the height left after padding and inner spacing evenly among the rows. For example,
     * height 500, padding 20+20, 2 rows and spacing 10 give (500-40-10)/2 = 225, and page mode
     * adds one pixel for 226.
     */
    private int calcItemHeight(int givenHeight) {
        if (getScrollByPage()) {
            return ((givenHeight - this.getPaddingTop() - this.getPaddingBottom() - (getRowNum() - 1)
                    * this.getVerticalSpacing())
                    / getRowNum() + 1);
        } else {
            return (givenHeight - this.getPaddingTop() - this.getPaddingBottom() - (getRowNum() - 1)
                    * this.getVerticalSpacing())
                    / getRowNum();
        }
    }

    /**
     * Cached on first use from the first child plus the vertical spacing, so at least one child
     * must be laid out; a size change clears it.
     */
    private int getChildHeight() {
        if (childHeight == 0) {
            childHeight = getChildAt(0).getHeight() + verticalSpace;
        }
        return childHeight;
    }

    /**
     * Returns a positive distance for down and a negative one for up, and sets pageIndex and
     * isPartialPage. For example, with 2 rows and 4 columns (MAX 8), 20 items and last visible 15,
     * down gives 20-15=5, which is below 8, so pageIndex is 5/4=1 and the distance is one row
     * height. Otherwise the distance is the full padded height.
     */
    protected int computeScrollDistance(boolean pageDown) {
        final int MAX = rowNum * getNumColumns();
        int value;

        if (pageDown) {
            value = getAdapter().getCount() - getLastVisiblePosition();
            if (value < MAX) {
                pageIndex = value / this.getNumColumns();
                if (pageIndex == 0) {
                    pageIndex = 1;
                }
                isPartialPage = true;
                value = pageIndex * getChildHeight();
            } else {
                pageIndex = rowNum;
                isPartialPage = false;
                value = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
            }

        } else {
            // Near the top, the grid scrolls back only by the rows above the first visible item,
            // and always at least one row. A full page up also adds the vertical spacing.
            if (getFirstVisiblePosition() < MAX) {
                pageIndex = getFirstVisiblePosition() / this.getNumColumns();
                if (pageIndex == 0) {
                    pageIndex = 1;
                }
                isPartialPage = true;
                value = 0 - (pageIndex * getChildHeight());
            } else {
                isPartialPage = false;
                pageIndex = rowNum;
                value = 0 - (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom() + verticalSpace);
            }
        }
        return value;
    }

    /**
     * Shifts the selection by pageIndex rows in the scroll direction. For example, scrolling down
     * with pageIndex 1, 4 columns and selection 10 gives 14, which is clamped to 11 if there are
     * 12 items. Upward results are clamped to 0.
     */
    protected void fixSelection() {
        int value;
        int index = pageIndex * this.getNumColumns();
        if (scrollingDown) {
            value = index + this.getSelectedItemPosition();
            value = value > this.getAdapter().getCount() - 1 ? (this.getAdapter().getCount() - 1) : value;
        } else {
            if (!getScrollByPage()) {
                value = this.getSelectedItemPosition() - index;
            } else {
                value = this.getSelectedItemPosition() - getRowNum() * getNumColumns();
            }
            value = value < 0 ? 0 : value;
        }

        if (this.getSelectedItemPosition() != value && value >= 0) {
            this.setSelection(value);
        }

    }

    public void smoothScrollByUser(int dx, int dy) {
        isSmoothScrolling = true;
        this.smoothScrollBy(dx, dy);
    }

    /**
     * Applies the same suggested width and height to every child currently attached, then passes
     * the size change, as old minus new, to the helper if one is set.
     */
    protected void resizeChildren(int w, int h, int oldw, int oldh) {
        // 目前childView的大小都是一样的，所以只换一次
        final int DESIRE_WIDTH = getSuggestItemWidth();
        final int DESIRE_HEIGHT = getSuggestItemHeight();

        for (int i = 0; i < this.getChildCount(); i++) {
            final View v = getChildAt(i);
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) v.getLayoutParams();
            lp.width = DESIRE_WIDTH;
            lp.height = DESIRE_HEIGHT;
        }

        if (pageScrollHelper != null) {
            pageScrollHelper.onSizeChanged(oldw - w, oldh - h, 0);
        }
    }

    public boolean isScrollingDown() {
        return scrollingDown;
    }

    /**
     * Starts a smooth scroll of the distance computed above. The second argument is the duration,
     * halved for a partial page.
     */
    public void pageDown() {
        pendingPageScroll = true;
        final int value = computeScrollDistance(true);
        smoothScrollByUser(value, isPartialPage ? duration / 2 : duration);
    }

    public void pageUp() {
        pendingPageScroll = true;
        final int value = computeScrollDistance(false);
        smoothScrollByUser(value, isPartialPage ? duration / 2 : duration);
    }

    /**
     * True from loadMore until the adapter's data changes (the next page arrived).
     */
    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Asks the topic screen that holds this grid for its next page (message 0 of its handler).
     */
    public void loadMore() {
        loadingMore = true;
        ((GameTopicListActivity) getContext()).uiHandler.sendEmptyMessage(0);
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        loadingMore = false;
    }

    public boolean isTouchMoving() {
        return isTouchMoving;
    }

    public int getDuration() {
        return duration;
    }

    public int getHorizontalSpacing() {
        return horizontalSpace;
    }

    public PageScrollHelper getPageScrollGridViewHelper() {
        return pageScrollHelper;
    }

    public int getRowNum() {
        // Throws instead of returning a non-positive row count, because the size and distance
        // calculations divide by it.
        if (rowNum <= 0) {
            throw new InvalidParameterException("Row must > 0");
        }

        return rowNum;
    }

    public boolean getScrollByPage() {
        return scrollByPage;
    }

    public int getSuggestItemHeight() {
        return calcItemHeight(this.getHeight());
    }

    public int getSuggestItemWidth() {
        // For example, width 1000, no padding, 4 columns and spacing 20 give (1000-60)/4 = 235.
        return (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight() - (this.getNumColumns() - 1)
                * this.getHorizontalSpacing())
                / this.getNumColumns();
    }

    public int getVerticalSpacing() {
        return verticalSpace;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // While a scroll is running, every key is reported as handled and ignored.
        if (!isScrolling) {
            int currentPos = this.getSelectedItemPosition();
            // On the leftmost column, left is not handled, so the key goes to the parent.
            if ((this.getSelectedItemPosition() % this.getNumColumns()) == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // 左键已到最左列时不处理，交给上层
                handled = false;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && currentPos >= this.getFirstVisiblePosition()
                    && currentPos < this.getFirstVisiblePosition() + this.getNumColumns()
                    && this.getFirstVisiblePosition() != 0) {
                // 选中项在首个可见行且列表未到顶部时向上翻页
                isTouchMoving = false;
                pageUp();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    && this.getLastVisiblePosition() != this.getAdapter().getCount() - 1
                    && currentPos <= this.getLastVisiblePosition()
                    && currentPos >= this.getFirstVisiblePosition() + (getRowNum() - 1) * this.getNumColumns()) {
                isTouchMoving = false;
                pageDown();
            } else {
                // Normal key moves clear this flag, so the next idle state does not shift the
                // selection.
                isSmoothScrolling = false;
                handled = super.onKeyDown(keyCode, event);
            }
        }
        return handled;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d(tag, "---onScrollStateChanged---");
        // On idle, the selection is moved to follow the content that scrolled, and then all scroll
        // flags are cleared.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {

            if (!getScrollByPage()) {
                Log.d(tag, "---Not scroll by page---");
                if (isScrolling && isSmoothScrolling) {
                    this.fixSelection();
                }
            } else {
                if (pendingPageScroll) {
                    int value;
                    int index = pageIndex * this.getNumColumns();
                    // Same shift as fixSelection, except that an upward scroll always moves the
                    // selection back by a full page of rowNum rows, whatever pageIndex is.
                    if (scrollingDown) {
                        value = index + this.getSelectedItemPosition();
                        value = value > this.getAdapter().getCount() - 1 ? (this.getAdapter().getCount() - 1) : value;
                        Log.d(tag, "1111mIsScrollingDown = " + scrollingDown + " / 总项 = "
                                + (this.getAdapter().getCount() - 1)
                                + " / 选中项 = " + value);
                    } else {
                        value = this.getSelectedItemPosition() - getRowNum() * getNumColumns();
                        Log.d(tag, "2222mIsScrollingDown = " + scrollingDown + " / 总项 = "
                                + (this.getAdapter().getCount() - 1)
                                + " / 选中项 = " + +value);
                        value = value < 0 ? 0 : value;
                    }

                    if (this.getSelectedItemPosition() != value && value >= 0) {
                        this.setSelection(value);

                    }
                }
            }

            isScrolling = false;
            isSmoothScrolling = false;
            pendingPageScroll = false;

        } else {
            // Any dragging or settling state marks the grid as scrolling.
            isScrolling = true;
        }

        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The first time the view gets a height, a deferred adapter is installed.
        if (oldh == 0 && pendingAdapter != null) {
            setAdapter(pendingAdapter);
        }

        // The cached row height is cleared here because it depends on the child size, which
        // resizeChildren changes.
        if (w != oldw || h != oldh) {
            childHeight = 0;
            resizeChildren(w, h, oldw, oldh);
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                isTouchMoving = true;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // While the view has no height, cell sizes cannot be computed, so a non-null adapter is
        // kept for onSizeChanged.
        if (getHeight() == 0 && adapter != null) {
            pendingAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpace = spacing;
        super.setHorizontalSpacing(spacing);
    }

    public void setOnPageScrollListener(PageScrollListener listener) {
        this.pageScrollListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {

        // Only this view is registered with the superclass. Any other listener replaces the stored
        // external one and receives events through onScroll and onScrollStateChanged.
        if (listener != this) {
            userScrollListener = listener;
        } else {
            super.setOnScrollListener(listener);
        }
    }

    public void setPageScrollGridViewHelper(PageScrollHelper helper) {
        this.pageScrollHelper = helper;
    }

    public void setRowNum(int rowNum) {
        if (rowNum <= 0) {
            throw new InvalidParameterException("Row must > 0");
        }
        this.rowNum = rowNum;
    }

    public void setScrollByPage(boolean scrollByPage) {
        this.scrollByPage = scrollByPage;
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpace = spacing;
        super.setVerticalSpacing(spacing);
    }

    /**
     * The first argument is the scroll distance and the second the duration, as in
     * AbsListView.smoothScrollBy. A positive distance counts as scrolling down, and the page
     * listener is told before the scroll starts.
     */
    public void smoothScrollBy(int dx, int dy) {
        scrollingDown = (dx > 0);
        if (pageScrollListener != null) {
            pageScrollListener.onPageScroll(scrollingDown);
        }

        super.smoothScrollBy(dx, dy);
    }
}
