/*
 * Lists the store's bargain goods page by page and lets the user open details or switch an item
 * online or offline. onCreateView reads enabled_gbuy from the activity-scoped DataViewModel and
 * builds the adapter. It shows either the agreement-done state or the agreement prompt, then loads
 * page 1. pageNo holds the last page loaded. loadGoods(true) fetches page 1 and replaces the
 * items, while loadGoods(false) fetches pageNo + 1 and appends them. Row taps come back through
 * onProductAction, which opens the detail screen or calls setProductOnline.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.groupbuying.model.BargainGoodsEntity;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.bargain.model.BargainGoods;
import app.delivery.shop.ShopInfo;
import app.widget.EndlessScrollListener;
import app.delivery.ui.ErrorAwareFragment;
import app.delivery.viewmodel.DataViewModel;

import app.common.ApiUrls;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

public class BargainGoodsListFragment extends ErrorAwareFragment implements BargainGoodsListAdapter.ProductItemClickListener {

    @BindView(R.id.acceptService)
    public TextView acceptService;
    @BindView(R.id.agreementDoneDeal)
    public View agreementDoneDeal;
    @BindView(R.id.agreementNeeded)
    public View agreementNeeded;
    @BindView(R.id.goodsList)
    public RecyclerView goodsList;
    @BindView(R.id.commissionProtocol)
    public TextView commissionProtocol;
    @BindView(R.id.serviceProtocol)
    public TextView serviceProtocol;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This is the 1-based number of the last page that loaded with code 0. It starts at 1 to match
     * the initial refresh.
     */
    public int pageNo = 1;
    public BargainGoodsListAdapter goodsAdapter;
    /**
     * The root view is cached so that a new onCreateView, while the reference is still live,
     * returns the same view and skips inflating, binding and loading.
     */
    public WeakReference<View> rootViewRef;
    public boolean gbuyEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // A reused view keeps its ButterKnife fields, adapter and listeners from the first pass.
        if (rootViewRef != null && rootViewRef.get() != null) {
            view = rootViewRef.get();
        } else {
            view = inflater.inflate(R.layout.fragment_bargain_goods_list, container, false);
            ButterKnife.bind(this, view);
            rootViewRef = new WeakReference<>(view);

            // Scoping the ViewModel to the activity shares one DataViewModel, and its store data,
            // across all fragments of that activity.
            viewModel = new ViewModelProvider(getActivity()).get(DataViewModel.class);
            // The store data must already hold a non-null ShopInfo with a non-null enabled_gbuy,
            // or the next line throws.
            ShopInfo shopInfo = (ShopInfo) viewModel.getStoreData().getValue();
            // Only the exact string "1" turns group buying on.
            gbuyEnabled = shopInfo.enabled_gbuy.equals("1");

            DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(getResources().getDrawable(R.drawable.bargain_goods_divider));

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            goodsAdapter = new BargainGoodsListAdapter(getActivity(), this);
            goodsAdapter.gbuyEnabled = gbuyEnabled;
            goodsAdapter.notifyDataSetChanged();
            goodsList.setAdapter(goodsAdapter);
            goodsList.setLayoutManager(layoutManager);
            // The paging arguments from the scroll listener are ignored. loadGoods works out the
            // next page from pageNo itself.
            goodsList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    loadGoods(false);
                }
            });

            if (gbuyEnabled) {
                showAgreementDone();
            } else {
                agreementNeeded.setVisibility(View.VISIBLE);
                agreementDoneDeal.setVisibility(View.GONE);
                acceptService.setVisibility(View.VISIBLE);
                commissionProtocol.setVisibility(View.VISIBLE);
                serviceProtocol.setVisibility(View.VISIBLE);
            }

            // Pull-to-refresh always restarts from page 1.
            swipeRefreshLayout.setOnRefreshListener(() -> loadGoods(true));
            loadGoods(true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dropping the cache makes the next onCreateView inflate, bind and load again, instead of
        // returning a detached view.
        if (rootViewRef != null && rootViewRef.get() != null) {
            rootViewRef.clear();
            rootViewRef = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onProductAction(int action, int position) {
        // position must index items. getItem returns null otherwise, and the goods fields are
        // dereferenced in every case.
        BargainGoods goods = goodsAdapter.getItem(position);
        switch (action) {
            case BargainGoodsListAdapter.ViewHolder.ACTION_DETAIL:
                Intent intent = new Intent(getActivity(), BargainGoodsDetailActivity.class);
                // The goods id is passed as the "goodsID" long extra, which the detail screen
                // reads with a default of -1.
                intent.putExtra("goodsID", goodsAdapter.getItem(position).goods_id);
                startActivity(intent);
                break;
            case BargainGoodsListAdapter.ViewHolder.ACTION_ENABLE:
                setProductOnline(goods, true, position);
                break;
            case BargainGoodsListAdapter.ViewHolder.ACTION_DISABLE:
                setProductOnline(goods, false, position);
                break;
        }
    }

    /**
     * Sends goods_id and type "on" or "off" to store/goods/maintain. On code 0 it updates
     * is_online on the same goods object held in items. It then rebinds only that row, so
     * updateButtons flips the toggle.
     */
    public final void setProductOnline(BargainGoods goods, boolean enable, int position) {
        JsonObject params = new JsonObject();
        params.addProperty("goods_id", goods.goods_id);
        params.addProperty("type", enable?"on":"off");

        Ok.post(ApiUrls.buildUrl("store/goods/maintain"), params.toString(), new TokenExpiredHandler<BaseEntity>(getActivity()) {
            @Override
            public void fail(OkErr err) {

            }

            @Override
            public void succ(BaseEntity entity) {
                if (entity.code == 0) {
                    goods.is_online = enable?"on":"off";
                    goodsAdapter.notifyItemChanged(position);
                }
            }

        },true);
    }

    public void loadGoods(boolean refresh) {
        JsonObject params = new JsonObject();
        // With pageNo at 3, a refresh asks for page 1 and a scroll load asks for page 4.
        int nextPage = refresh ? 1 : pageNo + 1;
        params.addProperty("page_no", nextPage);
        params.addProperty("page_size", 10);
        if (gbuyEnabled) {
            params.addProperty("type", "supplier");
        }
        Ok.get(ApiUrls.buildUrl("store/goods/query", params), new TokenExpiredHandler<BargainGoodsEntity>(getActivity()) {

            @Override
            public void fail(OkErr err) {
                // The refresh spinner is stopped on failure and on success alike.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void succ(BargainGoodsEntity entity) {
                swipeRefreshLayout.setRefreshing(false);

                if (entity.code == 0) {
                    BargainGoodsEntity.BargainGoodsInfo goodsPage = entity.data;
                    // On an empty page, a refresh empties the list and sets pageNo to 1. An append
                    // returns without changing pageNo, so the next scroll asks for the same page
                    // again.
                    if (goodsPage == null || goodsPage.goods.size() <= 0) {
                        if (refresh) {
                            goodsAdapter.items.clear();
                            goodsAdapter.notifyDataSetChanged();
                            pageNo = nextPage;
                        }
                        return;
                    }
                    if (refresh) {
                        goodsAdapter.items.clear();
                        goodsAdapter.items.addAll(entity.data.goods);
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        goodsAdapter.items.addAll(entity.data.goods);
                        goodsAdapter.notifyDataSetChanged();
                    }
                    // pageNo advances only after the items are stored, so a failed request retries
                    // the same page.
                    pageNo = nextPage;
                }
            }
        }, true);
    }

    /**
     * Hides the agreement prompt, the accept button and both protocol links, and shows the
     * agreement-done view.
     */
    public final void showAgreementDone() {
        agreementNeeded.setVisibility(View.GONE);
        agreementDoneDeal.setVisibility(View.VISIBLE);
        acceptService.setVisibility(View.GONE);
        commissionProtocol.setVisibility(View.GONE);
        serviceProtocol.setVisibility(View.GONE);
    }
}
