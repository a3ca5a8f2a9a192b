/*
 * Shows a dialog with two date pickers preset from a start and end time in milliseconds, and on
 * confirm hands the chosen range back to a listener. showPicker inflates the layout, seeds both
 * pickers through a Calendar and stores the dialog in the shared field. The confirm click runs
 * onConfirmClicked, which uses toMillis to turn the start picker into the first second of its day
 * and the end picker into the last second of its day. It then calls the listener and dismisses and
 * clears that dialog field.
 */
package com.selbevio.retail.delivery.ui.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.selbevio.retail.delivery.R;

import java.util.Calendar;

public class DateDurationPicker {
    public interface DatePickerListener {
        void onRangeSelected(long start, long end);
    }

    public AlertDialog dialog;
    public DatePickerListener listener;
    public Context context;

    public DateDurationPicker(Context context, DatePickerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // head: start of the day (00:00:00), otherwise end of the day (23:59:59)
    public final long toMillis(DatePicker picker, boolean head) {
        Calendar calendar = Calendar.getInstance();
        int day = picker.getDayOfMonth();
        int month = picker.getMonth();
        int year = picker.getYear();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, head ? 0 : 23);
        calendar.set(Calendar.MINUTE, head ? 0 : 59);
        calendar.set(Calendar.SECOND, head ? 0 : 59);
        long time = calendar.getTimeInMillis();
        return time;
    }

    public void onConfirmClicked(DatePicker startPicker, DatePicker endPicker, View v) {
        // Without a listener the click does nothing and the dialog stays open.
        if (this.listener != null) {
            long start = toMillis(startPicker, true);
            long end = toMillis(endPicker, false);
            this.listener.onRangeSelected(start, end);
            // Clearing the field after dismissing lets a later showPicker store a fresh dialog;
            // the isShowing check skips dismissing one already closed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public void showPicker(long start, long end) {
        Calendar calendar = Calendar.getInstance();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_date_duration_picker, null);
        DatePicker startDate = view.findViewById(R.id.startDate);
        DatePicker endDate = view.findViewById(R.id.endDate);
        TextView confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            onConfirmClicked(startDate, endDate, v);
        });
        // One Calendar is reused: it is set to start to read the date for the start picker, then
        // reset to end for the end picker.
        calendar.setTimeInMillis(start);
        startDate.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        calendar.setTimeInMillis(end);
        endDate.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_BaseAppDialog));
        builder.setView(view);
        dialog = builder.create();
        // Cancelable, so back closes the dialog without calling the listener; the dialog field
        // then still holds it until the next showPicker replaces it.
        dialog.setCancelable(true);
        dialog.show();
    }

}
