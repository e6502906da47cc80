/*
 * Android interpolator that produces a damped oscillation, starting at 0 and settling toward 1.
 */
package app.callbacks;

import android.view.animation.Interpolator;

public class OscillatingInterpolator implements Interpolator {
    public double decay = 1.0d;
    public double frequency = 10.0d;

    public OscillatingInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    /**
     * Worked example: with decay 1 and frequency 10, input 0 gives 1 - 1·1 = 0. Input 1 gives 1 -
     * e^-1·cos 10 ≈ 1 + 0.31 = 1.31, which overshoots 1.
     */
    @Override
    public float getInterpolation(float input) {
        // Damped cosine: 1 - e^(-input / decay) * cos(frequency * input)
        double raw = -Math.pow(Math.E, -input / this.decay) * Math.cos(this.frequency * input) + 1.0d;
        return (float) raw;
    }
}
