package com.valremex.pathstowealth;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntArray;
import com.valremex.pathstowealth.Actors.SpinWheel.SpinWheelActor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The wheel of the roll screen, built, fed and stopped as RollDiceScreen does it. */
public class WheelElementTest {

    private static SpinWheelActor spin(float omega) {
        SpinWheelActor wheel = new SpinWheelActor(720, 1280, 560, 360, 640, 10, 20, 60, 19);
        for (int i = 1; i <= 10; i++) {
            IntArray pegs = new IntArray();
            pegs.addAll(i, i % 10 + 1);
            wheel.addElementData(String.valueOf(i), pegs);
        }
        wheel.spin(omega);
        wheel.render(true);
        assertFalse(wheel.spinningStopped());
        while (!wheel.spinningStopped()) {
            wheel.render(true);
            if (wheel.getAngle() <= 0.25) {
                wheel.stopSpin(0);
                wheel.setAwake(false);
            }
        }
        return wheel;
    }

    /** 7.2 is the first roll's spin, whose last peg leaves the needle on its left; at 8 on its right. */
    @Test
    public void stopsOnTheSegmentUnderTheNeedleTip() {
        for (float omega : new float[]{7.2f, 8f}) {
            SpinWheelActor wheel = spin(omega);
            // The tip hangs 45 units (3/4 of the needle) below its pivot; bodies are in units of 100.
            Vector2 tip = wheel.getNeedleBody().getWorldPoint(new Vector2(0, -0.45f)).sub(3.6f, 6.4f);
            float onWheel = tip.angleRad() - wheel.getWheelBody().getAngle();
            // Peg k sits at 90 degrees + (k - 1.5) tenths of a turn; segment k lies from peg k to k + 1.
            int segment = MathUtils.floor((onWheel - MathUtils.HALF_PI) / (MathUtils.PI2 / 10) + 1.5f);
            assertEquals("spin " + omega, String.valueOf((segment % 10 + 19) % 10 + 1), wheel.getLuckyWinElement());
            wheel.dispose();
        }
    }

    @Test
    public void noElementWhenNoPegPassedTheNeedle() {
        SpinWheelActor wheel = spin(0.4f);
        assertNull(wheel.getLuckyWinElement());
        wheel.dispose();
    }
}
