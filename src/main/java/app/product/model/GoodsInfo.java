/*
 * Goods line record with public fields. It is built empty or copied from an SpuInfo or a
 * GoodsDetail, and any field a constructor does not set keeps its Java default of 0 or null.
 */
package app.product.model;

import android.text.TextUtils;

import app.delivery.shop.GoodsDetail;

public class GoodsInfo {
    public long category_id;
    public long good_category_id;
    public String good_category_name;
    public String sku_no;
    public String goods_name;
    public String unit;
    public long sales_price;
    public long cost_price;
    public long guide_price;
    public String images;
    public int stock_quantity;
    public long sales_quantity;
    public int is_show;

    public String keyword;
    public long spu_id;
    public long goods_id;
    public String postage;
    public int is_postage;//是否包邮
    public String goods_info;
    public String spec;
    public int quantity;

    public GoodsInfo() {
    }

    /**
     * Puts the SPU number into sku_no and category into category_id, and sets goods_id to 0;
     * stock, cost and quantity keep their defaults.
     */
    public GoodsInfo(SpuInfo spuInfo) {
        this.sku_no = spuInfo.spu_no;
        this.goods_name = spuInfo.spu_name;
        this.sales_price = spuInfo.sales_price;
        this.unit = spuInfo.unit;
        this.images = spuInfo.images;
        this.goods_id = 0;
        this.category_id = spuInfo.category;
    }

    /**
     * The detail's category_id fills both category_id and good_category_id. images is copied only
     * when non-empty; otherwise it stays null.
     */
    public GoodsInfo(GoodsDetail goodsDetail) {
        this.goods_id = goodsDetail.goods_id;
        this.good_category_id = goodsDetail.category_id;
        this.good_category_name = goodsDetail.category_name;
        this.sku_no = goodsDetail.sku_no;
        this.goods_name = goodsDetail.product_name;
        this.sales_price = goodsDetail.sales_price;
        this.unit = goodsDetail.unit;
        this.stock_quantity = goodsDetail.stock_quantity;
        this.category_id = goodsDetail.category_id;
        if (goodsDetail.images != null & !TextUtils.isEmpty(goodsDetail.images)) {
            this.images = goodsDetail.images;
        }
    }
}
