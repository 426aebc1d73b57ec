/*
 * Builds the shared row of a circle post; subclasses pick their post types and fill in the media.
 * convert sets the author, date, text, location, first topic, praise and comment counts, and up to
 * four comment lines. It then hides every media area before calling convertMedia. Taps on the
 * author open the user's page and a topic opens its page. Praise first checks the login and then
 * sends the toggled state to the service. Comment taps post a CommentEvent2 with the post's index
 * in the list's data, shifted past any header rows.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.delegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleRequest;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.Map;

import okhttp3.Call;

/**
 * One post row of a circle list: author, text, topics, praise and the newest comments; each kind
 * of post adds its own media. Praise goes to the service and is announced as a PraiseEvent, a tap
 * on comment or on a comment line as a CommentEvent2, so the list's screen opens its edit bar.
 */
public abstract class CircleItemDelegate implements ItemViewDelegate<CircleHomeBean> {
    /**
     * The most comments a row shows.
     */
    static final int COMMENT_PREVIEW = 4;
    /**
     * Used for image loading, routing, inflating comment lines and toasts, so it must stay valid
     * while rows are bound.
     */
    protected final Activity activity;
    /**
     * Whether a row names its topics.
     */
    protected final boolean showTopic;

    /**
     * Package-private, so only the delegates in this package extend it.
     */
    CircleItemDelegate(Activity activity, boolean showTopic) {
        this.activity = activity;
        this.showTopic = showTopic;
    }

    @Override
    public int getItemViewLayoutId() {
        // Every post type shares one layout, which is why convert resets the media areas on each
        // bind.
        return R.layout.item_circle_moment;
    }

