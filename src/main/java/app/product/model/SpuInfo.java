/*
 * SPU record that GoodsInfo's SpuInfo constructor copies from.
 */
package app.product.model;

public class SpuInfo {
    public String spu_no;
    public String spu_name;
    public String spu_info;
    public String images;
    public int sales_price;
    public String unit;
    public long category;
}
