/*
 * Response envelope for stat/online/overall; data holds the amount and order count.
 */
package app.delivery.stats;

import com.belbevan.http.BaseEntity;

public class StatsResponse extends BaseEntity {
    public StatsData data;
}
