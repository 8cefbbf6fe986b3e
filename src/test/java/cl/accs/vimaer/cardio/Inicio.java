/*
 * Drives one launch of the app from the launcher intent through a fixed script: the three main
 * fields are filled from system properties, Calcular and then Fórmula are pressed, and the main
 * screen is dumped. If Fórmula started another activity, that activity is built and dumped too.
 * press logs button state and any toast. show walks the view tree with print and writes a PNG
 * numbered by the shared screens counter, so the order of show calls fixes the file names.
 */
package cl.accs.vimaer.cardio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/**
 * Starts the app on Robolectric, its host here, as a user would:
 * mvn -B test -Dtest=Inicio -Dnombre=Ana -Dedad=30 -Dreposo=60
 * It prints each screen's texts and toasts and saves each screen as target/pantalla-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Inicio {

    /**
     * Count of saved screens; it is pre-incremented in show, so the first file is pantalla-1.png.
     */
    private int screens;

    @Test
    public void iniciar() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cl.accs.vimaer.cardio");
        Activity main = start(launch);
        // A missing property becomes an empty string, so the field stays blank and Calcular may
        // stay disabled; press then only reports it.
        type(main, R.id.etNombre, "nombre");
        type(main, R.id.etEdad, "edad");
        type(main, R.id.etReposo, "reposo");
        press(main, R.id.btnCalcular);
        press(main, R.id.btnFormula);
        // Read before show so the intent Fórmula queued is taken now; it is null when Fórmula
        // refused and only showed a toast.
        Intent next = shadowOf(main).getNextStartedActivity();
        show(main);
        if (next != null) {
            show(start(next));
        }
    }

    private Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component; a class that is not an Activity fails here
        // with ClassCastException.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity up to resumed and visible, so its views are laid out and have a
        // size that show can draw.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void type(Activity activity, int id, String property) {
        ((EditText) activity.findViewById(id)).setText(System.getProperty(property, ""));
    }

    /**
     * A disabled button is only logged, never clicked; the label is read first so both messages
     * can name it.
     */
    private void press(Activity activity, int id) {
        View button = activity.findViewById(id);
        String word = ((TextView) button).getText().toString();
        if (!button.isEnabled()) {
            System.out.println("[" + word + "] is disabled");
            return;
        }
        System.out.println("press [" + word + "]");
        ShadowView.clickOn(button);
        // Runs work posted to the main looper, so any toast from the click exists before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Cleared so a later press does not report the same toast again.
            ShadowToast.reset();
        }
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, 720×1280 px for 360×640 dp at xhdpi; a
        // zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist or the
        // stream fails to open.
        String file = "target/pantalla-" + (++screens) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /**
     * Depth-first walk that prints only TextViews with an id, EditTexts and buttons included, by
     * resource entry name. An empty field shows its hint in parentheses, for example "etEdad:
     * (hint)".
     */
    private void print(View view) {
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            TextView text = (TextView) view;
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + text.getText() + (text.length() == 0 && text.getHint() != null ? "(" + text.getHint() + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
