// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): a conversation row; a click or
// long click is posted on EventBus.
package cn.leancloud.chatkit.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.leancloud.chatkit.event.LCIMClickMessageEvent;
import cn.leancloud.chatkit.event.LCIMConversationItemLongClickEvent;

import com.avos.avoscloud.im.v2.AVIMConversation;

import org.greenrobot.eventbus.EventBus;

public class LCIMConversationItemHolder extends LCIMCommonViewHolder<AVIMConversation> {
    private AVIMConversation conversation;

    public LCIMConversationItemHolder(ViewGroup parent) {
        // Unlike the LeanCloud chat kit, whose row inflates a layout with avatar, name and last
        // message, this stub's row is a bare TextView showing only the conversation id.
        super(new TextView(parent.getContext()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LCIMClickMessageEvent event = new LCIMClickMessageEvent();
                event.conversation = conversation;
                EventBus.getDefault().post(event);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LCIMConversationItemLongClickEvent event = new LCIMConversationItemLongClickEvent();
                event.conversation = conversation;
                EventBus.getDefault().post(event);
                return true;
            }
        });
    }

    @Override
    public void bindData(AVIMConversation item) {
        conversation = item;
        ((TextView) itemView).setText(item == null ? "" : item.getConversationId());
    }
}
