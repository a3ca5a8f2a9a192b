/*
 * Shows one string per row and reports row clicks. Each bind sets the text, tags the clickable
 * layout with the string, and attaches a listener. That listener passes the row position and the
 * extraValue fixed at construction to the ItemClickListener.
 */
package com.selbevio.retail.delivery.ui.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevio.retail.delivery.R;

import java.util.List;

/**
 * The adapter uses the raw type, so onBindViewHolder casts each holder to the inner ViewHolder
 * created in onCreateViewHolder.
 */
public class SingleTextAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> items;
    public ItemClickListener itemClickListener;
    public int extraValue;

    public SingleTextAdapter(Context context, List<String> items, ItemClickListener listener, int extra) {
        this.context = context;
        this.items = items;
        this.itemClickListener = listener;
        this.extraValue = extra;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolder holder = (ViewHolder) viewHolder;
        String item = items.get(position);
        holder.textView.setText(item);
        holder.textViewLayout.setTag(item);
        // The position is captured at bind time, so a click reports the index from the most recent
        // bind of that row.
        holder.textViewLayout.setOnClickListener(v -> {
            itemClickListener.onItemClick(position, extraValue);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for its layout params but not attached; RecyclerView attaches
        // the view itself.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.template_text_box, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(contentView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View textViewLayout;
        public TextView textView;
        public ViewHolder(View contentView) {
            super(contentView);
            this.textView = contentView.findViewById(R.id.templateTextView);
            this.textViewLayout = contentView.findViewById(R.id.templateTextViewLayout);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, int state);
    }
}
