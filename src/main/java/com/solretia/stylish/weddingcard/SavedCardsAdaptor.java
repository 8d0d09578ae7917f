/*
 * Backs a grid of saved card images, one item per file path in the list given to the constructor.
 * getView shows each path as a 190×110 center-cropped thumbnail through Picasso. removeIt deletes
 * a card's file, then updates the shared path list, both adapters and which of
 * SavedCardsActivity's pager and grid is visible.
 */
package com.solretia.stylish.weddingcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class SavedCardsAdaptor extends BaseAdapter {
    Context mContext;

    ArrayList<String> mPaths;

    SavedCardsAdaptor(Context c, ArrayList<String> p){
        mContext = c;
        mPaths = p;
    }

    @Override
    public int getCount() {
        return (mPaths.size());
    }

    @Override
    public Object getItem(int i) {
        return (mPaths.get(i));
    }

    @Override
    public long getItemId(int i) {
        // The ID is just the position, so IDs shift when an item is removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call rather than reusing view.
        view = LayoutInflater.from(mContext).inflate(R.layout.gelleryitem, null);
        //  Load the saved card file into the thumbnail


        ImageView imageView = view.findViewById(R.id.thumbImage);
        Picasso.get().load(new File(mPaths.get(i))).placeholder(R.drawable.ic_launcher_background).resize(190, 110).centerCrop().into(imageView);
        return view;
    }

    public void removeIt(int i) {

        // When the file is already gone from disk, nothing happens, not even the toast.
        File file = new File(mPaths.get(i));
        if (file.exists()) {
            file.delete();
            // The entry is removed from SavedCardsActivity.paths by the same index before both
            // adapters are told to refresh, so the grid and pager redraw from the shortened list.
            SavedCardsActivity.paths.remove(i);
            notifyDataSetChanged();
            SavedCardsActivity.viewPagerAdaptor.notifyDataSetChanged();
            Toast.makeText(mContext, "Card deleted successfully", Toast.LENGTH_SHORT).show();
            // After a deletion the full-size pager is hidden and the grid is shown again.
            SavedCardsActivity.viewPager_show.setVisibility(View.INVISIBLE);
            SavedCardsActivity.gridView.setVisibility(View.VISIBLE);
            SavedCardsActivity.gridView.invalidate();
        }
    }
}
