/*
 * Read-only profile of the logged-in member as received, with the nested preferences object
 * carried alongside. Nothing here is derived or checked.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The logged-in member's profile: id, name, avatar file, verification (a MemberStatus value and a
 * plain verified flag), the member's preferences and two account restrictions.
 */
public class MemberProfileMessageData {
    private int id;
    private String username;
    private String avatar;
    /**
     * A MemberStatus value as a raw int, kept apart from the verified flag; the two are
     * independent fields here.
     */
    private int status;
    private boolean verified;
    private boolean bugReportDisabled;
    private boolean forceChangePassword;
    /**
     * The notes, colours and table options are a separate object, so they travel with the profile
     * but are read from that object.
     */
    private MemberProfilePreferencesMessageData preferencesMessageData;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isBugReportDisabled() {
        return bugReportDisabled;
    }

    public boolean isForceChangePassword() {
        return forceChangePassword;
    }

    public MemberProfilePreferencesMessageData getPreferencesMessageData() {
        return preferencesMessageData;
    }
}
