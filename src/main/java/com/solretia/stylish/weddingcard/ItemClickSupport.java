/*
 * Routes taps on a RecyclerView's item views to one OnItemClickListener, along with the tapped
 * item's adapter position. The constructor registers a child-attach listener that gives every
 * attached view one shared click handler, so both new and recycled views get it. addTo builds the
 * helper and setOnItemClickListener supplies the callback. The callback must be set before the
 * first tap, because the handler calls it without a check.
 */
package com.solretia.stylish.weddingcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Turns a tap on a RecyclerView item view into onItemClicked with that item's adapter position.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when the tap happens, not when the view was bound, so
                // it matches where the item sits in the adapter now.
                mOnItemClickListener.onItemClicked(mRecyclerView, mRecyclerView.getChildAdapterPosition(v), v);
            }
        };
        // Nothing is undone on detach, since a reattached view simply gets the same handler again.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
