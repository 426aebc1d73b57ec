/*
 * Loads one page of the user's own comments and tells the view whether that page is the first one
 * or a further page.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.comment;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseCommentList;

/**
 * Asks for the user's comments after lastUpdateTime ("" for the first page).
 */
public class CommentPresenter {
    private final EduCommentContract.CommentView view;

    public CommentPresenter(EduCommentContract.CommentView view) {
        this.view = view;
    }

    public void loadComments(String userName, String lastUpdateTime) {
        // An empty lastUpdateTime marks the first page and any other value a further page; a null
        // value throws here before any request is sent. The flag is fixed at this point so that
        // both callbacks report the same page kind.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("comment/getMine", new EduRequest.Callback<JsonEduCourseCommentList>() {
            @Override
            protected void onSuccess(JsonEduCourseCommentList response) {
                view.showComments(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message, loadMore);
            }
        }, "username", userName, "lastUpdateTime", lastUpdateTime);
    }
}
