/*
 * Builds a survey form at run time and sends the chosen answers. onCreateView reads the survey and
 * scene ids from the arguments, creates the presenter and asks for the survey. showSurvey then
 * fills the layout with one label and one RadioGroup per question, keeping each group in groups.
 * submit reads the checked option of every group, checks login and passes the comma-joined ids to
 * the presenter, whose reply redraws the form through showSurvey. Once the survey is answered, the
 * options and the submit button are disabled and each option shows its vote count.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SurveyBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The survey tab of a text/video live: one choice per question; answered, it shows the counts.
 */
public class TeleVoteFragment extends BaseFragment implements TeleVoteContract.View {
    private TeleVotePresenter presenter;
    private LinearLayout questionsLayout;
    private TextView titleText;
    private Button submitButton;
    /**
     * One RadioGroup per question, in question order. submit walks this list to build the answer
     * string, so it must match what showSurvey last drew.
     */
    private final List<RadioGroup> groups = new ArrayList<>();
    /**
     * Kept from the arguments because submit needs both ids long after onCreateView.
     */
    private int surveyId;
    private int sceneId;

    public static TeleVoteFragment newInstance(int surveyActId, int id) {
        TeleVoteFragment fragment = new TeleVoteFragment();
        Bundle args = new Bundle();
        args.putInt("surveyId", surveyActId);
        args.putInt("sceneId", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the user name from the app's parameters on each call and gives an empty string when
     * none is set. Both loading and submitting use it.
     */
    private static String userName() {
        Object user = AppContext.getInstance().getParam("userName");
        return user == null ? "" : user.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tele_vote, container, false);
        surveyId = getArguments().getInt("surveyId");
        sceneId = getArguments().getInt("sceneId");
        questionsLayout = view.findViewById(R.id.survey_questions);
        titleText = view.findViewById(R.id.survey_title);
        submitButton = view.findViewById(R.id.survey_submit);
        submitButton.setOnClickListener(v -> submit());
        presenter = new TeleVotePresenter(this);
        // The request goes out as soon as the view exists; its reply arrives later through
        // showSurvey or showError.
        presenter.loadSurvey(surveyId, userName());
        return view;
    }

    private void submit() {
        final StringBuilder answers = new StringBuilder();
        for (RadioGroup group : groups) {
            // getCheckedRadioButtonId returns -1 when nothing is checked, so a single unanswered
            // question stops the whole submit with a toast.
            if (group.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getContext(), "请回答所有问题！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each checked button's id is the option id set in showSurvey, so the string lists
            // option ids in question order; for example, options 12 and 7 give "12,7".
            answers.append(answers.length() == 0 ? "" : ",").append(group.getCheckedRadioButtonId());
        }
        // The answers are gathered before the login check and captured by the callback, so the
        // choices made at the time of the tap are the ones sent.
        LoginChecker.checkLogin(getContext(), new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if (isLogin) {
                    presenter.submit(surveyId, sceneId, userName(), answers.toString());
                } else {
                    Toast.makeText(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                    // Opens the login screen; nothing here submits again afterwards, so the user
                    // must tap submit once more.
                    NavigationUtils.toLogin(getContext(), 0);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void showSurvey(SurveyBean survey) {
        titleText.setText(survey.getTitle());
        // The layout and groups are cleared together before drawing, because showSurvey also runs
        // after a successful submit and would otherwise add the questions a second time.
        questionsLayout.removeAllViews();
        groups.clear();
        for (SurveyBean.Question question : survey.getQuestions()) {
            TextView title = new TextView(getContext());
            title.setText(question.getTitle());
            questionsLayout.addView(title);
            RadioGroup group = new RadioGroup(getContext());
            for (SurveyBean.Option option : question.getOptions()) {
                RadioButton button = new RadioButton(getContext());
                // The option id becomes the view id, which is how submit turns a checked button
                // back into an answer.
                button.setId(option.getId());
                // Once answered, the label gains the count, e.g. the name, two spaces, then "15票",
                // and the button is disabled so the choice cannot change.
                button.setText(survey.isAnswered() ? option.getName() + "  " + option.getCount() + "票" : option.getName());
                button.setEnabled(!survey.isAnswered());
                group.addView(button);
            }
            questionsLayout.addView(group);
            groups.add(group);
        }
        // Once answered, the submit button is disabled and relabelled, so the survey cannot be
        // sent again from this screen.
        submitButton.setEnabled(!survey.isAnswered());
        submitButton.setText(survey.isAnswered() ? "已提交" : "提交");
    }

    @Override
    public void showError(String msg) {
        // An error replaces the title text and leaves any questions already drawn in place.
        titleText.setText(msg);
    }

    @Override
    public void onSubmitted(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
