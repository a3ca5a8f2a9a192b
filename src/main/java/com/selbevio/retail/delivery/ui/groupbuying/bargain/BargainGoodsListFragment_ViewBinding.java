/*
 * Wires BargainGoodsListFragment to its layout and handles the accept-service button. A tap posts
 * type "enable_gbuy" to store/maintain. On code 0 it switches the fragment to the agreement-done
 * state, writes "1" into the shared ShopInfo, and turns group buying on in both the fragment and
 * the adapter. A failure shows err.msg as a toast.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfo;

import app.common.ApiUrls;
import com.google.gson.JsonObject;

public class BargainGoodsListFragment_ViewBinding implements Unbinder {
    public BargainGoodsListFragment_ViewBinding(final BargainGoodsListFragment target, View source) {
        View view;
        // acceptService is both a field and a click target. It is found once as a plain View, and
        // castView checks its class.
        view = Utils.findRequiredView(source, R.id.acceptService, "field 'acceptService' and method 'onAcceptServiceClick'");
        target.acceptService = Utils.castView(view, R.id.acceptService, "field 'acceptService'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                JsonObject params = new JsonObject();
                params.addProperty("type", "enable_gbuy");
                String url = ApiUrls.buildUrl("store/maintain");
                // The activity is read at click time and serves as the handler's context.
                FragmentActivity activity = target.getActivity();
                Ok.post(url, params.toString(), new TokenExpiredHandler<AddProductEntity>(activity) {
                    @Override
                    public void succ(AddProductEntity entity) {
                        if (entity.code == 0) {
                            target.showAgreementDone();
                            // This changes the shared ShopInfo in place without setting a new
                            // LiveData value. Later getValue readers, such as a fresh
                            // onCreateView, see "1".
                            ShopInfo storeData = (ShopInfo) target.viewModel.getStoreData().getValue();
                            storeData.enabled_gbuy = "1";
                            // From now on, loadGoods adds type "supplier" to its requests. The
                            // rows already loaded stay until the next refresh, though they are
                            // rebound with the action buttons.
                            target.gbuyEnabled = true;
                            target.goodsAdapter.gbuyEnabled = true;
                            target.goodsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(OkErr err) {
                        ApiUrls.showToast(err.msg);
                    }
                }, true);
            }
        });
        // agreementDoneDeal and agreementNeeded are kept as plain Views, since only their
        // visibility is changed.
        target.agreementDoneDeal = Utils.findRequiredView(source, R.id.agreementDoneDeal, "field 'agreementDoneDeal'");
        target.agreementNeeded = Utils.findRequiredView(source, R.id.agreementNeeded, "field 'agreementNeeded'");
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", RecyclerView.class);
        target.commissionProtocol = Utils.findRequiredViewAsType(source, R.id.commissionProtocol, "field 'commissionProtocol'", TextView.class);
        target.serviceProtocol = Utils.findRequiredViewAsType(source, R.id.serviceProtocol, "field 'serviceProtocol'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * unbind clears nothing, so the fragment's view fields keep their references.
     */
    @Override
    public void unbind() {
    }
}
