// Stand-in for the value set of the CSJ (Pangle) ad SDK bridge: numbered slots, 0/false/null when empty.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    long longValue(int key);

    boolean booleanValue(int key);

    <T> T objectValue(int key, Class<T> cls);
}
