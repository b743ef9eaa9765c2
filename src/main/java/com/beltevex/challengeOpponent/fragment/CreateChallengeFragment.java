/*
 * Builds the create-challenge screen from a challenge type string and a combined skill/opponent
 * model passed in the arguments. initView picks the question-count list for a turn-based type and
 * the time list for any other type. It then fills the skill-set and opponent custom views, with
 * this fragment as the listener for all three selectors. Each selection stores its position in a
 * public index field, where -1 means nothing chosen. The hosting activity's challengeFooterLayout
 * is shown once the question/time, skill-set and opponent indices all hold a choice. Choosing a
 * skill set reloads the opponents for that skill and clears the opponent choice.
 */
package com.beltevex.challengeOpponent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltevex.R;
import com.beltevex.challengeOpponent.interfaces.onOpponentClickListener;
import com.beltevex.challengeOpponent.interfaces.onQuestionOrTimeSelected;
import com.beltevex.challengeOpponent.interfaces.onSkillSetClickListener;
import com.beltevex.challengeOpponent.model.ParentOpponentDataModel;
import com.beltevex.challengeOpponent.model.SkillAndOpponentDataModel;
import com.beltevex.challengeOpponent.model.SkillSetDataModel;
import com.beltevex.challengeOpponent.views.ChooseOpponentCustomView;
import com.beltevex.challengeOpponent.views.QuestionsAndTimeSelectorParentView;
import com.beltevex.challengeOpponent.views.SelectSkillSetcustomView;

public class CreateChallengeFragment extends Fragment implements onOpponentClickListener, onSkillSetClickListener, onQuestionOrTimeSelected {

    QuestionsAndTimeSelectorParentView questionsAndTimeSelectorParentView;
    /**
     * questionTimeSelectorIndex is a position in whichever array initView passes to the selector.
     * For example, position 2 means 30 questions for a turn-based challenge, or 60 from timeArray
     * otherwise.
     */
    public int[] questionArray = {10, 20, 30, 40, 50};
    public int[] timeArray = {20, 40, 60};
    public static final String challengeTypeKey = "challengeType";
    /**
     * -1 means no choice yet; the three index fields together decide whether the footer is
     * visible.
     */
    public  int questionTimeSelectorIndex = -1;
    public  int skillSetSelectedIndex = -1;
    public int opponentSelectedIndex = -1;

    String challengeType;
    SelectSkillSetcustomView selectSkillSetcustomView;
    ChooseOpponentCustomView chooseOpponentCustomView;
    /**
     * Static, so it is shared by every instance and outlives this fragment; initView overwrites it
     * from the arguments model.
     */
    public static ParentOpponentDataModel parentOpponentDataModel;
    SkillAndOpponentDataModel model;

    /*
        View inflated in onCreateView of the fragment,
        used to find the child views.
        */
    View view;

    Context context;

    public static CreateChallengeFragment getInstance(String challengeType, SkillAndOpponentDataModel model) {
        CreateChallengeFragment fragment = new CreateChallengeFragment();
        Bundle bundle = new Bundle();
        // The string is stored with putSerializable but read with getString; this works because a
        // String is Serializable.
        bundle.putSerializable(challengeTypeKey, challengeType);
        bundle.putSerializable("skill_opponent_combined_model",model);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            challengeType = bundle.getString(challengeTypeKey);
            model = (SkillAndOpponentDataModel)bundle.getSerializable("skill_opponent_combined_model");
        }
        // The fragment is attached to its activity by onCreate, so getActivity() is available
        // here.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_challenge_fragment, null, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        questionsAndTimeSelectorParentView = (QuestionsAndTimeSelectorParentView) view.findViewById(R.id.questionSelectorParentView);

        // Compares case-insensitively against a string resource, and every other value falls to
        // the timer branch. challengeType must be non-null, so the fragment must be created
        // through getInstance with its arguments.
        if (challengeType.equalsIgnoreCase(getActivity().getResources().getString(R.string.str_challenge_turn_based_value))) {
            questionsAndTimeSelectorParentView.setDataChallengeSpecific(getResources().getString(R.string.str_select_question), getResources().getString(R.string.str_question), this);
            questionsAndTimeSelectorParentView.addChildViewsToLayoutForChallenge(questionArray);
        } else {
            questionsAndTimeSelectorParentView.setDataChallengeSpecific(getResources().getString(R.string.str_select_time_duration), getResources().getString(R.string.str_timer), this);
            questionsAndTimeSelectorParentView.addChildViewsToLayoutForChallenge(timeArray);
        }
        selectSkillSetcustomView = (SelectSkillSetcustomView) view.findViewById(R.id.skillselectorView);
        chooseOpponentCustomView = (ChooseOpponentCustomView) view.findViewById(R.id.chooseOpponentView);
        // model also comes from the arguments and must be non-null; each custom view receives this
        // fragment as its click listener.
        selectSkillSetcustomView.setDataInViews(model.getParentSkillDataModel(),CreateChallengeFragment.this);
        parentOpponentDataModel = model.getParentOpponentDataModel();
        chooseOpponentCustomView.setDataInViews(parentOpponentDataModel,CreateChallengeFragment.this);

    }


    @Override
    public void onOpponentClick(int position) {
        opponentSelectedIndex = position;
        // Notifying the adapter makes the opponent rows redraw for the new selected index.
        chooseOpponentCustomView.adapter.notifyDataSetChanged();
        // This handler only ever shows the footer, never hides it; each guard returns while any of
        // the three indices is still -1.
        if(opponentSelectedIndex==-1){
            return;
        }else if(skillSetSelectedIndex == -1){
            return;
        }else if(questionTimeSelectorIndex==-1){
            return;
        }else{
            getActivity().findViewById(R.id.challengeFooterLayout).setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onSkillSetClicked(int position) {
         skillSetSelectedIndex = position;
        selectSkillSetcustomView.adapter.notifyDataSetChanged();
        // The position indexes getSkillSetsList(). The chosen skill set's id is passed to the
        // opponent view before its data is set again, so the opponent rows are rebuilt for that
        // skill.
        chooseOpponentCustomView.setSkillSetIdForBadge(((SkillSetDataModel) model.getParentSkillDataModel().getSkillSetsList().get(skillSetSelectedIndex)).getId());
        chooseOpponentCustomView.setDataInViews(parentOpponentDataModel,this);
        // Clearing the opponent after the reload forces a fresh opponent pick, and with no
        // opponent chosen the footer is hidden.
        opponentSelectedIndex = -1;
        if(opponentSelectedIndex==-1){
            getActivity().findViewById(R.id.challengeFooterLayout).setVisibility(View.INVISIBLE);
            return;
        }else if(skillSetSelectedIndex == -1){
            getActivity().findViewById(R.id.challengeFooterLayout).setVisibility(View.INVISIBLE);
            return;
        }else if(questionTimeSelectorIndex!=-1){
            getActivity().findViewById(R.id.challengeFooterLayout).setVisibility(View.VISIBLE);
        }else{
            getActivity().findViewById(R.id.challengeFooterLayout).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onQuestionTimeSelected(int position) {
        // Uses the same checks as onOpponentClick. For example, with opponent 0 and skill 1
        // already chosen, selecting position 2 shows the footer; while any index is -1, the
        // footer's visibility is left unchanged.
        questionTimeSelectorIndex = position;
        if(opponentSelectedIndex==-1){
            return;
        }else if(skillSetSelectedIndex == -1){
            return;
        }else if(questionTimeSelectorIndex==-1){
            return;
        }else{
            getActivity().findViewById(R.id.challengeFooterLayout).setVisibility(View.VISIBLE);
        }
    }
}
