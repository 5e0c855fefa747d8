/*
 * Carries an emoticon id and an animate flag for the active table. The id selects either a
 * quick-chat text or an emoticon, and no table id is sent.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * A quick-chat text or an emoticon picked for the active table.
 */
public class LocalSendEmoticonMessageRequest extends LocalMessageRequest {

    private final int emoticonId;
    /**
     * Whether the pick is to be shown animated; passed on as given.
     */
    private final boolean animate;

    private LocalSendEmoticonMessageRequest(int emoticonId, boolean animate) {
        super(LocalRequestType.LOCAL_SEND_EMOTICON_MESSAGE);
        this.emoticonId = emoticonId;
        this.animate = animate;
    }

    public static LocalSendEmoticonMessageRequest create(int emoticonId, boolean animate) {
        return new LocalSendEmoticonMessageRequest(emoticonId, animate);
    }

    public int getEmoticonId() {
        return emoticonId;
    }

    public boolean isAnimate() {
        return animate;
    }
}
