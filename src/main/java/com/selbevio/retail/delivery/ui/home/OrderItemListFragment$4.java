package com.selbevio.retail.delivery.ui.home;

public class OrderItemListFragment$4 {
    /**
     * Holds the case number for each OrderType ordinal. Unmapped slots stay 0.
     */
    public static final int[] $SwitchMap$com$selbevio$retail$delivery$ui$home$OrderItemListFragment$OrderType = new int[OrderItemListFragment.OrderType.values().length];

    static {
        // NoSuchFieldError is caught so a constant removed from the enum leaves its slot 0 instead
        // of failing class loading.
        try {
            $SwitchMap$com$selbevio$retail$delivery$ui$home$OrderItemListFragment$OrderType[OrderItemListFragment.OrderType.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$selbevio$retail$delivery$ui$home$OrderItemListFragment$OrderType[OrderItemListFragment.OrderType.PROCESSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$selbevio$retail$delivery$ui$home$OrderItemListFragment$OrderType[OrderItemListFragment.OrderType.CANCELED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$selbevio$retail$delivery$ui$home$OrderItemListFragment$OrderType[OrderItemListFragment.OrderType.USER_CANCELED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$selbevio$retail$delivery$ui$home$OrderItemListFragment$OrderType[OrderItemListFragment.OrderType.STORE_CANCELED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Cases follow this listing, not the enum order: SUCCESS is declared fourth but gets
            // 6.
            $SwitchMap$com$selbevio$retail$delivery$ui$home$OrderItemListFragment$OrderType[OrderItemListFragment.OrderType.SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
