/*
 * Builds each form field as a row inflated from one layout: a title, marked " *" when required is
 * 1, and a description that is hidden when empty, followed by the field's own views. Radio, select
 * and checkbox fields report picks to an OptionSelectListener by the field's position. The
 * single-image field reports taps to an ActivityItemListener, and the image-works field shows an
 * adapter the caller supplies. Input, textarea and date-time fields keep their text in their own
 * views. createResultView turns one of a player's answers into a line of text, or returns null
 * when that answer is hidden or empty.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.callback.ActivityItemListener;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpContract;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerViewResultBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds the rows of an activity's server-defined forms: the sign-up form's fields (radio,
 * select, checkbox, input, textarea, image, image works, date and time), each with its title,
 * "*" where it is required, and its description; and a player's answers on the player's page.
 */
public class ActivityViewFactory {

    /** A field's row: its title and description above the views the field adds. */
    private static LinearLayout row(Activity activity, ViewGroup parent, String text, String description, Integer required) {
        // The row is inflated with the parent for its layout parameters but is not attached; the
        // caller adds the returned row.
        LinearLayout row = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_sign_act_field, parent, false);
        ((TextView) row.findViewById(R.id.sign_act_title)).setText(required != null && required == 1 ? text + " *" : text);
        // A null or empty description hides this line instead of leaving a blank gap. Select,
        // input, textarea and date-time fields pass null here, so their rows never show one.
        TextView desc = row.findViewById(R.id.sign_act_description);
        if (StringUtils.isEmpty(description)) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(description);
        }
        return row;
    }

    private static View field(Activity activity, LinearLayout row, int layout) {
        // The view is inflated against the row so the row's layout parameters apply, then added by
        // hand, since attachToRoot is false.
        View view = LayoutInflater.from(activity).inflate(layout, row, false);
        row.addView(view);
        return view;
    }

    public static View createRadioView(Activity activity, ViewGroup parent, String text, List<ActivityViewOptionBean> options,
                                       Integer required, final int position, String description, final SignUpContract.OptionSelectListener listener) {
        LinearLayout row = row(activity, parent, text, description, required);
        // All the buttons sit in one group, so checking one unchecks the others.
        RadioGroup group = new RadioGroup(activity);
        for (final ActivityViewOptionBean option : options) {
            RadioButton button = new RadioButton(activity);
            button.setText(option.getOptionName());
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    // Only the newly checked button reports. The button unchecked by the same
                    // change is ignored, so the listener sees one answer per pick, always with
                    // true.
                    if (isChecked) {
                        listener.onRadioChanged(position, option.getOptionName(), true);
                    }
                }
            });
            group.addView(button);
        }
        row.addView(group);
        return row;
    }

    public static View createSelectView(Activity activity, ViewGroup parent, String text, final List<ActivityViewOptionBean> options,
                                        Integer required, final int position, final SignUpContract.OptionSelectListener listener) {
        LinearLayout row = row(activity, parent, text, null, required);
        List<String> names = new ArrayList<>();
        for (ActivityViewOptionBean option : options) {
            names.add(option.getOptionName());
        }
        Spinner spinner = new Spinner(activity);
        // Spinner positions match the options list because names is built in the same order, which
        // lets onItemSelected map the index back to its option.
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        // Android also reports the spinner's first selection once it is laid out, so the listener
        // receives the first option without a user pick.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                listener.onSelectChanged(position, options.get(index).getOptionName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        row.addView(spinner);
        return row;
    }

    public static View createCheckboxView(Activity activity, ViewGroup parent, String text, List<ActivityViewOptionBean> options,
                                          Integer required, final int position, String description, final SignUpContract.OptionSelectListener listener) {
        LinearLayout row = row(activity, parent, text, description, required);
        // Each option gets its own box, and several boxes may be checked at once, unlike the radio
        // field.
        for (final ActivityViewOptionBean option : options) {
            final CheckBox box = new CheckBox(activity);
            box.setText(option.getOptionName());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    // The listener may refuse a change by returning false. The box is then flipped
                    // back, which calls this listener again with the restored state, so the
                    // listener should accept that call.
                    if (!listener.onOptionChecked(position, option.getOptionName(), isChecked)) {
                        box.setChecked(!isChecked);
                    }
                }
            });
            row.addView(box);
        }
        return row;
    }

    public static View createInputView(Activity activity, ViewGroup parent, String text, String description, Integer required, int position) {
        // The description is not shown under the title; it becomes the input's hint instead.
        LinearLayout row = row(activity, parent, text, null, required);
        ((EditText) field(activity, row, R.layout.item_sign_act_input)).setHint(description);
        return row;
    }

    public static View createTextareaView(Activity activity, ViewGroup parent, String text, String description, Integer required, int position) {
        // As with the input field, the description serves only as the hint of the multi-line box.
        LinearLayout row = row(activity, parent, text, null, required);
        ((EditText) field(activity, row, R.layout.item_sign_act_textarea)).setHint(description);
        return row;
    }

    public static View createImageView(Activity activity, ViewGroup parent, String text, String description, Integer required,
                                       final int position, final ActivityItemListener listener) {
        LinearLayout row = row(activity, parent, text, description, required);
        View view = field(activity, row, R.layout.item_sign_act_image);
        // Taps report only the field's position; picking, showing and clearing the image are left
        // to the listener.
        view.findViewById(R.id.act_sign_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImagePickRequested(position);
            }
        });
        view.findViewById(R.id.act_sign_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageDeleted(position);
            }
        });
        return row;
    }

    public static View createImageWorksView(Activity activity, ViewGroup parent, String text, String description, Integer required,
                                            RecyclerView.Adapter<?> adapter, int position) {
        LinearLayout row = row(activity, parent, text, description, required);
        View view = field(activity, row, R.layout.item_sign_act_image_works);
        RecyclerView images = view.findViewById(R.id.pic_work_images);
        // The caller's adapter supplies the works, laid out three to a row.
        images.setLayoutManager(new GridLayoutManager(activity, 3));
        images.setAdapter(adapter);
        return row;
    }

    public static View createDateTimeView(final Activity activity, ViewGroup parent, String text, Integer required, int position) {
        LinearLayout row = row(activity, parent, text, null, required);
        final TextView time = (TextView) field(activity, row, R.layout.item_sign_act_time);
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current date and time are read once, when the field is tapped, and they seed
                // both pickers.
                final Calendar now = Calendar.getInstance();
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, final int year, final int month, final int day) {
                        // The time picker opens only after a date is chosen, so cancelling the
                        // date dialog leaves the text unchanged. It uses the 24-hour clock.
                        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker picker, int hour, int minute) {
                                // The picker's month is zero-based, hence month + 1: month 0, hour
                                // 9 and minute 5 give -01- and 09:05. Locale.US keeps the digits
                                // ASCII whatever the device's language.
                                time.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute));
                            }
                        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        return row;
    }

    /**
     * One answer of a player as "question: answer", or null when the answer is not to be shown
     * (isShow other than 1) or has no text.
     */
    public static TextView createResultView(Context context, PlayerViewResultBean result, ViewGroup parent) {
        // A null isShow is treated like any value other than 1, so the answer is hidden.
        if (result.getIsShow() == null || result.getIsShow() != 1 || StringUtils.isEmpty(result.getResultText())) {
            return null;
        }
        TextView view = new TextView(context);
        // Adds 4 dp of padding above and below, converted to pixels for the screen's density.
        view.setPadding(0, StringUtils.dp2px(context, 4), 0, StringUtils.dp2px(context, 4));
        view.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
        // The question and answer are joined with a full-width colon; for example, question Age
        // and answer 18 give Age：18.
        view.setText(result.getViewText() + "：" + result.getResultText());
        return view;
    }
}
