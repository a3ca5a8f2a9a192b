// Stand-in for the wheel picker widget (com.aigestudio.wheelpicker): not the vendor's code.
// A scrolling column of the items; the selected one is highlighted, a tap selects an item and reports it.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends ScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final LinearLayout column;
    private List data = new ArrayList();
    private int selected;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setData(List data) {
        this.data = data;
        column.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(data.get(i)));
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 12, 0, 12);
            // A tap selects and reports the item in this stub, while the library's wheel reports a
            // selection when its scrolling stops.
            item.setOnClickListener(v -> {
                setSelectedItemPosition(position, true);
                if (listener != null) {
                    listener.onItemSelected(this, this.data.get(position), position);
                }
            });
            column.addView(item);
        }
        setSelectedItemPosition(0, false);
    }

    public List getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Moves the selection (kept inside the list) without reporting it. */
    public void setSelectedItemPosition(int position, boolean animated) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i == selected ? Color.BLACK : Color.GRAY);
        }
        if (column.getChildCount() > 0) {
            final android.view.View item = column.getChildAt(selected);
            post(() -> scrollTo(0, item.getTop()));
        }
    }

    public int getCurrentItemPosition() {
        return selected;
    }
}
