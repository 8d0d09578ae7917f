/*
 * Feeds a RecyclerView with sticker images given as an array of drawable resource IDs, one item
 * per array entry. Each bound row loads its resource through Picasso, which shows a placeholder
 * until a 250×250 center-cropped copy is ready.
 */
package com.solretia.stylish.weddingcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class StickerAdaptor extends RecyclerView.Adapter<StickerAdaptor.ViewHolder> {
    private int[] mImages;
    private Context mContext;

    public StickerAdaptor(Context context, int[] Images) {
        mImages = Images;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // FIT_XY then stretches that square copy to whatever size the image view has.
        holder.img.setScaleType(ImageView.ScaleType.FIT_XY);

        // Load image from android drawable to image view
        Picasso.get().load(mImages[position]).placeholder(R.drawable.ic_launcher_background).resize(250, 250).centerCrop().into(holder.img);


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      private ImageView img;
        public ViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.imageView_sticker_id);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the array length, so positions passed to onBindViewHolder stay within
        // mImages.
        return mImages.length;
    }
}
