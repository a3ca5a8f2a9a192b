/*
 * Opens MainTabActivity with the intent the login screen builds and walks its bottom navigation.
 * It checks that each tab shows one fragment under its own tag while the others are hidden, that
 * going back to a tab reuses its fragment, and that back must be pressed twice to finish.
 */
package com.selbevio.retail.delivery;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen: three tabs, one fragment each; back twice within a second leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    /**
     * Sets the selected item as a tap would, then idles the main looper so the fragment show and
     * hide it causes are committed before any assertion.
     */
    private static void select(MainTabActivity a, int item) {
        a.bottomNavigationView.setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsKeepOneFragmentEachAndBackTwiceLeaves() {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        // the main screen as the login screen opens it
        Intent fromLogin = new Intent(Robolectric.buildActivity(LoginActivity.class).get(), MainTabActivity.class).putExtra("name", "Owner Lin");
        // Try-with-resources closes the controller, so the activity is torn down even when an
        // assertion fails.
        try (ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class, fromLogin).setup()) {
            MainTabActivity a = c.get();
            FragmentManager fm = a.getSupportFragmentManager();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment home = fm.findFragmentByTag("delivery.home");
            assertTrue(home.isVisible());

            select(a, R.id.navigation_product_management);
            Fragment product = fm.findFragmentByTag("delivery.product");
            assertTrue(product.isVisible());
            assertTrue(home.isHidden());
            select(a, R.id.navigation_mine);
            Fragment mine = fm.findFragmentByTag("delivery.store");
            assertTrue(mine.isVisible());
            assertTrue(product.isHidden());
            select(a, R.id.navigation_home);
            select(a, R.id.navigation_product_management);
            // Going back to a tab must reuse the fragment already added, so the very same instance
            // is found under its tag.
            assertSame(product, fm.findFragmentByTag("delivery.product"));
            assertTrue(product.isVisible());
            assertTrue(home.isHidden() && mine.isHidden());
            // Exactly three fragments carry a delivery. tag after all the switches, so no tab
            // added a second copy.
            assertEquals(3, fm.getFragments().stream().filter(f -> f.getTag().startsWith("delivery.")).count());

            a.onBackPressed();
            // The first back only shows a toast and keeps the activity alive; the second, with no
            // clock advance between them, finishes it.
            assertEquals("再次点击返回退出应用", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            a.onBackPressed();
            assertTrue(a.isFinishing());
        }
    }
}
