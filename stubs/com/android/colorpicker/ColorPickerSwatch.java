// Stand-in for the AOSP colour picker library, which no package registry serves: only what this app calls.
package com.android.colorpicker;

public class ColorPickerSwatch {
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
