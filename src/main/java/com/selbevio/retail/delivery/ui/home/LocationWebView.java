/*
 * Lets the user pick a shop location on a map page inside a WebView and returns it to the caller
 * as activity result extras. onCreate sets up the WebView and starts Tencent location updates. The
 * first fix with error 0 in onLocationChanged loads the picker page centred on that position and
 * stops the updates. When the page redirects to the userselect back URL, the WebViewClient copies
 * latng, addr, name and city from its query into locationInfo, and finishWithResult hands them
 * back. The cancelable extra decides whether the user may leave without choosing.
 */
package com.selbevio.retail.delivery.ui.home;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevan.http.LogUtil;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;
import app.delivery.stats.ShopAddress;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import app.common.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LocationWebView extends BaseDarkActivity implements TencentLocationListener {
    @BindView(R.id.locationWebView)
    public WebView locationWebView;
    @BindView(R.id.toolbar_title)
    public TextView titleView;

    @BindView(R.id.progressBar)
    public ContentLoadingProgressBar progressBar;

    public TencentLocationManager locationManager;
    public TencentLocationRequest locationRequest;
    /**
     * Filled only by the userselect redirect. Uri.getQueryParameter gives null for a missing
     * parameter, so a field the page omits comes back as a null extra.
     */
    public ShopAddress locationInfo = new ShopAddress();
    /**
     * Defaults to true, and onCreate overwrites it from the launching Intent's cancelable extra.
     * When it is false, both the system back press and the toolbar back icon show a toast instead
     * of closing.
     */
    public boolean cancelable = true;
    /**
     * Static so the anonymous WebViewClient can call it with the enclosing activity. Puts
     * locationInfo into a RESULT_OK Intent under the keys latng, address, name and city, then
     * closes the screen, so the caller must read these exact keys.
     */
    public static void finishWithResult(LocationWebView activity) {
        Intent data = new Intent();
        data.putExtra("latng", activity.locationInfo.latng);
        data.putExtra("address", activity.locationInfo.address);
        data.putExtra("name", activity.locationInfo.name);
        data.putExtra("city", activity.locationInfo.city);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the location-settings screen that onLocationChanged opens when no
        // provider is on. Only RESULT_OK shows the returned data string as a toast.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    ApiUrls.showToast(data.getDataString());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
        } else {
            ApiUrls.showToast("请选择店铺地址。");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        titleView.setText("选择定位");
        cancelable = (getIntent().getBooleanExtra("cancelable", true));
        WebSettings webSettings = locationWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSavePassword(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Raises the minimum font size by 8 over the WebView's current default rather than setting
        // an absolute size.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // The app-private database directory holds the geolocation permissions that pages are
        // granted, alongside the native Tencent fix used below.
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setGeolocationDatabasePath(dir);

        locationWebView.setVerticalScrollbarOverlay(true);

        locationWebView.setWebViewClient(new WebViewClient() {

            /*
             * 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
             * 则返回true,否则返回false
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL except the userselect back URL loads in this same WebView. Returning
                // true below keeps the system from handing any URL to another app.
                if (!url.startsWith("http://userselect")) {
                    view.loadUrl(url);
                    LogUtil.e(url);
                } else {
                    try {
                        // The whole URL is decoded before Uri.parse, so the query values are read
                        // from the decoded string.
                        String decodedUrl = URLDecoder.decode(url, "UTF-8");
                        Uri uri = Uri.parse(decodedUrl);
                        String latng = uri.getQueryParameter("latng");
                        String address = uri.getQueryParameter("addr");
                        String name = uri.getQueryParameter("name");
                        String city = uri.getQueryParameter("city");
                        locationInfo.address = address;
                        locationInfo.latng = latng;
                        locationInfo.name = name;
                        locationInfo.city = city;
                        finishWithResult(LocationWebView.this);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        });
        //定位
        locationRequest = TencentLocationRequest.create();
        // Fixes from this manager arrive in this activity's onLocationChanged, because the
        // activity is the registered listener.
        locationManager = TencentLocationManager.getInstance(this);
        // Updates keep arriving until the first successful fix or onDestroy removes them.
        locationManager.requestLocationUpdates(locationRequest, this);
        // The bar is hidden only by a fix with error 0, so it keeps spinning through any error
        // callbacks.
        progressBar.show();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Error 0 is the one case the code treats as a usable fix.
        if (error == 0) {
            progressBar.hide();

            // backurl names the prefix that shouldOverrideUrlLoading intercepts, and coord is left
            // open for the position appended next.
            String url = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&policy=1&backurl=http://userselect&key=YOUR_TENCENT_MAP_KEY&referer=便利送&coord=";

            // The fix is appended as latitude,longitude. For example, 31.23 and 121.47 give
            // coord=31.23,121.47.
            url += tencentLocation.getLatitude() + "," + tencentLocation.getLongitude();
            locationWebView.loadUrl(url);

            // Removing updates here means the picker page loads once, not again on every later
            // fix.
            locationManager.removeUpdates(this);
            LogUtil.e("reload");
        } else if (error == 2) {
            LocationManager systemLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gpsProvider = systemLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkProvider = systemLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!(gpsProvider || networkProvider)) {
                ApiUrls.showToast("需要打开位置权限才能注册设备");
                startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 100);
            }
        } else {
            // Any other error code is shown raw as a toast, and updates keep running.
            ApiUrls.showToast("" + error);
        }
    }

    /**
     * Status changes are ignored; only onLocationChanged drives the screen.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Left before a good fix, the screen stops its updates here.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
