/*
 * Unit tests fix the expected behaviour of the context builder, context equality, the id-keyed
 * call registry and the priority comparator, each test building its own fixtures from the two
 * shared integer keys.
 */
package d.core;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CoreTest {
    private final Context2.Key<Integer> a = new Context2.Key<>("a");
    private final Context2.Key<Integer> b = new Context2.Key<>("b");

    @Test
    public void builderLetsPendingValuesWin() {
        Context2 base = Context2.empty().put(a, 1).put(b, 2).build();
        // A builder with no pending puts yields the very same instance, not a copy.
        assertSame(base, base.toBuilder().build());

        Context2.Builder builder = base.toBuilder().put(a, 9);
        Context2 first = builder.build();
        assertEquals(9, first.values.get(a));
        assertEquals(1, base.values.get(a));

        Context2 second = builder.put(b, 4).build();
        // Building again after a further put leaves the earlier result untouched, so each build
        // snapshots the pending values.
        assertEquals(2, first.values.get(b));
        assertEquals(9, second.values.get(a));
        assertEquals(4, second.values.get(b));
    }

    @Test
    public void contextsEqualBySameKeysAndValues() {
        Context2 x = Context2.empty().put(a, 1000).put(b, null).build();
        Context2 y = Context2.empty().put(b, null).put(a, 1000).build();
        assertEquals(x, y);
        assertEquals(x.hashCode(), y.hashCode());
        // A fresh key with the same name "b" still makes the contexts differ, so keys are expected
        // to match by identity, not name.
        assertNotEquals(x, Context2.empty().put(a, 1000).put(new Context2.Key<Integer>("b"), null).build());
        assertNotEquals(x, Context2.empty().put(a, 7).put(b, null).build());
    }

    @Test
    public void registryPutsAndRemovesById() {
        Map<Long, PendingCall<?>> calls = new HashMap<>();
        PendingCall<String> call = new PendingCall<>(7);
        PendingCall<String> sameId = new PendingCall<>(7);
        CallRegistry.putCall(calls, call);
        CallRegistry.putCall(calls, sameId);
        assertEquals(1, calls.size());
        assertSame(sameId, calls.get(7L));
        // Removing via the displaced call still empties the map, so removal is expected to go by
        // id 7, not by instance.
        CallRegistry.removeCall(calls, call);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void comparatorOrdersByPriorityThenClassName() {
        PriorityComparator comparator = new PriorityComparator(new Prioritized<Object>() {
            public int priority(Object o) { return o.toString().length(); }

            public boolean accepts(Object o) { return true; }
        });
        assertTrue(comparator.compare("ab", "abc") < 0);
        // Both priorities are 2 ("zz" and "12" have two characters), so the tie falls to class
        // names.
        assertTrue(comparator.compare("zz", 12) > 0); // java.lang.String after java.lang.Integer
        assertEquals(0, comparator.compare("ab", "cd"));
    }
}
