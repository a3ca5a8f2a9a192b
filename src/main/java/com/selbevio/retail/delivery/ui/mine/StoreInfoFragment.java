/*
 * Shows and edits the store profile. Store data lives in an activity-scoped view model, which
 * onCreateView observes and fills only when it is empty, from argument JSON or a server fetch.
 * Each edit posts to the update endpoint and, on success, writes back into the same live data, so
 * the observer redraws the screen and rebroadcasts the store. Images pass through activity
 * results: the camera (3) or the gallery (4) leads to cropImage, and its crop result (5) or its
 * direct fallback is shown, base64-encoded and posted. Location returns under REQUEST_LOCATION,
 * and logout drops the stored token and restarts at login.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belbevan.http.LogUtil;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.home.LocationWebView;
import com.selbevio.retail.delivery.ui.login.LoginActivity;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;
import com.selbevio.retail.delivery.utils.Utils;

import app.delivery.shop.ShopInfo;
import app.delivery.shop.ShopInfoResponse;
import app.delivery.auth.TokenExpiredHandler;
import app.delivery.viewmodel.DataViewModel;
import app.common.ApiUrls;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class StoreInfoFragment extends Fragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so these are null until the view has been
     * created.
     */
    @BindView(R.id.store_name)
    public TextView storeName;

    @BindView(R.id.store_license)
    public TextView storeLicense;

    @BindView(R.id.store_location)
    public TextView storeLocation;

    @BindView(R.id.store_image)
    public ImageView storeImage;

    /**
     * Each dialog field holds the open dialog so its own buttons can dismiss it, and is set back
     * to null once dismissed.
     */
    public AlertDialog storeNameDialog;
    public AlertDialog logoutDialog;
    /**
     * Shared Glide options; the observer sets their signature from imageTimestamp before each
     * load.
     */
    public RequestOptions requestOptions = new RequestOptions();
    /**
     * Scoped to the activity, so other fragments of that activity see the same store data, and it
     * outlives this fragment's view.
     */
    public DataViewModel<ShopInfo> storeModel;
    public Gson gson = new Gson();
    /**
     * Last picked location; latLng is a "lat,lng" string that updateStoreInfo splits.
     */
    public String address;
    public String latLng;
    /**
     * URL of the image last loaded from the store data; cleared once a newly cropped image is
     * shown.
     */
    public String imageUrl;
    /**
     * The JSON goes into the arguments under "storeModelJson", the key onCreateView reads, and
     * arguments are restored when the fragment is recreated.
     */
    public static StoreInfoFragment newInstance(String storeModelStr) {
        Bundle args = new Bundle();
        args.putString("storeModelJson", storeModelStr);
        StoreInfoFragment fragment = new StoreInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.store_name_layout)
    public void onStoreNameClick(View v) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_store_name, null);

        EditText text = dialogView.findViewById(R.id.store_name);
        // A tap does nothing until the store data is loaded. A loaded store is assumed to have a
        // nickname; a null one throws below.
        ShopInfo info = storeModel.getStoreData().getValue();
        if (info == null) {
            return;
        }
        text.setText(info.nickname);
        // Puts the cursor at the end so typing appends to the current name.
        text.setSelection(info.nickname.length());

        // Empty text sends nothing and only closes the dialog. Non-empty text is sent with an
        // empty address and location, which updateStoreInfo leaves out, and the label is set at
        // once without waiting for the server.
        dialogView.findViewById(R.id.btn_submit).setOnClickListener(v1 -> {
                    if (text != null) {
                        if (text.getText().length() > 0) {
                            updateStoreInfo(text.getText().toString(), "", "");
                            storeName.setText(text.getText().toString());
                        }
                    }
                    if (storeNameDialog != null) {
                        storeNameDialog.dismiss();
                        storeNameDialog = null;
                    }
                }
        );

        // The themed wrapper gives the dialog ConfirmDialogTheme without changing the activity's
        // theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.ConfirmDialogTheme));
        builder.setView(dialogView);
        storeNameDialog = builder
                .create();

        storeNameDialog.show();
    }

    @OnClick(R.id.location_layout)
    public void onLocationClick(View v) {

        Intent intent = new Intent(requireActivity(), LocationWebView.class);
        // The picked place comes back in onActivityResult under REQUEST_LOCATION as the "address"
        // and "latng" extras.
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    public BottomSheetDialog iconDialog;
    @OnClick(R.id.icon_layout)
    public void onStoreIconClick(View v) {
        // A second tap while the sheet is showing is ignored, so at most one sheet is open.
        if (iconDialog != null && iconDialog.isShowing()){
            return;
        }
        iconDialog = new BottomSheetDialog(requireActivity());
        final View dialogView = getLayoutInflater().inflate(R.layout.layout_image_source, null);
        dialogView.findViewById(R.id.pick_from_gallery).setOnClickListener(v2 -> pickImageFromGallery(v2));
        dialogView.findViewById(R.id.open_camera).setOnClickListener(v2 -> captureImageFromCamera(v2));

        iconDialog.setContentView(dialogView);
        iconDialog.show();
    }
    /**
     * cameraUri is set before the camera request (3) and read at its result; cropUri is set in
     * cropImage and read at the crop result (5) or in its fallback.
     */
    public Uri cameraUri = null;
    public Uri cropUri = null;

    @OnClick(R.id.logut_layout)
    public void onLogoutClick(View v) {
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_confirm, null);
        TextView title = dialogView.findViewById(R.id.title);
        TextView content = dialogView.findViewById(R.id.content);
        TextView positiveBtn = dialogView.findViewById(R.id.submit);
        TextView negativeBtn = dialogView.findViewById(R.id.cancel);

        title.setText("退出登录");
        content.setText("是否返回到登录页面？");
        negativeBtn.setGravity(Gravity.CENTER);
        positiveBtn.setText("确定");
        negativeBtn.setText("取消");
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the saved token logs out locally; NEW_TASK with CLEAR_TASK clears the
                // current task, so Back cannot return to this screen.
                ApiUrls.removeValue("delivery.login.token");
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                    logoutDialog = null;
                }
            }
        });
        negativeBtn.setOnClickListener(v2 -> dismissLogoutDialog(v2));
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.ConfirmDialogTheme));
        builder.setView(dialogView);
        logoutDialog = builder
                .create();
        logoutDialog.show();
    }

    public void dismissLogoutDialog( View v) {
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    public  void pickImageFromGallery( View v) {
        // Reached only from the sheet built in onStoreIconClick, so iconDialog is set here; the
        // sheet is closed and cleared before the picker starts, and the picked image returns under
        // request code 4.
        iconDialog.dismiss();
        iconDialog = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 4);
    }

    /**
     * Asks an installed crop activity to write a 300 by 300 JPEG to cropUri through a provider
     * address it may write, with the result reported under request code 5. With no such activity,
     * the image is converted here and posted at once, and request 5 never happens.
     */
    public final void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropUri = Uri.parse("file:///" + requireContext().getCacheDir().getAbsolutePath() + "/image_output.jpg");
        // The crop app cannot reach the cache by a file address, so it writes through the file
        // provider, with write permission granted below.
        Uri cropOutput = FileProvider.getUriForFile(requireContext(), "com.selbevio.retail.delivery.provider", new File(cropUri.getPath()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutput);
        // 华为设备使用 9998:9999 的裁剪比例
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false, the crop comes back in the output file rather than as an intent
        // extra.
        intent.putExtra("return-data", false);
        List<ResolveInfo> resInfoList = requireContext().getPackageManager()
                .queryIntentActivities(intent, 0);
        // Write permission goes to every package that can handle the crop, because which one the
        // user picks is not known beforehand.
        if (resInfoList != null && resInfoList.size() > 0) {
            for (ResolveInfo info : resInfoList) {
                requireContext().grantUriPermission(info.activityInfo.packageName, cropOutput, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(intent, 5);
        } else {
            // The picked image is read through the resolver (gallery and camera give content
            // URIs), written to cropUri as a JPEG and posted from there.
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(cropUri.getPath())) {
                // decodeStream returns null for data it cannot decode; the exception that follows
                // lands in the catch, which logs it and posts nothing.
                BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            postStoreImage(Utils.imageToBase64(cropUri.getPath()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        // Cancelled or failed results are ignored, so the previous image and location stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOCATION:
                    address = data.getStringExtra("address");
                    latLng = data.getStringExtra("latng");

                    // The label updates at once; updateStoreInfo sends only the address and
                    // location, because the nickname is empty.
                    storeLocation.setText(address);
                    updateStoreInfo("", address, latLng);

                    break;
                // The camera wrote the photo to cameraUri, so the intent data is not used.
                case 3://拍照
                    cropImage(cameraUri);
                    break;
                case 4://相册
                    // The gallery result carries the picked content URI in the intent data.
                    cropImage(data.getData());
                    break;
                case 5:
                    // When the crop output is not on disk, a toast is shown and nothing is posted.
                    File file = new File(cropUri.getPath());
                    if (file.exists()) {
                        new Thread() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeFile(cropUri.getPath());
                                requireActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        storeImage.setImageBitmap(bitmap);
                                        // The new image replaces the loaded one, so the old URL is
                                        // dropped.
                                        imageUrl = null;
                                        String encodeImage = Utils.imageToBase64(cropUri.getPath());
                                        postStoreImage(encodeImage);
                                    }
                                });
                                file.delete();
                            }
                        }.run();
                    } else {
                        ApiUrls.showToast("找不到照片");
                    }
                    break;
            }
        }
    }

    public   void captureImageFromCamera( View v) {
        iconDialog.dismiss();
        iconDialog = null;
        // The file is recreated empty each time, so the camera writes a new file at a fixed cache
        // path.
        File outputImage = new File(requireActivity().getCacheDir(), "image.jpg");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            cameraUri = FileProvider.getUriForFile(requireContext(), "com.selbevio.retail.delivery.provider", outputImage);
        } else {
            cameraUri = Uri.fromFile(outputImage);
        }
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 3);
    }

    /**
     * Sends the base64 image alone to the update endpoint. On code 0 only the timestamp changes
     * locally: setting the live data again re-runs the observer, and its new Glide signature makes
     * the image at the same URL reload instead of coming from the cache. Failures are ignored.
     */
    public final void postStoreImage(String encodeImage){
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("image", encodeImage);
        String url = ApiUrls.buildUrl("online/store/update");
        TokenExpiredHandler<AddProductEntity> handler = new TokenExpiredHandler<AddProductEntity>(requireActivity()) {
            @Override
            public void fail(OkErr e) {

            }

            @Override
            public void succ(AddProductEntity productEntity) {
                if (productEntity.code == 0) {
                    ShopInfo value = storeModel.getStoreData().getValue();
                    value.imageTimestamp = System.currentTimeMillis();
                    storeModel.getStoreData().setValue(value);
                }
            }
        };

        Ok.post(url, requestParams.toString(), handler, true);
    }
    /**
     * Builds a partial update from only the non-empty arguments, so ("Shop", "", "") sends just
     * {"nickname":"Shop"}. latlng must be "lat,lng": "30.2,120.1" gives latitude "30.2" and
     * longitude "120.1", and a value with no comma throws. On code 0 the name and address are
     * copied into the live data, but the coordinates are not stored locally.
     */
    public final void updateStoreInfo(final String nickname, final String address, String latlng) {
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(address)) {
            params.addProperty("address", address);
        }
        if (!TextUtils.isEmpty(latlng)) {
            String[] latlngs = latlng.split(",");
            params.addProperty("latitude", latlngs[0]);
            params.addProperty("longitude", latlngs[1]);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.addProperty("nickname", nickname);
        }
        String url = ApiUrls.buildUrl("online/store/update");
        TokenExpiredHandler<AddProductEntity> handler = new TokenExpiredHandler<AddProductEntity>(requireActivity()) {
            @Override
            public void fail(OkErr e) {

            }

            @Override
            public void succ(AddProductEntity productEntity) {
                if (productEntity.code == 0) {
                    ShopInfo value = storeModel.getStoreData().getValue();
                    if (!TextUtils.isEmpty(nickname)) {
                        value.nickname = nickname;
                    }
                    if (!TextUtils.isEmpty(address)) {
                        value.address = address;
                    }
                    // Setting the value re-runs the observer, which refreshes the labels and posts
                    // the store on EventBus.
                    storeModel.getStoreData().setValue(value);
                }
            }
        };

        Ok.post(url, params.toString(), handler, true);


    }

    public StoreInfoFragment() {
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_info, container, false);
        ButterKnife.bind(this, rootView);
        storeModel = new ViewModelProvider(requireActivity()).get(DataViewModel.class);

        // Tied to the view lifecycle, so the observer is removed with the view, and each
        // onCreateView adds a fresh one without stacking them.
        storeModel.getStoreData().observe(getViewLifecycleOwner(), new Observer<ShopInfo>() {
            @Override
            public void onChanged(ShopInfo shopInfo) {

                storeName.setText(shopInfo.nickname);
                storeLicense.setText(shopInfo.license_id);

                // With no image URL, the previous picture stays and imageUrl is left unchanged.
                if (!TextUtils.isEmpty(shopInfo.image)) {
                    LogUtil.e("image changed" + shopInfo.imageTimestamp);
                    // A new timestamp gives Glide a new cache key, so the same URL is fetched
                    // again after an upload.
                    requestOptions.signature(new ObjectKey(String.valueOf(shopInfo.imageTimestamp)));
                    Glide.with(requireContext())
                            .load(shopInfo.image)
                            .apply(requestOptions)
                            .into(storeImage);
                    imageUrl = shopInfo.image;
                }
                storeLocation.setText(shopInfo.address);
                // Every change, including the first fill, is posted on the default EventBus for
                // other subscribers.
                EventBus.getDefault().post(shopInfo);
            }


        });

        // Argument JSON is taken, or else the store is fetched, only while no data is held yet, so
        // a recreated view reuses what is loaded and edited.
        Bundle bundle = getArguments();
        // The arguments come from newInstance; a fragment built with the bare constructor has none
        // and throws here.
        String storeModelStr = bundle.getString("storeModelJson");
        if (!TextUtils.isEmpty(storeModelStr) && storeModel.getStoreData().getValue() == null) {
            LogUtil.e("storeModelStr=", storeModelStr.length()+"len");
            ShopInfo shopInfo = gson.fromJson(storeModelStr, ShopInfo.class);

            // Non-empty argument JSON fills the store data when the view is first created.
            storeModel.getStoreData().setValue(shopInfo);

        } else if (storeModel.getStoreData().getValue() == null) {

            String url = ApiUrls.buildUrl("online/store/get");
            TokenExpiredHandler<ShopInfoResponse> tokenExpiredHandler = new TokenExpiredHandler<ShopInfoResponse>(requireActivity()) {

                @Override
                public void fail(OkErr err) {

                }

                @Override
                public void succ(ShopInfoResponse res) {
                    if (res.data != null) {
                        // A response without data leaves the model empty and the fields blank;
                        // failures are ignored as well.
                        storeModel.getStoreData().setValue(res.data);
                    }
                }

            };
            Ok.get(url, tokenExpiredHandler, true);

        }

        return rootView;
    }
    /**
     * The request codes for camera (3), gallery (4) and crop (5) are written as literals elsewhere
     * in this class and must stay distinct from this one.
     */
    public static final int REQUEST_LOCATION = 1;
}
