/*
 * Gathers the text, colour, size and font for Home. Colour and size live in static fields that
 * outlast any one Textpage, so each onCreate writes them back into the widgets. The font is kept
 * per instance from the checked radio button's tag. Next starts Home with the font as an extra,
 * and Home reads the rest from the static fields.
 */
package com.seltetor.textonphotoediting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The text page: the text, its colour, size and font, which Home reads from the static fields
 * and from the "fontStyle" extra.
 */
public class Textpage extends AppCompatActivity {
    /**
     * Replaced by each onCreate, so it always points at the newest page's text box.
     */
    public static EditText inputText;
    public static int textColor = Color.BLACK;
    public static int textSize = 30;
    String fontStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textpage);
        inputText = findViewById(R.id.Edittext);
        // Restores the colour left by an earlier visit; on the first visit the text is black.
        inputText.setTextColor(textColor);
        SeekBar sizeBar = findViewById(R.id.Seeksize);
        // Progress is the size itself, so the default 30 puts the thumb at 30.
        sizeBar.setProgress(textSize);
        RadioGroup fontGroup = findViewById(R.id.Radiofont);
        // Each font button carries its asset path in its tag.
        fontStyle = (String) findViewById(fontGroup.getCheckedRadioButtonId()).getTag();

        fontGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps fontStyle in step with the selection, so Next always sends the button that
                // is checked at that moment.
                fontStyle = (String) findViewById(checkedId).getTag();
            }
        });
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Copied unchanged; Home applies it in sp, so progress 45 becomes 45 sp.
                textSize = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.Btncolor).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AmbilWarnaDialog(Textpage.this, textColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // Cancel leaves both the static colour and the text box untouched.
                        textColor = color;
                        inputText.setTextColor(color);
                    }
                }).show();
            }
        });
        findViewById(R.id.Btnnext).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the font travels in the intent.
                startActivity(new Intent(Textpage.this, Home.class).putExtra("fontStyle", fontStyle));
            }
        });
    }
}
