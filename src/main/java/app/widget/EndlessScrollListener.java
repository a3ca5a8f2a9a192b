package app.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once the last visible position comes within visibleThreshold of the item count,
 * then waits for the count to grow before triggering again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    public int visibleThreshold = 2;
    // The current offset index of data you have loaded
    public int currentPage = 0;
    // The total number of items in the dataset after the last load
    public int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    // Sets the starting page index
    public int startingPageIndex = 0;

    public RecyclerView.LayoutManager mLayoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            this.mLayoutManager = layoutManager;
            // Grid and staggered managers scale the threshold by the span count; with 3 spans
            // the default 2 becomes 6.
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            this.mLayoutManager = layoutManager;
            visibleThreshold = visibleThreshold * ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof RecyclerView.LayoutManager) {
            // Any other manager keeps the threshold of 2.
            this.mLayoutManager = layoutManager;
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Calls without movement are ignored, so nothing loads until the list actually scrolls.
        if(dx==0&&dy==0){
            return;
        }
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // Takes the largest per-entry position, seeded by the first; with no spans it stays
            // 0.
            for (int i = 0; i < staggeredGridLayoutManager.getSpanCount(); i++) {
                if (i == 0) {
                    lastVisibleItemPosition = lastPositions[i];
                } else {
                    if (lastPositions[i] > lastVisibleItemPosition) {
                        lastVisibleItemPosition = lastPositions[i];
                    }
                }
            }
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count is zero and the previous isn't, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // Any shrink resets the page, but loading is re-armed only when the list becomes
            // empty.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // With threshold 6 and 20 items, this triggers at last visible position 15 (15 + 6 >
            // 20). loading then stays true until the count grows.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
