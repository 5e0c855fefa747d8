/*
 * Listener given the active table's remaining emoticon count.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Receives how many emoticons the member has left.
 */
public interface EmoticonCountCallback extends Callback {

    void onEmoticonCount(int emoticonCount);
}
