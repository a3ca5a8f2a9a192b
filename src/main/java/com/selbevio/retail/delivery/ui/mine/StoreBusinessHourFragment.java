/*
 * Lets a store edit its business-hour mode, open state, opening and closing times, delivery
 * distance and minimum delivery price, held as a ShopInfo in an activity-scoped DataViewModel.
 * onCreateView binds the views, attaches an observer that redraws every control from that
 * ShopInfo, and seeds it from the argument JSON or an online/store/get call. The click handlers,
 * the time dialog and the two setters post partial JSON to online/store/update. On a reply with
 * code 0, the matching ShopInfo fields change, the value is set again so the observer redraws, and
 * the object goes out on the default EventBus.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.selbevio.retail.delivery.R;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfo;
import app.delivery.shop.ShopInfoResponse;
import app.delivery.viewmodel.DataViewModel;
import app.common.ApiUrls;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class StoreBusinessHourFragment extends Fragment {

    /**
     * Each pair of checked views works as a two-way switch: every code path that checks one clears
     * its partner.
     */
    @BindView(R.id.business_hour_disable)
    public CheckedTextView businessHourDisableText;
    @BindView(R.id.business_hour_enable)
    public CheckedTextView businessHourEnableText;
    @BindView(R.id.business_state_disable)
    public CheckedTextView businessStateDisableText;
    @BindView(R.id.business_state_enable)
    public CheckedTextView businessStateEnableText;
    @BindView(R.id.delivery_distance)
    public TextView deliveryDistance;

    /**
     * Only one of businessHourSettingLayout and businessStateLayout is visible at a time, chosen
     * by setBusinessHourMode.
     */
    @BindView(R.id.business_hour_setting_layout)
    public View businessHourSettingLayout;
    @BindView(R.id.business_state_layout)
    public View businessStateLayout;
    @BindView(R.id.starting_price_text)
    public TextView startingPriceText;
    @BindView(R.id.start_time_picker)
    public TextView startTimePicker;
    @BindView(R.id.stop_time_picker)
    public TextView stopTimePicker;
    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share this
     * ShopInfo, and the update callbacks edit its current value in place.
     */
    public DataViewModel<ShopInfo> viewModel;
    /**
     * Set to the value the unit picker shows when it opens, then to each value picked on its wheel.
     */
    public String selectedValue;
    /**
     * Replaced on every showUnitPicker call, and the confirm button dismisses whichever dialog
     * this field holds at that moment.
     */
    public BottomSheetDialog pickerDialog;

    /**
     * Receives the picked value and the unit given to showUnitPicker. setDeliveryDistance and
     * setStartingPrice have this same shape.
     */
    public interface PickerFinishListener {
        void onPicked(String value, String unitString);
    }

    public Gson gson = new Gson();
    public BottomSheetDialog timePickerDialog;
    /**
     * selectedHour and selectedMinute hold the wheels' values as strings: they are preset from the
     * time texts, overwritten by the wheel listeners and padded to two digits on confirm.
     */
    public String selectedHour;
    public String selectedMinute;
    /**
     * True while the time dialog is taking the opening time, and set back to true each time the
     * dialog opens.
     */
    public boolean isSelectingStart = true;

    /**
     * A non-empty JSON here is parsed in onCreateView while no store data is held yet, so a
     * recreated view keeps the data updated since.
     */
    public static StoreBusinessHourFragment newInstance(String model) {
        StoreBusinessHourFragment fragment = new StoreBusinessHourFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeModelJson", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void updateShowTimeStatus(boolean status) {
        JsonObject params = new JsonObject();
        // "1" turns hours mode on and "2" turns it off, and the observer treats only "2" as off.
        params.addProperty("show_time_status", status ? "1" : "2");
        String url = ApiUrls.buildUrl("online/store/update");
        final boolean isOpening = status;
        Ok.post(url, params.toString(), new TokenExpiredHandler<AddProductEntity>(requireActivity()) {
            @Override
            public void succ(AddProductEntity entity) {
                // The cached ShopInfo changes only on code 0. A failure redraws the views from it,
                // so checked views flipped beforehand flip back.
                if (entity.code == 0) {
                    // The held ShopInfo is edited in place and then set again. setValue with the
                    // same object still notifies observers, which redraws the views.
                    ShopInfo shopInfo = viewModel.getStoreData().getValue();
                    shopInfo.show_time_status = isOpening ? "1" : "2";
                    viewModel.getStoreData().setValue(shopInfo);
                    postStoreUpdate(StoreBusinessHourFragment.this, shopInfo);
                }
            }

            @Override
            public void fail(OkErr err) {
                viewModel.getStoreData().setValue(viewModel.getStoreData().getValue());
            }
        }, true);
    }

    public final void updateOpenState(boolean open) {
        JsonObject params = new JsonObject();
        // "1" marks the store open and "2" closed, matching the observer's check on is_open.
        params.addProperty("is_open", open ? "1" : "2");
        String url = ApiUrls.buildUrl("online/store/update");
        final boolean isOpen = open;
        Ok.post(url, params.toString(), new TokenExpiredHandler<AddProductEntity>(requireActivity()) {
            @Override
            public void succ(AddProductEntity entity) {
                if (entity.code == 0) {
                    ShopInfo shopInfo = viewModel.getStoreData().getValue();
                    shopInfo.is_open = isOpen ? "1" : "2";
                    viewModel.getStoreData().setValue(shopInfo);
                    postStoreUpdate(StoreBusinessHourFragment.this, shopInfo);
                }
            }

            @Override
            public void fail(OkErr err) {
                // Setting the unchanged value again redraws the state switch from the cache,
                // undoing the check made in onCheckedTextViewClick.
                viewModel.getStoreData().setValue(viewModel.getStoreData().getValue());
            }
        }, true);
    }

    /**
     * Shows the value at once and sends only the distance: "5" with "KM" reads "5KM" and sends
     * dist_distance 5000.
     */
    public void setDeliveryDistance(String data, String unitString) {
        deliveryDistance.setText(data + unitString);
        updateStoreConfig("", "", "", data);
    }

    /**
     * Sends only the price: "12" is shown as "12" plus the unit and sent as min_deliver_price
     * "1200".
     */
    public void setStartingPrice(String data, String unitString) {
        startingPriceText.setText(data + unitString);
        updateStoreConfig("", "", data, "");
    }

    /**
     * An empty argument means leave that field alone: it is neither put in the body nor copied
     * into the cache, so callers pass "" for the fields they do not change.
     */
    public final void updateStoreConfig(final String startTime, final String endTime, final String startingPriceStr, final String distanceStr) {
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(startTime)) {
            params.addProperty("show_start_time", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.addProperty("show_end_time", endTime);
        }
        if (!TextUtils.isEmpty(startingPriceStr)) {
            try {
                // Whole units become hundredths and are sent as a string, so "12" gives "1200". A
                // price that does not parse is left out of the body.
                int startPriceInt = Integer.parseInt(startingPriceStr) * 100;
                params.addProperty("min_deliver_price", "" + startPriceInt);
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(distanceStr)) {
            // Accepts "5" or "5KM" and sends metres as a number, so both give 5000.
            params.addProperty("dist_distance", (long) (Integer.parseInt(distanceStr.replace("KM", "")) * 1000));
        }
        String url = ApiUrls.buildUrl("online/store/update");
        Ok.post(url, params.toString(), new TokenExpiredHandler<ShopInfoResponse>(requireActivity()) {
            @Override
            public void succ(ShopInfoResponse entity) {
                if (entity.code == 0) {
                    // Copies only the fields that were sent, with the same conversions as the
                    // body, so the cache matches what was sent.
                    ShopInfo shopInfo = viewModel.getStoreData().getValue();
                    if (!TextUtils.isEmpty(startTime)) {
                        shopInfo.show_start_time = startTime;
                    }
                    if (!TextUtils.isEmpty(endTime)) {
                        shopInfo.show_end_time = endTime;
                    }
                    if (!TextUtils.isEmpty(startingPriceStr)) {
                        try {
                            int startingPriceInt = Integer.parseInt(startingPriceStr) * 100;
                            shopInfo.min_deliver_price = startingPriceInt;
                        } catch (Exception ignored) {
                        }
                    }
                    if (!TextUtils.isEmpty(distanceStr)) {
                        shopInfo.dist_distance = Integer.parseInt(distanceStr.replace("KM", "")) * 1000;
                    }
                    viewModel.getStoreData().setValue(shopInfo);
                    postStoreUpdate(StoreBusinessHourFragment.this, shopInfo);
                }
            }

            @Override
            public void fail(OkErr err) {
            }
        }, false);
    }

    /**
     * Touches views only: enabled shows the hour settings and hides the state switch, disabled
     * does the reverse, and nothing is sent.
     */
    public final void setBusinessHourMode(boolean enabled) {
        if (enabled) {
            businessHourEnableText.setChecked(true);
            businessHourDisableText.setChecked(false);
            businessStateLayout.setVisibility(View.GONE);
            businessHourSettingLayout.setVisibility(View.VISIBLE);
        } else {
            businessHourEnableText.setChecked(false);
            businessHourDisableText.setChecked(true);
            businessHourSettingLayout.setVisibility(View.GONE);
            businessStateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the same ShopInfo object that the cache holds on the default EventBus, so subscribers
     * also see every later in-place edit.
     */
    public static void postStoreUpdate(StoreBusinessHourFragment fragment, ShopInfo shopInfo) {
        EventBus.getDefault().post(shopInfo);
    }

    /**
     * Fills the wheel with start to end inclusive as strings and selects the item at index
     * current, which is a position rather than a value: with start 1, current 4 shows "5".
     */
    public final void showUnitPicker(String title, int start, int end, final String unitString, int current, final PickerFinishListener listener) {
        pickerDialog = new BottomSheetDialog(requireContext());
        View contentView = getLayoutInflater().inflate(R.layout.dialog_number_picker, null);
        TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText(title);
        TextView unit = contentView.findViewById(R.id.unit);
        unit.setText(unitString);

        WheelPicker wheelPicker = contentView.findViewById(R.id.picker_view);
        ArrayList<String> data = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            data.add(i + "");
        }
        wheelPicker.setData(data);
        wheelPicker.setOnItemSelectedListener((picker, item, position) -> selectedValue = (String) item);
        wheelPicker.setSelectedItemPosition(current, false);
        // Confirming without scrolling takes the value the wheel shows.
        selectedValue = (String) wheelPicker.getData().get(wheelPicker.getCurrentItemPosition());
        contentView.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the value the wheel shows: the preset one or the last one picked.
                listener.onPicked(selectedValue, unitString);
                pickerDialog.dismiss();
            }
        });
        pickerDialog.setContentView(contentView);
        pickerDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_business_hour, container, false);
        // Binding comes before the observer because the observer writes to the bound views.
        ButterKnife.bind(this, view);
        viewModel = new ViewModelProvider(requireActivity()).get(DataViewModel.class);
        // Tied to the view lifecycle, so the observer goes away with the view. LiveData hands a
        // held value to a new observer, so a recreated view redraws at once.
        viewModel.getStoreData().observe(getViewLifecycleOwner(), new Observer<ShopInfo>() {
            @Override
            public void onChanged(ShopInfo shopInfo) {
                // An empty time shows "-:-", which the time dialog later reads as 00:00.
                startTimePicker.setText(TextUtils.isEmpty(shopInfo.show_start_time) ? "-:-" : shopInfo.show_start_time);
                stopTimePicker.setText(TextUtils.isEmpty(shopInfo.show_end_time) ? "-:-" : shopInfo.show_end_time);
                // Integer division drops the remainder: 5500 metres shows "5KM", and 1250
                // hundredths shows "12" with the unit suffix.
                deliveryDistance.setText((shopInfo.dist_distance / 1000) + "KM");
                startingPriceText.setText((shopInfo.min_deliver_price / 100) + "元");
                // Only "2" switches hours mode off; "1" or any other value turns it on.
                if (shopInfo.show_time_status.equals("2")) {
                    setBusinessHourMode(false);
                } else {
                    setBusinessHourMode(true);
                }
                // The same rule applies to is_open: only "2" shows the store as closed.
                if (shopInfo.is_open.equals("2")) {
                    businessStateEnableText.setChecked(false);
                    businessStateDisableText.setChecked(true);
                } else {
                    businessStateEnableText.setChecked(true);
                    businessStateDisableText.setChecked(false);
                }
            }
        });
        // Argument JSON is taken, or else the store is fetched, only while no data is held yet.
        String storeModelJson = getArguments().getString("storeModelJson");
        if (!TextUtils.isEmpty(storeModelJson) && viewModel.getStoreData().getValue() == null) {
            ShopInfo shopInfo = gson.fromJson(storeModelJson, ShopInfo.class);
            viewModel.getStoreData().setValue(shopInfo);
        } else if (viewModel.getStoreData().getValue() == null) {
            Ok.get(ApiUrls.buildUrl("online/store/get"), new TokenExpiredHandler<ShopInfoResponse>(requireActivity()) {
                @Override
                public void succ(ShopInfoResponse shopInfoResponse) {
                    // A reply without data leaves the cache empty, so the views keep their layout
                    // defaults.
                    if (shopInfoResponse.data != null) {
                        viewModel.getStoreData().setValue(shopInfoResponse.data);
                        postStoreUpdate(StoreBusinessHourFragment.this, shopInfoResponse.data);
                    }
                }

                @Override
                public void fail(OkErr err) {
                }
            }, true);
        }

        return view;
    }

    /**
     * The checked state changes before the request; a failed request sets it back from the
     * cached store data.
     */
    @OnClick({R.id.business_hour_disable, R.id.business_hour_enable, R.id.business_state_disable, R.id.business_state_enable})
    public void onCheckedTextViewClick(View v) {
        switch (v.getId()) {
            case R.id.business_hour_disable:
                setBusinessHourMode(false);
                updateShowTimeStatus(false);
                break;
            case R.id.business_hour_enable:
                setBusinessHourMode(true);
                updateShowTimeStatus(true);
                break;
            case R.id.business_state_disable:
                businessStateEnableText.setChecked(false);
                businessStateDisableText.setChecked(true);
                updateOpenState(false);
                break;
            case R.id.business_state_enable:
                businessStateEnableText.setChecked(true);
                businessStateDisableText.setChecked(false);
                updateOpenState(true);
                break;
        }
    }

    /**
     * Builds a fresh hour and minute dialog on each click, starting in opening-time mode with the
     * wheels preset from the start time text.
     */
    @OnClick({R.id.start_time_picker, 2131296856})
    public void onTimePickerClick() {
        String selected = startTimePicker.getText().toString();

        timePickerDialog = new BottomSheetDialog(requireContext());
        View timePickerContentView = getLayoutInflater().inflate(R.layout.dialog_time_picker, null);
        TextView titleView = timePickerContentView.findViewById(R.id.title);
        titleView.setText("选择营业时间(开启)");
        isSelectingStart = true;

        WheelPicker hourWheelPicker = timePickerContentView.findViewById(R.id.hour_picker_view);
        ArrayList<String> hours = new ArrayList<>();
        // Hours 0 to 23 and minutes 0 to 59 start at zero, so a parsed hour or minute is also its
        // wheel position.
        for (int i = 0; i < 24; i++) {
            hours.add(i + "");
        }
        hourWheelPicker.setData(hours);
        hourWheelPicker.setOnItemSelectedListener((picker, item, position) -> selectedHour = (String) item);
        final WheelPicker minuteWheelPicker = timePickerContentView.findViewById(R.id.minute_picker_view);
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "");
        }
        minuteWheelPicker.setOnItemSelectedListener((picker, item, position) -> selectedMinute = (String) item);
        minuteWheelPicker.setData(minutes);
        // Presetting needs exactly one colon: "08:30" selects hour 8 and minute 30, while "-:-"
        // fails to parse and falls back to 0 and 0. Text without a colon leaves the wheels
        // untouched and keeps the selected values from before.
        String[] split = selected.split(":");
        if (split.length == 2) {
            selectedHour = split[0];
            selectedMinute = split[1];
            try {
                int hour = Integer.parseInt(split[0]);
                int minute = Integer.parseInt(split[1]);
                hourWheelPicker.setSelectedItemPosition(hour, false);
                minuteWheelPicker.setSelectedItemPosition(minute, false);
            } catch (Exception e) {
                selectedHour = "0";
                selectedMinute = "0";
                hourWheelPicker.setSelectedItemPosition(0, false);
                minuteWheelPicker.setSelectedItemPosition(0, false);
            }
        }
        // first confirm sets the opening time, second confirm sets the closing time and saves
        timePickerContentView.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                try {
                    // Pads to two digits, so "8" becomes "08", and a value that does not parse is
                    // kept as it is.
                    selectedHour = String.format("%02d", Integer.parseInt(selectedHour));
                    selectedMinute = String.format("%02d", Integer.parseInt(selectedMinute));
                } catch (Exception ignored) {
                }
                String selected = selectedHour + ":" + selectedMinute;
                // On the first confirm nothing is sent yet and the dialog stays open with the
                // title switched.
                if (isSelectingStart) {
                    startTimePicker.setText(selected);
                    titleView.setText("选择营业时间(打烊)");
                    // Presets the wheels from the stop text with the same rules as for the start
                    // text.
                    String[] split = stopTimePicker.getText().toString().split(":");
                    if (split.length == 2) {
                        selectedHour = split[0];
                        selectedMinute = split[1];
                        try {
                            int hour = Integer.parseInt(split[0]);
                            int minute = Integer.parseInt(split[1]);
                            hourWheelPicker.setSelectedItemPosition(hour, false);
                            minuteWheelPicker.setSelectedItemPosition(minute, false);
                        } catch (Exception e) {
                            selectedHour = "0";
                            selectedMinute = "0";
                            hourWheelPicker.setSelectedItemPosition(0, false);
                            minuteWheelPicker.setSelectedItemPosition(0, false);
                        }
                    }
                    isSelectingStart = false;
                } else {
                    stopTimePicker.setText(selected);
                    // Both times are sent as show_start_time and show_end_time, and the empty
                    // price and distance stay out of the body.
                    updateStoreConfig(startTimePicker.getText().toString(), stopTimePicker.getText().toString(), "", "");
                    timePickerDialog.dismiss();
                }
            }
        });
        // Not cancelable, so back presses and outside touches do not close it, and it closes only
        // on the second confirm.
        timePickerDialog.setCancelable(false);
        timePickerDialog.setContentView(timePickerContentView);
        timePickerDialog.show();
    }
}
