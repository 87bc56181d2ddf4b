/*
 * Checks that the Application's start-up leaves a monitored region with MainActivity among the
 * monitoring notifiers, that the three menu buttons open their screens, and that each screen sets
 * up.
 */
package com.eldevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import org.altbeacon.beacon.BeaconManager;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void startsMonitoringAndOpensTheThreeScreens() {
        MainActivity main = startMain();
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(app);
        assertFalse(beaconManager.getMonitoredRegions().isEmpty());
        assertTrue(beaconManager.getMonitoringNotifiers().contains(main));

        int[] buttons = {R.id.button_somos, R.id.button_autoras, R.id.button_instrucciones};
        Class<?>[] screens = {Nosotros.class, Autoras.class, ComoFunciona.class};
        // Buttons and screens are paired by index, so the two arrays must stay in the same order.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        Robolectric.buildActivity(Nosotros.class).setup();
        Robolectric.buildActivity(Autoras.class).setup();
        ComoFunciona comoFunciona = Robolectric.buildActivity(ComoFunciona.class).setup().get();
        Spanned text = (Spanned) ((TextView) comoFunciona.findViewById(R.id.textView2)).getText();
        // getSpans(0, 1, ...) returns the spans covering the first character and [0] throws if
        // there is none, so the instructions text must start with a RelativeSizeSpan at index 0.
        assertEquals(0, text.getSpanStart(text.getSpans(0, 1, RelativeSizeSpan.class)[0]));
    }
}
