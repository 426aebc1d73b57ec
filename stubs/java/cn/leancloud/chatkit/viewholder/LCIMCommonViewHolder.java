// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): a list row that shows one item.
package cn.leancloud.chatkit.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LCIMCommonViewHolder<T> extends RecyclerView.ViewHolder {
    public LCIMCommonViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T item);
}
