/*
 * Inflates the mine tab and binds its header to the activity-scoped DataViewModel. An observer
 * copies the name, address and icon into the views whenever store data is set. When no store data
 * is held yet, online/store/get is requested, and a non-null result is stored in the model, which
 * triggers the observer. The click handlers read the model's value at click time and pass parts of
 * it to the settings and employee screens.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.wallet.WalletActivity;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfo;
import app.delivery.shop.ShopInfoResponse;
import app.delivery.viewmodel.DataViewModel;

/**
 * The mine tab: the store's header (name, address, icon) from the activity's shared store data,
 * and the entries to store settings, business settings, employees and the wallet.
 */
public class MineFragment extends Fragment {

    public DataViewModel<ShopInfo> storeModel;
    public Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        TextView storeName = view.findViewById(R.id.store_name);
        TextView storeAddress = view.findViewById(R.id.store_address);
        ImageView storeIcon = view.findViewById(R.id.store_icon);
        // Scoped to the activity, so the store data is shared with the activity's other fragments.
        storeModel = new ViewModelProvider(requireActivity()).get(DataViewModel.class);
        // Observing with the view lifecycle stops updates once the view is destroyed. A value that
        // is already held is delivered on start, which fills the header without a request.
        storeModel.getStoreData().observe(getViewLifecycleOwner(), shopInfo -> {
            storeName.setText(shopInfo.nickname);
            storeAddress.setText(shopInfo.address);
            if (!TextUtils.isEmpty(shopInfo.image)) {
                // The signature keys Glide's cache on imageTimestamp, so a new timestamp reloads
                // the same URL instead of reusing the cached image.
                Glide.with(this).load(shopInfo.image)
                        .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(shopInfo.imageTimestamp))))
                        .into(storeIcon);
            }
        });
        // Like the store screens: fetched only when no store data is held yet.
        if (storeModel.getStoreData().getValue() == null) {
            Ok.get(ApiUrls.buildUrl("online/store/get"), new TokenExpiredHandler<ShopInfoResponse>(requireActivity()) {
                @Override
                public void succ(ShopInfoResponse res) {
                    // A response without data leaves the model unchanged, so the header keeps its
                    // layout text.
                    if (res.data != null) {
                        storeModel.getStoreData().setValue(res.data);
                    }
                }

                // On failure the header stays unfilled. The fetch is tried again only when the
                // view is created again while no data is held.
                @Override
                public void fail(OkErr err) {
                }
            }, false);
        }

        view.findViewById(R.id.store_info_setting_layout).setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), StoreSettingActivity.class)));
        view.findViewById(R.id.business_hour_layout).setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), StoreManagementActivity.class);
            ShopInfo info = storeModel.getStoreData().getValue();
            if (info != null) {
                // Store data goes along as Gson JSON only once it has loaded; before that the
                // screen starts without the extra.
                intent.putExtra("storeModelJson", gson.toJson(info));
            }
            startActivity(intent);
        });
        view.findViewById(R.id.employee_manager_layout).setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), EmployeeManagementActivity.class);
            ShopInfo info = storeModel.getStoreData().getValue();
            if (info != null) {
                // Without loaded store data, the employee screen starts without the name, address
                // and isPrimary extras.
                intent.putExtra("name", info.nickname);
                intent.putExtra("address", info.address);
                intent.putExtra("isPrimary", info.is_primary);
            }
            startActivity(intent);
        });
        view.findViewById(R.id.store_wallet).setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), WalletActivity.class)));
        return view;
    }
}
