/*
 * Holds a subject and a description for a REPORT_BUG request. create() stores both strings as
 * given, with no length limit, trimming or empty check here.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Reports a problem the member met: a short subject and the member's description.
 */
public class ReportBugRequest extends MessageRequest {

    private final String subject;
    private final String description;

    /**
     * Both parameters are Strings, so swapping them at a call site still compiles; the subject
     * comes first.
     */
    private ReportBugRequest(String subject, String description) {
        super(RequestType.REPORT_BUG);
        this.subject = subject;
        this.description = description;
    }

    public static ReportBugRequest create(String subject, String description) {
        return new ReportBugRequest(subject, description);
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }
}
