/*
 * Shows one order list page in a RecyclerView and can hand back the same inflated view while it is
 * still cached. onCreateView returns the view held by a weak reference when it is still there.
 * Otherwise it inflates the layout, binds orderListView and sets up the adapter, layout manager
 * and scroll listener. onDestroyView detaches that view from its parent and drops the reference,
 * so the next onCreateView after it builds a fresh view.
 */
package com.selbevio.retail.delivery.ui.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;

import app.widget.EndlessScrollListener;

import java.lang.ref.WeakReference;

public class OrderItemListFragment extends Fragment {

	@BindView(R.id.orderListView)
	public RecyclerView orderListView;

	public OrderType orderType;
	public Context context;
	/**
	 * Weak, so the cached view can still be collected; when it has been, onCreateView builds a new
	 * one.
	 */
	public WeakReference<View> viewRef;

	/**
	 * For the system, which recreates a fragment through this constructor; the list then uses the
	 * fragment's own context.
	 */
	public OrderItemListFragment() {
	}

	/**
	 * Stores the page's order type, which the no-argument constructor leaves null.
	 */
	public OrderItemListFragment(OrderType orderType, Context context) {
		this.orderType = orderType;
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = null;
		if (viewRef != null && viewRef.get() != null) {
			view = viewRef.get();
		} else {
			view = inflater.inflate(R.layout.order_item_list_fragment, container, false);
			ButterKnife.bind(this, view);
			viewRef = new WeakReference<>(view);

			Drawable divider;
			Context context = getContext();

			// ATTRS holds one attribute, so index 0 is the theme's listDivider, and the TypedArray
			// is recycled once read.
			TypedArray a = context.obtainStyledAttributes(ATTRS);
			divider = a.getDrawable(0);
			if (divider == null) {
				Log.w("DividerItem",
						"@android:attr/listDivider was not set in the theme used for this "
								+ "DividerItemDecoration. Please set that attribute all call setDrawable()");
			}
			a.recycle();
			Drawable mDivider  = getResources().getDrawable(R.drawable.item_divider);
			if (mDivider == null) {
				throw new IllegalArgumentException("Drawable cannot be null.");
			}

			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

			orderListView.setAdapter(new FragmentOrderItemAdapter());

			orderListView.setLayoutManager(linearLayoutManager);
			orderListView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
				@Override
				public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
				}
			});
		}

		Log.e("fragment", "create" + orderType);
		return view;
	}

	@Override
	public void onDestroyView() {
		// A view with a parent cannot be added to another container, so it is removed from its
		// parent before the reference is cleared.
		if (viewRef != null && viewRef.get() != null) {
			ViewGroup parent = (ViewGroup) viewRef.get().getParent();
			parent.removeView(viewRef.get());
			viewRef.clear();
			viewRef = null;
		}
		super.onDestroyView();
	}

	private static final int[] ATTRS = new int[]{
			android.R.attr.listDivider
	};

	/**
	 * The kinds of order page a fragment can be created for.
	 */
	public static enum OrderType {
		ALL, WAITING, RECEIVED, CANCELED
	}
}
