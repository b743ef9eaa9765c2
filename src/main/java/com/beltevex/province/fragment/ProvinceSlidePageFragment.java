/*
 * Shows one province page: a map and temple image chosen by page index, five samurai markers, a
 * row of stars marking the page, and the player's score against the unlock score. The page index
 * arrives through the arguments bundle, and onCreateView builds the views in a loading state and
 * starts ProvSync, which posts setViewFragment to the main thread. setViewFragment reloads the
 * level list for the avatar stored in preferences, may unlock the next level, then takes the level
 * at this page index and either locks the page or wires the temple and samurai taps according to
 * level and quiz states. Taps run ProvinceAsync, which asks ProvinceController whether play is
 * allowed and then starts QuizActivity or RolePlayActivity or shows a toast.
 */
package com.beltevex.province.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.config.enums.ToastMessageEnum;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.ImageLoader;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.game.GameDataModel;
import com.beltevex.knowledgequiz.activity.QuizActivity;
import com.beltevex.knowledgequiz.model.KnowledgeQuizDataModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.province.CustomSamuraiView;
import com.beltevex.province.controller.ProvinceController;
import com.beltevex.roleplayquiz.activity.RolePlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, so the info icon, the temple and the five samurai views
 * all reach onClick and are told apart by view id; server API errors are only logged.
 */
public class ProvinceSlidePageFragment extends Fragment implements View.OnClickListener, OnServerApiError {

    /**
     * Key under which create stores the page index; onCreate reads it back.
     */
    public static final String ARG_PAGE = "page";
    private static final String TAG = ProvinceSlidePageFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every page instance in the process: setFlag sets it once the
     * start prompt dialog has shown, and setProvinceValues clears it after a level unlock so the
     * prompt can show once more.
     */
    public static boolean isMessageShown = false;
    private RelativeLayout rlProvinceScreenSlide;
    private RelativeLayout provinceScreenParent;
    private ImageView star1, star2, star3, star4, star5, provinceMap, ivTemple, ivTempleFlag;
    private ImageView infoImage;
    private TextView tvSelectedProvinceText, yourPoints, pointsToConquer, tvUpdatingScreen;
    private FrameLayout flScreenLocked;
    private FrameLayout flUpdatingScreen;
    private ImageLoader imageLoader;
    private Context context;
    private RelativeLayout parentProvince, rlTemple;
    private CustomSamuraiView samurai1, samurai2, samurai3, samurai4, samurai5;
    private ImageView ivArrow;
    private ProvinceController provinceController;
    private ArrayList<LevelDataModel> levelList;
    /**
     * levelState is filled in setViewFragment from the level at this page index and decides in
     * getKqsIdAvailableToPlay whether the page is locked.
     */
    private int gameId, levelState;
    private ViewGroup rootView;
    private int mPageNumber;
    private List<KnowledgeQuizDataModel> knowledgeQuizList;
    /**
     * ProvinceAsync compares its requestType against these two fields; they must differ, or a
     * samurai tap would take the temple branch.
     */
    private int templeRequestType = 0;
    private int samuraiRequestType = 1;
    /**
     * First read from preferences in onCreateView, then replaced in setViewFragment by the id of
     * the level at this page index; ProvinceAsync and the samurai state lookups read the replaced
     * value.
     */
    private int levelId;
    private ProvinceAsync provinceAsync;

    public ProvinceSlidePageFragment() {
        super();
    }


