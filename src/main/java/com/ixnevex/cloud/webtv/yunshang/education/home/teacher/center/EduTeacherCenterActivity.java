/*
 * Shows the signed-in teacher's profile from a serialized "bean" intent extra and opens course,
 * question and class screens on tap. init fills the views and derives isMaster from the role.
 * isMaster controls whether "my class" is visible and is forwarded to the class route.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.center;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.EduUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;

@Route(value = "edu_center_teacher")
public class EduTeacherCenterActivity extends NewBaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.class_post)
    TextView classPost;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.my_class)
    TextView myClass;

    /**
     * True only for the MASTER role; it is sent with the "edu_class" route as "isMaster".
     */
    private boolean isMaster = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_teacher_center;
    }

    @Override
    protected void initImmersionBar(ImmersionBar e) {
        e.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        // The "bean" extra is required: every line below dereferences it.
        EduUserInfoBean bean = (EduUserInfoBean) getIntent().getSerializableExtra("bean");
        name.setText(bean.getName());
        // Only TEACHER and MASTER are handled. Any other role leaves the position text and myClass
        // visibility as in the layout, and isMaster stays false.
        switch (bean.getRole()) {
            case "TEACHER":
                position.setText("教师");
                isMaster = false;
                // INVISIBLE hides the entry but keeps its space in the layout.
                myClass.setVisibility(View.INVISIBLE);
                break;
            case "MASTER":
                position.setText("班主任");
                isMaster = true;
                myClass.setVisibility(View.VISIBLE);
                break;
        }
        school.setText(bean.getSchool().getName());
        // For example, grade and subject values "G" and "S" display as "G·S教师".
        classPost.setText(bean.getGrade() + "·" + bean.getSubject() + "教师");
        Glide.with(this).load(bean.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default)).into(headIcon);
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all four views; the binding class attaches debouncing listeners that call
     * it.
     */
    @OnClick({R.id.my_course, R.id.my_question, R.id.my_class, R.id.edit_enter_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_course:
                NavigationUtils.navigate("edu_course_teacher", this);
                break;
            case R.id.my_question:
                NavigationUtils.navigate("edu_question_teacher", this);
                break;
            case R.id.my_class:
                Router.build("edu_class").with("isMaster",isMaster).go(this);
                break;
            // The edit button is bound but has no action here.
            case R.id.edit_enter_btn:
                break;
        }
    }

}
