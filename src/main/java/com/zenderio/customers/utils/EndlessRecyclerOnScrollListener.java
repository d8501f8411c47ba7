/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that calls onLoadMore once the
 * first visible item comes within two positions of the end, then waits for the item count to grow
 * before it can fire again.
 */
package com.zenderio.customers.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG= "dsfkljhjghkjdgf";
    private static final int visibleThreshold = 2;
    private int mPreviousTotal = 0;
    private boolean mLoading = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager()
                                         .getItemCount();
        int firstVisibleItem =
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // mLoading starts true and clears only when the count rises above the last seen total; if
        // a load adds nothing, onLoadMore never fires again.
        if (mLoading) {
            if (totalItemCount > mPreviousTotal) {
                mLoading = false;
                mPreviousTotal = totalItemCount;
            }
        }

        Log.e(TAG , "totalItemCount==>" +totalItemCount );
        Log.e(TAG , "visibleItemCount==>" +visibleItemCount );
        Log.e(TAG , "firstVisibleItem==>" +firstVisibleItem );
        Log.e(TAG , "visibleThreshold==>" +visibleThreshold );
        Log.e(TAG , "!mLoading==>" +!mLoading );
        // E.g. 20 items: fires once the first visible position reaches 18.
        if (!mLoading && (totalItemCount - visibleThreshold) <= (firstVisibleItem)) {
            // End has been reached
            onLoadMore();

            mLoading = true;
        }
    }

    public abstract void onLoadMore();
}
