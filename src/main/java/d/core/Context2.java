package d.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * An immutable-by-convention map of typed keys. Keys have no equals override, so they match only
 * by identity.
 */
public final class Context2 {
    public static final Context2 EMPTY = new Context2(Collections.emptyMap());

    public final Map<Key<?>, Object> values;

    /**
     * The map is stored as given, not copied, so callers must not change it afterwards.
     */
    public Context2(Map<Key<?>, Object> values) {
        this.values = values;
    }

    @Override
    public int hashCode() {
        int h = 0;
        // Summing per-entry hashes makes the result independent of iteration order, matching
        // equals. For each entry, the hash is 31*(31+keyHash)+valueHash.
        for (Map.Entry e : values.entrySet()) {
            h += Arrays.hashCode(new Object[]{e.getKey(), e.getValue()});
        }
        return h;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Context2 that = (Context2)obj;
        // Equal sizes plus every key of this map present in the other means both maps have the
        // same key set.
        if (this.values.size() != that.values.size()) {
            return false;
        }

        for (Map.Entry e : values.entrySet()) {
            // containsKey is checked separately so that a key mapped to null is not taken for a
            // missing one.
            if (!that.values.containsKey(e.getKey())) {
                return false;
            }

            if (!Objects.equals(e.getValue(), that.values.get(e.getKey()))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static Builder empty() {
        return new Builder(EMPTY);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Two keys with the same name are still different keys; the name is only used for printing.
     */
    public static final class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final class Builder {

        public Context2 base;
        public Map<Key<?>, Object> pendingValues;

        private Builder(Context2 source) {
            this.base = source;
        }

        public <T> Builder put(Key<T> key, T value) {
            if (pendingValues == null) {
                // Allocated lazily, so a builder that only calls build never creates a map.
                pendingValues = new IdentityHashMap<>(1);
            }
            // A later put with the same key overwrites the earlier value.
            pendingValues.put(key, value);
            return this;
        }

        // merges the base values that were not overridden into the pending ones
        public Context2 build() {
            // Without any put, build returns the base context itself rather than a copy.
            if (pendingValues != null) {
                for (Map.Entry e : base.values.entrySet()) {
                    if (!pendingValues.containsKey(e.getKey())) {
                        // Pending values win. With base {a=1, b=2} and put(a, 9), the result is
                        // {a=9, b=2}.
                        pendingValues.put((Key<?>)e.getKey(), e.getValue());
                    }
                }

                base = new Context2(pendingValues);
                // Clearing the map keeps a later put from mutating the context just returned; the
                // next build starts from it as base.
                pendingValues = null;
            }

            return base;
        }
    }
}
