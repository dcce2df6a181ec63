/*
 * Reads an ad's price and score as doubles from a ValueSet under keys 262_001 and 262_002. The
 * nested AdMetricsBuilder writes the same two keys with putDouble to produce such a reader, the
 * kind AdExtraReader.getMetrics returns.
 */
package com.bytedance.sdk.openadsdk.bridge.value;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class AdMetricsReader {
    public final ValueSet values;

    public AdMetricsReader(ValueSet values) {
        // A null set is replaced with EMPTY_VALUE_SET, so the getters never dereference null.
        this.values = values != null ? values : ValueSetBuilder.EMPTY_VALUE_SET;
    }

    public double getPrice() {
        return values.doubleValue(262_001);
    }

    public double getScore() {
        return values.doubleValue(262_002);
    }

    public static class AdMetricsBuilder {
        /**
         * The builder field starts empty when the object is created, so a price or score that is
         * never set is absent from the built set.
         */
        private final ValueSetBuilder builder = ValueSetBuilder.create();

        public AdMetricsBuilder() {
        }

        public AdMetricsBuilder setPrice(double price) {
            builder.putDouble(262_001, price);
            return this;
        }

        public AdMetricsBuilder setScore(double score) {
            builder.putDouble(262_002, score);
            return this;
        }

        public AdMetricsReader build() {
            return new AdMetricsReader(builder.build());
        }
    }
}
