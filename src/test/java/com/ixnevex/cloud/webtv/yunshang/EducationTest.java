/*
 * Walks the education screens under Robolectric against the local backend, acting as different
 * accounts chosen by user name. Each test logs in by saving, through LoginChecker, a user whose
 * info holds only a username. It then either taps the education menu on the home screen or builds
 * a screen directly with open, and follow checks each requested start by class name before
 * building the target. Results are checked both in the UI, through row counts and the text that
 * textOf collects, and in the backend's JSON store through edu and row, so every action is seen
 * where it lands. tearDown idles the main looper before it stops the backend.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.EduStudentHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.center.EduStudentCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.EduClassActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.apply.EduClassApplyActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.publish.EduClassPublishActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.comment.EduCommentActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.course.EduCourseActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.EduCourseDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.course.mine.EduMyCourseActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.latest.EduLatestCourseActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.notice.EduNoticeListActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.notice.detail.EduNoticeDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.question.EduStudentQuestionActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.result.EduResultActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.school.EduLocalSchoolActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.school.detail.EduSchoolDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.search.EduCourseSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.search.detail.EduCourseSearchDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.teacher.EduTeacherHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.education.home.teacher.center.EduTeacherCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.EduCourseTeacherActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail.EduCourseDetailTeacherActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail.edit.EduCourseDetailEditActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.edit.EduCourseEditActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question.EduTeacherQuestionActivity;
import com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question.reply.EduTeacherReplyActivity;
import com.ixnevex.cloud.webtv.yunshang.education.register.EduRegisterActivity;
import com.ixnevex.cloud.webtv.yunshang.education.register.school.EduSchoolChooseActivity;
import com.ixnevex.cloud.webtv.yunshang.education.register.student.EduRegisterStudentActivity;
import com.ixnevex.cloud.webtv.yunshang.education.register.teacher.EduRegisterTeacherActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Education, the student side: from home menu 36 to the student home and the screens it opens,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    @After
    public void tearDown() {
        // Runs what the clicks left queued, such as ButterKnife's re-enabling of clicks, which is
        // shared by all screens.
        idle();
        // Stops the backend that open or tapEducationMenu started, even after a failure.
        AppHarness.stopBackend();
    }

    private static void login(String userName) {
        // Stores a user built from JSON holding only the username, with the name inserted
        // unescaped, so it must contain no quote. Calling login again switches the acting account
        // in mid-test, as the question and result tests do.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"" + userName + "\"}", UserInfoBean.class), "login");
    }

    private static JsonObject edu() {
        // The education section of the backend's store, read anew on every call, so each caller
        // sees what earlier requests changed.
        return AppHarness.backend.store().section("education");
    }

    /** Taps home menu 36 ("教育") of the home tab as the given user. */
    private static HomeActivity tapEducationMenu(String userName) throws Exception {
        // Starts the backend itself, so tests that use this helper need no startBackend of their
        // own.
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        // Login comes after the home screen is up and before the menu tap, so the tap is handled
        // as this user.
        login(userName);
        // A one-slot array lets the lambda keep the pager it found, because a lambda cannot assign
        // a local variable.
        GridViewPager[] pager = new GridViewPager[1];
        await(() -> (pager[0] = home.findViewById(R.id.navigation)) != null && pager[0].getAdapter() != null
                && pager[0].getAdapter().getCount() > 0);
        GridViewPager menus = pager[0];
        // Searches every page of the grid pager and clicks the first cell whose text contains 教育,
        // stopping there. If no cell matches, the test fails with an AssertionError.
        for (int page = 0; page < menus.getChildCount(); page++) {
            GridView grid = (GridView) menus.getChildAt(page);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View item = grid.getAdapter().getView(i, null, grid);
                if (textOf(item).contains("教育")) {
                    grid.performItemClick(item, i, i);
                    return home;
                }
            }
        }
        throw new AssertionError("no education menu");
    }

    private static String textOf(View view) {
        // A TextView returns only its own text. A group joins the text of all its descendants
        // depth-first, with a space after each child. Buttons and EditTexts are TextViews, so
        // their text counts too.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }

    /** Starts the screen that the activity asked for, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // Works like an activity hand-off: the requested class is checked first, then built with
        // the same Intent. Being generic over the type spares callers a cast.
        Intent next = LauncherTest.nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static int count(RecyclerView list) {
        // Gives 0 while no adapter is set, so an await can poll a list that has not loaded yet.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void layOut(View view) {
        // A frame 20000 px tall binds every row, so any position has a holder and textOf sees all
        // rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    @Test
    public void educationMenuOpensTheStudentHomeWithCoursesAndSchools() throws Exception {
        HomeActivity home = tapEducationMenu("13800000001");
        // This account reaches the student home, whose latest-course and school lists each fill to
        // three.
        EduStudentHomeActivity student = follow(home, EduStudentHomeActivity.class);
        RecyclerView latest = student.findViewById(R.id.latest_rv);
        RecyclerView schools = student.findViewById(R.id.school_rv);
        await(() -> count(latest) == 3 && count(schools) == 3);
        GridViewPager recommend = student.findViewById(R.id.recommend);
        // The recommend grid pager must hold two pages of menu cells.
        assertEquals(2, recommend.getPageCount());
        assertEquals(LoadingLayout.Success, ((LoadingLayout) student.findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void anAccountNotYetActiveGetsNoStudentHome() throws Exception {
        HomeActivity home = tapEducationMenu("13800000004");
        // This account is refused with 正在审核中！, and getNextStartedActivity gives null because no
        // screen was asked for.
        await(() -> "正在审核中！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Opens a screen as its route's callers do, as the given user. */
    private static <T extends Activity> ActivityController<T> open(String userName, Class<T> type, Intent extras) throws Exception {
        // The backend starts and the login is saved before the activity is built, so the screen's
        // first requests already run as that user.
        AppHarness.startBackend();
        login(userName);
        // Extras from a bare Intent are copied onto one aimed at the screen, just as a caller
        // using putExtra would set them.
        Intent intent = new Intent(AppContext.getInstance(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * An id of 0 clicks the row itself; any other id clicks that child view of the row.
     */
    private static void click(RecyclerView list, int position, int id) {
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /**
     * Linear search of a store table by id. It returns null when no row has that id, which the
     * delete tests wait for.
     */
    private static JsonObject row(String table, int id) {
        for (JsonElement e : edu().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean subscribed(int courseId, String userName) {
        // The course row must exist, or this lookup throws.
        JsonArray subscribers = row("courses", courseId).getAsJsonArray("subscribers");
        return subscribers.contains(new JsonPrimitive(userName));
    }

    @Test
    public void studentCentreShowsTheAccountAndItsMenuOpensMyCourses() throws Exception {
        EduStudentHomeActivity student = follow(tapEducationMenu("13800000001"), EduStudentHomeActivity.class);
        student.findViewById(R.id.center_enter).performClick();
        EduStudentCenterActivity centre = follow(student, EduStudentCenterActivity.class);
        // The centre shows the account's name and its school and class as the backend stores them.
        assertEquals("王小明", ((TextView) centre.findViewById(R.id.name)).getText().toString());
        assertEquals("实验小学·三年级二班", ((TextView) centre.findViewById(R.id.school_class)).getText().toString());
        centre.findViewById(R.id.my_course).performClick();
        EduMyCourseActivity mine = follow(centre, EduMyCourseActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycle_view);
        // My courses lists ten courses for this account.
        await(() -> count(list) == 10);
        // The first row's order button unsubscribes course 1 for this user, and the store is
        // checked rather than the view.
        click(list, 0, R.id.order_btn);
        await(() -> !subscribed(1, "13800000001"));
        // The row takes the server's answer before it can be tapped again.
        await(() -> list.findViewHolderForAdapterPosition(0) != null && shadowOf(((android.widget.ImageView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.order_btn)).getDrawable()).getCreatedFromResId() == R.drawable.edu_course_mine_order_off);
        // The second tap on the same button subscribes the user again.
        click(list, 0, R.id.order_btn);
        await(() -> subscribed(1, "13800000001"));
    }

    @Test
    public void classMasterSeesTheClassAndAgreesToAJoinRequest() throws Exception {
        // isMaster true opens the class master's view, with the notice title and a summary of the
        // join requests.
        Intent extras = new Intent().putExtra("isMaster", true);
        EduClassActivity cls = open("13800000003", EduClassActivity.class, extras).get();
        TextView notice = cls.findViewById(R.id.announcement_title);
        TextView applies = cls.findViewById(R.id.notice_content);
        await(() -> "秋游通知".contentEquals(notice.getText()) && applies.getText().toString().contains("陈小刚、周小丽申请进入班级"));
        // Besides the notice and summary, the class screen's list holds two rows.
        assertEquals(2, count(cls.findViewById(R.id.recycle_view)));
        cls.findViewById(R.id.notice_detail).performClick();
        EduClassApplyActivity apply = follow(cls, EduClassApplyActivity.class);
        RecyclerView list = apply.findViewById(R.id.recycle_view);
        await(() -> count(list) == 2);
        // Agreeing removes the request row and adds the applicant to class 11's members, making
        // three.
        click(list, 0, R.id.agree_btn);
        await(() -> count(list) == 1);
        assertEquals(3, row("classes", 11).getAsJsonArray("members").size());
        // Refusing the other request empties the request list but leaves the member count at
        // three.
        click(list, 0, R.id.refuse_btn);
        await(() -> row("classes", 11).getAsJsonArray("applies").size() == 0);
        assertEquals(3, row("classes", 11).getAsJsonArray("members").size());
    }

    @Test
    public void aNoticeIsPublishedWithATitleAndRefusedWithout() throws Exception {
        EduClassPublishActivity publish = open("13800000003", EduClassPublishActivity.class, null).get();
        ((EditText) publish.findViewById(R.id.content)).setText("明天带好作业本。");
        // Content without a title is refused with 请填写标题！.
        publish.findViewById(R.id.commit_btn).performClick();
        assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());
        // Idling lets the button take the next click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) publish.findViewById(R.id.title)).setText("作业提醒");
        publish.findViewById(R.id.commit_btn).performClick();
        // The screen finishes once the notice is saved. The new notice has id 3 and the table
        // grows to three.
        await(publish::isFinishing);
        assertEquals("作业提醒", row("notices", 3).get("title").getAsString());
        assertEquals(3, edu().getAsJsonArray("notices").size());
    }

    @Test
    public void aNoticeWithPicturesUploadsThemAndStoresTheirUrls() throws Exception {
        EduClassPublishActivity publish = open("13800000003", EduClassPublishActivity.class, null).get();
        ((EditText) publish.findViewById(R.id.title)).setText("运动会照片");
        ((EditText) publish.findViewById(R.id.content)).setText("请家长查看。");
        ViewGroup photos = publish.findViewById(R.id.NinePhotoLayout);
        // The last child of the nine-photo layout is the add cell. Tapping it starts a picker for
        // a result, which is answered below with two pictures.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        byte[][] pictures = {{1, 2, 3}, {4, 5, 6, 7}};
        // receiveResult hands the picker's own Intent back with RESULT_OK and the picked pictures,
        // as the system would when the picker returns.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                CircleTest.picked(publish, pictures));
        publish.findViewById(R.id.commit_btn).performClick();
        await(publish::isFinishing);
        JsonArray pics = row("notices", 3).getAsJsonArray("picList");
        assertEquals(2, pics.size());
        // Each stored URL carries the image prefix the backend uses, and fetching it returns the
        // bytes that were picked, in the same order.
        for (int i = 0; i < pictures.length; i++) {
            assertTrue(pics.get(i).getAsString().startsWith("http://img.example/edu/"));
            try (java.io.InputStream in = new java.net.URL(pics.get(i).getAsString()).openStream()) {
                assertArrayEquals(pictures[i], in.readAllBytes());
            }
        }
    }

    @Test
    public void noticeListOpensANoticeWithItsPictures() throws Exception {
        EduNoticeListActivity notices = open("13800000001", EduNoticeListActivity.class, null).get();
        RecyclerView list = notices.findViewById(R.id.recycle_view);
        await(() -> count(list) == 2);
        // The to_detail view of the first notice opens its detail, whose title and two pictures
        // load from the backend.
        click(list, 0, R.id.to_detail);
        EduNoticeDetailActivity detail = follow(notices, EduNoticeDetailActivity.class);
        await(() -> "秋游通知".contentEquals(((TextView) detail.findViewById(R.id.title)).getText()));
        assertEquals(2, count(detail.findViewById(R.id.recycle_view)));
    }

    @Test
    public void courseIsCollectedAndUncollectedAndListsItsLessons() throws Exception {
        Intent extras = new Intent().putExtra("id", 2).putExtra("title", "三年级语文：古诗两首");
        // Course 2 is opened as this user. The collect view becomes enabled only after the course
        // state has loaded.
        EduCourseActivity course = open("13800000003", EduCourseActivity.class, extras).get();
        View collect = course.findViewById(R.id.colleciton);
        await(collect::isEnabled);
        // Each tap flips the subscription: the first adds the user and toasts 订阅成功, and the second
        // removes the user.
        collect.performClick();
        await(() -> subscribed(2, "13800000003") && "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        collect.performClick();
        await(() -> !subscribed(2, "13800000003"));
        androidx.viewpager.widget.ViewPager pages = course.findViewById(R.id.viewPager);
        // Two pages, the first titled 课程目录.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("课程目录", pages.getAdapter().getPageTitle(0).toString());
        // The lesson's 600 seconds.
        assertEquals("10:00", lessonLength(pages.findViewById(R.id.recycle_view)));
    }

    /** The length that the first row of a lesson list shows. */
    private static String lessonLength(RecyclerView list) throws Exception {
        // Waits for rows, lays the list out so row 0 is bound, and reads its duration text; 600 s
        // shows as 10:00.
        await(() -> count(list) > 0);
        layOut(list);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.duration)).getText().toString();
    }

    @Test
    public void lessonIsLikedCommentedAndItsProgressSavedOnLeaving() throws Exception {
        // Lesson 1 is opened with a progress of 50 and a duration of 600, the inputs to the
        // position checked at the end.
        Intent extras = new Intent().putExtra("id", 1).putExtra("progress", 50).putExtra("duration", 600);
        ActivityController<EduCourseDetailActivity> controller = open("13800000001", EduCourseDetailActivity.class, extras);
        EduCourseDetailActivity lesson = controller.get();
        TextView likes = lesson.findViewById(R.id.like_btn_txt);
        // Likes start at 0, and one tap adds one like to lesson 1 in the store.
        await(() -> "0".contentEquals(likes.getText()));
        lesson.findViewById(R.id.like_btn_img).performClick();
        await(() -> row("lessons", 1).getAsJsonArray("likes").size() == 1);
        // The comment list lives inside the view pager, and its first page holds ten rows.
        RecyclerView comments = lesson.findViewById(R.id.viewPager).findViewById(R.id.recycle_view);
        await(() -> count(comments) == 10);

        lesson.findViewById(R.id.send_btn).performClick();
        // An empty comment is refused with 内容不能为空！.
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) lesson.findViewById(R.id.input_edit)).setText("老师讲得真好");
        lesson.findViewById(R.id.send_btn).performClick();
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store holds 13 comments after this one is added, so it held 12 before.
        assertEquals(13, edu().getAsJsonArray("comments").size());

        // Tearing the screen down through pause, stop and destroy is what leads to the save. The
        // store then has an entry under the user name and lesson 1.
        controller.pause().stop().destroy();
        await(() -> edu().getAsJsonObject("progress").has("13800000001"));
        int position = edu().getAsJsonObject("progress").getAsJsonObject("13800000001").getAsJsonObject("1").get("position").getAsInt();
        // From 50% of 600 s on, plus the time the player played during the test.
        assertTrue(position >= 300 && position < 330);
    }

    @Test
    public void latestCoursesArePagedByTheLastCourse() throws Exception {
        EduLatestCourseActivity latest = open("13800000001", EduLatestCourseActivity.class, null).get();
        RecyclerView list = latest.findViewById(R.id.recycle_view);
        await(() -> count(list) == 10);
        // A 600 px frame is short enough that scrolling to row 9 and past it reaches the end. Two
        // more courses then arrive, for 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollToPosition(9);
        list.scrollBy(0, 100000);
        await(() -> count(list) == 12);
        // Tapping the first row opens EduCourseActivity with id 1.
        click(list, 0, 0);
        Intent next = LauncherTest.nextStarted(latest);
        assertEquals(EduCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void myCommentsAndQuestionsShowTheirLessonsAndReplies() throws Exception {
        EduCommentActivity comments = open("13800000001", EduCommentActivity.class, null).get();
        RecyclerView list = comments.findViewById(R.id.recycle_view);
        // Six comments by this user. Tapping the course part of the first one starts a screen with
        // id 1.
        await(() -> count(list) == 6);
        click(list, 0, R.id.course_layout);
        assertEquals(1, LauncherTest.nextStarted(comments).getIntExtra("id", 0));

        login("13800000001");
        // Built by hand, so the question list loads as the account saved by the login just above.
        EduStudentQuestionActivity questions = Robolectric.buildActivity(EduStudentQuestionActivity.class).setup().get();
        RecyclerView answers = questions.findViewById(R.id.recycle_view);
        await(() -> count(answers) == 2);
        layOut(answers);
        // The second question's row shows its reply, which contains 交换两个因数.
        assertTrue(textOf(answers.findViewHolderForAdapterPosition(1).itemView).contains("交换两个因数"));
    }

    @Test
    public void resultsShowTheExamsOfATermOrTheEmptyState() throws Exception {
        EduResultActivity results = open("13800000001", EduResultActivity.class, null).get();
        Spinner terms = results.findViewById(R.id.spinner);
        RecyclerView exams = results.findViewById(R.id.recycle_view);
        // The terms spinner holds two terms. The first shows two exams, and selecting the second
        // shows one.
        await(() -> terms.getAdapter() != null && count(exams) == 2);
        assertEquals(2, terms.getAdapter().getCount());
        terms.setSelection(1);
        await(() -> count(exams) == 1);

        // Another account with no results must bring the mask to its Empty state.
        login("13800000003");
        EduResultActivity none = Robolectric.buildActivity(EduResultActivity.class).setup().get();
        LoadingLayout mask = none.findViewById(R.id.load_mask);
        await(() -> mask.getStatus() == LoadingLayout.Empty);
    }

    @Test
    public void schoolsTeacherPageAndCourseSearch() throws Exception {
        EduLocalSchoolActivity schools = open("13800000001", EduLocalSchoolActivity.class, null).get();
        RecyclerView list = schools.findViewById(R.id.recycle_view);
        await(() -> count(list) == 3);
        // The second school's detail shows its address.
        click(list, 1, 0);
        EduSchoolDetailActivity school = follow(schools, EduSchoolDetailActivity.class);
        assertEquals("城南新区学府路2号", ((TextView) school.findViewById(R.id.address)).getText().toString());

        EduTeacherHomeActivity teacher = Robolectric.buildActivity(EduTeacherHomeActivity.class,
                new Intent(AppContext.getInstance(), EduTeacherHomeActivity.class).putExtra("id", 201)).setup().get();
        RecyclerView courses = teacher.findViewById(R.id.recycle_view);
        // Teacher 201's page lists ten courses, and its name field fills from the store.
        await(() -> count(courses) == 10 && "李老师".contentEquals(((TextView) teacher.findViewById(R.id.name)).getText()));
        // The first course's more button opens a dialog whose 取消订阅 entry unsubscribes course 1 for
        // the logged-in user.
        click(courses, 0, R.id.more);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(textOf(sheet.getWindow().getDecorView()).contains("取消订阅"));
        clickText(sheet.getWindow().getDecorView(), "取消订阅");
        await(() -> !subscribed(1, "13800000001"));

        // A search for 数学 opens the results screen with three matches.
        EduCourseSearchActivity search = Robolectric.buildActivity(EduCourseSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_txt)).setText("数学");
        search.findViewById(R.id.search_btn).performClick();
        EduCourseSearchDetailActivity found = follow(search, EduCourseSearchDetailActivity.class);
        RecyclerView results = found.findViewById(R.id.recycle_view);
        await(() -> count(results) == 3);
    }

    private static boolean clickText(View view, String text) {
        // Searches depth-first for the first TextView whose text equals text exactly and clicks
        // it. performClick returns false when no listener ran, so the search then goes on to later
        // views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        // Runs every message queued on the main looper now.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the button with this id in the latest dialog. */
    private static void confirm(int id) {
        // ShadowDialog gives the most recently shown dialog, so it must be the one the last tap
        // opened.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void teacherEntersTheTeacherCentre() throws Exception {
        // This account is a teacher. The menu leads to the teacher centre, and its my-course entry
        // opens the teacher's course list.
        EduTeacherCenterActivity centre = follow(tapEducationMenu("13800000002"), EduTeacherCenterActivity.class);
        assertEquals("教师", ((TextView) centre.findViewById(R.id.position)).getText().toString());
        assertEquals("三年级·语文教师", ((TextView) centre.findViewById(R.id.class_post)).getText().toString());
        centre.findViewById(R.id.my_course).performClick();
        follow(centre, EduCourseTeacherActivity.class);
    }

    @Test
    public void anUnregisteredUserPicksARoleSchoolAndClassAndIsRefusedWithoutAName() throws Exception {
        HomeActivity home = tapEducationMenu("13800000009");
        // An account with no education record goes to role choice, and the student role leads on
        // to the student form.
        EduRegisterActivity role = follow(home, EduRegisterActivity.class);
        ((android.widget.RadioButton) role.findViewById(R.id.role_student)).setChecked(true);
        role.findViewById(R.id.next_btn).performClick();
        EduRegisterStudentActivity form = follow(role, EduRegisterStudentActivity.class);
        // Idles between clicks so that each click is taken.
        idle();
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请填写姓名！", ShadowToast.getTextOfLatestToast());
        idle();

        // With school, class and name set, the next missing field is the avatar, refused with
        // 请上传头像！.
        chooseFirstSchool(form);
        form.findViewById(R.id.class_choose_btn).performClick();
        pick("三年级一班");
        await(() -> "三年级一班".contentEquals(((TextView) form.findViewById(R.id.class_choose_btn)).getText()));
        ((EditText) form.findViewById(R.id.name_edt)).setText("孙小美");
        idle();
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请上传头像！", ShadowToast.getTextOfLatestToast());
        // Another school: the class of the first one is no longer chosen.
        idle();
        chooseSchool(form, 1, "第二中学");
        // Choosing another school clears the class button's text.
        assertEquals("", ((TextView) form.findViewById(R.id.class_choose_btn)).getText().toString());
    }

    /** Picks the first school on the school choice screen that the form opens, as its result comes back. */
    private static void chooseFirstSchool(Activity form) throws Exception {
        chooseSchool(form, 0, "实验小学");
    }

    private static void chooseSchool(Activity form, int position, String name) throws Exception {
        // The form's school button starts the chooser. The chooser is built from that same Intent,
        // a row is picked and committed, and its result Intent is fed back to the form through
        // receiveResult.
        form.findViewById(R.id.school_choose_btn).performClick();
        Intent pick = LauncherTest.nextStarted(form);
        EduSchoolChooseActivity schools = Robolectric.buildActivity(EduSchoolChooseActivity.class, pick).setup().get();
        RecyclerView list = schools.findViewById(R.id.recycle_view);
        await(() -> count(list) == 3);
        click(list, position, 0);
        // Idles so that the commit click is not dropped after the row click.
        idle();
        schools.findViewById(R.id.commit_btn).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        assertEquals(name, ((TextView) form.findViewById(R.id.school_choose_btn)).getText().toString());
        idle();
    }

    /** Taps the option with this text in the picker that opens next. */
    private static void pick(String option) throws Exception {
        android.widget.PopupWindow[] shown = new android.widget.PopupWindow[1];
        // The popup is read through the application's shadow. The wait ends only when it is
        // showing and its content contains the option.
        await(() -> (shown[0] = shadowOf(AppContext.getInstance()).getLatestPopupWindow()) != null && shown[0].isShowing()
                && textOf(shown[0].getContentView()).contains(option));
        clickText(shown[0].getContentView(), option);
        idle();
    }

    @Test
    public void teacherSignUpPicksSchoolGradeAndSubjectAndIsRefusedWithoutAName() throws Exception {
        Intent extras = new Intent().putExtra("userName", "13800000009");
        Activity form = open("13800000009", EduRegisterTeacherActivity.class, extras).get();
        idle();
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请填写姓名！", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) form.findViewById(R.id.name_edt)).setText("周老师");
        chooseFirstSchool(form);
        // Grade and subject each open a picker, and the chosen text lands on the button that
        // opened it.
        form.findViewById(R.id.grade_choose_btn).performClick();
        pick("三年级");
        assertEquals("三年级", ((TextView) form.findViewById(R.id.grade_choose_btn)).getText().toString());
        form.findViewById(R.id.subject_choose_btn).performClick();
        pick("数学");
        assertEquals("数学", ((TextView) form.findViewById(R.id.subject_choose_btn)).getText().toString());
        form.findViewById(R.id.commit_btn).performClick();
        // With name, school, grade and subject set, the avatar is still missing.
        assertEquals("请上传头像！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherPutsACourseOfflineEditsAndDeletesIt() throws Exception {
        EduCourseTeacherActivity courses = open("13800000002", EduCourseTeacherActivity.class, null).get();
        RecyclerView list = courses.findViewById(R.id.recycle_view);
        await(() -> count(list) == 10);
        // Taking the first course offline needs the dialog's positive button, after which course
        // 1's status in the store is OFFLINE.
        click(list, 0, R.id.updown_btn);
        confirm(R.id.positive_btn);
        await(() -> "OFFLINE".equals(row("courses", 1).get("status").getAsString()));

        idle();
        click(list, 0, R.id.edit_btn);
        EduCourseEditActivity edit = follow(courses, EduCourseEditActivity.class);
        ((EditText) edit.findViewById(R.id.course_title)).setText("三年级数学：乘法验算");
        // Saving the edit writes the new title to course 1.
        edit.findViewById(R.id.commit_btn).performClick();
        await(() -> "三年级数学：乘法验算".equals(row("courses", 1).get("title").getAsString()));

        await(() -> "课程已保存".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting course 1 removes its store row. The list refills to ten and no longer shows its
        // title.
        click(list, 0, R.id.delete_btn);
        confirm(R.id.positive_btn);
        await(() -> row("courses", 1) == null);
        await(() -> count(list) == 10 && !textOf(list).contains("乘法验算"));
    }

    @Test
    public void teacherTakesALessonOfflineRenamesAndDeletesIt() throws Exception {
        Intent extras = new Intent().putExtra("id", 1);
        EduCourseDetailTeacherActivity lessons = open("13800000002", EduCourseDetailTeacherActivity.class, extras).get();
        RecyclerView list = lessons.findViewById(R.id.recycle_view);
        await(() -> count(list) == 3);
        assertEquals("10:00", lessonLength(list));
        // The more menu's 下线 entry takes the first lesson offline, and its row then shows 已下线.
        click(list, 0, R.id.more_btn);
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下线");
        await(() -> textOf(list).contains("已下线"));
        // The first row of course 1 is lesson 3 in the store; the rest of the test reads and edits
        // it by this id.
        int first = 3;
        assertEquals("OFFLINE", row("lessons", first).get("status").getAsString());

        // An editor opened by hand with isCreate false renames lesson 3 in place.
        EduCourseDetailEditActivity edit = Robolectric.buildActivity(EduCourseDetailEditActivity.class,
                new Intent(AppContext.getInstance(), EduCourseDetailEditActivity.class)
                        .putExtra("isCreate", false).putExtra("id", first).putExtra("title", "旧标题")).setup().get();
        ((EditText) edit.findViewById(R.id.course_title)).setText("乘法验算");
        edit.findViewById(R.id.commit_btn).performClick();
        await(() -> "乘法验算".equals(row("lessons", first).get("title").getAsString()));

        idle();
        // Deleting the first row leaves two rows and removes lesson 3 from the store.
        click(list, 0, R.id.more_btn);
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        await(() -> count(list) == 2);
        assertNull(row("lessons", first));
    }

    @Test
    public void teacherDeletesALessonThenTakesTheOneBelowOffline() throws Exception {
        EduCourseDetailTeacherActivity lessons = open("13800000002", EduCourseDetailTeacherActivity.class,
                new Intent().putExtra("id", 1)).get();
        RecyclerView list = lessons.findViewById(R.id.recycle_view);
        await(() -> count(list) == 3);
        click(list, 0, R.id.more_btn);
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        await(() -> count(list) == 2);
        // The row that moved up is taken offline from its new place.
        idle();
        // After the first lesson is deleted, lesson 2 moves to row 0, so the offline action must
        // reach lesson 2.
        click(list, 0, R.id.more_btn);
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下线");
        // Layout is redone on every poll so the rebound rows show the new state.
        await(() -> {
            layOut(list);
            return textOf(list).contains("已下线");
        });
        assertEquals("OFFLINE", row("lessons", 2).get("status").getAsString());
        // Only the moved row shows 已下线; the row below it does not.
        assertTrue(textOf(list.findViewHolderForAdapterPosition(0).itemView).contains("已下线"));
        assertFalse(textOf(list.findViewHolderForAdapterPosition(1).itemView).contains("已下线"));
    }

    @Test
    public void teacherAddsACourseWithAnUploadedCover() throws Exception {
        EduCourseTeacherActivity courses = open("13800000002", EduCourseTeacherActivity.class, null).get();
        RecyclerView list = courses.findViewById(R.id.recycle_view);
        await(() -> count(list) == 10);
        courses.findViewById(R.id.add_btn).performClick();
        EduCourseEditActivity edit = follow(courses, EduCourseEditActivity.class);
        ((EditText) edit.findViewById(R.id.course_title)).setText("三年级科学：认识磁铁");
        ((EditText) edit.findViewById(R.id.content)).setText("磁铁的两极。");
        ViewGroup photos = edit.findViewById(R.id.NinePhotoLayout);
        // The add cell asks for a picture, and one four-byte cover is returned.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        byte[][] cover = {{9, 8, 7, 6}};
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                CircleTest.picked(edit, cover));
        edit.findViewById(R.id.commit_btn).performClick();
        await(edit::isFinishing);
        // The new course gets id 14, and its cover path in the store serves the same four bytes.
        JsonObject added = row("courses", 14);
        assertEquals("三年级科学：认识磁铁", added.get("title").getAsString());
        assertEquals("磁铁的两极。", added.get("info").getAsString());
        assertArrayEquals(cover[0], AppHarness.backend.store().file(added.get("cover").getAsString()));
        await(() -> {
            layOut(list);
            return textOf(list).contains("认识磁铁");
        });
    }

    @Test
    public void teacherAddsALessonWithAnUploadedVideoAndCover() throws Exception {
        EduCourseDetailTeacherActivity lessons = open("13800000002", EduCourseDetailTeacherActivity.class,
                new Intent().putExtra("id", 1)).get();
        RecyclerView list = lessons.findViewById(R.id.recycle_view);
        await(() -> count(list) == 3);
        lessons.findViewById(R.id.add_btn).performClick();
        EduCourseDetailEditActivity edit = follow(lessons, EduCourseDetailEditActivity.class);
        // The video is an eight-byte file written to the cache; its bytes are only compared after
        // upload, never played.
        File video = new File(edit.getCacheDir(), "lesson.mp4");
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        Files.write(video.toPath(), bytes);
        // What the device's decoder would read from the video: its length and a frame.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "95000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        edit.findViewById(R.id.video_handle_imgbtn).performClick();
        // The video button starts a picker, whose result carries the video's file Uri.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        ((EditText) edit.findViewById(R.id.course_title)).setText("乘法的验算");
        idle();
        edit.findViewById(R.id.commit_btn).performClick();
        await(edit::isFinishing);
        // The list grows to four. Lesson 16 belongs to course 1 with a duration of 95, the 95000
        // ms from the metadata expressed in seconds.
        await(() -> count(list) == 4);
        JsonObject lesson = row("lessons", 16);
        assertEquals("乘法的验算", lesson.get("title").getAsString());
        assertEquals(1, lesson.get("courseId").getAsInt());
        assertEquals(95, lesson.get("duration").getAsInt());
        assertArrayEquals(bytes, AppHarness.backend.store().file(lesson.get("url").getAsString()));
        // The cover made from the frame is written under liulin/picture on external storage.
        // Exactly one file must be there, and the uploaded cover must match its bytes.
        File[] covers = new File(Environment.getExternalStorageDirectory(), "liulin/picture").listFiles();
        assertTrue(covers.length == 1 && covers[0].length() > 0);
        assertArrayEquals(Files.readAllBytes(covers[0].toPath()),
                AppHarness.backend.store().file(lesson.get("cover").getAsString()));
    }

    @Test
    public void teacherAddsALessonWhoseVideoGivesNoLengthOrFrame() throws Exception {
        // isCreate true with id 1 adds a lesson to course 1 without going through the list screen.
        EduCourseDetailEditActivity edit = open("13800000002", EduCourseDetailEditActivity.class,
                new Intent().putExtra("isCreate", true).putExtra("id", 1)).get();
        File video = new File(edit.getCacheDir(), "clip.mp4");
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        Files.write(video.toPath(), bytes);
        // The decoder reads neither a length nor a frame from this video.
        edit.findViewById(R.id.video_handle_imgbtn).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        ((EditText) edit.findViewById(R.id.course_title)).setText("课堂小结");
        idle();
        edit.findViewById(R.id.commit_btn).performClick();
        await(edit::isFinishing);
        JsonObject lesson = row("lessons", 16);
        // Without a length or a frame, the lesson still uploads its bytes, and its stored duration
        // is 0.
        assertEquals(0, lesson.get("duration").getAsInt());
        assertEquals("", lesson.get("cover").getAsString());
        assertArrayEquals(bytes, AppHarness.backend.store().file(lesson.get("url").getAsString()));
    }

    @Test
    public void teacherRepliesToAQuestionAndTheStudentSeesTheReply() throws Exception {
        EduTeacherQuestionActivity questions = open("13800000002", EduTeacherQuestionActivity.class, null).get();
        RecyclerView list = questions.findViewById(R.id.recycle_view);
        // Two questions are listed. Replying to the first with empty text is refused with
        // 回复内容不能为空.
        await(() -> count(list) == 2);
        click(list, 0, R.id.reply_btn);
        EduTeacherReplyActivity reply = follow(questions, EduTeacherReplyActivity.class);
        reply.findViewById(R.id.commit_btn).performClick();
        await(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reply.findViewById(R.id.reply)).setText("列竖式时把进位写小一点。");
        idle();
        reply.findViewById(R.id.commit_btn).performClick();
        // The reply lands on question 2 in the store.
        await(() -> "列竖式时把进位写小一点。".equals(row("questions", 2).get("reply").getAsString()));

        // After switching back to the asking account, its question list shows the reply.
        login("13800000001");
        EduStudentQuestionActivity mine = Robolectric.buildActivity(EduStudentQuestionActivity.class).setup().get();
        RecyclerView answers = mine.findViewById(R.id.recycle_view);
        await(() -> count(answers) == 2);
        layOut(answers);
        assertTrue(textOf(answers).contains("列竖式时把进位写小一点。"));
    }
}