    /**
     * @param pageNo  page no for current level
     * @return new fragment for the given page
     */
    public static ProvinceSlidePageFragment create(int levelId, int pageNo, Context context) {
        // Only the page index goes into the arguments bundle, which the fragment keeps across
        // recreation; onCreate reads it back before any view is built.
        ProvinceSlidePageFragment fragment = new ProvinceSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller and image loader are built here because initViewValues uses both from
        // onCreateView; gameId is read here for updateGameCurrentLevelId later.
        provinceController = new ProvinceController(getActivity());
        imageLoader = new ImageLoader(getActivity());
        gameId = SharedPrefsUtils.getSharedPrefInt(getContext(), "GAME_ID");
        // mPageNumber must be set before onCreateView, which positions views and picks images by
        // it.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.province_screen_slide_page, container, false);
        // initView must come first: initViewValues and showProvinceLoading use the view fields it
        // fills.
        initView(rootView);
        initViewValues(mPageNumber);
        // Keeps this fragment instance, with its fields, across activity configuration changes.
        setRetainInstance(true);
        levelId = SharedPrefsUtils.getLevelId(context);
        // The page starts in the loading state; setViewFragment later switches it to showProvince
        // or lockedScreen.
        showProvinceLoading();
        // ProvSync shows a progress dialog while setViewFragment fills the page.
        provSync = new ProvSync(getActivity());
        provSync.execute();
        return rootView;
    }

    private void initView(ViewGroup rootView) {
        provinceScreenParent = (RelativeLayout) rootView.findViewById(R.id.provinceScreenParent);
        star1 = (ImageView) rootView.findViewById(R.id.starOne);
        star2 = (ImageView) rootView.findViewById(R.id.starTwo);
        star3 = (ImageView) rootView.findViewById(R.id.starThree);
        star4 = (ImageView) rootView.findViewById(R.id.starFour);
        star5 = (ImageView) rootView.findViewById(R.id.starFive);
        tvSelectedProvinceText = (TextView) rootView.findViewById(R.id.tvSelectedProvinceText);
        Util.setTypeFace(context, tvSelectedProvinceText);
        yourPoints = (TextView) rootView.findViewById(R.id.tvYourPoints);
        pointsToConquer = (TextView) rootView.findViewById(R.id.tvPointsToConquer);
        tvUpdatingScreen = (TextView) rootView.findViewById(R.id.tvUpdatingScreen);
        Util.setTypeFace(context, yourPoints);
        Util.setTypeFace(context, pointsToConquer);
        infoImage = (ImageView) rootView.findViewById(R.id.infoImage);
        // Only the info icon gets a listener here; the temple and samurai listeners are set later,
        // and only for states that allow play.
        infoImage.setOnClickListener(this);
        parentProvince = (RelativeLayout) rootView.findViewById(R.id.parentProvince);
        provinceMap = (ImageView) rootView.findViewById(R.id.provinceMap);
        ivTemple = (ImageView) rootView.findViewById(R.id.ivTemple);
        ivTempleFlag = (ImageView) rootView.findViewById(R.id.ivTempleFlag);
        samurai1 = (CustomSamuraiView) rootView.findViewById(R.id.customSamurai1);
        samurai2 = (CustomSamuraiView) rootView.findViewById(R.id.customSamurai2);
        samurai3 = (CustomSamuraiView) rootView.findViewById(R.id.customSamurai3);
        samurai4 = (CustomSamuraiView) rootView.findViewById(R.id.customSamurai4);
        samurai5 = (CustomSamuraiView) rootView.findViewById(R.id.customSamurai5);
        ivArrow = (ImageView) rootView.findViewById(R.id.ivArrow);
        flScreenLocked = (FrameLayout) rootView.findViewById(R.id.flLockedScreen);
        flUpdatingScreen = (FrameLayout) rootView.findViewById(R.id.flUpdatingScreen);
        rlProvinceScreenSlide = (RelativeLayout) rootView.findViewById(R.id.rlProvinceScreenSlide);
        rlTemple = (RelativeLayout) rootView.findViewById(R.id.rlTemple);
        Util.setTypeFace(context, tvUpdatingScreen);
    }

