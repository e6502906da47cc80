/*
 * Checks that OscillatingInterpolator(1.0, 10.0) gives 0 at input 0 and about 1.3087, past 1, at
 * input 1.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OscillatingInterpolatorTest {

    @Test
    public void startsAtZeroAndOvershootsAtOne() {
        OscillatingInterpolator interpolator = new OscillatingInterpolator(1.0, 10.0);
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f);
        assertEquals(1.3087f, interpolator.getInterpolation(1f), 1e-4f);
    }
}
