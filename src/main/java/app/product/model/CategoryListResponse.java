/*
 * Response entity whose data field carries a list of CategoryInfo.
 */
package app.product.model;

import com.belbevan.http.BaseEntity;

import java.util.List;

public class CategoryListResponse extends BaseEntity{
    public List<CategoryInfo> data;
}
