/*
 * Table-log controller that drops every log event, both restored lists and single additions; null
 * goes to the parent constructor.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.table.data.LogEvent;

import java.util.List;

public class NullTableLogViewController extends TableLogViewController {
    public NullTableLogViewController() {
        super(null);
    }

    @Override
    public void initView() {

    }

    /**
     * The list is not read, so it may be empty or null without effect.
     */
    @Override
    public void restoreLogEvents(List<LogEvent> eventList) {

    }

    @Override
    public void addLogEvent(LogEvent logEvent) {

    }
}
