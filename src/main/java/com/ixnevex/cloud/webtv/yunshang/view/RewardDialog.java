/*
 * Single shared instance that builds, but does not show, an AlertDialog listing the AMOUNTS as "￥"
 * items. Picking an item calls the current listener with layout 0 and that amount, and Cancel just
 * closes the dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Asks for the amount of a red packet (2 to 100 yuan) and tells the listener; layout 0 is the
 * Alipay one.
 */
public class RewardDialog {
    private static final int[] AMOUNTS = {2, 5, 10, 20, 50, 100};
    private static final RewardDialog INSTANCE = new RewardDialog();
    /**
     * One listener serves every dialog built from the shared instance. Setting a new one also
     * affects dialogs already created, because the item handler reads this field when an item is
     * tapped.
     */
    private OnRewardChosenListener listener;

    public interface OnRewardChosenListener {
        void onRewardChosen(int layout, int amount);
    }

    public static RewardDialog getInstance() {
        return INSTANCE;
    }

    public Dialog create(Activity activity) {
        String[] names = new String[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) {
            names[i] = "￥" + AMOUNTS[i];
        }
        return new AlertDialog.Builder(activity).setTitle("给主播发红包").setItems(names, (dialog, which) -> {
            if (listener != null) {
                listener.onRewardChosen(0, AMOUNTS[which]);
            }
        }).setNegativeButton("取消", null).create();
    }

    public void setOnRewardChosenListener(OnRewardChosenListener listener) {
        this.listener = listener;
    }
}
