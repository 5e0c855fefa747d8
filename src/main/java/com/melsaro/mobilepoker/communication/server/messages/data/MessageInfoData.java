/*
 * Read-only title and text pair. It is Serializable with a fixed serialVersionUID, so a serialized
 * copy stays readable after compatible changes to the class.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * A message the server broadcasts to the member, shown in a dialog: a title and its text.
 */
public class MessageInfoData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