    /**
     * Shows the lock overlay over the province content at half opacity and hides the loading
     * panel; no listener is set here, so temple and samurai taps stay off after
     * disableAllClickListeners.
     */
    private void lockedScreen() {
        flScreenLocked.setVisibility(View.VISIBLE);
        rlProvinceScreenSlide.setVisibility(View.VISIBLE);
        flUpdatingScreen.setVisibility(View.GONE);
        rlProvinceScreenSlide.setAlpha(0.5F);
    }

    /**
     * Hides the province content behind the loading panel; alpha is lowered too, so showProvince
     * must restore it to full.
     */
    private void showProvinceLoading() {
        flUpdatingScreen.setVisibility(View.VISIBLE);
        rlProvinceScreenSlide.setVisibility(View.GONE);
        rlProvinceScreenSlide.setAlpha(0.5F);
    }

    private void showProvince() {
        flUpdatingScreen.setVisibility(View.GONE);
        rlProvinceScreenSlide.setVisibility(View.VISIBLE);
        rlProvinceScreenSlide.setAlpha(1.0F);
    }

    /**
     * Clears the lock overlay, positions the markers, then picks the map and temple images by page
     * index; an index outside 0 to 4 gets positions but no images.
     */
    private void initViewValues(int position) {
        flScreenLocked.setVisibility(View.GONE);
        rlProvinceScreenSlide.setVisibility(View.VISIBLE);
        setViewPositions(position);
        switch (position) {
            case 0:
                imageLoader.displayImage(R.drawable.province1, provinceMap);
                imageLoader.displayImage(R.drawable.temple_1, ivTemple);
                break;

            case 1:
                imageLoader.displayImage(R.drawable.province2, provinceMap);
                imageLoader.displayImage(R.drawable.temple_2, ivTemple);
                break;

            case 2:
                imageLoader.displayImage(R.drawable.province3, provinceMap);
                imageLoader.displayImage(R.drawable.temple_3, ivTemple);
                break;

            case 3:
                imageLoader.displayImage(R.drawable.province4, provinceMap);
                imageLoader.displayImage(R.drawable.temple_4, ivTemple);
                break;

            case 4:
                imageLoader.displayImage(R.drawable.province5, provinceMap);
                imageLoader.displayImage(R.drawable.temple_5, ivTemple);
                break;
        }
    }

