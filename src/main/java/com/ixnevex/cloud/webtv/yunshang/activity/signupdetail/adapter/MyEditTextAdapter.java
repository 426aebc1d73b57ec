/*
 * Turns each sign-up property into a row with a label and a text field, reusing rows through a
 * view holder. Each bind replaces the field's TextWatcher so that a reused EditText writes only
 * under the key of the row it now shows. Text reaches ChooseCache.answers only when the user edits
 * a field; binding alone stores nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.ChooseCache;

/**
 * Shows one labelled text input per sign-up property. Whatever the user types is kept in
 * ChooseCache.answers under the property name.
 */
public class MyEditTextAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {
    public MyEditTextAdapter(Context c) {
        super(c);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        EditViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_signup_edit, null);
            holder = new EditViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.sign_up_editText_name_tv);
            holder.editText = (EditText) convertView.findViewById(R.id.sign_up_editText_name_ed);
            convertView.setTag(holder);
        } else {
            holder = (EditViewHolder) convertView.getTag();
        }
        // The name is both the label and the answer key, so two properties with the same name
        // share one entry and the last edit wins.
        String k = list.get(position).getName();//存取数据
        holder.nameTv.setText(k);//key，表示名字
        // Falls back to a fixed hint when the description is null or empty.
        if (!TextUtils.isEmpty(list.get(position).getDescription())) {//description
            holder.editText.setHint(list.get(position).getDescription());//设置输入框提示
        } else {
            holder.editText.setHint("请输入");
        }
        // Without this removal, a reused EditText would keep its old watcher and also write each
        // edit under the previous row's key.
        if (holder.watcher != null) {
            holder.editText.removeTextChangedListener(holder.watcher);
        }
        holder.watcher = new EditTextWatcher(mC, holder.editText, k);
        holder.editText.addTextChangedListener(holder.watcher);
        return convertView;
    }

    /**
     * Cached in the row's tag, so findViewById and the watcher lookup run only when the row is
     * first inflated.
     */
    class EditViewHolder {//定义一个内部类
        EditText editText;
        TextView nameTv;
        EditTextWatcher watcher;
    }

    /**
     * Bound to one key for its whole life; a new watcher is built for each bind rather than being
     * renamed.
     */
    class EditTextWatcher implements TextWatcher {
        EditText editText;
        Context context;
        String name;

        public EditTextWatcher(Context context, EditText view, String name) {
            this.name = name;//名字
            this.context = context;
            // view is already typed as EditText, so this check fails only when view is null, which
            // throws ClassCastException instead of storing a null field.
            if (!(view instanceof EditText)) {
                throw new ClassCastException("view\u00a0must\u00a0be\u00a0an\u00a0instance\u00a0Of\u00a0TextView");
            }
            editText = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Stores the full current text after each change; clearing the field stores an empty
         * string and does not remove the key.
         */
        @Override
        public void afterTextChanged(Editable s) {
            ChooseCache.answers.put(name, s.toString());
        }
    }

}
