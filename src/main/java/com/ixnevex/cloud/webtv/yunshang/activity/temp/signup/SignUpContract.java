package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

/**
 * The choice fields of the server-defined sign-up form.
 */
public interface SignUpContract {

    interface OptionSelectListener {
        /** A checkbox option of the field at a position; answers whether the change is taken. */
        boolean onOptionChecked(int position, String value, boolean isChecked);

        void onRadioChanged(int position, String value, boolean isChecked);

        void onSelectChanged(int position, String value);
    }
}
