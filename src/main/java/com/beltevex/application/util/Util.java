/*
 * Static helpers used across the app: toasts and dialogs, a network check, activity launches,
 * resource lookups, fixed maps from positions to drawables and view ids, result texts for the quiz
 * dashboards, and weekly challenge-key bookkeeping. Most helpers stand alone and only read their
 * arguments. The key helpers work together: assignKeys reads and writes the key count and the last
 * assignment time through SharedPrefsUtils, refilling keys once per Monday-based week.
 * checkCurrentDayOfWeekAndSetLifeStatus feeds the device clock to getTimeRemaining to count down
 * to the next Monday midnight. The only state kept between calls is a few static fields, chiefly
 * the styled Typeface held through its getter and setter.
 */
package com.beltevex.application.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.beltevex.R;
import com.beltevex.application.config.enums.StateEnums;
import com.beltevex.application.config.enums.ToastMessageEnum;
import com.beltevex.application.interfaces.OnAlertOptionSelected;
import com.beltevex.application.popup.TextMessageDialogFragment;
import com.beltevex.challenegquiz.model.ChallengeDataModel;
import com.beltevex.challenegquiz.model.ChallengeIntermediateDataModel;
import com.beltevex.challenegquiz.model.ChallengeKqsDataModel;
import com.beltevex.challenegquiz.model.ChallengeQuestionDataModel;
import com.beltevex.game.GameDataModel;
import com.beltevex.landing.activity.LandingActivity;
import com.beltevex.landing.model.AvatarLevelModel;
import com.beltevex.level.model.LevelDataModel;
import com.beltevex.level.model.LevelMappingModel;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so callers reach each helper through the class name and no helper
 * depends on an instance.
 */
public class Util
{

	private static String		authToken;

	private static boolean		isAppRelease;

	public static final String	TAG					= Util.class.getSimpleName();

	/**
	 * Holds a process-wide Typeface that stays null until setTypeFaceStyled stores one;
	 * setTypeFace declares a local of the same name and leaves this field untouched.
	 */
	public static Typeface		typeFaceStyled		= null;

	/**
	 * Returns status unchanged; tag is not read in this body.
	 */
	public static int checkStatus(String tag, int status)
	{
		return status;
	}

	/**
	 * Converts String present in string.xml to the string
	 * 
	 * @param context
	 * @param value
	 * @return
	 */
	public static String convertResourceToString(Context context, int value)
	{
		String result = context.getResources().getString(value);
		return result;
	}

