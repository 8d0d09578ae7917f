/*
 * Collects a line of text, a font and a color, and returns them to its caller as result extras.
 * The edit text and a horizontal strip of font previews share one spot: the Font button hides the
 * text and shows the strip, and tapping a font applies it, stores its index in currentpos and
 * swaps back. showColourPicker opens a 12-swatch dialog whose choice colors the text and is
 * written straight into the shared result intent. OK returns the text and the chosen font's file
 * name only when the text is not blank, and Exit closes with no result set.
 */
package com.solretia.stylish.weddingcard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerDialog;
import com.android.colorpicker.ColorPickerSwatch;

public class TextDialogActivity extends Activity {
    /**
     * One intent is reused for the whole session, so a color put into it earlier is still there
     * when OK sends the result.
     */
    Intent intent;
    RecyclerView fontsView;
    Button button_ok, button_font, button_exit;
    EditText editText;
    String[] fontArray;
    Typeface myCustomFonts;
    /**
     * Index into fontArray of the chosen font. It stays 0, AlexBrush-Regular.ttf, when no font is
     * tapped, so the result always names a font.
     */
    int currentpos = 0;
    TextDialogFontsAdapter recyclerViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_dialog);
        // Below Android 8.0 (API 26) the screen is held in landscape, and from 8.0 on the
        // orientation is left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // MainWorkActivity's static add-text button is reached directly to change its background
        // when this screen opens.
        MainWorkActivity.addText_btn.setBackgroundResource(R.drawable.text_btn);
        intent = new Intent();
        editText = findViewById(R.id.text_id);
        button_ok = findViewById(R.id.ok_btn_id);
        button_font = findViewById(R.id.font_id);
        button_exit = findViewById(R.id.exit_id);

        fontArray = new String[]{"AlexBrush-Regular.ttf", "Allura-Regular.ttf", "AmaticSC-Regular.ttf", "blackjack.ttf", "cac_champagne.ttf", "Capture_it.ttf", "Capture_it_2.ttf", "Caviar_Dreams_Bold.ttf",
                "CaviarDreams.ttf", "DancingScript-Regular.ttf", "FFF_Tusj.ttf", "KaushanScript-Regular.ttf", "OpenSans-Bold.ttf", "OpenSans-ExtraBold.ttf", "OpenSans-Italic.ttf", "OpenSans-Semibold.ttf",
                "ostrich-regular.ttf", "OstrichSans-Black.ttf", "OstrichSans-Bold.ttf", "OstrichSans-Heavy.ttf", "Sail-Regular.ttf", "SEASRN__.ttf", "Sofia-Regular.ttf", "Windsong.ttf"};

        // setting custom typeface
        myCustomFonts = Typeface.createFromAsset(getAssets(), "fonts/" + fontArray[0]);

        // setting layout manager
        fontsView = findViewById(R.id.recylerview_id);
        // A horizontal layout manager makes the font samples scroll sideways in one row.
        fontsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // setting adapter
        recyclerViewAdapter = new TextDialogFontsAdapter(this, fontArray);
        fontsView.setAdapter(recyclerViewAdapter);
        // The font strip is hidden until Font is pressed.
        fontsView.setVisibility(View.INVISIBLE);

        // handling click listener
        ItemClickSupport.addTo(fontsView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position matches fontArray because the adapter was built from the same
                // array. The typeface is read from assets again on each tap.
                myCustomFonts = Typeface.createFromAsset(getAssets(), "fonts/" + fontArray[position]);
                editText.setTypeface(myCustomFonts);
                recyclerView.invalidate();
                fontsView.setVisibility(View.INVISIBLE);
                editText.setVisibility(View.VISIBLE);
                currentpos = position;
            }
        });

        button_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one of the edit text and the font strip is visible at a time.
                editText.setVisibility(View.INVISIBLE);
                fontsView.setVisibility(View.VISIBLE);
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // Extras are written before the blank check, so a
                                             // rejected press leaves them in the intent and the
                                             // next press overwrites the same keys.
                                             intent.putExtra("text", editText.getText().toString());
                                             intent.putExtra("font", fontArray[currentpos]);
                                             // Whitespace only, such as "   ", trims to empty and
                                             // is refused with a toast, and the activity stays
                                             // open.
                                             if (editText.getText().toString().trim().isEmpty()) {
                                                 Toast.makeText(TextDialogActivity.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                                             } else {
                                                 setResult(RESULT_OK, intent);
                                                 finish();

                                             }
                                         }
                                     }

        );

        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });

    }

    /**
     * The font strip is hidden before the dialog opens, and the edit text is shown again only once
     * a color is picked.
     */
    public void showColourPicker(View v) {
        fontsView.setVisibility(View.INVISIBLE);
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
        // Twelve color resources form the swatches, laid out three per row, with ThemeOneDark
        // marked as the current choice.
        colorPickerDialog.initialize(R.string.color_picker_default_title,
                new int[]{getResources().getColor(R.color.GlobalColorDark),
                        getResources().getColor(R.color.ThemeOneDark),
                        getResources().getColor(R.color.ThemeTwoDark),
                        getResources().getColor(R.color.ThemeThreeDark),
                        getResources().getColor(R.color.ThemeFourDark),
                        getResources().getColor(R.color.ThemeFiveDark),
                        getResources().getColor(R.color.ThemeSixDark),
                        getResources().getColor(R.color.ThemeSevenDark),
                        getResources().getColor(R.color.ThemeEightDark),
                        getResources().getColor(R.color.ThemeNineDark),
                        getResources().getColor(R.color.ThemeTenDark),
                        getResources().getColor(R.color.ThemeElevenDark)}, getResources().getColor(R.color.ThemeOneDark), 3, 2);
        colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                editText.setTextColor(color);
                // The color goes into the shared intent right away, but it is returned only if OK
                // is pressed later, and picking again replaces it.
                intent.putExtra("color", color);
                editText.setVisibility(View.VISIBLE);
            }
        });
        colorPickerDialog.show(getFragmentManager(), "colorpicker");
    }


}
