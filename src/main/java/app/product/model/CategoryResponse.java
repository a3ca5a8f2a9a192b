/*
 * Response entity whose data field carries a single CategoryInfo.
 */
package app.product.model;

import com.belbevan.http.BaseEntity;

public class CategoryResponse extends BaseEntity {
    public CategoryInfo data;
}
