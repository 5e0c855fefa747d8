/*
 * Base class that turns each outgoing server request into its wire text. A subclass passes its
 * RequestType to the constructor and declares its payload as ordinary fields. toJson reads those
 * fields through Gson and puts them under "data" beside the numeric type.
 */
package com.melsaro.mobilepoker.communication.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * A game message that the client sends to the server over the WebSocket. It travels as one JSON
 * text frame {"type": <RequestType value>, "data": {...}}, whose data are the subclass's own fields,
 * mapped by Gson under their names.
 */
public abstract class MessageRequest {

    /**
     * One shared instance serves every request; Gson instances are thread-safe. With default
     * settings, Gson leaves null fields and static fields out of the data.
     */
    private static final Gson GSON = new Gson();

    /**
     * Transient, so Gson leaves it out of the data.
     */
    private final transient RequestType requestType;

    protected MessageRequest(RequestType requestType) {
        this.requestType = requestType;
    }

    /**
     * The value of the request's RequestType.
     */
    public int getMessageType() {
        return requestType.getValue();
    }

    public RequestType getRequestType() {
        return requestType;
    }

    /**
     * The frame written to the WebSocket.
     */
    public String toJson() {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", requestType.getValue());
        // toJsonTree(this) serializes the runtime class, so the subclass's fields are included.
        // For example, an int field tableId of 3 gives "data":{"tableId":3}.
        frame.add("data", GSON.toJsonTree(this));
        return frame.toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + requestType.name() + ")";
    }
}