    @Override
    public void convert(ViewHolder holder, final CircleHomeBean bean, final int position) {
        final CircleHomeBean.User user = bean.getUser();
        ImageView head = holder.getView(R.id.head_icon);
        // A missing user loads null, and the request's default head drawable stands in as both
        // placeholder and error.
        Glide.with(activity).load(user == null ? null : user.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop())
                .into(head);
        holder.setText(R.id.nickName, user == null ? "" : user.getNickName());
        holder.setText(R.id.date, bean.getGmtCreate());
        holder.setText(R.id.content, bean.getContent());
        // Each optional view is set both ways on every bind because rows are recycled. Leaving out
        // the hide would keep a previous post's content or location visible.
        holder.setVisible(R.id.content, !TextUtils.isEmpty(bean.getContent()));
        holder.setText(R.id.location, bean.getLocation());
        holder.setVisible(R.id.location, !TextUtils.isEmpty(bean.getLocation()));
        View.OnClickListener toUser = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a row with no user do nothing.
                if (user != null) {
                    Router.build("circle_user").with("dstusername", user.getUsername()).go(activity);
                }
            }
        };
        head.setOnClickListener(toUser);
        holder.setOnClickListener(R.id.nickName, toUser);

        TextView tag = holder.getView(R.id.tag);
        // Only the first topic is named, and only when the delegate was built with showTopic.
        if (showTopic && bean.getTagList() != null && bean.getTagList().size() > 0) {
            final CircleHomeBean.TagList topic = bean.getTagList().get(0);
            tag.setVisibility(View.VISIBLE);
            tag.setText("#" + topic.getName() + "#");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.build("circle_topic").with("id", topic.getId() + "").go(activity);
                }
            });
        } else {
            tag.setVisibility(View.GONE);
        }

        holder.setImageResource(R.id.praise_img, bean.isLove() ? R.drawable.circle_praise_on : R.drawable.circle_praise_off);
        // A count of 0 shows the label "赞" in place of a number, and the comment count below does
        // the same with "评论".
        holder.setText(R.id.praise_num, bean.getLoveCount() > 0 ? "" + bean.getLoveCount() : "赞");
        holder.setText(R.id.comment_num, bean.getPostCount() > 0 ? "" + bean.getPostCount() : "评论");
        holder.setOnClickListener(R.id.praise_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(bean);
            }
        });
        holder.setOnClickListener(R.id.comment_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply index of -1 marks a comment on the post itself, not a reply to one of
                // its comments.
                comment(bean, holder.getConvertView(), position, -1);
            }
        });

        LinearLayout comments = holder.getView(R.id.comment_list);
        // Old comment lines are removed first, or a recycled row would add these to the lines of
        // the post it showed before.
        comments.removeAllViews();
        // Shows at most COMMENT_PREVIEW lines. For example, 6 comments give 4 lines and 2 give 2.
        int shown = bean.getPostList() == null ? 0 : Math.min(COMMENT_PREVIEW, bean.getPostList().size());
        for (int i = 0; i < shown; i++) {
            final int replyIndex = i;
            TextView line = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_circle_comment_line, comments, false);
            line.setText(commentText(bean.getPostList().get(i)));
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A comment with no user has no one to reply to, so its line ignores taps.
                    if (bean.getPostList().get(replyIndex).getUser() == null) {
                        return;
                    }
                    comment(bean, holder.getConvertView(), position, replyIndex);
                }
            });
            comments.addView(line);
        }
        comments.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
        // The link appears only when the post has more comments than the lines shown. With
        // postCount 7 and 4 lines it shows "查看全部7条评论"; with no lines shown it stays hidden.
        holder.setVisible(R.id.more_comment, bean.getPostCount() > shown && shown > 0);
        holder.setText(R.id.more_comment, "查看全部" + bean.getPostCount() + "条评论");

        // All three media areas are hidden before convertMedia, so each subclass only shows the
        // one it uses.
        holder.setVisible(R.id.single_image, false);
        holder.setVisible(R.id.nine_layout, false);
        holder.setVisible(R.id.video_layout, false);
        convertMedia(holder, bean);
    }

    /**
     * Shows the post's pictures or video.
     */
    protected abstract void convertMedia(ViewHolder holder, CircleHomeBean bean);

    /**
     * A type 2 comment with a target user reads "A 回复 B：text". Everything else reads "A：text",
     * with an empty name when the author is missing.
     */
    static String commentText(CircleHomeBean.PostList post) {
        String name = post.getUser() == null ? "" : post.getUser().getNickName();
        if (post.getType() == 2 && post.getToUser() != null) {
            return name + " 回复 " + post.getToUser().getNickName() + "：" + post.getContent();
        }
        return name + "：" + post.getContent();
    }

    private void comment(CircleHomeBean bean, View row, int position, int replyIndex) {
        // The event names the post's index in the list's data: a header wrapper's rows come first.
        RecyclerView.Adapter<?> list = ((RecyclerView) row.getParent()).getAdapter();
        // The row's parent is the RecyclerView. With one header, adapter position 3 becomes index
        // 2; without a wrapper the position is used as is.
        int index = list instanceof HeaderAndFooterWrapper ? position - ((HeaderAndFooterWrapper<?>) list).getHeadersCount() : position;
        EventBusHelper.getInstance().post(new EventMessages.CommentEvent2(bean, index, replyIndex));
    }

    private void praise(final CircleHomeBean bean) {
        Object userName = AppContext.getInstance().getParam("userName");
        // A missing or empty user name shows a toast and opens the login screen, and no request is
        // sent.
        if (userName == null || TextUtils.isEmpty(userName.toString())) {
            Toast.makeText(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
            NavigationUtils.toLogin(activity, 0);
            return;
        }
        // The request asks for the opposite of the current state: 0 withdraws an existing praise
        // and 1 adds one.
        final int status = bean.isLove() ? 0 : 1;
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleLove", "username", userName, "postId", bean.getId(), "status", status),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(activity, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            // The bean itself is left unchanged here. The row's praise state and
                            // count change only through whatever handles this PraiseEvent.
                            EventBusHelper.getInstance().post(new EventMessages.PraiseEvent(bean.getId(), status));
                        } else {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