	/**
	 * Shows the Toast message. The toast message will
	 * disappear after a time declared in the code.
	 * 
	 * @param msg
	 *            : Message
	 * @param context
	 *            : Context
	 */
	public static void showToast(final Context context, String msg)
	{
		// The toast is centred on screen and a delayed task cancels it 5000 ms after it is shown,
		// so it can close sooner than the platform length for LENGTH_LONG would give.
		final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

		// The no-argument Handler binds to the calling thread's Looper, so this method must run on
		// a thread that has one, such as the main thread, or the constructor throws.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				toast.cancel();
			}
		}, 5000);
	}

	public static void showToast(Context context, int resId)
	{
		// Resolves the resource id to text first, so an unknown id throws
		// Resources.NotFoundException before any toast is built.
		String message = context.getResources().getString(resId);
		showToast(context, message);
	}

	/**
	 * Check network status
	 * 
	 * @param context
	 *            : context
	 * @return boolean
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo;
		// On API 21 and up each Network is checked, and the method returns true at the first one
		// that is both available and connected. Older releases walk getAllNetworkInfo and log the
		// type name of the first connected entry. False means no entry passed both checks, which
		// includes an empty array.
		if (Build.VERSION.SDK_INT >= 21)
		{
			Network[] networks = connectivityManager.getAllNetworks();
			for (Network network : networks)
			{
				activeNetworkInfo = connectivityManager.getNetworkInfo(network);
				if (activeNetworkInfo != null && activeNetworkInfo.isAvailable())
				{
					if (activeNetworkInfo.isConnected())
					{
						return true;
					}
				}
			}
		} else
		{
			if (connectivityManager != null)
			{
				NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
				if (netInfo != null)
				{
					for (NetworkInfo ni : netInfo)
					{
						if (ni.isAvailable())
						{
							if (ni.isConnected())
							{
								Logs.printLog(TAG, "NETWORKNAME: " + ni.getTypeName());
								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Null check
	 * 
	 * @param data
	 *            : String
	 * @return false : If String is null <br/>
	 *         </br>
	 *         true : If String is not null
	 */
	public static boolean isValid(String data)
	{
		// Only null and the empty string make this false, so a whitespace-only value such as " "
		// counts as valid.
		boolean value = true;
		if (data == null)
		{
			value = false;
		} else if (data.equals(""))
		{
			value = false;
		} else if (data.equals(null))
		{
			value = false;
		}

		return value;
	}

	public static HashMap<Integer, Integer> createPerAvatarSliderProfile()
	{
		// Keys 1 to 8 map to the ninja drawables; a get with any other key on the returned map
		// gives null.
		HashMap<Integer, Integer> perAvatarSliderProfileMap = new HashMap<>();
		perAvatarSliderProfileMap.put(1, R.drawable.ninja_1);
		perAvatarSliderProfileMap.put(2, R.drawable.ninja_2);
		perAvatarSliderProfileMap.put(3, R.drawable.ninja_3);
		perAvatarSliderProfileMap.put(4, R.drawable.ninja_4);
		perAvatarSliderProfileMap.put(5, R.drawable.ninja_5);
		perAvatarSliderProfileMap.put(6, R.drawable.ninja_6);
		perAvatarSliderProfileMap.put(7, R.drawable.ninja_7);
		perAvatarSliderProfileMap.put(8, R.drawable.ninja_8);

		return perAvatarSliderProfileMap;
	}

	public static HashMap<Integer, AvatarLevelModel> createPerAvatarLevel()
	{
		// Builds five level entries keyed 1 to 5, each pairing a circle drawable with a button
		// drawable; only level 1 is built with the flag true.
		HashMap<Integer, AvatarLevelModel> perAvatarLevelMap = new HashMap<>();
		perAvatarLevelMap.put(1, new AvatarLevelModel(R.drawable.level_1_circle, R.drawable.level_1_btn, true));
		perAvatarLevelMap.put(2, new AvatarLevelModel(R.drawable.level_2_circle, R.drawable.level_2_btn, false));
		perAvatarLevelMap.put(3, new AvatarLevelModel(R.drawable.level_3_circle, R.drawable.level_3_btn, false));
		perAvatarLevelMap.put(4, new AvatarLevelModel(R.drawable.level_4_circle, R.drawable.level_4_btn, false));
		perAvatarLevelMap.put(5, new AvatarLevelModel(R.drawable.level_5_circle, R.drawable.level_5_btn, false));
		return perAvatarLevelMap;
	}

	public static ArrayList<LevelMappingModel> mapLevelToGame(GameDataModel gameModel)
	{
		// Pairs the levels of gameModel, in list order, with the layout ids rlLevel1 to rlLevel5
		// and the matching area drawables. Only indices 0 to 4 are handled, so a game with 7
		// levels yields 5 mappings. A null model gives an empty list, and an exception while
		// reading levels, such as a null level list, is logged and the mappings built so far are
		// returned.
		ArrayList<LevelMappingModel> levelGameMappedModelList = new ArrayList<>();

		try
		{
			if (gameModel != null)
			{
				for (int i = 0; i < gameModel.getLevelList().size(); i++)
				{
					switch (i)
					{
						case 0:
							levelGameMappedModelList.add(new LevelMappingModel(R.id.rlLevel1, gameModel.getLevelList().get(i).getLevelId(),
									R.drawable.level1_area1));
							break;
						case 1:
							levelGameMappedModelList.add(new LevelMappingModel(R.id.rlLevel2, gameModel.getLevelList().get(i).getLevelId(),
									R.drawable.level1_area2));
							break;
						case 2:
							levelGameMappedModelList.add(new LevelMappingModel(R.id.rlLevel3, gameModel.getLevelList().get(i).getLevelId(),
									R.drawable.level1_area3));
							break;
						case 3:
							levelGameMappedModelList.add(new LevelMappingModel(R.id.rlLevel4, gameModel.getLevelList().get(i).getLevelId(),
									R.drawable.level1_area4));
							break;
						case 4:
							levelGameMappedModelList.add(new LevelMappingModel(R.id.rlLevel5, gameModel.getLevelList().get(i).getLevelId(),
									R.drawable.level1_area5));
							break;
						default:
							break;
					}
				}
			}
		} catch (Exception e)
		{
			Logs.printError(TAG, e.getMessage() + ": Cause : " + e.getCause());
		}
		return levelGameMappedModelList;
	}

	/**
	 * Maps true to 0 and false to 1; convertIntToBool below reverses it, so a round trip keeps the
	 * value.
	 */
	public final static int convertBoolToInt(boolean value)
	{
		return value ? 0 : 1;
	}

	/**
	 * Only 0 maps to true; any other value, 1 or 2 alike, maps to false.
	 */
	public final static boolean convertIntToBool(int value)
	{
		return (0 == value);
	}

	@SuppressWarnings("rawtypes")
	public static void startActivity(Activity callerActivity, String className, boolean needToFinishActivity)
	{
		Intent intent;

		try
		{
			// Loads the target by fully qualified class name at run time. A name that does not
			// resolve is logged and nothing starts, and the caller is then not finished either.
			Class className2 = Class.forName(className);
			intent = new Intent(callerActivity, className2);
			callerActivity.startActivity(intent);
			// finish runs after startActivity so the caller is closed only once the new screen has
			// been requested.
			if (needToFinishActivity)
			{
				callerActivity.finish();
			}
		} catch (ClassNotFoundException e)
		{
			Logs.printError(TAG, TAG + " className not found" + className + "  exception  " + e.getException());
		}

	}

	public static void setTypeFace(Context mContext, TextView textView)
	{
		// Reads the font from assets on every call and sets it on the given view; the static
		// typeFaceStyled field is not consulted or updated.
		Typeface typeFaceStyled = Typeface.createFromAsset(mContext.getAssets(), "fonts/go3v2.ttf");
		textView.setTypeface(typeFaceStyled);
	}

	public static String getOptionSequenceText(int sequence)
	{
		String optionSequenceText = "A";
		// Maps 0 to 10 onto the letters A to K, so 3 gives "D". Any other value, including
		// negatives or 11, falls back to "A".
		switch (sequence)
		{
			case 0:
				optionSequenceText = "A";
				break;
			case 1:
				optionSequenceText = "B";
				break;
			case 2:
				optionSequenceText = "C";
				break;
			case 3:
				optionSequenceText = "D";
				break;
			case 4:
				optionSequenceText = "E";
				break;
			case 5:
				optionSequenceText = "F";
				break;
			case 6:
				optionSequenceText = "G";
				break;
			case 7:
				optionSequenceText = "H";
				break;
			case 8:
				optionSequenceText = "I";
				break;
			case 9:
				optionSequenceText = "J";
				break;
			case 10:
				optionSequenceText = "K";
				break;
			default:
				optionSequenceText = "A";
				break;
		}
		return optionSequenceText;
	}

	public static String getKqsDashboardWinStatus(boolean isKQSSuccessful)
	{
		// Index 1 holds the success text and index 0 the failure text; the three dashboard text
		// helpers below follow the same layout.
		String[] egamificationResults =
		{ "I see you need more training", "You have listened well" };

		String dashboardWinStatus = null;

		if (isKQSSuccessful)
		{
			dashboardWinStatus = egamificationResults[1];
		} else
		{
			dashboardWinStatus = egamificationResults[0];
		}

		return dashboardWinStatus;
	}

	public static String getKqsDashboardText(boolean isKQSSuccessful)
	{
		// The failure text keeps its "#s#" marker as is, so putting a score in its place is left
		// to whoever shows the text.
		String[] userPerformance =
		{
			"Repeated failures lead to success. You must score #s# in the quiz to meet the Samurais. Click on \u2018Play Again\u2019. Good Luck!",
			"Congratulations! You are now ready to meet the Samurais, but be careful whom you choose to meet. Click on Continue. Good Luck!" };

		String dashboardText = null;
		if (isKQSSuccessful)
		{
			dashboardText = userPerformance[1];
		} else
		{
			dashboardText = userPerformance[0];
		}
		return dashboardText;

	}

	public static String getRqsDashboardWinStatus(boolean isRQSSuccessful)
	{
		String[] egamificationResults =
		{ "YOU HAVE BROUGHT SHAME", "VERY GOOD YOUNG NINJA" };

		String dashboardWinStatus = null;

		if (isRQSSuccessful)
		{
			dashboardWinStatus = egamificationResults[1];
		} else
		{
			dashboardWinStatus = egamificationResults[0];
		}

		return dashboardWinStatus;
	}

	public static String getRqsDashboardText(boolean isRQSSuccessful)
	{
		String[] userPerformance =
		{ "You failed to win the Samurai respect!", "You won the Samurai respect!" };

		String dashboardText = null;
		if (isRQSSuccessful)
		{
			dashboardText = userPerformance[1];
		} else
		{
			dashboardText = userPerformance[0];
		}
		return dashboardText;
	}

	/**
	 * Compose mail to the recipient
	 * 
	 * @param activity
	 * @param recipientArray
	 * @param subject
	 */
	public static void composeEmail(Activity activity, String[] recipientArray, String subject)
	{
		// ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; recipients and
		// subject are passed as extras rather than in the URI.
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, recipientArray);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// Returns silently when no app can handle the intent, which keeps startActivity from
		// throwing ActivityNotFoundException.
		if (intent.resolveActivity(activity.getPackageManager()) == null)
		{
			return;
		}
		activity.startActivity(intent);
	}

	public static int getMaxUnlockedLevelId(List<LevelDataModel> levelList)
	{
		// Walks the list in order and keeps the id of the last entry whose state is not LOCKED.
		// For entries with ids 1 and 2 unlocked and 3 locked, the result is 2. The result equals
		// the highest unlocked id only when the list is sorted by id. A null list, an empty list
		// or a fully locked list gives -1.
		int maxUnlockedLevelId = -1;

		if (levelList != null)
		{
			for (int i = 0; i < levelList.size(); i++)
			{
				if (levelList.get(i).getLevelState() == StateEnums.getValue(StateEnums.LOCKED))
				{
					continue;
				} else
				{
					maxUnlockedLevelId = levelList.get(i).getLevelId();
				}
			}

		}
		return maxUnlockedLevelId;

	}

	public static void launchLandingActivity(Activity activity)
	{
		Intent intent = new Intent(activity, LandingActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if LandingActivity already sits in the task, the
		// activities above it are finished and it comes to the front instead of stacking a second
		// copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public static String lastUpdatedTime(String message)
	{
		// Builds text in the form "updated MMM d at HH:mm <message>" from the device's current
		// time, using the default locale and time zone; the day is the plain number without
		// padding.
		String completeDateReceived = "";

		Calendar cal = Calendar.getInstance();

		SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		String month_name = month_date.format(cal.getTime());

		int day = cal.get(Calendar.DAY_OF_MONTH);

		int year = cal.get(Calendar.YEAR);

		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String timeFormat = dateFormat.format(cal.getTime());

		completeDateReceived = "updated " + month_name + " " + day + " at " + timeFormat + " " + message;

		return completeDateReceived;
	}

	public static ChallengeDataModel mapChallengeIntermediateDataModelToChallengeDataModel(ChallengeIntermediateDataModel intermediateDataModel)
	{
		// Copies eight fields one to one into a new model; intermediateDataModel must not be null,
		// and any field not listed keeps the default of a new ChallengeDataModel.
		ChallengeDataModel newModel = new ChallengeDataModel();

		newModel.setId(intermediateDataModel.getId());
		newModel.setChallengeId(intermediateDataModel.getChallengeId());
		newModel.setChallengeType(intermediateDataModel.getChallengeType());
		newModel.setMaxPoints(intermediateDataModel.getMaxPoints());
		newModel.setNoOfQuestions(intermediateDataModel.getNoOfQuestions());
		newModel.setPoints(intermediateDataModel.getPoints());
		newModel.setTimeLimit(intermediateDataModel.getTimeLimit());
		newModel.setSkillSetId(intermediateDataModel.getSkillSetId());
		return newModel;

	}

	public static void showAlertDialog(final Activity activity, String title, String message, final OnAlertOptionSelected onAlertOptionSelected)
	{

		// Each button reports its choice to the listener before dismissing, so
		// onAlertOptionSelected must not be null or a click throws.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message).setTitle(title);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				onAlertOptionSelected.onAlertOptionSelected(true);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				onAlertOptionSelected.onAlertOptionSelected(false);
				dialog.dismiss();
			}
		});

		// With cancelling off, back presses and outside touches do not close the dialog, so it
		// closes only through a button and the listener is told the choice every time.
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private static boolean isOkClicked = false;

	public static void showAlertDialogOK(final Activity activity, String title, String message, final boolean needToFinishActivity)
	{

		// Shows a single OK button; when needToFinishActivity is true the activity is finished
		// after the dialog is dismissed.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message).setTitle(title);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
				if (needToFinishActivity)
				{
					activity.finish();
				}
			}
		});

		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@SuppressWarnings("static-access")
	public static void showDialogFragment(Context context, String message, boolean isScreenKqs, boolean isScreenKQSSuccessful, ToastMessageEnum toastMessageEnum)
	{
		// Skips showing when the host activity is finishing, so no fragment transaction is started
		// on a screen that is going away.
		if (((Activity) context).isFinishing())
		{
			return;
		}
		// context must be an AppCompatActivity or this cast throws ClassCastException;
		// toastMessageEnum must not be null because its numeric value is passed to the dialog.
		FragmentManager tManager = ((AppCompatActivity) context).getSupportFragmentManager();
		FragmentTransaction ft = tManager.beginTransaction();
		DialogFragment dialogFragment = TextMessageDialogFragment.newInstance(message, isScreenKqs, isScreenKQSSuccessful, toastMessageEnum.getNumericValue());
		// show adds the dialog under the fixed tag and commits the given transaction itself, so no
		// separate commit is needed.
		dialogFragment.show(ft, "DIALOG_FRAGMENT_TAG");
	}

	public static DisplayMetrics getMetrics(Context context)
	{
		// Fills a new DisplayMetrics from the default display of the window service, giving size
		// and density for the context's display.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics;
	}

	public static Typeface getTypeFaceStyled()
	{
		return typeFaceStyled;
	}

	public static void setTypeFaceStyled(Typeface typeFaceStyled)
	{
		Util.typeFaceStyled = typeFaceStyled;
	}

	public static final int[]	COLORFUL_PIE_COLORS	=
													{
		Color.rgb(79, 195, 194),
		Color.rgb(221, 221, 221) };

	public static void printChallengeKQS(ChallengeKqsDataModel challengeKQSDataModel)
	{
		Logs.printLog(TAG, " getChallengeId == " + challengeKQSDataModel.getChallengeId());
		Logs.printLog(TAG, " getScore == " + challengeKQSDataModel.getScore());
		Logs.printLog(TAG, " getId == " + challengeKQSDataModel.getId());
		Logs.printLog(TAG, " getChallengeId == " + challengeKQSDataModel.getChallengeQuestionDataModelList().size());
		List<ChallengeQuestionDataModel> challengeQuestionDataModelList = challengeKQSDataModel.getChallengeQuestionDataModelList();
		for (int i = 0; i < challengeQuestionDataModelList.size(); i++)
		{
			ChallengeQuestionDataModel challengeQuestionDataModel = challengeQuestionDataModelList.get(i);
			Logs.printLog(TAG, " getId == " + challengeQuestionDataModel.getId());
			Logs.printLog(TAG, " getText == " + challengeQuestionDataModel.getText());
			Logs.printLog(TAG, " getAnswerState == " + challengeQuestionDataModel.getAnswerState());
			Logs.printLog(TAG, " getChallengeKQsId == " + challengeQuestionDataModel.getChallengeKQsId());
			Logs.printLog(TAG, " getqPoints == " + challengeQuestionDataModel.getqPoints());
			List<?> optionList = challengeQuestionDataModel.getOptionsDataModelList();
			Logs.printLog(TAG, " optionList size == " + optionList.size());
			for (int j = 0; j < optionList.size(); j++)
			{
				Logs.printLog(TAG, " optionList  =  " + j);
			}
		}
	}

	/**
	 * Builds the text for the time left until the next Monday midnight.
	 * 
	 * @param dayOfWeek
	 *            : Calendar day of week of currentTime
	 * @param currentTime
	 *            : time to count from
	 * @return the remaining time, or null for an unknown day
	 */
	public static String getTimeRemaining(int dayOfWeek, Date currentTime)
	{
		// Counts from today's midnight on the device clock, moved forward to the next Monday:
		// Sunday adds 1 day, Monday 7, Tuesday 6 and so on down to Saturday 2. The whole-day count
		// is fixed text per weekday, and hours are taken modulo 24. Sunday 18:30:00 gives "5
		// hours, 30 minutes, 0 seconds". Wednesday 10:00:00 is 4 days 14 hours short of Monday,
		// giving " 4 days, 14 hours, 0 minutes, 0 seconds". A day value outside Calendar's seven
		// weekdays returns null.
		String timeRemaining = null;
		long diffMillisec;
		long diffSeconds;
		long diffMinutes;
		long diffHours;

		// The midnight base comes from the device clock, not from currentTime, so dayOfWeek and
		// currentTime must describe the same day as the clock for the result to hold.
		Calendar currentDate = Calendar.getInstance();
		currentDate.set(Calendar.HOUR_OF_DAY, 0);
		currentDate.set(Calendar.MINUTE, 0);
		currentDate.set(Calendar.SECOND, 0);
		currentDate.set(Calendar.MILLISECOND, 0);

		Date nextMondayDateTime = currentDate.getTime();

		switch (dayOfWeek)
		{
			case Calendar.SUNDAY:
				// Date.setDate accepts out-of-range days and rolls them into the next month, so
				// adding days near a month end still lands on the right Monday.
				nextMondayDateTime.setDate(nextMondayDateTime.getDate() + 1);
				diffMillisec = nextMondayDateTime.getTime() - currentTime.getTime();
				diffSeconds = diffMillisec / (1000) % 60;
				diffMinutes = diffMillisec / (60 * 1000) % 60;
				diffHours = diffMillisec / (60 * 60 * 1000) % 24;
				timeRemaining = diffHours + " hours, " + diffMinutes + " minutes, " + diffSeconds + " seconds";
				break;
			case Calendar.MONDAY:
				nextMondayDateTime.setDate(nextMondayDateTime.getDate() + 7);
				diffMillisec = nextMondayDateTime.getTime() - currentTime.getTime();
				diffSeconds = diffMillisec / (1000) % 60;
				diffMinutes = diffMillisec / (60 * 1000) % 60;
				diffHours = diffMillisec / (60 * 60 * 1000) % 24;
				timeRemaining = " 6 days, " + diffHours + " hours, " + diffMinutes + " minutes, " + diffSeconds + " seconds";
				break;
			case Calendar.TUESDAY:
				nextMondayDateTime.setDate(nextMondayDateTime.getDate() + 6);
				diffMillisec = nextMondayDateTime.getTime() - currentTime.getTime();
				diffSeconds = diffMillisec / (1000) % 60;
				diffMinutes = diffMillisec / (60 * 1000) % 60;
				diffHours = diffMillisec / (60 * 60 * 1000) % 24;
				timeRemaining = " 5 days, " + diffHours + " hours, " + diffMinutes + " minutes, " + diffSeconds + " seconds";
				break;
			case Calendar.WEDNESDAY:
				nextMondayDateTime.setDate(nextMondayDateTime.getDate() + 5);
				diffMillisec = nextMondayDateTime.getTime() - currentTime.getTime();
				diffSeconds = diffMillisec / (1000) % 60;
				diffMinutes = diffMillisec / (60 * 1000) % 60;
				diffHours = diffMillisec / (60 * 60 * 1000) % 24;
				timeRemaining = " 4 days, " + diffHours + " hours, " + diffMinutes + " minutes, " + diffSeconds + " seconds";
				break;
			case Calendar.THURSDAY:
				nextMondayDateTime.setDate(nextMondayDateTime.getDate() + 4);
				diffMillisec = nextMondayDateTime.getTime() - currentTime.getTime();
				diffSeconds = diffMillisec / (1000) % 60;
				diffMinutes = diffMillisec / (60 * 1000) % 60;
				diffHours = diffMillisec / (60 * 60 * 1000) % 24;
				timeRemaining = " 3 days, " + diffHours + " hours, " + diffMinutes + " minutes, " + diffSeconds + " seconds";
				break;
			case Calendar.FRIDAY:
				nextMondayDateTime.setDate(nextMondayDateTime.getDate() + 3);
				diffMillisec = nextMondayDateTime.getTime() - currentTime.getTime();
				diffSeconds = diffMillisec / (1000) % 60;
				diffMinutes = diffMillisec / (60 * 1000) % 60;
				diffHours = diffMillisec / (60 * 60 * 1000) % 24;
				timeRemaining = " 2 days, " + diffHours + " hours, " + diffMinutes + " minutes, " + diffSeconds + " seconds";
				break;
			case Calendar.SATURDAY:
				nextMondayDateTime.setDate(nextMondayDateTime.getDate() + 2);
				diffMillisec = nextMondayDateTime.getTime() - currentTime.getTime();
				diffSeconds = diffMillisec / (1000) % 60;
				diffMinutes = diffMillisec / (60 * 1000) % 60;
				diffHours = diffMillisec / (60 * 60 * 1000) % 24;
				timeRemaining = " 1 day, " + diffHours + " hours, " + diffMinutes + " minutes, " + diffSeconds + " seconds";
				break;

			default:
				break;
		}

		return timeRemaining;
	}

	public static String checkCurrentDayOfWeekAndSetLifeStatus(Context context)
	{
		// Reads the clock once, so the weekday and the time passed to getTimeRemaining come from
		// the same instant; context is not used.
		Calendar calendar = Calendar.getInstance();
		Date currentLocalTime = calendar.getTime();
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		String timeRemainingString = getTimeRemaining(dayOfWeek, currentLocalTime);
		timeRemainingString = "Time remaining for new keys " + timeRemainingString;
		return timeRemainingString;
	}

	public static int daysBetween(Date one, Date two)
	{
		// 86400000 is 24 * 60 * 60 * 1000 ms. Integer division truncates toward zero, so 36 hours
		// gives 1, and two before one gives a negative count. A 23-hour daylight-saving day counts
		// as 0.
		long difference = (two.getTime() - one.getTime()) / 86400000L;
		return (int) difference;
	}

	/**
	 * Grants three challenge keys on first use, and again once a week
	 * when no keys were assigned since this week's Monday.
	 * 
	 * @param context
	 */
	public static void assignKeys(Context context)
	{
		// First run: grant 3 keys, set the flag and record now as the last assignment time, so
		// every later call takes the weekly branch below.
		if (!SharedPrefsUtils.getAssignedKeyFirstTime(context))
		{
			SharedPrefsUtils.setChallengeKeys(context, 3);
			SharedPrefsUtils.setAssignedKeyFirstTime(context);
			SharedPrefsUtils.setSharedPrefLong(context, "LAST_TIME_KEY_ASSIGNMENT", System.currentTimeMillis());
		} else
		{
			Calendar calendar = Calendar.getInstance();
			Date currentLocalTime = Calendar.getInstance().getTime();
			Date lastKeyAssignedDate = new Date();
			lastKeyAssignedDate.setTime(SharedPrefsUtils.getSharedPrefLong(context, "LAST_TIME_KEY_ASSIGNMENT"));
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			switch (dayOfWeek)
			{
				case Calendar.MONDAY:
					// On a Monday, keys are refilled unless the last assignment already happened
					// on this same calendar day, compared by year, month and date in the default
					// time zone. This keeps the grant to once per Monday.
					boolean isYear = (currentLocalTime.getYear() == lastKeyAssignedDate.getYear()) ? true : false;
					boolean isMonth = (currentLocalTime.getMonth() == lastKeyAssignedDate.getMonth()) ? true : false;
					boolean isDate = (currentLocalTime.getDate() == lastKeyAssignedDate.getDate()) ? true : false;
					if (isYear && isMonth && isDate)
					{

					} else
					{
						SharedPrefsUtils.setChallengeKeys(context, 3);
						SharedPrefsUtils.setSharedPrefLong(context, "LAST_TIME_KEY_ASSIGNMENT", System.currentTimeMillis());
					}
					break;

				default:
					// Moves today's date back to the Monday of the current week: Tuesday goes back
					// 1 day and Saturday 5. Sunday goes back 6, so Sunday belongs to the week that
					// began the Monday before.
					Date checkAndAssignKeyfirstMondayDOfCurrentWeek = Calendar.getInstance().getTime();
					switch (dayOfWeek)
					{
						case Calendar.SUNDAY:
							checkAndAssignKeyfirstMondayDOfCurrentWeek.setDate(checkAndAssignKeyfirstMondayDOfCurrentWeek.getDate() - 6);
							break;

						case Calendar.TUESDAY:
							checkAndAssignKeyfirstMondayDOfCurrentWeek.setDate(checkAndAssignKeyfirstMondayDOfCurrentWeek.getDate() - 1);
							break;
						case Calendar.WEDNESDAY:
							checkAndAssignKeyfirstMondayDOfCurrentWeek.setDate(checkAndAssignKeyfirstMondayDOfCurrentWeek.getDate() - 2);
							break;
						case Calendar.THURSDAY:
							checkAndAssignKeyfirstMondayDOfCurrentWeek.setDate(checkAndAssignKeyfirstMondayDOfCurrentWeek.getDate() - 3);
							break;
						case Calendar.FRIDAY:
							checkAndAssignKeyfirstMondayDOfCurrentWeek.setDate(checkAndAssignKeyfirstMondayDOfCurrentWeek.getDate() - 4);
							break;
						case Calendar.SATURDAY:
							checkAndAssignKeyfirstMondayDOfCurrentWeek.setDate(checkAndAssignKeyfirstMondayDOfCurrentWeek.getDate() - 5);
							break;

						default:
							break;
					}
					// Hours, minutes, seconds and milliseconds are cleared on both dates so that
					// only the day part decides the comparison below.
					lastKeyAssignedDate.setHours(0);
					lastKeyAssignedDate.setMinutes(0);
					lastKeyAssignedDate.setSeconds(0);
					// Date has no millisecond setter, so dividing by 1000 and multiplying back
					// drops the milliseconds.
					lastKeyAssignedDate.setTime(lastKeyAssignedDate.getTime() / 1000 * 1000);
					checkAndAssignKeyfirstMondayDOfCurrentWeek.setHours(0);
					checkAndAssignKeyfirstMondayDOfCurrentWeek.setMinutes(0);
					checkAndAssignKeyfirstMondayDOfCurrentWeek.setSeconds(0);
					checkAndAssignKeyfirstMondayDOfCurrentWeek.setTime(checkAndAssignKeyfirstMondayDOfCurrentWeek.getTime() / 1000 * 1000);

					// Grants 3 keys only when the last assignment falls on a day before this
					// week's Monday. On a Thursday, an assignment last Saturday triggers a refill,
					// while one this Tuesday does not.
					if (lastKeyAssignedDate.compareTo(checkAndAssignKeyfirstMondayDOfCurrentWeek) < 0)
					{
						SharedPrefsUtils.setChallengeKeys(context, 3);
						SharedPrefsUtils.setSharedPrefLong(context, "LAST_TIME_KEY_ASSIGNMENT", System.currentTimeMillis());
					} else if (lastKeyAssignedDate.compareTo(checkAndAssignKeyfirstMondayDOfCurrentWeek) == 0)
					{
					}
					break;

			}
		}
	}

	public static Bitmap getImage(Context context, String path)
	{
		Bitmap b = null;
		FileInputStream fis = null;
		try
		{
			// openFileInput reads from the app's private files directory, so path is a file name
			// there. A missing file or a failed decode leaves the result null, and the error is
			// logged.
			fis = context.openFileInput(path);
			BufferedInputStream bis = new BufferedInputStream(fis);
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// A sample size of 2 halves width and height, so the decoded bitmap has a quarter of
			// the file's pixels.
			bmOptions.inSampleSize = 2;
			b = BitmapFactory.decodeStream(bis, null, bmOptions);
		} catch (Exception e)
		{
			Logs.printLog("saveToInternalStorage()", e.getMessage());
		} finally
		{
			// The file stream is closed in finally, so it is released on success and failure
			// alike.
			if (fis != null)
			{
				try
				{
					fis.close();
				} catch (IOException e)
				{
					Logs.printLog("saveToInternalStorage()", e.getMessage());
				}
			}
		}
		return b;
	}

	public static double convertTo2DecmialPlaces(float valueToBeConverted)
	{

		// Math.round on a float returns an int, so 3.14159 becomes 314 and then 3.14, and 0.125
		// becomes 12.5, rounds up to 13 and gives 0.13. Values above about 21.4 million saturate
		// at Integer.MAX_VALUE / 100.0.
		double convertedValue = Math.round(valueToBeConverted * 100) / 100.0;
		return convertedValue;
	}

	
	 public static void clearAnimationResources(AnimationDrawable animation)
	    {
	        // A null or stopped animation is left as it is; only a running one is stopped and
	        // detached.
	        if(animation == null){
	            return;
	        }
	        
	        if(!animation.isRunning()){
	            return;
	        }
	        
	        animation.stop();
	        for(int i=0; i < animation.getNumberOfFrames(); i++){
	            Drawable frame = animation.getFrame(i);
	            if(frame instanceof BitmapDrawable){
	                if(((BitmapDrawable)frame).getBitmap() != null
	                        && ((BitmapDrawable)frame).getBitmap().isRecycled()){
	                    ((BitmapDrawable)frame).getBitmap().recycle();
	                }
	            }
	            // Clearing each frame's callback stops the frames from holding a reference back to
	            // the view that displayed them, and the animation's own callback is cleared the
	            // same way after the loop.
	            frame.setCallback(null);
	        }
	        animation.setCallback(null);
	        
	    }

	
}
