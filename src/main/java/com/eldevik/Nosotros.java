/*
 * Shows a text-only information screen with the action bar hidden. Its text views come in pairs:
 * the first of each pair gets the bold display font and the color "#18599E", and the second gets
 * the TradeGothic font and black. Both typefaces are built once from assets and shared by every
 * view. The pairs follow the order of the statements, not the numbers in the view ids, so a new
 * entry needs both views added together with matching styling. Changing a color or font means
 * editing every pair, because no shared style or loop exists here.
 */
package com.eldevik;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Nosotros extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden before the layout is set, so the screen shows no action bar.
        getSupportActionBar().hide();

        setContentView(R.layout.activity_nosotros);

        // Asset paths are relative to the assets folder. A wrong path makes createFromAsset fail
        // at screen start instead of falling back to a default font.
        Typeface typefaceTGL = Typeface.createFromAsset(getAssets(), "fonts/TradeGothic/TradeGothicLTStd/TradeGothicLTStd.otf");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ArcaMajora3-Bold.otf");

        // First pair: the accent-style view gets the bold font and the colored text.
        TextView textView = findViewById(R.id.textView);
        textView.setTypeface(typeface);
        textView.setTextColor(Color.parseColor("#18599E"));

        // The body-style partner gets the TradeGothic font and black text "#000000".
        TextView textView2 = findViewById(R.id.textView2);
        textView2.setTypeface(typefaceTGL);
        textView2.setTextColor(Color.parseColor("#000000"));

        TextView textView3 = findViewById(R.id.textView3);
        textView3.setTypeface(typeface);
        textView3.setTextColor(Color.parseColor("#18599E"));

        TextView textView4 = findViewById(R.id.textView4);
        textView4.setTypeface(typefaceTGL);
        textView4.setTextColor(Color.parseColor("#000000"));

        TextView textView5 = findViewById(R.id.textView5);
        textView5.setTypeface(typeface);
        textView5.setTextColor(Color.parseColor("#18599E"));

        TextView textView6 = findViewById(R.id.textView6);
        textView6.setTypeface(typefaceTGL);
        textView6.setTextColor(Color.parseColor("#000000"));

        TextView textView7 = findViewById(R.id.textView7);
        textView7.setTypeface(typeface);
        textView7.setTextColor(Color.parseColor("#18599E"));

        TextView textView8 = findViewById(R.id.textView8);
        textView8.setTypeface(typefaceTGL);
        textView8.setTextColor(Color.parseColor("#000000"));

        // Pairing breaks from the numeric order here: textView77 leads textView8bis.
        TextView textView77 = findViewById(R.id.textView77);
        textView77.setTypeface(typeface);
        textView77.setTextColor(Color.parseColor("#18599E"));

        TextView textView8bis = findViewById(R.id.textView8bis);
        textView8bis.setTypeface(typefaceTGL);
        textView8bis.setTextColor(Color.parseColor("#000000"));

        TextView textView9 = findViewById(R.id.textView9);
        textView9.setTypeface(typeface);
        textView9.setTextColor(Color.parseColor("#18599E"));

        TextView textView10 = findViewById(R.id.textView10);
        textView10.setTypeface(typefaceTGL);
        textView10.setTextColor(Color.parseColor("#000000"));

        TextView textView11 = findViewById(R.id.textView11);
        textView11.setTypeface(typeface);
        textView11.setTextColor(Color.parseColor("#18599E"));

        TextView textView12 = findViewById(R.id.textView12);
        textView12.setTypeface(typefaceTGL);
        textView12.setTextColor(Color.parseColor("#000000"));

        TextView textView13 = findViewById(R.id.textView13);
        textView13.setTypeface(typeface);
        textView13.setTextColor(Color.parseColor("#18599E"));

        TextView textView14 = findViewById(R.id.textView14);
        textView14.setTypeface(typefaceTGL);
        textView14.setTextColor(Color.parseColor("#000000"));

        // textView152 leads textView162, placed before the textView15/16 pair.
        TextView textView152 = findViewById(R.id.textView152);
        textView152.setTypeface(typeface);
        textView152.setTextColor(Color.parseColor("#18599E"));

        TextView textView162 = findViewById(R.id.textView162);
        textView162.setTypeface(typefaceTGL);
        textView162.setTextColor(Color.parseColor("#000000"));

        TextView textView15 = findViewById(R.id.textView15);
        textView15.setTypeface(typeface);
        textView15.setTextColor(Color.parseColor("#18599E"));

        TextView textView16 = findViewById(R.id.textView16);
        textView16.setTypeface(typefaceTGL);
        textView16.setTextColor(Color.parseColor("#000000"));

        TextView textView19 = findViewById(R.id.textView19);
        textView19.setTypeface(typeface);
        textView19.setTextColor(Color.parseColor("#18599E"));

        TextView textView20 = findViewById(R.id.textView20);
        textView20.setTypeface(typefaceTGL);
        textView20.setTextColor(Color.parseColor("#000000"));

        TextView textView21 = findViewById(R.id.textView21);
        textView21.setTypeface(typeface);
        textView21.setTextColor(Color.parseColor("#18599E"));

        TextView textView22 = findViewById(R.id.textView22);
        textView22.setTypeface(typefaceTGL);
        textView22.setTextColor(Color.parseColor("#000000"));

        TextView textView23 = findViewById(R.id.textView23);
        textView23.setTypeface(typeface);
        textView23.setTextColor(Color.parseColor("#18599E"));

        TextView textView24 = findViewById(R.id.textView24);
        textView24.setTypeface(typefaceTGL);
        textView24.setTextColor(Color.parseColor("#000000"));

        // textView32 and textView33 sit between the pairs numbered 23/24 and 25/26.
        TextView textView32 = findViewById(R.id.textView32);
        textView32.setTypeface(typeface);
        textView32.setTextColor(Color.parseColor("#18599E"));

        TextView textView33 = findViewById(R.id.textView33);
        textView33.setTypeface(typefaceTGL);
        textView33.setTextColor(Color.parseColor("#000000"));

        TextView textView25 = findViewById(R.id.textView25);
        textView25.setTypeface(typeface);
        textView25.setTextColor(Color.parseColor("#18599E"));

        TextView textView26 = findViewById(R.id.textView26);
        textView26.setTypeface(typefaceTGL);
        textView26.setTextColor(Color.parseColor("#000000"));

        // In the last pair the order is reversed: textView28 takes the accent style and textView27
        // the body style.
        TextView textView28 = findViewById(R.id.textView28);
        textView28.setTypeface(typeface);
        textView28.setTextColor(Color.parseColor("#18599E"));

        TextView textView27 = findViewById(R.id.textView27);
        textView27.setTypeface(typefaceTGL);
        textView27.setTextColor(Color.parseColor("#000000"));
    }
}
