// Stand-in for the SDK's bridge value builder: fills numbered slots and builds a ValueSet over them.
package bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class BridgeValues {
    public static final ValueSet DEFAULT_VALUES = create(0).build();

    // Does nothing and answers null.
    public static final Bridge DEFAULT_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
            return null;
        }

        @Override
        public ValueSet values() {
            return DEFAULT_VALUES;
        }
    };

    private final Object[] slots;

    private BridgeValues(int n) {
        this.slots = new Object[n];
    }

    public static BridgeValues create(int n) {
        return new BridgeValues(n);
    }

    public BridgeValues putObject(int slot, Object value) {
        slots[slot] = value;
        return this;
    }

    public ValueSet build() {
        return new ValueSet() {
            // A slot past the end counts as empty.
            private Object get(int key) {
                return key < slots.length ? slots[key] : null;
            }

            @Override
            public int intValue(int key) {
                return get(key) instanceof Number n ? n.intValue() : 0;
            }

            @Override
            public long longValue(int key) {
                return get(key) instanceof Number n ? n.longValue() : 0L;
            }

            @Override
            public boolean booleanValue(int key) {
                return get(key) instanceof Boolean b && b;
            }

            @Override
            public <T> T objectValue(int key, Class<T> cls) {
                return cls.cast(get(key));
            }
        };
    }
}
