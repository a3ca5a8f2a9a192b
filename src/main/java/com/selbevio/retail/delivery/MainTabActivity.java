/*
 * Hosts the main screen: a bottom navigation bar switches between three tab fragments by hiding
 * the visible one and adding or showing the chosen one, and the selected tab id is saved and
 * restored under "selectId". On creation it checks that notifications are enabled; if they are, or
 * once the user comes back from the settings screen, it starts vendor push registration. That
 * registration shares registerLatch with a background RegisterThread, which waits up to ten
 * seconds on the latch, then reads the stored registration ids and uploads them to the server.
 * Creation also posts a one-off check for pending orders and keeps the shop data in a view model
 * updated from EventBus events and local broadcasts. onDestroy unregisters the EventBus subscriber
 * and the broadcast receiver and interrupts the uploader.
 */
package com.selbevio.retail.delivery;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.belbevan.http.LogUtil;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.base.BaseDarkActivity;
import com.selbevio.retail.delivery.ui.home.HomeFragment;
import com.selbevio.retail.delivery.ui.mine.MineFragment;
import com.selbevio.retail.delivery.ui.order.model.OrderEntity;
import com.selbevio.retail.delivery.ui.product.ProductManagementFragment;
import com.selbevio.retail.delivery.utils.HWPushManager.HWTokenThread;
import com.selbevio.retail.delivery.utils.Utils;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.common.ApiUrls;
import app.delivery.shop.ShopInfo;
import app.order.OrderInfo;
import app.delivery.auth.TokenExpiredHandler;
import app.delivery.viewmodel.DataViewModel;
import com.selbevio.retail.delivery.utils.HWPushManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabActivity extends BaseDarkActivity {
    @BindView(R.id.nav_view)
    public BottomNavigationView bottomNavigationView;

    /**
     * Recreated on every startPushRegistration call with a count of 1 or 2, depending on the
     * device; counted down by initPushForProcess when a Mi id is already stored, by
     * pushTokenListener on a successful OPPO registration, and by the
     * "delivery.register.latch.update" broadcast.
     */
    public CountDownLatch         registerLatch;
    /**
     * Kept so onDestroy can interrupt the uploader while it is still waiting on the latch.
     */
    public Thread registerThread;
    /**
     * Created in onCreate from an activity-scoped ViewModelProvider; updated by
     * onStoreModelChanged and by the employee-count broadcast.
     */
    public DataViewModel<ShopInfo> storeViewModel;
    public final     FragmentManager          fragmentManager = getSupportFragmentManager();

    /**
     * Each branch creates its fragment only when findFragmentByTag(tag) gives null, and otherwise shows the
     * existing one, so each tag has at most one instance. Returning true marks the item as
     * selected. Unknown ids return false.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener tabSelectedListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                HomeFragment homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("delivery.home");
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // A fragment that was just created is not yet added, so the active fragment
                    // found here can never be the target and needs no self-check.
                    Fragment active = findActiveFragment();
                    if (active != null && active.isAdded()) {
                        fragmentManager.beginTransaction().hide(active).commit();
                    }
                    fragmentManager.beginTransaction().add(R.id.container, homeFragment, "delivery.home").commit();
                } else {
                    Fragment active = findActiveFragment();
                    // Skips the target itself, so the same fragment is not used both in the hide
                    // transaction and in the show transaction.
                    if (active != null && active != homeFragment && active.isAdded()) {
                        fragmentManager.beginTransaction().hide(active).commit();
                    }
                    fragmentManager.beginTransaction().show(homeFragment).commit();
                }
                return true;
            case R.id.navigation_product_management:
                // Same pattern as the home branch, under the tag "delivery.product".
                ProductManagementFragment productManagementFragment = (ProductManagementFragment) fragmentManager.findFragmentByTag("delivery.product");
                if (productManagementFragment == null) {
                    productManagementFragment = new ProductManagementFragment();
                    Fragment active = findActiveFragment();
                    if (active != null && active.isAdded()) {
                        fragmentManager.beginTransaction().hide(active).commit();
                    }
                    fragmentManager.beginTransaction().add(R.id.container, productManagementFragment, "delivery.product").commit();
                } else {
                    Fragment active = findActiveFragment();
                    if (active != null && active != productManagementFragment && active.isAdded()) {
                        fragmentManager.beginTransaction().hide(active).commit();
                    }
                    fragmentManager.beginTransaction().show(productManagementFragment).commit();
                }
                return true;
            case R.id.navigation_mine:
                // The mine tab's fragment is looked up and added under the tag "delivery.store".
                MineFragment mineFragment = (MineFragment) fragmentManager.findFragmentByTag("delivery.store");
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    Fragment active = findActiveFragment();
                    if (active != null && active.isAdded()) {
                        fragmentManager.beginTransaction().hide(active).commit();
                    }
                    fragmentManager.beginTransaction().add(R.id.container, mineFragment, "delivery.store").commit();
                } else {
                    Fragment active = findActiveFragment();
                    if (active != null && active != mineFragment && active.isAdded()) {
                        fragmentManager.beginTransaction().hide(active).commit();
                    }
                    fragmentManager.beginTransaction().show(mineFragment).commit();
                }
                return true;
        }
        // Any other item id leaves the selection unchanged.
        return false;
    };

    /**
     * Returns the first of the three tab fragment types that is visible. Null entries and other
     * fragment types are passed over. Returns null when none match.
     */
    public final Fragment findActiveFragment() {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (null != f && f.isVisible()) {
                if (f instanceof MineFragment
                        || f instanceof ProductManagementFragment
                        || f instanceof HomeFragment) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Time of the last back press that did not exit, in milliseconds since the epoch; starting at
     * 0 puts the first press outside the one-second window every time.
     */
    public long lastBackPressTime = 0;

    /**
     * Asks the orders endpoint for at most one order in status INIT, ordered by time, only to
     * learn whether any exist; if the page holds one or more, a pending-orders notification is
     * raised. It runs on the UI thread through CheckOrdersRunnable.
     */
    public void checkPendingOrders() {
        JsonObject params = new JsonObject();
        params.addProperty("status", "INIT");
        params.addProperty("order_by", "time");

        params.addProperty("page_no", 1);
        params.addProperty("page_size", 1);


        // The fail handler does nothing, so a failed request shows no notification and is not
        // retried.
        Ok.get(ApiUrls.buildUrl("online/retailer/orders/query", params), new

                TokenExpiredHandler<OrderEntity>(this) {
                    @Override
                    public void fail(OkErr err) {
                    }

                    @Override
                    public void succ(OrderEntity result) {
                        List<OrderInfo> orders = result.data.orders;
                        // A null list and an empty list both mean there are no pending orders.
                        if (orders != null && orders.size() > 0) {
                            Utils.notifyPendingOrders(MainTabActivity.this);
                        }
                    }
                }, false);
    }

    /**
     * Registers Mi push when running in the app's main process, found by matching this pid to a
     * running process whose name is the package name. From any other process it registers only if
     * no Mi id is stored yet; if one is already stored, it counts the latch down at once instead.
     * The context argument is used only for the auto-start lookup below.
     */
    public final void initPushForProcess(Context context) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        String packageName = getPackageName();
        int myPid = Process.myPid();
        boolean hitMyPid = false;
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
            if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                hitMyPid = true;
                break;
            }
        }
        if (hitMyPid) {
            MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");

        } else {
            String regId = ApiUrls.getString("delivery.push.mi", "");
            if (TextUtils.isEmpty(regId)) {
                MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            } else {
                // Lets RegisterThread stop waiting on this source, since the stored id can be
                // uploaded as it is.
                registerLatch.countDown();
            }
        }
        if (Utils.isXiaomi()) {
            // reads MIUI's auto-start state; the result is not used
            try {
                Class<?> spClz = Class.forName("android.miui.AppOpsUtils");
                Method method = spClz.getMethod("getApplicationAutoStart", Context.class, String.class);
                int autoStart = (Integer) method.invoke(null, context, getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void initMcs() {
        try {
            // Initialises the OPPO push SDK before registering; the token arrives later in
            // pushTokenListener. Exceptions from either call are printed and swallowed.
            HeytapPushManager.init(this, true);
            HeytapPushManager.register(this, "YOUR_OPPO_APP_KEY",
                    "YOUR_OPPO_APP_SECRET",
                    pushTokenListener
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ICallBackResultService pushTokenListener = new ICallBackResultService() {

        public void onRegister(int code, String message) {
            // Code 0 means success: the token is stored under "delivery.push.oppo", where
            // RegisterThread reads it, and the latch is counted down. Other codes are only logged,
            // so the latch then depends on its other sources or the timeout.
            if (code == 0) {
                LogUtil.e("receive token " + message);
                ApiUrls.putString("delivery.push.oppo", message);
                registerLatch.countDown();
            } else {
                LogUtil.e("token error" + code);
            }
        }
    };

    /**
     * Static, so it holds no reference to the activity; it waits for push ids to be stored and
     * then uploads them.
     */
    public static class RegisterThread extends Thread {
        public CountDownLatch downLatch;

        public RegisterThread(CountDownLatch downLatch) {
            this.downLatch = downLatch;
        }

        /**
         * Posts the id and the push type as JSON to "update/regid" with a null callback, so the
         * response is not handled.
         */
        public final void uploadRegId(String registrationId, String pushType) {
            JsonObject params = new JsonObject();
            params.addProperty("reg_id", registrationId);
            params.addProperty("push_type", pushType);

            Ok.post(ApiUrls.buildUrl("update/regid"), params.toString(), null, false);
        }

        @Override
        public void run() {
            try {
                // Waits until the latch reaches zero or ten seconds pass, whichever comes first.
                // The boolean result is not checked, so after a timeout whatever ids are stored by
                // then are still uploaded. An interrupt from onDestroy during the wait ends the
                // thread in the catch without any upload.
                downLatch.await(10L, TimeUnit.SECONDS);
                // Device checks run in the order Xiaomi, Huawei, OPPO, vivo, then any other
                // device; each branch uploads nothing when an id it needs is empty.
                if (Utils.isXiaomi()) {
                    String regId = ApiUrls.getString("delivery.push.mi", "");
                    if (!TextUtils.isEmpty(regId)) {
                        uploadRegId(regId, "xiaomi");
                    }
                } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                    String regId = ApiUrls.getString("delivery.push.huawei", "");
                    if (!TextUtils.isEmpty(regId)) {
                        uploadRegId(regId, "HUAWEI");
                    }
                } else if (Utils.isOppo()) {
                    String miRegId = ApiUrls.getString("delivery.push.mi", "");
                    String oppoRegId = ApiUrls.getString("delivery.push.oppo", "");
                    // OPPO devices need both ids, joined with the OPPO id first: oppo "A" and mi
                    // "B" give "A,B" with push type "Oppo,xiaomi".
                    if (!TextUtils.isEmpty(miRegId) && !TextUtils.isEmpty(oppoRegId)) {
                        String regId = oppoRegId + "," + miRegId;
                        uploadRegId(regId, "Oppo,xiaomi");
                    }
                } else if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
                    String vivoRegId = ApiUrls.getString("delivery.push.vivo", "");
                    String miRegId = ApiUrls.getString("delivery.push.mi", "");
                    LogUtil.e(vivoRegId + "--" + miRegId);
                    // Same rule as OPPO: vivo "V" and mi "M" give "V,M"; if either is empty,
                    // nothing is sent.
                    if (!TextUtils.isEmpty(miRegId) && !TextUtils.isEmpty(vivoRegId)) {
                        String regId = vivoRegId + "," + miRegId;
                        uploadRegId(regId, "vivo,xiaomi");
                    }
                } else {
                    // Devices that match no vendor fall back to Mi push alone.
                    String regId = ApiUrls.getString("delivery.push.mi", "");
                    if (!TextUtils.isEmpty(regId)) {
                        uploadRegId(regId, "xiaomi");
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the uploader before the vendor SDKs, so it is already waiting on the latch when they
     * report. The latch count is 1 for Xiaomi, Huawei and other devices, and 2 for vivo and OPPO,
     * which start Mi push as well as their own SDK. Xiaomi is checked first, so a device that
     * passes both isXiaomi and another check takes the Xiaomi branch.
     */
    public void startPushRegistration(Context context) {
        if (Utils.isXiaomi()) {
            registerLatch = new CountDownLatch(1);
            registerThread = new RegisterThread(registerLatch);
            registerThread.start();
            initPushForProcess(context);
        } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            registerLatch = new CountDownLatch(1);
            registerThread = new RegisterThread(registerLatch);
            registerThread.start();
            HWPushManager hwPushManager = new HWPushManager(context);
            // Huawei uses its own token thread and does not start Mi push.
            new HWTokenThread(hwPushManager).start();
        } else if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            registerLatch = new CountDownLatch(2);
            registerThread = new RegisterThread(registerLatch);
            registerThread.start();
            initPushForProcess(context);
            // The vivo id is stored by VivoStateListener when the push state changes.
            PushClient.getInstance(MainTabActivity.this).initialize();
            PushClient.getInstance(MainTabActivity.this).turnOnPush(new VivoStateListener(MainTabActivity.this));

        } else if (Utils.isOppo()) {
            registerLatch = new CountDownLatch(2);
            registerThread = new RegisterThread(registerLatch);
            registerThread.start();
            initPushForProcess(context);
            initMcs();
        } else {
            registerLatch = new CountDownLatch(1);
            registerThread = new RegisterThread(registerLatch);
            registerThread.start();
            initPushForProcess(context);
        }
    }


    /**
     * Has the DialogInterface.OnClickListener shape so it can serve as the dialog's
     * positive-button handler; both arguments are unused. Android O and later use the public
     * settings action and extras; older versions use the raw action string with "app_package" and
     * "app_uid" extras.
     */
    public void openNotificationSettings(DialogInterface dialog, int which) {
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
        } else {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
        }
        // The request code 0xA3 is what onActivityResult matches to resume push registration.
        startActivityForResult(localIntent, 0xA3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so registration starts on return from settings whether
        // or not notifications were turned on.
        if (requestCode == 0xA3) {
            startPushRegistration(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart exit. Presses at 5000 and 5600 ms differ by 600 and
        // close every activity. Presses at 5000 and 6200 differ by 1200, so the second one records
        // 6200 and shows the toast again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < 1000) {
            ActivityStack.finishAll();
            finishAfterTransition();
        } else {
            lastBackPressTime = currentTime;
            HomeFragment home = (HomeFragment) getSupportFragmentManager().findFragmentByTag("delivery.home");
            // When home is visible and its app bar is not fully expanded (verticalOffset other
            // than 0), the first press also expands the bar and scrolls the order list to the top.
            if (home != null && home.isVisible()) {
                int offset = home.verticalOffset;
                if (offset != 0) {
                    home.appBarLayout.setExpanded(true);
                    home.ordersRecycler.scrollToPosition(0);
                }
            }
            ApiUrls.showToast("再次点击返回退出应用");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // A null tint list makes the navigation icons show their own colours instead of a tint.
        bottomNavigationView.setItemIconTintList(null);
        // The listener is set before an item is selected, so the selection below creates or shows
        // the tab fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(tabSelectedListener);

        // A fresh start opens the home tab; after recreation, the saved "selectId" is selected
        // again.
        if (savedInstanceState == null) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        } else {
            int selectId = savedInstanceState.getInt("selectId");
            bottomNavigationView.setSelectedItemId(selectId);
        }

        NotificationManagerCompat notificationPermissionChecker = NotificationManagerCompat.from(this);
        boolean isNotify = notificationPermissionChecker.areNotificationsEnabled();
        // With notifications off, push registration waits for the settings screen: the positive
        // button opens it and onActivityResult then registers. The negative button only closes the
        // dialog, so no registration happens in this run.
        if (!isNotify) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_MaterialComponents_Dialog));
            builder.setTitle("通知权限没有打开，您可能无法及时收到订单通知");
            // Add the buttons
            DialogInterface.OnClickListener listener = this::openNotificationSettings;
            builder.setPositiveButton("确定", listener);
            builder.setNegativeButton("取消", null);
            builder.show();
        } else startPushRegistration(this);
        // The pending-order check starts on a new thread that only posts back to the UI thread, so
        // the check runs after onCreate returns.
        CheckOrdersRunnable checkOrders = new CheckOrdersRunnable();
        checkOrders.activity = this;
        new Thread(checkOrders).start();


        IntentFilter filter = new IntentFilter();
        filter.addAction("delivery.update.employee");
        filter.addAction("delivery.register.latch.update");
        // Scoped to this activity, so the same view model instance survives configuration changes.
        storeViewModel = new ViewModelProvider(this).get(DataViewModel.class);

        LocalBroadcastManager.getInstance(this).registerReceiver(employeeCountReceiver, filter);
        // The check avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    /**
     * EventBus delivers each posted ShopInfo on the main thread, where it replaces the store data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreModelChanged(ShopInfo shop) {

        storeViewModel.getStoreData().setValue(shop);
    }


    /**
     * Receives the two local broadcast actions registered in onCreate until onDestroy unregisters
     * it.
     */
    public BroadcastReceiver employeeCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "delivery.update.employee":
                    // A missing count extra reads as 0. The existing ShopInfo is changed in place
                    // and set again so observers of the store data are notified. Nothing happens
                    // before any shop info has been set.
                    int count = intent.getIntExtra("count", 0);
                    ShopInfo info = storeViewModel.getStoreData().getValue();
                    if (info != null) {
                        info.employeeCount = count;
                        storeViewModel.getStoreData().setValue(info);
                    }
                    break;
                case "delivery.register.latch.update":
                    LogUtil.e("latch count down");
                    // Lets other components count down the current push latch, one count per
                    // broadcast.
                    registerLatch.countDown();
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus and broadcast registrations from onCreate and interrupts the
        // uploader, which ends without uploading if it is still waiting.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(employeeCountReceiver);
        if (registerThread != null) {
            registerThread.interrupt();
            registerThread = null;
        }
        if (Utils.isOppo()) {
            HeytapPushManager.unRegister();
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

        // Selecting the saved tab again runs tabSelectedListener, which shows the existing
        // fragment for that tab.
        int selectId = savedInstanceState.getInt("selectId");
        bottomNavigationView.setSelectedItemId(selectId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Stores the selected tab id under "selectId", the key read back in onCreate and
        // onRestoreInstanceState.
        outState.putInt("selectId", bottomNavigationView.getSelectedItemId());
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getInt("selectId");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The one-argument overload saves the same key, so the tab is restored on either save
        // path.
        outState.putInt("selectId", bottomNavigationView.getSelectedItemId());
        super.onSaveInstanceState(outState);
    }

}
