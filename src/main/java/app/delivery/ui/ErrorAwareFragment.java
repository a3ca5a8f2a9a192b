package app.delivery.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belbevan.http.ConsErr;
import com.belbevan.http.OkErr;
import com.bumptech.glide.request.RequestOptions;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfo;
import app.delivery.shop.ShopInfoResponse;
import app.delivery.viewmodel.DataViewModel;

/**
 * Base of the tab fragments: the activity's store data model,
 * set in onCreate so it is ready in onCreateView, and the network error view.
 */
public class ErrorAwareFragment extends Fragment {
    public DataViewModel<ShopInfo> viewModel;
    /**
     * Glide options for the store image.
     */
    public RequestOptions requestOptions = new RequestOptions();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(DataViewModel.class);
    }

    /**
     * Shows layout (the retry view) for network failures, codes 90002 to 90005; other errors
     * leave it as it is.
     */
    public void showErrorView(OkErr err, View layout) {
        if (err.code >= ConsErr.CODE_EXCEPTION_TIMEOUT && err.code <= ConsErr.ERR_SSLHANDSHAKE_EXCEPTION) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts a store-info answer into the fragment's view model; failures are ignored.
     */
    static class StoreInfoHandler extends TokenExpiredHandler<ShopInfoResponse> {
        public final ErrorAwareFragment fragment;

        public StoreInfoHandler(ErrorAwareFragment fragment, Activity activity) {
            super(activity);
            this.fragment = fragment;
        }

        @Override
        public void succ(ShopInfoResponse response) {
            this.fragment.viewModel.getStoreData().setValue(response.data);
        }

        @Override
        public void fail(OkErr err) {
        }
    }
}
