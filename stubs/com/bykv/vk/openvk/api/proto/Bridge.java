// Stand-in for the bridge interface of the CSJ (Pangle) ad SDK: a call by code with a value set.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet valueSet, Class<T> cls);

    ValueSet values();
}
