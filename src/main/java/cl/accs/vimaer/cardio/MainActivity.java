/*
 * Collects a name, an age and a resting heart rate, shows a maximum heart rate of 220 minus the
 * age, and passes that maximum and the resting rate to Porcentajes. onCreate must run first: it
 * binds the views and attaches one shared TextWatcher that enables the calculate button only while
 * all three fields hold non-blank text. The click handlers are named in the layout XML, so they
 * stay public and take a View. The result TextView also acts as state: btnformula will not
 * continue while it is empty, and editing the age clears it.
 */
package cl.accs.vimaer.cardio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    /**
     * Bound in onCreate; the watcher and the click handlers read them, so they stay null until
     * setContentView and findViewById have run.
     */
    EditText nameInput,
            ageInput,
            restingInput;
    /**
     * Holds the last computed maximum as text and is the value later sent to Porcentajes; empty
     * text means no current calculation.
     */
    TextView resultText;
    Button calcButton,
            formulaButton;

    // Habilita el boton de calculo solo cuando los tres campos tienen texto
    private TextWatcher inputWatcher = new TextWatcher() {
        // One watcher serves all three fields, so it reads every field directly; s only tells
        // whether the age changed, which drops the maximum shown for the old age. Trimming keeps
        // the button disabled for whitespace-only input.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == ageInput.getText()) {
                resultText.setText("");
            }
            String nameText = nameInput.getText().toString().trim();
            String ageText = ageInput.getText().toString().trim();
            String restingText = restingInput.getText().toString().trim();
            calcButton.setEnabled(!nameText.isEmpty() && !ageText.isEmpty() && !restingText.isEmpty());
        }

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * Checks name, age and resting rate in that order and reports only the first empty one. Both
     * numbers are parsed, but only the age feeds the result: age 30 shows 190.
     */
    public void btncalcular(View view) {
        String elreposo = restingInput.getText().toString();
        String laedad = ageInput.getText().toString();
        int edad = 0;
        int reposo = 0;
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            Toast.makeText(this, "Debe Ingresar Valor\nen Ingrese Nombre", 60).show();
        } else if (TextUtils.isEmpty(ageInput.getText().toString())) {
            Toast.makeText(this, "Debe Ingresar Valor\nen Ingrese Edad", 60).show();
        } else if (TextUtils.isEmpty(restingInput.getText().toString())) {
            Toast.makeText(this, "Debe Ingresar Valor\nen Pulsaciones en Reposo", 60).show();
        } else {
            edad = Integer.parseInt(laedad);
            reposo = Integer.parseInt(elreposo);
            // validacion para calculo desde los 18 años.
            if (edad > 17) {
                int frecuenciacardiacamaxima = (220 - edad);
                resultText.setText(frecuenciacardiacamaxima + "");
            } else {
                Toast.makeText(this, "Para realizar el calculo\ndebe ingresar edad mayor a 17 a\u00f1os", 60).show();
            }

        }

    }

    /**
     * Adds a fourth check to btncalcular's: a maximum must already be shown. The extras carry
     * text, not numbers: "dato" is the maximum and "dato1" the resting rate as typed, and
     * Porcentajes parses both.
     */
    public void btnformula(View view) {
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            Toast.makeText(this, "Debe Ingresar Valor\nen Ingrese Nombre", 60).show();
        } else if (TextUtils.isEmpty(ageInput.getText().toString())) {
            Toast.makeText(this, "Debe Ingresar Valor\nen Ingrese Edad", 60).show();
        } else if (TextUtils.isEmpty(restingInput.getText().toString())) {
            Toast.makeText(this, "Debe Ingresar Valor\nen Pulsaciones en Reposo", 60).show();
        } else if (TextUtils.isEmpty(resultText.getText().toString())) {
            Toast.makeText(this, "Debe Calcular Frecuencia\nCardiaca M\u00e1xima", 60).show();
        }
        else {
            Intent tercera = new Intent(this, Porcentajes.class);
            tercera.putExtra("dato", resultText.getText().toString());
            tercera.putExtra("dato1", restingInput.getText().toString());
            startActivity(tercera);
        }
    }

    // Metodo llamado al click en el boton (xml)
    public void btnnuevo(View view) {
        // Clearing the fields fires the shared watcher, which disables the calculate button again;
        // the result is also cleared so btnformula cannot reuse an old maximum.
        nameInput.setText("");
        ageInput.setText("");
        restingInput.setText("");
        resultText.setText("");
        nameInput.requestFocus();
    }

    // Inicializamos todos los resources
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        nameInput = (EditText) findViewById(R.id.etNombre);
        ageInput = (EditText) findViewById(R.id.etEdad);
        restingInput = (EditText) findViewById(R.id.etReposo);
        resultText = (TextView) findViewById(R.id.tvResultado);
        calcButton = (Button) findViewById(R.id.btnCalcular);
        formulaButton= (Button)findViewById(R.id.btnFormula);


        // One watcher instance is attached to all three fields; comparing the changed text with
        // ageInput's Editable is how it tells the age field apart.
        nameInput.addTextChangedListener(inputWatcher);
        ageInput.addTextChangedListener(inputWatcher);
        restingInput.addTextChangedListener(inputWatcher);

    }
}
