/*
 * Shows the detail page for one school: it reads the school entity from the launching intent under
 * the key "bean", loads its logo into the cover image, and fills the summary and address text
 * views. The bound view fields must already be set when init runs, since it writes to them
 * directly; the back button only closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.school.detail;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.EduSchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;

@Route(value = "edu_school_detail")
public class EduSchoolDetailActivity extends NewBaseActivity {
    @BindView(R.id.cover)
    ResizableImageView cover;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.address)
    TextView address;

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // The caller must put a Serializable EduSchoolListBean in the intent under "bean", or this
        // cast fails.
        EduSchoolListBean bean = (EduSchoolListBean) getIntent().getSerializableExtra("bean");
        // The same default cover is used as placeholder while loading and as the error image if
        // the logo cannot be loaded.
        Glide.with(this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
        summary.setText(bean.getDetail());
        address.setText(bean.getAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_school_detail;
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