    /**
     * The controller positions samurai indices 0 to 4 and the temple for this page; the same
     * indices are later used for state in activateSamurais and for the taps in onClick.
     */
    private void setViewPositions(int position) {
        provinceController.setSamuraiPosition(getActivity(), position, 0, samurai1);
        provinceController.setSamuraiPosition(getActivity(), position, 1, samurai2);
        provinceController.setSamuraiPosition(getActivity(), position, 2, samurai3);
        provinceController.setSamuraiPosition(getActivity(), position, 3, samurai4);
        provinceController.setSamuraiPosition(getActivity(), position, 4, samurai5);
        provinceController.setTemplePosition(getActivity(), position, rlTemple);
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the temple and samurai cases only fire after
        // getKqsIdAvailableToPlay or setRpsState has set this fragment as their listener.
        switch (view.getId()) {
            case R.id.infoImage:
                String message = Util.convertResourceToString(context, R.string.province_message);
                // The #s# placeholder in the message is replaced by the unlock percentage of the
                // level at this page, so a value of 60 puts 60 where #s# stood.
                message = message.replace("#s#", String.valueOf(levelList.get(mPageNumber).getRpsUnlockPercentage()));
                Util.showDialogFragment(getActivity(), message, true, false, ToastMessageEnum.RIGHT);
                break;
            case R.id.rlTemple:
                // The two-argument constructor leaves samuraiNumber at -1, which the temple branch
                // does not read.
                provinceAsync = new ProvinceAsync(context, templeRequestType);
                provinceAsync.execute();
                break;
            case R.id.customSamurai1:
                // The samurai index 0 to 4 passed here is the same index used in
                // setStateForSamurai, so the tap checks the same role play whose state is shown.
                provinceAsync = new ProvinceAsync(context, samuraiRequestType, 0);
                provinceAsync.execute();
                break;

            case R.id.customSamurai2:
                provinceAsync = new ProvinceAsync(context, samuraiRequestType, 1);
                provinceAsync.execute();
                break;

            case R.id.customSamurai3:
                provinceAsync = new ProvinceAsync(context, samuraiRequestType, 2);
                provinceAsync.execute();
                break;

            case R.id.customSamurai4:
                provinceAsync = new ProvinceAsync(context, samuraiRequestType, 3);
                provinceAsync.execute();
                break;

            case R.id.customSamurai5:
                provinceAsync = new ProvinceAsync(context, samuraiRequestType, 4);
                provinceAsync.execute();
                break;

            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, then decides in the background whether to start a quiz or role play
     * or to show a toast, and dismisses the dialog when done.
     */
    public class ProvinceAsync extends AsyncTask {
        private Context context;
        /**
         * Both default to -1; requestType is always replaced by a constructor, and samuraiNumber
         * only by the three-argument one.
         */
        int requestType = -1, samuraiNumber = -1;

        public ProvinceAsync(Context context, int requestType) {
            this.context = context;
            this.requestType = requestType;
        }

        public ProvinceAsync(Context context, int requestType, int samuraiNumber) {
            this.context = context;
            this.requestType = requestType;
            this.samuraiNumber = samuraiNumber;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            if (requestType == templeRequestType) {
                // The first quiz status is stored for the controller's level id before the
                // availability check, so it is set whether or not a quiz starts.
                SharedPrefsUtils.setFirstKqsStatue(context, true, String.valueOf(provinceController.getLevelId()));
                // Availability is checked for the levelId field, which setViewFragment set to the
                // level at this page index.
                if (provinceController.anyKqAvailableToPLay(levelId)) {
                    // The level id and page index go into preferences before the quiz starts.
                    SharedPrefsUtils.setLevelId(context, levelId);
                    SharedPrefsUtils.setLevelSelected(context, mPageNumber);
                    Intent intent = new Intent(context, QuizActivity.class);
                    intent.putExtra("kqsId", provinceController.getKqsId());
                    intent.putExtra("levelId", provinceController.getLevelId());
                    intent.putExtra("levelName", levelList.get(mPageNumber).getName());
                    intent.putExtra("rpsUnlockPercentage", levelList.get(mPageNumber).getRpsUnlockPercentage());
                    // Skips the start when the fragment is no longer attached to an activity.
                    if (isAdded()) {
                        startActivity(intent);
                    }
                } else {
                    // doInBackground runs on a worker thread, so the toast is posted to the UI
                    // thread; a null activity means the page has detached and nothing is shown.
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Util.showToast(activity, activity.getResources().getString(R.string.all_attempts_used));
                            }
                        });
                    }
                }
            } else if (requestType == samuraiRequestType) {

                // A role play id of -1 or below means the controller has none for this samurai
                // index.
                int rps = getRolePlayId(levelId, samuraiNumber);
                int flag = provinceController.rpsFlagState(samuraiNumber, levelId);

                boolean isRpsPlayed;
                // With rps = -1 the flag is ignored and the toast shows; with rps = 12 and flag 1,
                // isRpsPlayed gives true and callIntent starts role play 12.
                if (rps <= -1) {
                    isRpsPlayed = false;
                } else {
                    isRpsPlayed = isRpsPlayed(flag);
                }

                if (isRpsPlayed) {
                    callIntent(levelId, rps);
                } else {
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Util.showToast(activity, activity.getResources().getString(R.string.rps_played));
                            }
                        });
                    }
                }
            } else {
                // Any request type other than the two known values does nothing but log.
                Logs.printError(TAG, "check request type");
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the context passed to the constructor, which onClick took from the fragment's
            // context field.
            CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.loading));
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Runs after doInBackground returns on every path, so the dialog closes whether a
            // screen started, a toast showed or nothing happened.
            CommonDialog.dismissProgressDialog();
        }
    }

    /**
     * Sets the page from the level state and the knowledge quiz list, and returns true only when
     * the list is non-empty and the controller reports a quiz available.
     */
    public boolean getKqsIdAvailableToPlay() {
        boolean kqsIdAvailableToPlay = false;

        // Any state other than UNLOCKED or PLAYING locks the page; the temple and samurai states
        // are not applied in that case.
        if (levelState != StateEnums.getValue(StateEnums.UNLOCKED) && levelState != StateEnums.getValue(StateEnums.PLAYING)) {
            lockedScreen();
        } else {
            knowledgeQuizList = provinceController.getKnowledgeQuizList(levelId);
            // A null list and an empty list are handled the same way: the temple is hidden and
            // only the samurai are set.
            if (knowledgeQuizList == null) {
                rlTemple.setVisibility(View.GONE);
                activateSamurais();
                showProvince();
            } else if (knowledgeQuizList.size() > 0) {
                // The only place the return value can become true.
                kqsIdAvailableToPlay = provinceController.isKqsAvailable(knowledgeQuizList);

                int flagState = provinceController.kqsFlagState(levelId, getContext(), knowledgeQuizList);
                // The flag image reflects the quiz state the controller computes for this level.
                setFlag(flagState);
                // The temple becomes tappable only when there are quizzes for this level.
                rlTemple.setOnClickListener(this);
                activateSamurais();
                showProvince();
            } else {
                rlTemple.setVisibility(View.GONE);
                activateSamurais();
                showProvince();
            }
        }
        return kqsIdAvailableToPlay;
    }

    /**
     * Applies each samurai's role play state for indices 0 to 4, in the same order as
     * setViewPositions.
     */
    private void activateSamurais() {
        setStateForSamurai(0, samurai1);
        setStateForSamurai(1, samurai2);
        setStateForSamurai(2, samurai3);
        setStateForSamurai(3, samurai4);
        setStateForSamurai(4, samurai5);
    }

    /**
     * The score data for index i is read before the switch; every case does the same work, and an
     * index outside 0 to 4 leaves the samurai unchanged.
     */
    private void setStateForSamurai(int i, CustomSamuraiView samurai) {
        int flag = provinceController.rpsFlagState(i, levelId);
        float percentageScore = provinceController.percentageScore(i);
        boolean isPassed = provinceController.isPassed(i);
        int maxAchievableScore = 0;
        switch (i) {
            case 0:
                maxAchievableScore = provinceController.maxAchievableScore(i);
                setRpsState(flag, samurai, percentageScore, isPassed, maxAchievableScore);
                break;
            case 1:
                maxAchievableScore = provinceController.maxAchievableScore(i);
                setRpsState(flag, samurai, percentageScore, isPassed, maxAchievableScore);
                break;
            case 2:
                maxAchievableScore = provinceController.maxAchievableScore(i);
                setRpsState(flag, samurai, percentageScore, isPassed, maxAchievableScore);
                break;
            case 3:
                maxAchievableScore = provinceController.maxAchievableScore(i);
                setRpsState(flag, samurai, percentageScore, isPassed, maxAchievableScore);
                break;
            case 4:
                maxAchievableScore = provinceController.maxAchievableScore(i);
                setRpsState(flag, samurai, percentageScore, isPassed, maxAchievableScore);
                break;
        }
    }

    /**
     * Clears the temple and samurai listeners so that only states which set them again in
     * getKqsIdAvailableToPlay and setRpsState can be tapped.
     */
    private void disableAllClickListeners() {
        rlTemple.setOnClickListener(null);
        samurai1.setOnClickListener(null);
        samurai2.setOnClickListener(null);
        samurai3.setOnClickListener(null);
        samurai4.setOnClickListener(null);
        samurai5.setOnClickListener(null);
    }

    /**
     * Picks the temple flag image from the controller's flag state; a value outside 0, 1, 2 and -1
     * leaves the flag as it was.
     */
    private void setFlag(int flagState) {
        switch (flagState) {
            case 0:
                imageLoader.displayImage(R.drawable.flag_complete, ivTempleFlag);
                break;
            case 1:
                imageLoader.displayImage(R.drawable.flag_progress, ivTempleFlag);
                break;
            case 2:
                imageLoader.displayImage(R.drawable.flag_fail, ivTempleFlag);
                break;
            // For -1 the start button shows with the animated arrow, and the info dialog opens
            // once per process because of the static isMessageShown guard.
            case -1:
                animations();
                imageLoader.displayImage(R.drawable.btn_start, ivTempleFlag);
                if (!isMessageShown) {
                    String message = Util.convertResourceToString(context, R.string.province_message);
                    message = message.replace("#s#", String.valueOf(levelList.get(mPageNumber).getRpsUnlockPercentage()));
                    Util.showDialogFragment(getActivity(), message, true, false, ToastMessageEnum.RIGHT);
                    isMessageShown = true;
                }
                break;

        }
    }

    /**
     * Makes the arrow visible before starting the start_anim animation on it.
     */
    public void animations() {
        ivArrow.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.start_anim);
        ivArrow.startAnimation(animation);
    }

    /**
     * Forwards to the controller; rpsId is the samurai index, not a role play id.
     */
    private int getRolePlayId(int levelId, int rpsId) {
        int rps = provinceController.getRolePlayId(levelId, rpsId);
        return rps;
    }

    /**
     * True only for flags 0 and 1; any other flag, such as 2, gives false and ProvinceAsync shows
     * the rps_played toast.
     */
    private boolean isRpsPlayed(int flag) {
        boolean isRpsPlay = false;

        switch (flag) {
            case 0:
                isRpsPlay = true;
                break;
            case 1:
                isRpsPlay = true;
                break;
        }

        return isRpsPlay;
    }

    /**
     * Called from ProvinceAsync's background thread; the activity is built from getActivity, which
     * is only used once isAdded has passed.
     */
    private void callIntent(int levelId, int rpsId) {
        // A negative id, or a page no longer attached, returns before the level and page are saved
        // to preferences.
        if (rpsId <= -1 || !isAdded()) {
            return;
        }
        SharedPrefsUtils.setLevelId(context, levelId);
        SharedPrefsUtils.setLevelSelected(context, mPageNumber);
        Intent intent = new Intent(getActivity(), RolePlayActivity.class);
        intent.putExtra("levelId", levelId);
        intent.putExtra("rolePlayId", rpsId);
        startActivity(intent);
    }

    /**
     * Sets one samurai's images, points and listener from its role play state; a state matching
     * none of the four branches leaves the samurai untouched and without a listener.
     */
    private void setRpsState(int rpsState, CustomSamuraiView samurai, float percentageScore, boolean isPassed, int maxAchievableScore) {

        // A locked samurai shows its maximum score but gets no listener, so it stays untappable
        // after disableAllClickListeners.
        if (rpsState == StateEnums.getValue(StateEnums.LOCKED)) {
            samurai.setPointTitle(0);
            samurai.setMaxPoints(String.valueOf(maxAchievableScore));
            samurai.setFlagBackground(R.drawable.points_small_white);
            samurai.setSamuraiBackground(R.drawable.samurai_small_black);
        } else if (rpsState == StateEnums.getValue(StateEnums.UNLOCKED)) {
            samurai.setFlagBackground(R.drawable.points_small_white);
            samurai.setSamuraiBackground(R.drawable.samurai_small);
            samurai.setPointTitle(0);
            samurai.setMaxPoints(String.valueOf(maxAchievableScore));
            // Unlocked and playing samurai become tappable, which leads to onClick and then
            // ProvinceAsync.
            samurai.setOnClickListener(this);
        } else if (rpsState == StateEnums.getValue(StateEnums.PLAYING)) {
            samurai.setFlagBackground(R.drawable.points_small_white);
            // Only the playing state shows the exclamation mark; it keeps the point title that an
            // earlier call may have set.
            samurai.showExclamation(0);
            samurai.setSamuraiBackground(R.drawable.samurai_small);
            samurai.setMaxPoints(String.valueOf(maxAchievableScore));
            samurai.setOnClickListener(this);
        } else if (rpsState == StateEnums.getValue(StateEnums.ALREADY_PLAYED)) {
            samurai.setSamuraiBackground(R.drawable.samurai_small);
            samurai.setPointTitle(View.GONE);
            if (isPassed) {
                samurai.setFlagBackground(R.drawable.points_small);
                samurai.setPointMargin();
                // The percentage is cut, not rounded: 87.9 is shown as 87.
                samurai.setPoints(String.valueOf((int) percentageScore));
                Logs.printLog(TAG, "100 %      " + String.valueOf((int) percentageScore) + "%");
            } else {
                // A failed attempt hides the points and shows the on-hold flag instead.
                samurai.setFlagBackground(R.drawable.on_hold);
                samurai.showPoints(View.GONE);
            }
            samurai.setOnClickListener(this);
        }
    }

    /**
     * Server errors are only logged; the page state does not change.
     */
    @Override
    public void onServerApiError(String error) {
        Logs.printError(TAG, "onServerApiError    " + error);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop     ");
    }

    /**
     * Holds the task started in onCreateView that fills this page.
     */
    private ProvSync provSync;

    /**
     * Wraps setViewFragment in a progress dialog; the view work itself runs on the UI thread.
     */
    public class ProvSync extends AsyncTask {
        private Context context;

        public ProvSync(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // setViewFragment changes views, so it is posted to the UI thread; the background
            // thread does nothing else and returns at once.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    setViewFragment();
                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before the background step starts.
            CommonDialog.showProgressDialog(context, context.getResources().getString(R.string.loading));
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Closes the dialog opened in onPreExecute.
            CommonDialog.dismissProgressDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the level values for the page and highlights the star at that index while resetting
     * the other four; a page outside 0 to 4 does neither.
     */
    private void setStarSelected(int page) {
        switch (page) {
            case 0:
                // setProvinceValues runs before the stars change, and it is the step that fills
                // levelList, which setViewFragment checks next.
                setProvinceValues(page);
                star1.setBackgroundResource(R.drawable.select_star);
                star2.setBackgroundResource(R.drawable.level_star);
                star3.setBackgroundResource(R.drawable.level_star);
                star4.setBackgroundResource(R.drawable.level_star);
                star5.setBackgroundResource(R.drawable.level_star);
                break;
            case 1:
                setProvinceValues(page);
                star1.setBackgroundResource(R.drawable.level_star);
                star2.setBackgroundResource(R.drawable.select_star);
                star3.setBackgroundResource(R.drawable.level_star);
                star4.setBackgroundResource(R.drawable.level_star);
                star5.setBackgroundResource(R.drawable.level_star);
                break;
            case 2:
                setProvinceValues(page);
                star1.setBackgroundResource(R.drawable.level_star);
                star2.setBackgroundResource(R.drawable.level_star);
                star3.setBackgroundResource(R.drawable.select_star);
                star4.setBackgroundResource(R.drawable.level_star);
                star5.setBackgroundResource(R.drawable.level_star);
                break;
            case 3:
                setProvinceValues(page);
                star1.setBackgroundResource(R.drawable.level_star);
                star2.setBackgroundResource(R.drawable.level_star);
                star3.setBackgroundResource(R.drawable.level_star);
                star4.setBackgroundResource(R.drawable.select_star);
                star5.setBackgroundResource(R.drawable.level_star);
                break;
            case 4:
                setProvinceValues(page);
                star1.setBackgroundResource(R.drawable.level_star);
                star2.setBackgroundResource(R.drawable.level_star);
                star3.setBackgroundResource(R.drawable.level_star);
                star4.setBackgroundResource(R.drawable.level_star);
                star5.setBackgroundResource(R.drawable.select_star);
                break;
        }
    }

    /**
     * Loads the game for the avatar stored in preferences, copies its level list, records this
     * page's level as the game's current level, and shows the level name and scores.
     */
    private void setProvinceValues(int page) {
        GameDataModel gamesData = provinceController.getGameByAvatarId(SharedPrefsUtils.getAvatarId(context));
        // The list is copied into a new ArrayList, and later reads in this fragment go through the
        // copy.
        levelList = new ArrayList<>(gamesData.getLevelList());

        // -1 means no unlocked level was found, in which case the lookup below is skipped.
        maxUnlockedLevelId = provinceController.getMaxUnlockedLevel(gamesData);

        if (maxUnlockedLevelId != -1) {
            provinceController.getLevelById(maxUnlockedLevelId, gamesData.getAvatarId(), gamesData.getPoints());
        }

        // Uses the game's list directly and indexes it by page, so the page index must be within
        // the list size.
        provinceController.updateGameCurrentLevelId(gameId, gamesData.getLevelList().get(page).getLevelId());

        yourPoints.setText(String.valueOf(levelList.get(page).getCurrentScore()));
        pointsToConquer.setText(String.valueOf(levelList.get(page).getUnlockScore()));
        // True when the current score has reached the unlock score; with 120 against 100 the
        // controller is asked to unlock the next level.
        if (!(levelList.get(page).getCurrentScore() < levelList.get(page).getUnlockScore())) {
            boolean isLevelUnlocked = provinceController.unlockNewLevel(levelList, page);
            if (isLevelUnlocked) {
                String message = Util.convertResourceToString(context, R.string.level_unlock_message_part1) + " " + levelList.get(page).getName() + " " + Util.convertResourceToString(context, R.string.level_unlock_message_part2);
                Util.showDialogFragment(getActivity(), message, true, false, ToastMessageEnum.RIGHT);
                // Clearing the flag lets setFlag show the start prompt again after an unlock.
                isMessageShown = false;
            }
        }
        tvSelectedProvinceText.setText(levelList.get(page).getName());
    }

    /**
     * Set in setProvinceValues; -1 means no unlocked level.
     */
    int maxUnlockedLevelId = -1;

    /**
     * Fills the page: loading state first, then level values and stars, a one-time
     * all-levels-cleared check, and finally the lock or play state for this page's level.
     */
    private void setViewFragment() {
        showProvinceLoading();
        // This call fills levelList, so the size check that follows depends on it running first.
        setStarSelected(mPageNumber);
        if (levelList != null && levelList.size() > 0) {
            // next time if all levels cleared..no need to execute below line of code
            if (!SharedPrefsUtils.getAllLevelCleared(context)) {
                // The all-levels-cleared dialog shows only the first time the check succeeds,
                // because the stored flag skips the check on later runs.
                boolean isAllLevelsCleared = provinceController.isAllLevelsCleared(levelList);
                if (isAllLevelsCleared) {
                    SharedPrefsUtils.setAllLevelCleared(context, isAllLevelsCleared);
                    Util.showDialogFragment(getActivity(), Util.convertResourceToString(context, R.string.all_levels_cleared), true, false, ToastMessageEnum.RIGHT);
                }
            }

            if (levelList != null) {
                // Replaces the level id read from preferences with the id of the level at this
                // page index, so later lookups and taps use this page's level.
                levelId = levelList.get(mPageNumber).getLevelId();
                levelState = levelList.get(mPageNumber).getLevelState();
                // Listeners are cleared before the states are applied so that a state change
                // cannot leave an old listener in place.
                disableAllClickListeners();
                // Sets lock, temple and samurai states for this level; its return value is not
                // used here.
                getKqsIdAvailableToPlay();
            }
        }
    }

}
