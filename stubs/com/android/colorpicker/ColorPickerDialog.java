// Stand-in for the AOSP colour picker library, which no package registry serves: only what this app calls.
package com.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * A dialog of colour swatches in the given number of columns, each swatch size * 24dp square and
 * tagged with its colour; the selected colour carries a tick. A tap reports the colour and closes.
 */
public class ColorPickerDialog extends DialogFragment {
    private int mTitleResId, mSelectedColor, mColumns, mSize;
    private int[] mColors;
    private ColorPickerSwatch.OnColorSelectedListener mListener;

    public void initialize(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        mTitleResId = titleResId;
        mColors = colors;
        mSelectedColor = selectedColor;
        mColumns = columns;
        mSize = size;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(mColumns);
        int side = (int) (24 * mSize * getResources().getDisplayMetrics().density);
        for (final int color : mColors) {
            TextView swatch = new TextView(getActivity());
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextColor(Color.WHITE);
            swatch.setText(color == mSelectedColor ? "\u2713" : "");
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onColorSelected(color);
                    dismiss();
                }
            });
            grid.addView(swatch, side, side);
        }
        return new AlertDialog.Builder(getActivity()).setTitle(mTitleResId).setView(grid).create();
    }
}
