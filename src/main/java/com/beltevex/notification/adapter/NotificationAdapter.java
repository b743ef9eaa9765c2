/*
 * Turns a list of notification models into list rows, each with a thumbnail, an HTML description,
 * a background that depends on read state, and up to two action buttons. Each button carries a
 * string tag that is set when its row is built. The click listeners switch on that tag and either
 * send a request through a shared NotificationController or start a quiz activity. The controller
 * is created once, with the same response and error callbacks the adapter receives, so results of
 * these requests reach the caller's listeners. Actions that need the server check network
 * availability first.
 */
package com.beltevex.notification.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.challenegquiz.activity.ChallengeQuizActivity;
import com.beltevex.flashquiz.activity.FlashQuizActivity;
import com.beltevex.notification.controller.NotificationController;
import com.beltevex.notification.model.NotificationModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class NotificationAdapter extends BaseAdapter
{
	private final String TAG = NotificationAdapter.class.getSimpleName();
	private NotificationController notificationController;
	private ArrayList<NotificationModel> notificationList;
	private Context context;
	private OnResponseReceived onResponseReceived;
	private OnServerApiError onServerApiError;
	
	public NotificationAdapter(Context context,
			ArrayList<NotificationModel> notificationList,OnResponseReceived onResponseReceived,OnServerApiError onServerApiError)
	{
		super();
		this.context = context;
		this.notificationList = notificationList;
		this.onResponseReceived = onResponseReceived;
		this.onServerApiError = onServerApiError;
		// Built with the same callbacks passed in, so accept, reject and close responses go to the
		// same listeners as the controller calls that take them explicitly.
		notificationController = new NotificationController(context, onResponseReceived, onServerApiError);
	}

	/**
	 * Caches the row's child views and is stored as the row view's tag, so a recycled row skips
	 * the findViewById lookups.
	 */
	public static class ViewHolder {
		Button btnLeft;
		Button btnRight;
		RelativeLayout relativeLayoutNotification;
		TextView textViewDescription;
		ImageView imageViewNotification;
	}

	@Override
	public int getCount()
	{
		return notificationList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return notificationList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// Each row is its own view type; a list view needs at least one
		return Math.max(1, getCount());
	}

	/**
	 * Gives every position its own type, so a list of 5 rows has 5 types and row 3 is type 3. The
	 * list view then offers a recycled view back only to the position it was built for, which is
	 * what lets getView skip rebinding reused rows.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ViewHolder viewHolder;
		// Content, background, thumbnail and button tags are set only when a row is first
		// inflated; a reused view keeps what it was given the first time.
		if (view == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			view = layoutInflater.inflate(R.layout.notification_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.btnLeft = (Button) view.findViewById(R.id.btnLeft);
			viewHolder.btnRight = (Button) view.findViewById(R.id.btnRight);
			viewHolder.relativeLayoutNotification = (RelativeLayout) view.findViewById(R.id.notification_list_back);
			viewHolder.textViewDescription = (TextView) view.findViewById(R.id.textViewDescription);
			viewHolder.imageViewNotification = (ImageView) view.findViewById(R.id.imageViewNotification);
			// The description is parsed as HTML, so markup in it is rendered rather than shown as
			// text.
			viewHolder.textViewDescription.setText(Html.fromHtml(notificationList.get(position).getDescription()));
			setNotificationRowBackground(notificationList.get(position).getState().toString(), viewHolder.relativeLayoutNotification);
			
			setNotificationThumbnail(notificationList.get(position).getType().toString(), viewHolder.imageViewNotification);
			// Typed rows (case-insensitive, anything but "notification") get labels and tags from
			// their state. Plain notifications hide the right button and tag the left one
			// "notification", so a tap closes them.
			if (!notificationList.get(position).getType().equalsIgnoreCase("notification")) {
				setUpButtons(notificationList.get(position).getNotification_state(), viewHolder.btnLeft, viewHolder.btnRight);
			}else {
				hideButtons(viewHolder.btnRight);
				viewHolder.btnLeft.setTag("notification");
			}
			
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// Listeners are attached again on every getView call, and each captures the current
		// position. The tag set at inflation decides which action a tap runs.
		viewHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "received" accepts the challenge, and "accepted" or "creator_accepted" starts
				// play. The played and completed variants open results, and the rejected variants
				// start choosing a new opponent. The expired variants and "notification" close the
				// notification, and they pass the row's id instead of its type_id.
				switch (v.getTag().toString()) {
					case "accepted":
						fetchChallenges(notificationList.get(position).getType_id(), notificationList.get(position).getType());
						break;
					case "played":
						viewResults(notificationList.get(position).getType_id());
						break;
					case "completed":
						viewResults(notificationList.get(position).getType_id());
						break;
					case "received":
						acceptChallenge(notificationList.get(position).getType_id(), notificationList.get(position).getType());
						break;
					case "creator_played":
						viewResults(notificationList.get(position).getType_id());
						break;
					case "creator_completed":
						viewResults(notificationList.get(position).getType_id());
						break;
					case "rejected":
						chooseAnotherOpponent(notificationList.get(position).getType_id());
						break;
					case "creator_rejected":
						chooseAnotherOpponent(notificationList.get(position).getType_id());
						break;
					case "expired":
						closeNotification(notificationList.get(position).getId());
						break;
					case "creator_expired":
						closeNotification(notificationList.get(position).getId());
						break;
					case "creator_accepted":
						fetchChallenges(notificationList.get(position).getType_id(), notificationList.get(position).getType());
						break;
					case "notification":
						closeNotification(notificationList.get(position).getId());
						break;
						
					default:
						break;
				}
			}
		});
		
		viewHolder.btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only "denied" and "creator_rejected" trigger a reject. setUpButtons gives the
				// right button the "denied" tag for the "created" state.
				switch (v.getTag().toString()) {
					case "denied":
						rejectChallenge(notificationList.get(position).getType_id(), notificationList.get(position).getType());
						break;
					case "creator_rejected":
						rejectChallenge(notificationList.get(position).getType_id(), notificationList.get(position).getType());
						break;	
					default:
						break;
				}
			}
		});
		
		return view;
	}
	
	private void hideButtons(Button btnright){
		btnright.setVisibility(View.GONE);
	}
	
	/**
	 * Maps a challenge state to a button label and a click tag. "created" is the only case that
	 * shows the right button: its left tag becomes "received" (accept) and its right tag "denied"
	 * (reject). Every other listed state tags the left button with the state itself. A state not
	 * listed leaves both buttons untouched.
	 */
	private void setUpButtons(String notification_state, Button btnLeft, Button btnRight){
		
		
		switch (notification_state)
		{
		case "created":
			btnLeft.setText("Accept");
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText("Reject");
			btnRight.setTag("denied");
			btnLeft.setTag("received");
			break;
		case "accepted":
			btnLeft.setText("Play Now");
			btnLeft.setTag(notification_state);
			break;
		case "rejected":
			btnLeft.setText("Choose another Opponent");
			btnLeft.setTag(notification_state);
			break;	
		case "completed":
			btnLeft.setText("View Results");
			btnLeft.setTag(notification_state);
			break;
		case "played":
			btnLeft.setText("View Results");
			btnLeft.setTag(notification_state);
			break;	
		case "creator_accepted":
			btnLeft.setText("Play Now");
			btnLeft.setTag(notification_state);
			break;
		case "creator_rejected":
			btnLeft.setText("Choose another Opponent");
			btnLeft.setTag(notification_state);
			break;
		case "expired":
			btnLeft.setText("Close");
			btnLeft.setTag(notification_state);
			break;
		case "creator_expired":
			btnLeft.setText("Close");
			btnLeft.setTag(notification_state);
			break;
		case "creator_played":
			btnLeft.setText("View Results");
			btnLeft.setTag(notification_state);
			break;
		case "creator_completed":
			btnLeft.setText("View Results");
			btnLeft.setTag(notification_state);
			break;
				default:
			break;
		}
	}
	
	/**
	 * The type is matched case-insensitively. Any other type, "UserFlashQuiz" for example, falls
	 * through to the flash quiz icon.
	 */
	private void setNotificationThumbnail(String notification_type, ImageView imageViewNotification)
	{
		if(notification_type.equalsIgnoreCase("TurnBasedChallenge")){
			imageViewNotification.setImageResource(R.drawable.turn_based_thumbnail);
		}else if(notification_type.equalsIgnoreCase("TimeBasedChallenge")){
			imageViewNotification.setImageResource(R.drawable.time_based_thumbnail);
		}else if(notification_type.equalsIgnoreCase("notification")){
			imageViewNotification.setImageResource(R.drawable.bell);
		}else{
			imageViewNotification.setImageResource(R.drawable.flash_quiz_icon);
		}
		
	}
	
	/**
	 * Only a state equal to "read", ignoring case, gets the read colour; every other state gets
	 * the default row colour.
	 */
	private void setNotificationRowBackground(String notification_state, RelativeLayout relativeLayoutNotification){
		if (notification_state.equalsIgnoreCase("read"))
			relativeLayoutNotification.setBackgroundResource(R.color.notification_row_read);
		else
			relativeLayoutNotification.setBackgroundResource(R.color.notification_row);
	}
	
	/**
	 * The payload is built before the network check. A null payload or no connection ends the call
	 * silently, with no toast, unlike the opponent and result actions.
	 */
	private void rejectChallenge(int challenge_id, String challenge_type)
	{
		// Service call for rejecting the challenge
		JSONObject json = notificationController.getRejectChallengeJsonObject(challenge_id, challenge_type);
		if(json == null)
			return;
		if (!Util.isNetworkAvailable(context))
			return;
		notificationController.rejectChallenge(json);
	}
	
	/**
	 * Follows the same order as rejectChallenge: build the accept payload, return silently if it
	 * is null or the device is offline, and otherwise send it.
	 */
	private void acceptChallenge(int challenge_id, String challenge_type)
	{
		// Service call for accepting the challenge
		JSONObject json = notificationController.getAcceptChallengeJsonObject(challenge_id, challenge_type);
		if(json == null)
			return;
		if (!Util.isNetworkAvailable(context))
			return;
		notificationController.acceptChallenge(json);
	}
	
	/**
	 * The argument is the notification's own id, not a challenge id, because every caller passes
	 * getId().
	 */
	private void closeNotification(int challenge_id)
	{
		// Service call for closing the notification
		JSONObject json = notificationController.getNotificationCloseJsonObject(challenge_id);
		if(json == null)
			return;
		if (!Util.isNetworkAvailable(context))
			return;
		notificationController.closeNotification(json);
	}

	/**
	 * When offline it shows a toast. Otherwise it asks the controller for challenge info and
	 * passes the adapter's callbacks explicitly.
	 */
	private void chooseAnotherOpponent(int challenge_id)
	{
		if (!Util.isNetworkAvailable(context))
			Util.showToast(context, R.string.network_connection_issue);
		else
			notificationController.getChallengeInfo(challenge_id,onResponseReceived,onServerApiError);
	}
	
	/**
	 * Passes 0 as the second argument, while callChallengeQuiz passes 1 on its first-time path.
	 */
	private void viewResults(int challenge_id)
	{
		if (!Util.isNetworkAvailable(context))
			Util.showToast(context, R.string.network_connection_issue);
		else
			notificationController.getChallengeResult(challenge_id,0);
	}
	
	/**
	 * "UserFlashQuiz" opens the flash quiz, and both challenge types open the challenge quiz. Any
	 * other type does nothing, while an offline device gets a toast.
	 */
	private void fetchChallenges(int challenge_id, String challenge_type)
	{
		if (Util.isNetworkAvailable(context))
		{
			switch (challenge_type)
			{
			case "UserFlashQuiz":
				callFlashQuiz(challenge_id);
				
				break;
			case "TimeBasedChallenge":
				callChallengeQuiz(challenge_id);
				break;

			case "TurnBasedChallenge":
				callChallengeQuiz(challenge_id);
				break;
			default:
					
				break;
			}
		}else{
			Util.showToast(context, R.string.network_connection_issue);
		}
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an existing FlashQuizActivity in the task and finishes the
	 * activities above it. The extras give the quiz id and mark the launch as coming from a
	 * notification.
	 */
	private void callFlashQuiz(int challenge_id){
		Intent intent = new Intent(context,FlashQuizActivity.class);
		intent.putExtra("flashId", challenge_id);
		Logs.printLog(TAG, "Flash Id Is :"+ challenge_id);
		intent.putExtra("IS_CALLED_FROM_NOTIFICATION", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * The play-now flag is stored per challenge id. For challenge 42, the first tap finds the flag
	 * unset, so it stores true for 42 and calls getChallengeResult(42, 1). A later tap finds the
	 * flag set and opens ChallengeQuizActivity with challengeId 42.
	 */
	private void callChallengeQuiz(int challenge_id){
		if (SharedPrefsUtils.isPlayNowActivated(context, challenge_id)) {
			Intent intent = new Intent(context,ChallengeQuizActivity.class);
			intent.putExtra("challengeId", challenge_id);
			intent.putExtra("IS_CALLED_FROM_NOTIFICATION", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} else {
			// Set the play-now flag before requesting the challenge result
			SharedPrefsUtils.setPlayNowActivated(context, true, challenge_id);
			notificationController.getChallengeResult(challenge_id, 1);
		}
	}
}
