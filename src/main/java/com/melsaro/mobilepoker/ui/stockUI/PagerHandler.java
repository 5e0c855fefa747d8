/*
 * Declares how a screen selects a page of its pager by id, optionally followed by a page of the
 * pager nested in that page.
 */
package com.melsaro.mobilepoker.ui.stockUI;

/**
 * Switches the screen's view pager to a page, given by page id.
 */
public interface PagerHandler {
    void setActivePage(int pageId);

    /**
     * Shows the page and then switches the pager inside that page to activePageId.
     */
    void setActivePage(int pageId, int activePageId);
}
