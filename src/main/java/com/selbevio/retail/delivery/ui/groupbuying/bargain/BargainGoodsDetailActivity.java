/*
 * Shows the details of one bargain product, fetched by id. onCreate binds the views, sets the
 * title and gives the banner a Glide image loader. It then reads the "goodsID" long extra and, if
 * one is present, issues a GET to store/goods/get. A response with code 0 fills the text fields,
 * starts the banner with post_urls, and rebuilds a vertical column of content images. Without the
 * extra, the screen keeps only its title and empty views.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;
import com.selbevio.retail.delivery.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.bargain.model.BargainGoodsDetail;
import app.delivery.bargain.model.BargainGoodsDetailResponse;
import app.delivery.bargain.model.BargainSupplier;

import com.bumptech.glide.Glide;
import app.common.ApiUrls;
import com.google.gson.JsonObject;

import java.util.Arrays;

public class BargainGoodsDetailActivity extends BaseDarkActivity {

    @BindView(R.id.titleText)
    public TextView titleText;
    @BindView(R.id.productImages)
    public Banner productImages;
    @BindView(R.id.productName)
    public TextView productName;
    @BindView(R.id.productDeliveryTime)
    public TextView productDeliveryTime;
    @BindView(R.id.productSalesCount)
    public TextView productSalesCount;
    @BindView(R.id.productCommission)
    public TextView productCommission;
    @BindView(R.id.productSalesPrice)
    public TextView productSalesPrice;
    @BindView(R.id.supplierName)
    public TextView supplierName;
    @BindView(R.id.productSpec)
    public TextView productSpec;
    @BindView(R.id.productOrigin)
    public TextView productOrigin;
    @BindView(R.id.supplierMobile)
    public TextView supplierMobile;
    @BindView(R.id.productImageContainer)
    public LinearLayout productImageContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_goods_detail);
        ButterKnife.bind(this);

        titleText.setText("商品详情");

        // The banner passes each url to this loader. Glide shows pic_placeholder both while the
        // image loads and when it fails.
        productImages.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).placeholder(R.drawable.pic_placeholder).error(R.drawable.pic_placeholder).into(imageView);
            }
        });

        // -1 is the default when the extra is absent, so a real id of -1 would also be treated as
        // missing and skip the request.
        long goodsID = getIntent().getLongExtra("goodsID", -1);
        if (goodsID == -1) {
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("goods_id", goodsID);

        // The goods_id param is encoded into the query string by ApiUrls.buildUrl. The handler is
        // built with this activity as its context.
        Ok.get(ApiUrls.buildUrl("store/goods/get", params), new TokenExpiredHandler<BargainGoodsDetailResponse>(this) {

            @Override
            public void fail(OkErr err) {

            }

            @Override
            public void succ(BargainGoodsDetailResponse entity) {
                // Only code 0 with non-null data is rendered. Any other response leaves the views
                // as they were laid out.
                if (entity.code == 0) {
                    BargainGoodsDetail goods = entity.data;
                    if (goods == null) {
                        return;
                    }
                    // The banner is given images and started only when there is at least one url.
                    // A null or empty array leaves it unstarted.
                    String[] urls = goods.post_urls;
                    if (urls!=null && urls.length>0) {
                        productImages.setImages(Arrays.asList(urls));
                        productImages.start();
                    }
                    productName.setText(goods.goods_name);
                    // The delivery period gets a fixed text suffix, so 3 gives "3日内送达".
                    productDeliveryTime.setText(goods.deliver_period + "日内送达");
                    // Concatenating with "" turns the count into a String, so the CharSequence
                    // overload of setText is used. An int passed directly would select the
                    // resource-id overload instead.
                    productSalesCount.setText("" + goods.sales_qty);
                    productSalesPrice.setText(Utils.formatPrice(goods.sales_price));
                    productCommission.setText(Utils.formatPrice(goods.commission));
                    BargainSupplier supplier = goods.supplier;
                    // Spec, origin and mobile are set only when a supplier is present. productSpec
                    // reads from goods, but it is still skipped when supplier is null.
                    if (supplier != null) {
                        supplierName.setText(supplier.name);
                        productSpec.setText(goods.specs);
                        productOrigin.setText(goods.supplier.addr);
                        supplierMobile.setText(goods.supplier.phone);
                    }

                    // Clearing first means a second successful response replaces the content
                    // images instead of adding to them.
                    productImageContainer.removeAllViews();
                    // The null check sits in the loop condition, so null content gives zero
                    // iterations and an empty container.
                    for (int i = 0; goods.content != null && i < goods.content.length; i++) {
                        ImageView iv = new ImageView(BargainGoodsDetailActivity.this);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // LayoutParams margins are in pixels, so this is 20px and not 20dp.
                        lp.bottomMargin = 20;
                        iv.setLayoutParams(lp);
                        productImageContainer.addView(iv);

                        // Unlike the banner loader, these loads set no placeholder or error image.
                        Glide.with(BargainGoodsDetailActivity.this).load(goods.content[i]).into(iv);
                    }

                }
            }
        }, false);
    }

    /**
     * This override, and the next two, only delegate to the base class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
