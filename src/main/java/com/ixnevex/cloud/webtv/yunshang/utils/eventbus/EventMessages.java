/*
 * Holds the event types posted on the app's EventBus. EventBus picks subscribers by the class of
 * the posted object, so each nested class is a separate channel. The classes with no fields carry
 * meaning by their type alone. Every field is final and set only in a constructor, so an event
 * cannot change after it is posted. Events that hold a bean as Object hand it back through a
 * generic getter, which casts it to whatever type the caller assigns it to.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

import java.util.List;

/**
 * The events posted on EventBusHelper. An event that carries a bean hands it back as the type the
 * subscriber asks for.
 */
public class EventMessages {

    /**
     * Private, because the class only groups the event types and is never instantiated.
     */
    private EventMessages() {
    }

    /** 已登录：可以继续投票等操作 */
    public static class LoginEvent {
        /**
         * Always true: posting this event itself means the user is logged in.
         */
        public boolean isLogin() {
            return true;
        }
    }

    /** 登录状态变了（登录或退出） */
    public static class LoginEvent2 {
        private final boolean login;

        /**
         * true after a login, false after a logout.
         */
        public LoginEvent2(boolean login) {
            this.login = login;
        }

        public boolean isLogin() {
            return login;
        }
    }

    /** 登录状态 */
    public static class LoginStateEvent {
        private final boolean state;

        public LoginStateEvent(boolean state) {
            this.state = state;
        }
    }

    /** 活动评论的内容 */
    public static class CommentEvent {
        private final String content;

        public CommentEvent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /** 圈子帖子要评论：帖子、列表位置、回复的评论位置（小于 0 为直接评论） */
    public static class CommentEvent2 {
        /**
         * Typed as Object, so any bean fits; subscribers read it back with getBean.
         */
        private final Object bean;
        private final int position;
        private final int replyIndex;

        public CommentEvent2(Object bean, int position, int replyIndex) {
            this.bean = bean;
            this.position = position;
            this.replyIndex = replyIndex;
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean() {
            return (T) bean;
        }

        public int getPosition() {
            return position;
        }

        public int getReplyIndex() {
            return replyIndex;
        }
    }

    /** 帖子被删 */
    public static class DeleteEvent {
        private final int id;

        public DeleteEvent(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /** 帖子点赞：status 1 点赞，其他为取消 */
    public static class PraiseEvent {
        private final int id;
        private final int status;

        public PraiseEvent(int id, int status) {
            this.id = id;
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }

    /** 回到顶部：type 为圈子的第几个 tab（1 最新，2 好友） */
    public static class BackToTopEvent {
        private final int type;

        public BackToTopEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** 本地新发的帖子 */
    public static class CircleLocalAddEvent {
        private final Object bean;

        public CircleLocalAddEvent(Object bean) {
            this.bean = bean;
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean() {
            return (T) bean;
        }
    }

    /** 爆料的关注状态变了 */
    public static class AttentionChangeEvent {
        private final Object bean;

        public AttentionChangeEvent(Object bean) {
            this.bean = bean;
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean() {
            return (T) bean;
        }
    }

    /** 关注数变了 */
    public static class FollowNumEvent {
    }

    /** 关闭页面 */
    public static class FinishEvent {
    }

    /**
     * No payload: receivers react to the event type alone.
     */
    public static class RefreshEvent {
    }

    public static class RefreshEvent2 {
    }

    public static class RefreshEvent3 {
    }

    public static class RefreshEvent5 {
        private final int type;

        public RefreshEvent5(int type) {
            this.type = type;
        }
    }

    /** 志愿者状态：0 审核中 */
    public static class RefreshEvent6 {
        private final int status;

        public RefreshEvent6(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class PublishSuccessEvent {
    }

    /** 课程搜索结果页关闭了 */
    public static class EduSearchDetailClosedEvent {
    }

    /** 选择器选中：type 0 年级，其他为科目 */
    public static class ChooseEvent {
        private final int type;
        private final int position;

        public ChooseEvent(int type, int position) {
            this.type = type;
            this.position = position;
        }

        public int getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }
    }

    /** 班级选择器选中 */
    public static class ClassChooseMessage {
        private final int gradeIndex;
        private final int classIndex;

        public ClassChooseMessage(int gradeIndex, int classIndex) {
            this.gradeIndex = gradeIndex;
            this.classIndex = classIndex;
        }

        public int getGradeIndex() {
            return gradeIndex;
        }

        public int getClassIndex() {
            return classIndex;
        }
    }

    /** 新闻栏目切换 */
    public static class NewsCategoryEvent {
        private final String categoryId;

        public NewsCategoryEvent(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }

    /** 推荐活动列表 */
    public static class ActivityListEvent {
        /**
         * The element type is unknown here; getList casts only the list reference.
         */
        private final List<?> list;

        public ActivityListEvent(List<?> list) {
            this.list = list;
        }

        @SuppressWarnings("unchecked")
        public <T> List<T> getList() {
            return (List<T>) list;
        }
    }

    /** 活动信息更新了 */
    public static class ActivityInfoEvent {
        private final Object activityBean;

        public ActivityInfoEvent(Object activityBean) {
            this.activityBean = activityBean;
        }

        @SuppressWarnings("unchecked")
        public <T> T getActivityBean() {
            return (T) activityBean;
        }
    }

    /** 已报名志愿者 */
    public static class VolunteerSignEvent {
    }

    /** 投票后刷新 */
    public static class VoteRefreshEvent {
    }
}
