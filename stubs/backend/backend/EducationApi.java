// Stand-in for the app's own server (not available): the education endpoints (host edu.example,
// path /App_Edu/...). The accounts (status, role, school, class) are the seed's "home" eduUsers,
// which the home menu's account query reads too; schools, classes, notices, courses, lessons,
// comments, questions, results and the watch progress live in the seed's "education" section.
// Lists are newest first (or most viewed first) and paged after the item the cursor names; a page
// with nothing in it is an error whose message contains "暂无", as the screens expect.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EducationApi implements Api {
    static final int PAGE_SIZE = 10;
    private static final String PREFIX = "/App_Edu/";

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (body != null || !"edu.example".equals(host) || !path.startsWith(PREFIX)) {
            return null;
        }
        synchronized (store) {
            return new Call(store, query).answer(path.substring(PREFIX.length()));
        }
    }

    /** One request: its fields, the store's sections and the asking account. */
    private static class Call {
        final Store store;
        final Map<String, String> query;
        final JsonObject edu;
        final JsonObject users;
        final String userName;
        final JsonObject user;

        Call(Store store, Map<String, String> query) {
            this.store = store;
            this.query = query;
            edu = store.section("education");
            users = store.section("home").getAsJsonObject("eduUsers");
            userName = text("username");
            user = users.has(userName) ? users.getAsJsonObject(userName) : null;
        }

        JsonElement answer(String endpoint) {
            switch (endpoint) {
                case "common/getUpToken": {
                    JsonObject token = new JsonObject();
                    token.addProperty("uptoken", Storage.token(store, "edu", "http://img.example/edu/"));
                    token.addProperty("prefix", "http://img.example/edu/");
                    return Backend.ok(token);
                }
                case "school/getList":
                    return Backend.ok(edu.getAsJsonArray("schools"));
                case "school/getClassList":
                    return Backend.ok(grades(number("schoolId")));
                case "school/getGradeList": {
                    JsonArray list = new JsonArray();
                    for (JsonElement grade : grades(number("schoolId"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", list.size() + 1);
                        item.add("name", grade.getAsJsonObject().get("grade"));
                        list.add(item);
                    }
                    return list.size() == 0 ? Backend.error(404, "暂无年级") : Backend.ok(list);
                }
                case "school/getSubjectList":
                    return Backend.ok(edu.getAsJsonArray("subjects"));
                case "course/getLatestList":
                    return page(courses(null), byTime(), number("lastId"), "暂无最新课程");
                case "course/getHotList":
                    return page(courses(null), byPageview(), number("lastId"), "暂无推荐课程");
                case "course/search":
                    return search();
                case "notice/getDetail": {
                    JsonObject notice = find("notices", number("noticeId"));
                    return notice == null ? Backend.error(404, "通知不存在或已删除") : Backend.ok(notice);
                }
                case "lesson/getComments":
                    return page(beans(rows("comments", "lessonId", number("lessonId")), "comment"), byTime(), number("lastId"), "暂无评论");
                case "lesson/getQuestions":
                    return pageByTime(beans(openQuestions(number("lessonId")), "question"), "暂无问答");
                default:
                    break;
            }
            if (userName.isEmpty()) {
                return Backend.error(401, "尚未登录或登录已失效");
            }
            switch (endpoint) {
                case "register/student":
                case "register/teacher":
                    return register(endpoint.endsWith("/student"));
                default:
                    break;
            }
            if (user == null || !"ACTIVE".equals(Store.text(user, "status"))) {
                return Backend.error(401, "尚未登录或账号未通过审核");
            }
            if (endpoint.startsWith("teacher/") && !endpoint.equals("teacher/getHome") || endpoint.startsWith("question/reply")
                    || endpoint.equals("question/getTeacherList")) {
                return "STUDENT".equals(Store.text(user, "role")) ? Backend.error(403, "仅教师可操作") : teacher(endpoint);
            }
            switch (endpoint) {
                case "student/getHome":
                    return home();
                case "course/getMine":
                    return pageByTime(courses(userName), "暂无订阅课程");
                case "course/getProgressList":
                    return pageByTime(watchedCourses(), "暂无学习记录");
                case "course/subscribe":
                case "course/unsubscribe":
                    return subscribe(endpoint.endsWith("/subscribe"));
                case "course/getDetail":
                    return course();
                case "teacher/getHome":
                    return teacherHome();
                case "lesson/getDetail": {
                    JsonObject lesson = find("lessons", number("lessonId"));
                    if (lesson == null) {
                        return Backend.error(404, "课程不存在或已下线");
                    }
                    lesson.addProperty("pageview", lesson.get("pageview").getAsInt() + 1);
                    return Backend.ok(lesson(lesson));
                }
                case "lesson/like":
                case "lesson/unlike":
                    return like(endpoint.endsWith("/like"));
                case "lesson/comment":
                case "lesson/ask":
                    return send(endpoint.endsWith("/comment"));
                case "lesson/saveProgress":
                case "lesson/finish":
                    return progress(endpoint.endsWith("/finish"));
                case "comment/getMine":
                    return pageByTime(beans(rows("comments", "username", userName), "comment"), "暂无评论");
                case "question/getMine":
                    return pageByTime(beans(rows("questions", "username", userName), "question"), "暂无提问");
                case "result/get":
                    return result();
                case "class/getInfo":
                    return classInfo();
                case "class/getApplyList":
                    return applyList();
                case "class/agree":
                case "class/refuse":
                    return decide(endpoint.endsWith("/agree"));
                case "notice/getList":
                    return pageByTime(notices(), "暂无通知");
                case "notice/publish":
                    return publish();
                default:
                    return Backend.error(404, "no such endpoint: " + endpoint);
            }
        }

        // ---- student home, courses and lessons

        JsonElement home() {
            List<JsonObject> all = courses(null);
            JsonObject home = new JsonObject();
            all.sort(byPageview());
            home.add("hotAlbumList", array(all.subList(0, Math.min(8, all.size()))));
            all.sort(byTime());
            home.add("lastAlbumList", array(all.subList(0, Math.min(3, all.size()))));
            home.add("schoolList", edu.getAsJsonArray("schools"));
            return Backend.ok(home);
        }

        /** The online courses as list beans; only those userName subscribed to when it is given. */
        List<JsonObject> courses(String subscriber) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : edu.getAsJsonArray("courses")) {
                JsonObject course = e.getAsJsonObject();
                if ("ACTIVE".equals(Store.text(course, "status"))
                        && (subscriber == null || subscribers(course).contains(new JsonPrimitive(subscriber)))) {
                    list.add(courseBean(course));
                }
            }
            return list;
        }

        JsonObject courseBean(JsonObject course) {
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"id", "title", "cover", "info", "status", "updateTime", "pageview"}) {
                bean.add(key, course.get(key));
            }
            bean.addProperty("updateTimeShow", Store.text(course, "updateTime").substring(0, 10));
            JsonObject teacher = account(Store.text(course, "teacher"));
            bean.addProperty("teacher_name", Store.text(teacher, "name"));
            bean.addProperty("teacher_id", teacher == null ? 0 : teacher.get("id").getAsInt());
            bean.addProperty("subscribe", subscribers(course).contains(new JsonPrimitive(userName)));
            int lessons = 0;
            int comments = 0;
            for (JsonObject lesson : rows("lessons", "courseId", course.get("id").getAsInt())) {
                lessons++;
                comments += rows("comments", "lessonId", lesson.get("id").getAsInt()).size();
            }
            bean.addProperty("courseCount", lessons);
            bean.addProperty("commentCount", comments);
            bean.addProperty("schoolId", course.get("schoolId").getAsInt());
            return bean;
        }

        JsonElement search() {
            String keyword = text("keyword");
            boolean local = Boolean.parseBoolean(text("isLocal"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject course : courses(null)) {
                if (Store.text(course, "title").contains(keyword) && (!local || user == null
                        || course.get("schoolId").getAsInt() == user.get("schoolId").getAsInt())) {
                    found.add(course);
                }
            }
            boolean byPageview = "pageview".equals(text("order"));
            return page(found, byPageview ? byPageview() : byTime(), number("lastId"), "暂无相关课程");
        }

        JsonElement subscribe(boolean on) {
            JsonObject course = find("courses", number("courseId"));
            if (course == null) {
                return Backend.error(404, "课程不存在或已下线");
            }
            JsonArray subscribers = subscribers(course);
            JsonPrimitive me = new JsonPrimitive(userName);
            if (on && !subscribers.contains(me)) {
                subscribers.add(me);
            } else if (!on) {
                subscribers.remove(me);
            }
            return message(on ? "订阅成功" : "已取消订阅");
        }

        JsonElement course() {
            JsonObject course = find("courses", number("courseId"));
            if (course == null) {
                return Backend.error(404, "课程不存在或已下线");
            }
            course.addProperty("pageview", course.get("pageview").getAsInt() + 1);
            JsonObject bean = new JsonObject();
            bean.addProperty("subscribe", subscribers(course).contains(new JsonPrimitive(userName)));
            bean.add("info", course.get("info"));
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject lesson : rows("lessons", "courseId", course.get("id").getAsInt())) {
                if ("ACTIVE".equals(Store.text(lesson, "status"))) {
                    lessons.add(lesson(lesson));
                }
            }
            bean.add("courseList", array(lessons));
            return Backend.ok(bean);
        }

        JsonElement teacherHome() {
            JsonObject teacher = null;
            for (Map.Entry<String, JsonElement> e : users.entrySet()) {
                JsonObject account = e.getValue().getAsJsonObject();
                if (account.has("id") && account.get("id").getAsInt() == number("teacherId") && !"STUDENT".equals(Store.text(account, "role"))) {
                    teacher = account;
                }
            }
            if (teacher == null) {
                return Backend.error(404, "教师不存在");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject course : courses(null)) {
                if (course.get("teacher_id").getAsInt() == teacher.get("id").getAsInt()) {
                    mine.add(course);
                }
            }
            JsonObject answer = page(mine, byTime(), number("lastId"), "暂无课程");
            if (answer.get("code").getAsInt() == 200) {
                JsonObject home = new JsonObject();
                home.add("teacher", teacher);
                home.add("albumList", answer.get("data"));
                answer.add("data", home);
            }
            return answer;
        }

        /** A lesson bean, with the asking user's like and watch progress (% of its length). */
        JsonObject lesson(JsonObject lesson) {
            JsonObject bean = lesson.deepCopy();
            JsonArray likes = bean.has("likes") ? bean.remove("likes").getAsJsonArray() : new JsonArray();
            bean.addProperty("loveCount", likes.size());
            bean.addProperty("love", likes.contains(new JsonPrimitive(userName)));
            bean.addProperty("commentCount", rows("comments", "lessonId", lesson.get("id").getAsInt()).size());
            bean.addProperty("updateTimeShow", Store.text(lesson, "updateTime").substring(0, 10));
            JsonObject watched = watched(lesson.get("id").getAsInt());
            int duration = Math.max(1, lesson.get("duration").getAsInt());
            bean.addProperty("progress", watched == null ? 0 : Math.min(100, watched.get("position").getAsInt() * 100 / duration));
            return bean;
        }

        JsonElement like(boolean on) {
            JsonObject lesson = find("lessons", number("lessonId"));
            if (lesson == null) {
                return Backend.error(404, "课程不存在或已下线");
            }
            if (!lesson.has("likes")) {
                lesson.add("likes", new JsonArray());
            }
            JsonArray likes = lesson.getAsJsonArray("likes");
            JsonPrimitive me = new JsonPrimitive(userName);
            if (on && !likes.contains(me)) {
                likes.add(me);
            } else if (!on) {
                likes.remove(me);
            }
            return message(on ? "点赞成功" : "已取消点赞");
        }

        /** A comment (isComment) or a question on a lesson. */
        JsonElement send(boolean isComment) {
            String content = text("content").trim();
            if (content.isEmpty()) {
                return Backend.error(400, isComment ? "评论内容不能为空" : "问题内容不能为空");
            }
            if (find("lessons", number("lessonId")) == null) {
                return Backend.error(404, "课程不存在或已下线");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", nextId(isComment ? "comments" : "questions"));
            row.addProperty("lessonId", number("lessonId"));
            row.addProperty("username", userName);
            row.addProperty(isComment ? "comment" : "question", content);
            row.addProperty("updateTime", now());
            if (!isComment) {
                row.addProperty("reply", "");
            }
            edu.getAsJsonArray(isComment ? "comments" : "questions").add(row);
            return message(isComment ? "评论成功" : "提问成功，请等待老师回复");
        }

        /** Keeps how far (seconds) the user watched a lesson; a finished lesson counts as its whole length. */
        JsonElement progress(boolean finished) {
            JsonObject lesson = find("lessons", number("lessonId"));
            if (lesson == null) {
                return Backend.error(404, "课程不存在或已下线");
            }
            if (!edu.has("progress")) {
                edu.add("progress", new JsonObject());
            }
            JsonObject progress = edu.getAsJsonObject("progress");
            if (!progress.has(userName)) {
                progress.add(userName, new JsonObject());
            }
            JsonObject watched = new JsonObject();
            watched.addProperty("position", finished ? lesson.get("duration").getAsInt() : number("position"));
            watched.addProperty("updateTime", now());
            progress.getAsJsonObject(userName).add(lesson.get("id").getAsString(), watched);
            return message("已记录");
        }

        JsonObject watched(int lessonId) {
            JsonObject progress = edu.has("progress") ? edu.getAsJsonObject("progress") : new JsonObject();
            JsonObject mine = progress.has(userName) ? progress.getAsJsonObject(userName) : new JsonObject();
            return mine.has(String.valueOf(lessonId)) ? mine.getAsJsonObject(String.valueOf(lessonId)) : null;
        }

        /** The courses of the lessons the user watched, as of the last time watched. */
        List<JsonObject> watchedCourses() {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject course : courses(null)) {
                String last = "";
                for (JsonObject lesson : rows("lessons", "courseId", course.get("id").getAsInt())) {
                    JsonObject watched = watched(lesson.get("id").getAsInt());
                    if (watched != null && Store.text(watched, "updateTime").compareTo(last) > 0) {
                        last = Store.text(watched, "updateTime");
                    }
                }
                if (!last.isEmpty()) {
                    course.addProperty("updateTime", last);
                    list.add(course);
                }
            }
            return list;
        }

        /** The public questions of a lesson, and the asking user's own. */
        List<JsonObject> openQuestions(int lessonId) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : rows("questions", "lessonId", lessonId)) {
                if (!q.has("isOpen") || q.get("isOpen").getAsBoolean() || Store.text(q, "username").equals(userName)) {
                    list.add(q);
                }
            }
            return list;
        }

        /** Comment or question beans, with their student, their lesson and its course. */
        List<JsonObject> beans(List<JsonObject> rows, String kind) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject bean = row.deepCopy();
                JsonObject student = account(Store.text(row, "username"));
                JsonObject lesson = find("lessons", row.get("lessonId").getAsInt());
                JsonObject course = lesson == null ? null : find("courses", lesson.get("courseId").getAsInt());
                if (course == null) {
                    continue;
                }
                JsonObject teacher = account(Store.text(course, "teacher"));
                bean.addProperty("name", Store.text(student, "name"));
                bean.addProperty("logo", Store.text(student, "logo"));
                bean.addProperty("studentName", Store.text(student, "name"));
                bean.addProperty("studentLogo", Store.text(student, "logo"));
                bean.addProperty("teacherName", Store.text(teacher, "name"));
                bean.addProperty("teacherLogo", Store.text(teacher, "logo"));
                bean.add("title", lesson.get("title"));
                bean.add("cover", lesson.get("cover"));
                bean.add("courseTitle", lesson.get("title"));
                bean.add("courseCover", lesson.get("cover"));
                bean.add("courseId", lesson.get("id"));
                bean.add("albumId", "comment".equals(kind) ? new JsonPrimitive(lesson.get("id").getAsString()) : lesson.get("id"));
                list.add(bean);
            }
            return list;
        }

        JsonElement result() {
            JsonObject results = edu.getAsJsonObject("results");
            JsonArray terms = results.has(userName) ? results.getAsJsonArray(userName) : new JsonArray();
            JsonObject bean = new JsonObject();
            int year = number("year");
            int term = number("term");
            if (year == 0 && term == 0) {
                JsonArray list = new JsonArray();
                for (JsonElement e : terms) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.remove("exams");
                    list.add(t);
                }
                bean.add("termList", list);
            } else {
                for (JsonElement e : terms) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("year").getAsInt() == year && t.get("term").getAsInt() == term) {
                        bean.add("examList", t.get("exams"));
                    }
                }
            }
            return Backend.ok(bean);
        }

        // ---- classes and notices

        JsonObject myClass() {
            return user.has("classId") ? find("classes", user.get("classId").getAsInt()) : null;
        }

        JsonElement classInfo() {
            JsonObject cls = myClass();
            if (cls == null) {
                return Backend.error(404, "暂无班级信息");
            }
            JsonObject bean = new JsonObject();
            List<JsonObject> notices = notices();
            notices.sort(byTime());
            if (!notices.isEmpty()) {
                bean.add("notice", notices.get(0));
            }
            for (Map.Entry<String, JsonElement> e : users.entrySet()) {
                JsonObject account = e.getValue().getAsJsonObject();
                if ("MASTER".equals(Store.text(account, "role")) && account.has("classId")
                        && account.get("classId").getAsInt() == cls.get("id").getAsInt()) {
                    bean.add("master", account);
                }
            }
            bean.add("studentList", cls.get("members"));
            return Backend.ok(bean);
        }

        boolean isMaster(JsonObject cls) {
            return cls != null && "MASTER".equals(Store.text(user, "role"));
        }

        JsonElement applyList() {
            JsonObject cls = myClass();
            if (!isMaster(cls)) {
                return Backend.error(403, "仅班主任可查看申请");
            }
            JsonArray applies = cls.getAsJsonArray("applies");
            return applies.size() == 0 ? Backend.error(404, "暂无申请") : Backend.ok(applies);
        }

        JsonElement decide(boolean agree) {
            JsonObject cls = myClass();
            if (!isMaster(cls)) {
                return Backend.error(403, "仅班主任可处理申请");
            }
            JsonArray applies = cls.getAsJsonArray("applies");
            for (int i = 0; i < applies.size(); i++) {
                JsonObject apply = applies.get(i).getAsJsonObject();
                if (apply.get("id").getAsInt() == number("applyId")) {
                    applies.remove(i);
                    JsonObject applicant = account(Store.text(apply, "username"));
                    if (applicant != null) {
                        applicant.addProperty("status", agree ? "ACTIVE" : "FAIL");
                    }
                    if (agree) {
                        JsonObject member = new JsonObject();
                        member.add("id", apply.get("id"));
                        member.add("name", apply.get("name"));
                        member.add("logo", apply.get("logo"));
                        cls.getAsJsonArray("members").add(member);
                    }
                    return message(agree ? "已同意" : "已拒绝");
                }
            }
            return Backend.error(404, "申请不存在或已处理");
        }

        List<JsonObject> notices() {
            JsonObject cls = myClass();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject notice : rows("notices", "classId", cls == null ? -1 : cls.get("id").getAsInt())) {
                JsonObject bean = notice.deepCopy();
                bean.addProperty("updateTimeShow", Store.text(notice, "updateTime").substring(0, 16));
                list.add(bean);
            }
            return list;
        }

        JsonElement publish() {
            JsonObject cls = myClass();
            if (!isMaster(cls)) {
                return Backend.error(403, "仅班主任可发布通知");
            }
            if (text("title").trim().isEmpty() || text("content").trim().isEmpty()) {
                return Backend.error(400, "标题和内容不能为空");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("id", nextId("notices"));
            notice.add("classId", cls.get("id"));
            notice.addProperty("title", text("title"));
            notice.addProperty("content", text("content"));
            JsonArray pics = new JsonArray();
            for (String pic : text("pics").split(",")) {
                if (!pic.isEmpty()) {
                    pics.add(pic);
                }
            }
            notice.add("picList", pics);
            notice.addProperty("updateTime", now());
            edu.getAsJsonArray("notices").add(notice);
            return message("发布成功");
        }

        // ---- registration and the teacher's courses, lessons and questions

        /** A school's classes by grade. */
        JsonArray grades(int schoolId) {
            JsonArray list = new JsonArray();
            for (JsonObject cls : rows("classes", "schoolId", schoolId)) {
                JsonObject grade = null;
                for (JsonElement e : list) {
                    if (Store.text(e.getAsJsonObject(), "grade").equals(Store.text(cls, "grade"))) {
                        grade = e.getAsJsonObject();
                    }
                }
                if (grade == null) {
                    grade = new JsonObject();
                    grade.add("grade", cls.get("grade"));
                    grade.add("classDetail", new JsonArray());
                    list.add(grade);
                }
                JsonObject item = new JsonObject();
                item.add("id", cls.get("id"));
                item.add("name", cls.get("name"));
                grade.getAsJsonArray("classDetail").add(item);
            }
            return list;
        }

        /** Signs the user up as a student (to a class, which the head teacher agrees to) or a teacher; the account waits for review. */
        JsonElement register(boolean student) {
            if (user != null && !"FAIL".equals(Store.text(user, "status")) && !"NOREGISTER".equals(Store.text(user, "status"))) {
                return Backend.error(409, "已提交过注册信息");
            }
            JsonObject school = find("schools", number("schoolId"));
            JsonObject cls = find("classes", number("classId"));
            JsonObject subject = null;
            for (JsonElement e : edu.getAsJsonArray("subjects")) {
                if (e.getAsJsonObject().get("id").getAsInt() == number("subjectId")) {
                    subject = e.getAsJsonObject();
                }
            }
            if (text("name").trim().isEmpty()) {
                return Backend.error(400, "请填写姓名");
            }
            if (school == null) {
                return Backend.error(400, "请选择学校");
            }
            if (student ? cls == null || cls.get("schoolId").getAsInt() != school.get("id").getAsInt() : subject == null || text("grade").isEmpty()) {
                return Backend.error(400, student ? "请选择班级" : "请选择年级和科目");
            }
            int id = 0;
            for (Map.Entry<String, JsonElement> e : users.entrySet()) {
                JsonObject account = e.getValue().getAsJsonObject();
                id = Math.max(id, account.has("id") ? account.get("id").getAsInt() : 0);
            }
            JsonObject account = new JsonObject();
            account.addProperty("status", "NEW");
            account.addProperty("role", student ? "STUDENT" : "TEACHER");
            account.addProperty("id", id + 1);
            account.add("schoolId", school.get("id"));
            account.addProperty("name", text("name").trim());
            account.addProperty("logo", text("logo"));
            JsonObject schoolName = new JsonObject();
            schoolName.add("name", school.get("name"));
            account.add("school", schoolName);
            if (student) {
                account.add("classId", cls.get("id"));
                JsonObject detail = new JsonObject();
                detail.addProperty("grade", Store.text(cls, "grade") + Store.text(cls, "name"));
                account.add("classDetail", detail);
                JsonObject apply = new JsonObject();
                apply.addProperty("id", id + 1);
                apply.addProperty("username", userName);
                apply.add("name", account.get("name"));
                apply.add("grade", detail.get("grade"));
                apply.add("logo", account.get("logo"));
                apply.add("school", schoolName);
                cls.getAsJsonArray("applies").add(apply);
            } else {
                account.addProperty("grade", text("grade"));
                account.add("subject", subject.get("name"));
            }
            users.add(userName, account);
            return message("提交成功，请等待审核");
        }

        JsonElement teacher(String endpoint) {
            switch (endpoint) {
                case "teacher/getCourseList":
                    return page(myCourses(), byTime(), number("lastId"), "暂无课程");
                case "teacher/addCourse":
                case "teacher/updateCourse": {
                    boolean create = endpoint.endsWith("/addCourse");
                    JsonObject course = create ? new JsonObject() : mine(find("courses", number("courseId")));
                    if (course == null) {
                        return Backend.error(404, "课程不存在");
                    }
                    if (text("title").trim().isEmpty() || text("cover").isEmpty()) {
                        return Backend.error(400, "请填写课程标题并上传封面");
                    }
                    if (create) {
                        course.addProperty("id", nextId("courses"));
                        course.addProperty("status", "OFFLINE");
                        course.addProperty("teacher", userName);
                        course.add("schoolId", user.get("schoolId"));
                        course.addProperty("pageview", 0);
                        course.add("subscribers", new JsonArray());
                        edu.getAsJsonArray("courses").add(course);
                    }
                    course.addProperty("title", text("title").trim());
                    course.addProperty("info", text("info"));
                    course.addProperty("cover", text("cover"));
                    course.addProperty("updateTime", now());
                    return message(create ? "课程已创建" : "课程已保存");
                }
                case "teacher/deleteCourse":
                case "teacher/onlineCourse":
                case "teacher/offlineCourse":
                    return setStatus("courses", mine(find("courses", number("courseId"))), endpoint);
                case "teacher/getLessonList": {
                    if (mine(find("courses", number("courseId"))) == null) {
                        return Backend.error(404, "课程不存在");
                    }
                    List<JsonObject> lessons = new ArrayList<>();
                    for (JsonObject lesson : rows("lessons", "courseId", number("courseId"))) {
                        lessons.add(lesson(lesson));
                    }
                    return pageByTime(lessons, "暂无课时");
                }
                case "teacher/addLesson": {
                    JsonObject course = mine(find("courses", number("courseId")));
                    if (course == null) {
                        return Backend.error(404, "课程不存在");
                    }
                    if (text("title").trim().isEmpty() || text("url").isEmpty()) {
                        return Backend.error(400, "请填写标题并上传视频");
                    }
                    JsonObject lesson = new JsonObject();
                    lesson.addProperty("id", nextId("lessons"));
                    lesson.add("courseId", course.get("id"));
                    lesson.addProperty("title", text("title").trim());
                    lesson.addProperty("cover", text("cover"));
                    lesson.addProperty("url", text("url"));
                    lesson.addProperty("duration", number("duration"));
                    lesson.addProperty("status", "OFFLINE");
                    lesson.addProperty("updateTime", now());
                    lesson.addProperty("pageview", 0);
                    lesson.add("likes", new JsonArray());
                    edu.getAsJsonArray("lessons").add(lesson);
                    return message("课时已添加");
                }
                case "teacher/updateLesson": {
                    JsonObject lesson = myLesson(number("lessonId"));
                    if (lesson == null) {
                        return Backend.error(404, "课时不存在");
                    }
                    if (text("title").trim().isEmpty()) {
                        return Backend.error(400, "请填写标题");
                    }
                    lesson.addProperty("title", text("title").trim());
                    lesson.addProperty("updateTime", now());
                    return message("课时已保存");
                }
                case "teacher/deleteLesson":
                case "teacher/onlineLesson":
                case "teacher/offlineLesson":
                    return setStatus("lessons", myLesson(number("lessonId")), endpoint);
                case "question/getTeacherList": {
                    List<JsonObject> questions = new ArrayList<>();
                    for (JsonElement e : edu.getAsJsonArray("questions")) {
                        if (myLesson(e.getAsJsonObject().get("lessonId").getAsInt()) != null) {
                            questions.add(e.getAsJsonObject());
                        }
                    }
                    return pageByTime(beans(questions, "question"), "暂无提问");
                }
                case "question/reply": {
                    JsonObject question = find("questions", number("questionId"));
                    if (question == null || myLesson(question.get("lessonId").getAsInt()) == null) {
                        return Backend.error(404, "问题不存在");
                    }
                    if (text("content").trim().isEmpty()) {
                        return Backend.error(400, "回复内容不能为空");
                    }
                    question.addProperty("reply", text("content").trim());
                    question.addProperty("isOpen", Boolean.parseBoolean(text("isOpen")));
                    return message("回复成功");
                }
                default:
                    return Backend.error(404, "no such endpoint: " + endpoint);
            }
        }

        /** The teacher's courses, whatever their status. */
        List<JsonObject> myCourses() {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject course : rows("courses", "teacher", userName)) {
                list.add(courseBean(course));
            }
            return list;
        }

        JsonObject mine(JsonObject course) {
            return course != null && Store.text(course, "teacher").equals(userName) ? course : null;
        }

        JsonObject myLesson(int lessonId) {
            JsonObject lesson = find("lessons", lessonId);
            return lesson != null && mine(find("courses", lesson.get("courseId").getAsInt())) != null ? lesson : null;
        }

        /** Deletes a course or lesson, or puts it online or offline; the message names what was done. */
        JsonElement setStatus(String table, JsonObject row, String endpoint) {
            if (row == null) {
                return Backend.error(404, "内容不存在或无权操作");
            }
            if (endpoint.contains("delete")) {
                edu.getAsJsonArray(table).remove(row);
                return message("删除成功");
            }
            boolean online = endpoint.contains("online");
            row.addProperty("status", online ? "ACTIVE" : "OFFLINE");
            return message(online ? "上线成功" : "下线成功");
        }

        // ---- helpers

        /**
         * The page after the item whose id is lastId (0: the first page), in the given order; an
         * empty page is an error whose message contains "暂无".
         */
        JsonObject page(List<JsonObject> items, Comparator<JsonObject> order, int lastId, String empty) {
            items.sort(order);
            int start = lastId == 0 ? 0 : items.size();
            for (int i = 0; i < items.size() && lastId != 0; i++) {
                if (items.get(i).get("id").getAsInt() == lastId) {
                    start = i + 1;
                }
            }
            return slice(items, start, lastId == 0, empty);
        }

        /** The page of the items, newest first, updated before lastUpdateTime ("": the first page). */
        JsonObject pageByTime(List<JsonObject> items, String empty) {
            items.sort(byTime());
            String last = text("lastUpdateTime");
            int start = 0;
            while (!last.isEmpty() && start < items.size() && Store.text(items.get(start), "updateTime").compareTo(last) >= 0) {
                start++;
            }
            return slice(items, start, last.isEmpty(), empty);
        }

        JsonObject slice(List<JsonObject> items, int start, boolean first, String empty) {
            List<JsonObject> page = items.subList(Math.min(start, items.size()), Math.min(start + PAGE_SIZE, items.size()));
            if (page.isEmpty()) {
                return Backend.error(404, first ? empty : "暂无更多数据");
            }
            return Backend.ok(array(page));
        }

        Comparator<JsonObject> byTime() {
            return (a, b) -> {
                int c = Store.text(b, "updateTime").compareTo(Store.text(a, "updateTime"));
                return c != 0 ? c : b.get("id").getAsInt() - a.get("id").getAsInt();
            };
        }

        Comparator<JsonObject> byPageview() {
            return (a, b) -> {
                int c = b.get("pageview").getAsInt() - a.get("pageview").getAsInt();
                return c != 0 ? c : b.get("id").getAsInt() - a.get("id").getAsInt();
            };
        }

        List<JsonObject> rows(String table, String key, Object value) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : edu.getAsJsonArray(table)) {
                if (Store.text(e.getAsJsonObject(), key).equals(String.valueOf(value))) {
                    list.add(e.getAsJsonObject());
                }
            }
            return list;
        }

        JsonObject find(String table, int id) {
            List<JsonObject> found = rows(table, "id", id);
            return found.isEmpty() ? null : found.get(0);
        }

        int nextId(String table) {
            int max = 0;
            for (JsonElement e : edu.getAsJsonArray(table)) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            }
            return max + 1;
        }

        JsonArray subscribers(JsonObject course) {
            if (!course.has("subscribers")) {
                course.add("subscribers", new JsonArray());
            }
            return course.getAsJsonArray("subscribers");
        }

        JsonObject account(String name) {
            return users.has(name) ? users.getAsJsonObject(name) : null;
        }

        String text(String key) {
            String value = query.get(key);
            return value == null ? "" : value;
        }

        int number(String key) {
            try {
                return Integer.parseInt(text(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        static JsonArray array(List<JsonObject> items) {
            JsonArray array = new JsonArray();
            for (JsonObject item : items) {
                array.add(item);
            }
            return array;
        }

        static JsonObject message(String msg) {
            JsonObject json = Backend.ok(null);
            json.addProperty("msg", msg);
            return json;
        }

        static String now() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        }
    }
}
