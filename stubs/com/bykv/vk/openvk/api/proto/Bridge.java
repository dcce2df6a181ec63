package com.bykv.vk.openvk.api.proto;

/**
 * Stand-in for the ad SDK's value-set protocol {@code Bridge}: one side of a call channel. The
 * other side calls {@link #call} with a method id, the arguments as a {@link ValueSet} (may be
 * null) and the class it expects back (may be null or a primitive's class); {@link #values} is
 * what this side exposes to be read.
 */
public interface Bridge {
    <T> T call(int id, ValueSet args, Class<T> returnType);

    ValueSet values();
}
