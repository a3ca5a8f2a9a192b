/*
 * Category record; name, icon and is_show start as empty strings and goods_quantity as 0.
 */
package app.product.model;

public class CategoryInfo {
    public long category_id;
    public String category_name = "";
    public long goods_quantity = 0;
    public String icon = "";
    public int sort;
    public String is_show = "";
    public long created_at;
    public long updated_at;
}
