/*
 * Supplies TextDialogActivity's font strip with one row per file name in the given array, each
 * showing the sample text "ABC" in that font. Rows are inflated from list_view and bound by
 * position, so row n previews fontArray[n].
 */
package com.solretia.stylish.weddingcard;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextDialogFontsAdapter extends RecyclerView.Adapter<TextDialogFontsAdapter.MyViewHolder> {

    private String[] fontArray;
    Context context;

    public TextDialogFontsAdapter(Context c, String[] font) {
        fontArray = font;
        context = c;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.fonts.setText("ABC");
        // A new Typeface is created from the fonts/ asset folder on every bind, including when a
        // row scrolled off screen is bound again.
        Typeface myCustomFonts = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontArray[position]);
        holder.fonts.setTypeface(myCustomFonts);
    }

    @Override
    public int getItemCount() {
        return fontArray.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView fonts;

        public MyViewHolder(View view) {
            super(view);
            // itemView is the view passed to super, so this finds the label inside the row.
            fonts = itemView.findViewById(R.id.label);
        }
    }
}
