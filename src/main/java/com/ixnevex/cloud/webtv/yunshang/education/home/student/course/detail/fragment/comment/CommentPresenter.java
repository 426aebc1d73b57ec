/*
 * Loads one page of a lesson's comments, positioned by both the last shown comment's id and its
 * update time, and reports whether the page extends the list.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.fragment.comment;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseCommentList;

/**
 * Asks for a lesson's comments after the one named by (lastId, lastUpdateTime); 0 and "" ask for the first page.
 */
public class CommentPresenter {
    private final ChatItemClickListener.NewsListView view;

    public CommentPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void loadComments(int lessonId, int lastId, String lastUpdateTime) {
        // Here the page kind comes from lastId, not from lastUpdateTime: 0 means the first page
        // and any other id a further page. lastUpdateTime is only sent along and is not checked.
        final boolean loadMore = lastId != 0;
        EduRequest.get("lesson/getComments", new EduRequest.Callback<JsonEduCourseCommentList>() {
            @Override
            protected void onSuccess(JsonEduCourseCommentList response) {
                view.onDataLoaded(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.onError(message, loadMore);
            }
        }, "lessonId", lessonId, "lastId", lastId, "lastUpdateTime", lastUpdateTime);
    }
}
