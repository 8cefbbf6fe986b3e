/*
 * Tests the percentages screen alone, started with the same string extras Fórmula sends for a
 * maximum of 190 and a resting pulse of 60. One test checks the echoed inputs and sample plain and
 * reserve zone values. The other checks that Volver empties every zone view and opens the main
 * screen.
 */
package cl.accs.vimaer.cardio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class PorcentajesTest {

    private Porcentajes activity;

    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Porcentajes.class)
                .putExtra("dato", "190").putExtra("dato1", "60");
        activity = Robolectric.buildActivity(Porcentajes.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPlainAndReserveZones() {
        assertEquals("190", text(R.id.tv2));
        assertEquals("60", text(R.id.tvBasal));
        // The values match zones on 190 alone and on the 130 reserve above rest: 95 is half of
        // 190, 125 is 60 plus half of 130.
        assertEquals("95", text(R.id.textView5));
        assertEquals("133", text(R.id.textView9));
        assertEquals("180", text(R.id.textView14));
        assertEquals("125", text(R.id.textView15));
        assertEquals("151", text(R.id.textView19));
        assertEquals("184", text(R.id.textView24));
    }

    @Test
    public void volverEmptiesZonesAndStartsMain() {
        ShadowView.clickOn(activity.findViewById(R.id.btnVolver));
        for (int i = 5; i <= 24; i++) {
            // Views are looked up by name from textView5 to textView24; a missing name gives id 0,
            // and text then fails on a null view.
            int id = activity.getResources().getIdentifier("textView" + i, "id", activity.getPackageName());
            assertEquals("textView" + i, "", text(id));
        }
        // Volver must also queue an intent that opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
