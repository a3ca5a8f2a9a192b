/*
 * Shows a list of Customer entries as employee rows with name, tag and phone. The remove view of
 * each row reports that row's customer to the listener given at construction. Callers fill the
 * public items list directly, and getItemCount reads its size.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;

import app.delivery.shop.Customer;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder> {
    /**
     * Callers change this list directly, so they must notify the adapter afterwards; the adapter
     * never calls notify itself.
     */
    public List<Customer> items = new ArrayList<>();
    public EmployeeAdapter.OnItemClickListener listener;

    public EmployeeAdapter(Context context, EmployeeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public EmployeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EmployeeAdapter.ViewHolder holder, int position) {
        // position must be within items; any index outside the list makes get throw.
        final Customer customer = items.get(position);
        holder.employeeName.setText(customer.name);
        holder.employeePhone.setText(customer.phone);
        holder.employeeType.setText(customer.tag);
        // The listener is set again on each bind, replacing the one from the holder's previous
        // row, so a tap always reports the customer now shown.
        holder.employeeRemove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onItemClick(customer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Customer customer);
    }

    /**
     * As a non-static inner class, the holder is tied to its adapter; its annotated fields are
     * filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.employee_name)
        public TextView employeeName;
        @BindView(R.id.employee_type)
        public TextView employeeType;
        @BindView(R.id.employee_phone)
        public TextView employeePhone;
        @BindView(R.id.employee_remove)
        public TextView employeeRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
