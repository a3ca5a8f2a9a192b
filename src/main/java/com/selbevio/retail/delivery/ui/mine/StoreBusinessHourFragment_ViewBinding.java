/*
 * Binds the business-hour settings screen by looking up each required view by id, storing it on
 * the fragment and attaching click listeners. The distance and starting-price rows read the number
 * in their label, turn it into a starting choice and open the fragment's unit picker, whose
 * callback hands the chosen value back to the fragment's setter. The four checked toggles share
 * one handler, and the hours row opens the time picker. The layout must already be inflated, since
 * every lookup throws when its id is absent.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class StoreBusinessHourFragment_ViewBinding implements Unbinder {
  public StoreBusinessHourFragment_ViewBinding(final StoreBusinessHourFragment target, View source) {
    // Each lookup throws when the id is missing or the view has the wrong type; the quoted text
    // only names the field in that error message.
    target.deliveryDistance = Utils.findRequiredViewAsType(source, R.id.delivery_distance, "field 'deliveryDistance'", TextView.class);
    target.startingPriceText = Utils.findRequiredViewAsType(source, R.id.starting_price_text, "field 'startingPriceText'", TextView.class);
    target.startTimePicker = Utils.findRequiredViewAsType(source, R.id.start_time_picker, "field 'startTimePicker'", TextView.class);
    target.stopTimePicker = Utils.findRequiredViewAsType(source, R.id.stop_time_picker, "field 'stopTimePicker'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delivery_distance_layout, "field 'deliveryDistanceLayout' and method 'onDeliveryDistanceSettingClick'");
    // The cast only checks that the row is a ViewGroup; the result is not kept on the fragment.
    Utils.castView(view, R.id.delivery_distance_layout, "field 'deliveryDistanceLayout'", ViewGroup.class);
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        int selected;
        try {
          // Example: a label of "3KM" becomes "3" and then index 2, while "0KM" or below gives 0;
          // text that is not a bare integer, such as "" or "2.5KM", lands in the catch and also
          // gives 0.
          selected = Integer.parseInt(target.deliveryDistance.getText().toString().replace("KM", ""));
          // 距离从 1KM 开始，转换为选项下标
          if (selected > 0) {
            selected--;
          } else {
            selected = 0;
          }
        } catch (Exception e) {
          selected = 0;
        }
        target.showUnitPicker("选择配送距离", 1, 10, "KM", selected,
            (value, unit) -> target.setDeliveryDistance(value, unit));
      }
    });
    view = Utils.findRequiredView(source, R.id.business_hour_enable, "field 'businessHourEnableText' and method 'onCheckedTextViewClick'");
    target.businessHourEnableText = Utils.castView(view, R.id.business_hour_enable, "field 'businessHourEnableText'", CheckedTextView.class);
    // All four toggles call the same handler, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
target.onCheckedTextViewClick(p0);      }
    });
    view = Utils.findRequiredView(source, R.id.business_hour_disable, "field 'businessHourDisableText' and method 'onCheckedTextViewClick'");
    target.businessHourDisableText = Utils.castView(view, R.id.business_hour_disable, "field 'businessHourDisableText'", CheckedTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
target.onCheckedTextViewClick(p0);      }
    });
    view = Utils.findRequiredView(source, R.id.business_state_enable, "field 'businessStateEnableText' and method 'onCheckedTextViewClick'");
    target.businessStateEnableText = Utils.castView(view, R.id.business_state_enable, "field 'businessStateEnableText'", CheckedTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
target.onCheckedTextViewClick(p0);      }
    });
    view = Utils.findRequiredView(source, R.id.business_state_disable, "field 'businessStateDisableText' and method 'onCheckedTextViewClick'");
    target.businessStateDisableText = Utils.castView(view, R.id.business_state_disable, "field 'businessStateDisableText'", CheckedTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
target.onCheckedTextViewClick(p0);      }
    });
    // Stored only as a field; this layout gets no listener here.
    target.businessStateLayout = Utils.findRequiredView(source, R.id.business_state_layout, "field 'businessStateLayout'");
    view = Utils.findRequiredView(source, R.id.business_hour_setting_layout, "field 'businessHourSettingLayout' and method 'onTimePickerClick'");
    target.businessHourSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
target.onTimePickerClick();      }
    });
    view = Utils.findRequiredView(source, R.id.starting_price_layout, "field 'startingPriceLayout' and method 'onStartingPriceLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        int selected = 0;
        try {
          // Unlike distance, the parsed amount is passed without a shift, so "15元" gives 15;
          // anything unparsable leaves it at 0.
          selected = Integer.parseInt(target.startingPriceText.getText().toString().replace("元", ""));
        } catch (Exception e) {
          // 解析失败时使用 0
        }
        target.showUnitPicker("选择起送额", 0, 99, "元", selected,
            (value, unit) -> target.setStartingPrice(value, unit));
      }
    });
  }

  /**
   * Has an empty body, so unbinding leaves the fragment's fields and listeners in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
