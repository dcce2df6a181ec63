package com.bytedance.msdk.api.slot;

/** Stand-in for the GroMore mediation SDK's ad slot: its id and the reward it promises. */
public class AdSlot {
    private final String slotId;
    private final String rewardName;
    private final int rewardAmount;

    public AdSlot(String slotId, String rewardName, int rewardAmount) {
        this.slotId = slotId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
