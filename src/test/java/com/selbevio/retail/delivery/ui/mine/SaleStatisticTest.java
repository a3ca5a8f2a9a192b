package com.selbevio.retail.delivery.ui.mine;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.ApiUrls;

/** Sales statistics: the server's figures and ranking for the selected period; the error view. */
@RunWith(RobolectricTestRunner.class)
public class SaleStatisticTest {

    /**
     * Reads a row by its child index among the views the recycler currently has attached, not by
     * adapter position, so the row must already be laid out.
     */
    private static String rowText(SaleStatisticActivity a, int row, int id) {
        return ((TextView) a.salesRecycler.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void periodsShowFiguresAndRanking() {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        try (ActivityController<SaleStatisticActivity> c = Robolectric.buildActivity(SaleStatisticActivity.class).setup()) {
            SaleStatisticActivity a = c.get();
            // Waiting for more than three children guarantees that child 3 exists for the
            // fourth-rank text checked below.
            idleUntil(() -> a.salesRecycler.getChildCount() > 3, "today's ranking");
            assertEquals("136.50", a.salesAmount.getText().toString());
            assertEquals("28", a.salesCount.getText().toString());
            assertEquals("Green Tea", rowText(a, 0, R.id.product_name));
            assertEquals("10bottle", rowText(a, 0, R.id.product_count));
            // The top row shows a rank image, while the row at index 3 shows its rank as the text
            // "4".
            assertEquals(View.VISIBLE, a.salesRecycler.getChildAt(0).findViewById(R.id.rank_image).getVisibility());
            assertEquals("4", rowText(a, 3, R.id.rank_text));

            a.salesTab.getTabAt(2).select();
            idleUntil(() -> "189.00".equals(a.salesAmount.getText().toString()), "30 days' figures");
            assertEquals("35", a.salesCount.getText().toString());
            // The 30-day tab starts 29 whole days before today's midnight, so today counts as the
            // 30th day: for a start of day S the expected starttime is S minus 2505600 seconds.
            assertEquals(ApiUrls.startOfDay() - 29 * 86400L, server.last("stat/online/goods/top").qLong("starttime", 0));

            // With the server stopped, the reload triggered by reselecting the first tab fails,
            // and that failure is what shows the error view.
            server.stop();
            a.salesTab.getTabAt(0).select();
            idleUntil(() -> a.networkErrorLayout.getVisibility() == View.VISIBLE, "error view");
        }
    }
}
