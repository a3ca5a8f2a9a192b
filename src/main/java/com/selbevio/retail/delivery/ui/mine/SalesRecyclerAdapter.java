/*
 * Shows a ranked list of top-selling products in a RecyclerView. Each row gets a rank badge, a
 * product name, a quantity with its unit and an image loaded through Glide. Rows are read by
 * position from the public topSales list, and each holder binds its views with ButterKnife when it
 * is created.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.mine.model.TopSaleEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class SalesRecyclerAdapter extends RecyclerView.Adapter<SalesRecyclerAdapter.ViewHolder> {
  public Context context;
  /**
   * Read directly by position, and the adapter never calls notify itself, so whoever fills the
   * list must refresh the adapter.
   */
  public List<TopSaleEntity.TopSaleBean> topSales = new ArrayList<>();
  /**
   * Logs each load result under one tag and returns false from both callbacks, so Glide goes on
   * with its own handling of the target.
   */
  public RequestListener imageListener = new RequestListener() {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
      Log.d("glidetest", "onException: " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
      return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      Log.e("glidetest", "model:" + model + " isFirstResource: " + isFirstResource);
      return false;
    }
  };

  public SalesRecyclerAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return topSales.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the item view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_rank, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    TopSaleEntity.TopSaleBean saleEntity = topSales.get(position);
    // Ranks 1 to 3 use badge images and hide the number. From position 3 on, the text shows
    // position + 1, so position 3 reads "4". Both visibilities are set in every branch because a
    // recycled holder may still show the other state.
    if (position == 0) {
      holder.rankImage.setImageResource(R.mipmap.ic_rank_first);
      holder.rankText.setVisibility(View.GONE);
      holder.rankImage.setVisibility(View.VISIBLE);
    } else if (position == 1) {
      holder.rankImage.setImageResource(R.mipmap.ic_rank_second);
      holder.rankText.setVisibility(View.GONE);
      holder.rankImage.setVisibility(View.VISIBLE);
    } else if (position == 2) {
      holder.rankImage.setImageResource(R.mipmap.ic_rank_third);
      holder.rankText.setVisibility(View.GONE);
      holder.rankImage.setVisibility(View.VISIBLE);
    } else {
      holder.rankImage.setVisibility(View.GONE);
      holder.rankText.setVisibility(View.VISIBLE);
      holder.rankText.setText("" + (position + 1));
    }
    // The quantity and the unit are joined with no separator.
    holder.productCount.setText(saleEntity.sales_quantity + saleEntity.unit);

    holder.productName.setText(saleEntity.goods_name);

    // into() on a recycled ImageView cancels that view's earlier load, so a fast scroll doesn't
    // show another row's image, and the placeholder shows in the meantime.
    RequestBuilder requestBuilder = Glide.with(context).load(saleEntity.image_url).placeholder(R.mipmap.ic_placeholder);

    // replace any listeners on the request with imageListener only
    // A null imageListener leaves the request with no listeners at all.
    requestBuilder.listener(imageListener);
    requestBuilder.into(holder.productImage);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rank_image)
    public ImageView rankImage;
    @BindView(R.id.rank_text)
    public TextView rankText;
    @BindView(R.id.product_name)
    public TextView productName;
    @BindView(R.id.product_count)
    public TextView productCount;
    @BindView(R.id.product_image)
    public ImageView productImage;


    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
