/*
 * Copies a MediationConfigUserInfoForSegment into a SparseArray under keys 265001 to 265007,
 * reading every field immediately, and returns null for a null segment. MediationConfigParams
 * nests the result under 264103, and UserInfoSegmentReader reads the same keys.
 */
package com.bytedance.sdk.openadsdk.mediation.init.params;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public class UserInfoSegmentParams {

    public static final SparseArray<Object> build(final MediationConfigUserInfoForSegment userInfoSegment) {

        ValueSetBuilder builder = ValueSetBuilder.create();
        if (userInfoSegment == null) return null;

        // The custom-info map is stored as a plain object, and UserInfoSegmentReader reads it back
        // as Map<String, String>.
        builder.putObject(265007, userInfoSegment.getCustomInfos());
        builder.putString(265001, userInfoSegment.getUserId());
        builder.putString(265002, userInfoSegment.getChannel());
        builder.putString(265003, userInfoSegment.getSubChannel());
        // Age is written with putInt, so the reader must use intValue for 265004.
        builder.putInt(265004, userInfoSegment.getAge());
        builder.putString(265005, userInfoSegment.getGender());
        builder.putString(265006, userInfoSegment.getUserValueGroup());

        return builder.build().sparseArray();
    }
}
