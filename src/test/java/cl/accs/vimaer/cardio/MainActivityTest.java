/*
 * Robolectric tests of the main screen, each on a fresh MainActivity that setup has brought to
 * resumed. fill, view and click drive the form, and results are read from the view texts, the
 * latest toast and the intent queued by Fórmula. They cover when Calcular is enabled, the age
 * limit and the computed maximum, what Fórmula passes to Porcentajes or why it refuses, and the
 * Nuevo reset.
 */
package cl.accs.vimaer.cardio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * All three fields are set on every call, so each check sees exactly the given combination and
     * nothing left over from before.
     */
    private void fill(String name, String age, String resting) {
        view(R.id.etNombre).setText(name);
        view(R.id.etEdad).setText(age);
        view(R.id.etReposo).setText(resting);
    }

    private void click(int id) {
        ShadowView.clickOn(activity.findViewById(id));
    }

    @Test
    public void launcherOpensMainWithActionBarAndCalcularDisabled() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cl.accs.vimaer.cardio");
        // The launcher intent must resolve to MainActivity, the same entry point Inicio uses.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertFalse(view(R.id.btnCalcular).isEnabled());
    }

    @Test
    public void calcularIsEnabledOnlyWhileAllFieldsHoldText() {
        fill("Ana", "30", "");
        assertFalse(view(R.id.btnCalcular).isEnabled());
        fill("Ana", "30", "60");
        assertTrue(view(R.id.btnCalcular).isEnabled());
        // A name of spaces alone counts as empty, so the check on the fields trims before it tests
        // length.
        fill("   ", "30", "60");
        assertFalse(view(R.id.btnCalcular).isEnabled());
    }

    @Test
    public void calcularShowsMaximumFromEighteenOn() {
        // 17 is the highest age refused; the toast appears and no maximum is written. For 30 the
        // result is 190, which matches 220 − 30.
        fill("Ana", "17", "60");
        click(R.id.btnCalcular);
        assertEquals("Para realizar el calculo\ndebe ingresar edad mayor a 17 a\u00f1os",
                ShadowToast.getTextOfLatestToast());
        assertEquals("", view(R.id.tvResultado).getText().toString());

        fill("Ana", "30", "60");
        click(R.id.btnCalcular);
        assertEquals("190", view(R.id.tvResultado).getText().toString());

        // A changed age drops the old maximum, so Fórmula can't pass it on.
        view(R.id.etEdad).setText("15");
        // Calculating again with the refused age also clears the earlier 190.
        click(R.id.btnCalcular);
        assertEquals("", view(R.id.tvResultado).getText().toString());
        click(R.id.btnFormula);
        assertEquals("Debe Calcular Frecuencia\nCardiaca M\u00e1xima", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void formulaStartsPorcentajesWithMaximumAndRestingPulse() {
        fill("Ana", "30", "60");
        click(R.id.btnCalcular);
        // The resting pulse is changed after Calcular, and dato1 carries 65, so the pulse is read
        // when Fórmula is pressed while dato is the stored maximum.
        view(R.id.etReposo).setText("65");
        click(R.id.btnFormula);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Porcentajes.class.getName(), next.getComponent().getClassName());
        assertEquals("190", next.getStringExtra("dato"));
        assertEquals("65", next.getStringExtra("dato1"));
    }

    @Test
    public void formulaAsksForWhatIsMissing() {
        fill("Ana", "30", "60");
        // With no Calcular, Fórmula queues no activity and only shows a toast.
        click(R.id.btnFormula);
        assertEquals("Debe Calcular Frecuencia\nCardiaca M\u00e1xima", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // There is still no maximum here, yet the toast asks for the name, so the empty name is
        // checked before the missing maximum.
        fill("", "30", "60");
        click(R.id.btnFormula);
        assertEquals("Debe Ingresar Valor\nen Ingrese Nombre", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nuevoClearsFieldsAndFocusesName() {
        fill("Ana", "30", "60");
        click(R.id.btnCalcular);
        // Focus is moved away from the name first, so isFocused below shows that Nuevo moved it
        // back.
        view(R.id.etReposo).requestFocus();
        ArrayList<View> found = new ArrayList<>();
        // Nuevo is found by its text because the test uses no id for it; get(0) throws if no view
        // has that text.
        activity.getWindow().getDecorView().findViewsWithText(found, "Nuevo", View.FIND_VIEWS_WITH_TEXT);
        ShadowView.clickOn(found.get(0));
        for (int id : new int[] {R.id.etNombre, R.id.etEdad, R.id.etReposo, R.id.tvResultado}) {
            assertEquals("", view(id).getText().toString());
        }
        assertTrue(view(R.id.etNombre).isFocused());
        assertFalse(view(R.id.btnCalcular).isEnabled());
    }
}
