package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

/** Stand-in for the GroMore SDK's {@code MediationConfigUserInfoForSegment}: the user segment. */
public class MediationConfigUserInfoForSegment {
    /**
     * Only customInfos has a setter in this stub, so the other getters give null or 0, unlike the
     * SDK class, whose setters fill them.
     */
    private String userId;
    private String channel;
    private String subChannel;
    private int age;
    private String gender;
    private String userValueGroup;
    private Map<String, String> customInfos;

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getUserValueGroup() {
        return userValueGroup;
    }

    public Map<String, String> getCustomInfos() {
        return customInfos;
    }

    public void setCustomInfos(Map<String, String> customInfos) {
        this.customInfos = customInfos;
    }
}
