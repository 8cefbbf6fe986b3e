/*
 * Shows heart rates from 50% to 95% in steps of 5% by two methods, using the maximum ("dato") and
 * resting rate ("dato1") text extras sent by MainActivity. The first column is the plain
 * percentage of the maximum. The second applies the percentage to the reserve, which is the
 * maximum minus the resting rate, and adds the resting rate back. All values are computed once in
 * onCreate and rounded to whole numbers by formato1. The back handler, named in the layout, blanks
 * them and returns to MainActivity.
 */
package cl.accs.vimaer.cardio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Porcentajes extends AppCompatActivity {

    /**
     * The number in each name is the percentage it displays: basalNN holds NN% of the maximum and
     * reserveNN the reserve-based value at NN%.
     */
    private TextView maxRateText,
            restingRateText,
            basal50,
            basal55,
            basal60,
            basal65,
            basal70,
            basal75,
            basal80,
            basal85,
            basal90,
            basal95,
            reserve50,
            reserve55,
            reserve60,
            reserve65,
            reserve70,
            reserve75,
            reserve80,
            reserve85,
            reserve90,
            reserve95;

    Button backButton;

    /**
     * The pattern has no fraction digits, so every value rounds to a whole beat (half-even by
     * default in DecimalFormat). Values of 1000 or more would show the locale's grouping
     * separator.
     */
    DecimalFormat formato1 = new DecimalFormat("###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_porcentajes);
        backButton = (Button) findViewById(R.id.btnVolver);
        // The basal fields map to textView5 to textView14 and the reserve fields to textView15 to
        // textView24, both in ascending percentage order.
        basal50 = (TextView) findViewById(R.id.textView5);
        basal55 = (TextView) findViewById(R.id.textView6);
        basal60 = (TextView) findViewById(R.id.textView7);
        basal65 = (TextView) findViewById(R.id.textView8);
        basal70 = (TextView) findViewById(R.id.textView9);
        basal75 = (TextView) findViewById(R.id.textView10);
        basal80 = (TextView) findViewById(R.id.textView11);
        basal85 = (TextView) findViewById(R.id.textView12);
        basal90 = (TextView) findViewById(R.id.textView13);
        basal95 = (TextView) findViewById(R.id.textView14);
        reserve50 = (TextView) findViewById(R.id.textView15);
        reserve55 = (TextView) findViewById(R.id.textView16);
        reserve60 = (TextView) findViewById(R.id.textView17);
        reserve65 = (TextView) findViewById(R.id.textView18);
        reserve70 = (TextView) findViewById(R.id.textView19);
        reserve75 = (TextView) findViewById(R.id.textView20);
        reserve80 = (TextView) findViewById(R.id.textView21);
        reserve85 = (TextView) findViewById(R.id.textView22);
        reserve90 = (TextView) findViewById(R.id.textView23);
        reserve95 = (TextView) findViewById(R.id.textView24);

        restingRateText = (TextView) findViewById(R.id.tvBasal);
        // The extras are shown first and then read back from these TextViews, so the calculations
        // below parse exactly the text on screen.
        restingRateText.setText(getIntent().getStringExtra("dato1"));

        maxRateText = (TextView) findViewById(R.id.tv2);
        maxRateText.setText(getIntent().getStringExtra("dato"));


        // For example, a maximum of 190 gives 95 at 50% and 114 at 60%.
        Double total = Double.parseDouble(maxRateText.getText().toString());
        basal50.setText(String.valueOf(formato1.format(total * 0.50)));
        basal55.setText(String.valueOf(formato1.format(total * 0.55)));
        basal60.setText(String.valueOf(formato1.format(total * 0.60)));
        basal65.setText(String.valueOf(formato1.format(total * 0.65)));
        basal70.setText(String.valueOf(formato1.format(total * 0.70)));
        basal75.setText(String.valueOf(formato1.format(total * 0.75)));
        basal80.setText(String.valueOf(formato1.format(total * 0.80)));
        basal85.setText(String.valueOf(formato1.format(total * 0.85)));
        basal90.setText(String.valueOf(formato1.format(total * 0.90)));
        basal95.setText(String.valueOf(formato1.format(total * 0.95)));

        // The maximum is parsed again as an int for the integer subtraction below; btncalcular
        // writes it as an int, so the text has no decimal part.
        int frecuenciamax = Integer.parseInt(maxRateText.getText().toString());
        int reposo = Integer.parseInt(restingRateText.getText().toString());
        // With a maximum of 190 and a resting rate of 70, the reserve is 120. At 50% that shows 60
        // + 70 = 130, and at 70% it shows 84 + 70 = 154.
        Double reserva = (double) (frecuenciamax - reposo);
        reserve50.setText(String.valueOf(formato1.format((reserva * 0.5) + reposo)));
        reserve55.setText(String.valueOf(formato1.format((reserva * 0.55) + reposo)));
        reserve60.setText(String.valueOf(formato1.format((reserva * 0.6) + reposo)));
        reserve65.setText(String.valueOf(formato1.format((reserva * 0.65) + reposo)));
        reserve70.setText(String.valueOf(formato1.format((reserva * 0.70) + reposo)));
        reserve75.setText(String.valueOf(formato1.format((reserva * 0.75) + reposo)));
        reserve80.setText(String.valueOf(formato1.format((reserva * 0.80) + reposo)));
        reserve85.setText(String.valueOf(formato1.format((reserva * 0.85) + reposo)));
        reserve90.setText(String.valueOf(formato1.format((reserva * 0.90) + reposo)));
        reserve95.setText(String.valueOf(formato1.format((reserva * 0.95) + reposo)));


    }

    // Metodo llamado al click sobre boton Volver del layout
    public void setBtnVolver(View view) {
        basal50.setText("");
        basal55.setText("");
        basal60.setText("");
        basal65.setText("");
        basal70.setText("");
        basal75.setText("");
        basal80.setText("");
        basal85.setText("");
        basal90.setText("");
        basal95.setText("");
        reserve50.setText("");
        reserve55.setText("");
        reserve60.setText("");
        reserve65.setText("");
        reserve70.setText("");
        reserve75.setText("");
        reserve80.setText("");
        reserve85.setText("");
        reserve90.setText("");
        reserve95.setText("");
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity on the
        // back stack, this one included, so going back does not stack another copy of either
        // screen.
        startActivity(new Intent(Porcentajes.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }
}
