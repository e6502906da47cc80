/*
 * Pins the behaviour of the static helpers in AppUtils with plain JUnit 4 assertions: duration
 * text, HTTP method sets, float buffers, URL-to-path text, gRPC service-config parsing,
 * context-cancellation mapping and a counter. Each test calls the helpers directly with hand-built
 * inputs and needs no shared state or call order.
 */
package app.vr.input;

import static java.util.Collections.*;
import static org.junit.Assert.*;

import com.google.common.base.VerifyException;

import io.grpc.Context;
import io.grpc.Status;
import io.grpc.internal.LongCounter;
import io.grpc.internal.ServiceConfigUtil.LbConfig;

import java.nio.FloatBuffer;
import java.util.*;
import java.util.concurrent.TimeoutException;

import okhttp3.HttpUrl;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void formatsDurationAndSortsHttpMethods() {
        // 3,725,000 ms is 3,725 s, which splits into 1 h, 2 min and 5 s, each zero-padded to two
        // digits.
        assertEquals("01:02:05", AppUtils.formatDuration(3_725_000));
        // 90,059,999 ms is 90,059 whole seconds plus 999 ms, so the milliseconds are dropped. The
        // hours are not wrapped at 24, so 25 h 0 min 59 s gives 25:00:59.
        assertEquals("25:00:59", AppUtils.formatDuration(90_059_999));
        // The two method checks are separate sets: OPTIONS is not modifying yet counts as unsafe,
        // while HEAD is neither.
        assertTrue(AppUtils.isModifyingMethod("MOVE"));
        assertFalse(AppUtils.isModifyingMethod("OPTIONS"));
        assertTrue(AppUtils.isUnsafeMethod("OPTIONS"));
        assertFalse(AppUtils.isUnsafeMethod("HEAD"));
    }

    @Test
    public void floatBufferStartsAtPositionAndUriDropsHost() {
        // With a start position of 3 over five values, the buffer starts at index 3. Two values
        // remain, and the first read returns the fourth element, 4.
        FloatBuffer buffer = AppUtils.createFloatBuffer(new float[]{1, 2, 3, 4, 5}, 3);
        assertEquals(2, buffer.remaining());
        assertEquals(4f, buffer.get(), 0f);
        // Scheme, host and port are dropped, while the percent-escapes and the query are kept as
        // encoded, including y with no value. A URL with no path gives the root path.
        assertEquals("/a%20b/c?x=1&y", AppUtils.toUriString(HttpUrl.get("https://h.example:8080/a%20b/c?x=1&y")));
        assertEquals("/", AppUtils.toUriString(HttpUrl.get("http://h.example")));
    }

    @Test
    public void parsesStatusCodes() {
        Map<String, Object> config = new HashMap<>();
        // A numeric code arrives as a double, as JSON numbers do, mixed with code names. 14.0 and
        // UNAVAILABLE name the same code, so the result has two elements.
        config.put("codes", Arrays.asList(14.0, "DEADLINE_EXCEEDED", "UNAVAILABLE"));
        assertEquals(EnumSet.of(Status.Code.UNAVAILABLE, Status.Code.DEADLINE_EXCEEDED),
                AppUtils.parseStatusCodes(config, "codes"));
        // A key absent from the map gives null, not an empty set.
        assertNull(AppUtils.parseStatusCodes(config, "absent"));
        // Each bad entry is rejected on its own: a non-integral number, a number outside the code
        // range, a name in the wrong case, and a value of neither type.
        for (Object bad : new Object[]{14.5, 99.0, "unavailable", true}) {
            config.put("codes", singletonList(bad));
            assertThrows(VerifyException.class, () -> AppUtils.parseStatusCodes(config, "codes"));
        }
    }

    @Test
    public void parsesLoadBalancingConfig() {
        Map<String, ?> pickFirst = singletonMap("pick_first", singletonMap("k", "v"));
        Map<String, Object> json = new HashMap<>();
        json.put("loadBalancingPolicy", "ROUND_ROBIN");
        json.put("loadBalancingConfig", singletonList(pickFirst));
        // An explicit loadBalancingConfig list is returned as given, and the loadBalancingPolicy
        // value is ignored.
        assertEquals(singletonList(pickFirst), AppUtils.parseLoadBalancingConfig(json));
        // With an empty list the policy name is used instead, lowercased and paired with an empty
        // config map.
        json.put("loadBalancingConfig", emptyList());
        assertEquals(singletonList(singletonMap("round_robin", emptyMap())),
                AppUtils.parseLoadBalancingConfig(json));

        // Each map in the list becomes one LbConfig: its key is the policy name and its value the
        // raw config.
        List<LbConfig> configs = AppUtils.parseLoadBalancingConfigs(singletonList(pickFirst));
        assertEquals("pick_first", configs.get(0).getPolicyName());
        assertEquals(singletonMap("k", "v"), configs.get(0).getRawConfigValue());
        // json now holds two entries, so as a single list element it is rejected.
        Map<String, ?> twoKeys = json;
        assertThrows(RuntimeException.class,
                () -> AppUtils.parseLoadBalancingConfigs(singletonList(twoKeys)));
        assertNull(AppUtils.parseLoadBalancingConfigs(null));
    }

    @Test
    public void mapsContextCancellationToStatus() {
        assertNull(AppUtils.statusFromContext(Context.ROOT));
        // The cases trace the mapping from cancellation cause to status. No cause gives CANCELLED
        // with a fixed text, and a TimeoutException gives DEADLINE_EXCEEDED with its message. Any
        // other exception gives CANCELLED with a generic text, and a gRPC status exception keeps
        // its own code and no description.
        assertStatus(null, Status.Code.CANCELLED, "io.grpc.Context was cancelled without error");
        assertStatus(new TimeoutException("too slow"), Status.Code.DEADLINE_EXCEEDED, "too slow");
        assertStatus(new RuntimeException("boom"), Status.Code.CANCELLED, "Context cancelled");
        assertStatus(Status.NOT_FOUND.asRuntimeException(), Status.Code.NOT_FOUND, null);
    }

    private static void assertStatus(Throwable cause, Status.Code code, String description) {
        // A fresh cancellable child of the root is made for each case, so one cancellation cannot
        // affect the next.
        Context.CancellableContext context = Context.ROOT.withCancellation();
        context.cancel(cause);
        Status status = AppUtils.statusFromContext(context);
        assertEquals(code, status.getCode());
        assertEquals(description, status.getDescription());
        // The cause is carried by identity, including null for a cancellation without a cause.
        assertSame(cause, status.getCause());
    }

    @Test
    public void transportFactoryCounts() {
        LongCounter counter = AppUtils.createLongCounter();
        counter.add(3);
        counter.add(4);
        // Additions accumulate: 3 plus 4 reads back as 7.
        assertEquals(7, counter.value());
    }
}
