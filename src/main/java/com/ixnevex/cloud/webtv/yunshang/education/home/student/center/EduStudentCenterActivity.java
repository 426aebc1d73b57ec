/*
 * Student personal-centre screen. It reads the EduUserInfoBean passed under the "bean" extra and
 * shows the name, a school·grade line and the avatar. Each menu tap is routed to another screen by
 * its route key. Setup happens in init; initData has nothing to do. onViewClicked is the single
 * tap entry point for all eight menu ids.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.center;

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

/**
 * Route key that callers hand to the router to open this screen.
 */
@Route(value = "edu_center_stu")
public class EduStudentCenterActivity extends NewBaseActivity {
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.school_class)
	TextView schoolClass;
	@BindView(R.id.head_icon)
	RoundedImageView headIcon;
	
	@Override
	protected void initImmersionBar(ImmersionBar immersionBar) {
		// White status bar with dark icons, so the status icons stay readable on white;
		// fitsSystemWindows keeps content below the bar.
		immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_edu_student_center;
	}
	
	@Override
	protected void initData() {
	
	}
	
	@SuppressLint("SetTextI18n")
	@Override
	protected void init() {
		// The launching intent must carry an EduUserInfoBean under "bean", and its school and
		// classDetail must be non-null, because all three are dereferenced below.
		EduUserInfoBean bean = (EduUserInfoBean) getIntent().getSerializableExtra("bean");
		name.setText(bean.getName());
		// School name and grade are joined by a middle dot, e.g. school "S" and grade "3" display
		// as "S·3".
		schoolClass.setText(bean.getSchool().getName() + "·" + bean.getClassDetail().getGrade());
		// The default head image shows while the logo loads and again if the load fails.
		Glide.with(this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
	}
	
	/**
	 * One handler serves all eight ids and dispatches on the id of the tapped view.
	 */
	@OnClick({R.id.edit_enter_btn, R.id.my_course, R.id.my_progress, R.id.my_question, R.id.my_comment, R.id.my_class, R.id.my_result, R.id.my_pay})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.edit_enter_btn://个人编辑
				break;
			case R.id.my_course://我的课程
				NavigationUtils.navigate("edu_course_mine", EduStudentCenterActivity.this);
				break;
			case R.id.my_progress://学习进度
				NavigationUtils.navigate("edu_progress_list", EduStudentCenterActivity.this);
				break;
			case R.id.my_question://我的问答
				NavigationUtils.navigate("edu_question_stu", EduStudentCenterActivity.this);
				break;
			case R.id.my_comment://课程评价
				NavigationUtils.navigate("edu_comment", EduStudentCenterActivity.this);
				break;
			case R.id.my_class://我的班级
				// Opens the class screen with isMaster false, so EduClassActivity starts in
				// student mode with its top and bottom panels hidden.
				Router.build("edu_class").with("isMaster", false).go(EduStudentCenterActivity.this);
				break;
			case R.id.my_result://学习成绩
				NavigationUtils.navigate("edu_result", EduStudentCenterActivity.this);
				break;
			case R.id.my_pay://缴费记录
				// Payment records only show a toast and navigate nowhere.
				showToast("暂未开放该功能！");
				break;
			
			default:
				break;
		}
	}
}
