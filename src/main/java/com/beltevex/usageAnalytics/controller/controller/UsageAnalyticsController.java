/*
 * Closes a tracked usage session whose state is kept in SharedPrefs. A session of at least 60
 * seconds is appended as an entry to a stored JSON usage request, which is then marked eligible
 * for sync, and the tracking flag and the start and end times are reset. A shorter session is
 * dropped, and the sync flag then only shows whether an earlier request is still pending. The
 * start time must already be stored, since the length check reads it on every call.
 */
package com.beltevex.usageAnalytics.controller.controller;

import android.content.Context;

import com.beltevex.application.requesthandler.JsonMapper;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsageAnalyticsController {


    private final String TAG = UsageAnalyticsController.class.getSimpleName();

    Context context;

    public UsageAnalyticsController(Context context)
    {
        this.context=context;
    }


    //method to call whenever the tracked session ends
    public void stopTrackingUser() {

        // Seconds since the epoch, to match the stored start time's unit. For example, a start of
        // 1000 and an end of 1075 gives 75, which passes the 60-second check, while an end of 1030
        // gives 30 and the session is dropped.
        long endTime = System.currentTimeMillis() / 1000;

        Logs.printLog(TAG, "endTime:" + endTime + " start Time :" + SharedPrefsUtils.getUserAnalyticsStartTime(context));


        if (endTime - SharedPrefsUtils.getUserAnalyticsStartTime(context) >= 60L) {


            SharedPrefsUtils.setUserAnalyticsEndTime(context,endTime);
            //Constructing JSONObject for Usage Statistics

            String existingJSONRequest = SharedPrefsUtils.getUserAnalyticsRequest(context);

            JsonMapper jsonMapper = new JsonMapper();

            String updatedJsonToInsert = null;

            if (existingJSONRequest != null && existingJSONRequest.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(existingJSONRequest);

                    // Throws JSONException if the stored request has no usage array. The catch
                    // below then leaves the stored request unchanged, though the sync flag and the
                    // resets after this block still run.
                    JSONArray previousUsage = jsonObject.getJSONArray("usage");


                    // Calling put at index length appends the new entry, holding the avatar id and
                    // the session's start and end, to the end of the existing array. It returns
                    // that same array, which is then wrapped into the updated request.
                    JSONObject updatedJsonObjectToBePushed
                            = jsonMapper.getUpdatedStatisticsJSONObject(previousUsage.put(previousUsage.length(),
                            jsonMapper.getUsageStatisticsChildJSONObject(SharedPrefsUtils.getAvatarId(context),
                                    SharedPrefsUtils.getUserAnalyticsStartTime(context),endTime)));

                    updatedJsonToInsert = updatedJsonObjectToBePushed.toString();

                    SharedPrefsUtils.setUserAnalyticsRequest(context,updatedJsonToInsert);
                    Logs.printLog(TAG, "updated JSON String in landing:" + updatedJsonToInsert);

                } catch (JSONException jsonException) {
                    Logs.printError(TAG, jsonException.getMessage() + ": Cause : " + jsonException.getCause());

                } catch (Exception exception) {

                    Logs.printError(TAG, exception.getMessage() + ": Cause : " + exception.getCause());

                }
            } else {  //will become the payload for first session
                JSONObject updatedJsonObjectToBePushed = jsonMapper.getUsageStatisticsJSONObject(SharedPrefsUtils.getAvatarId(context),
                        SharedPrefsUtils.getUserAnalyticsStartTime(context), endTime);

                String jsonStringLast = updatedJsonObjectToBePushed.toString();
                Logs.printLog(TAG, "JSON STring :" + jsonStringLast);

                updatedJsonToInsert = jsonStringLast;
                SharedPrefsUtils.setUserAnalyticsRequest(context,updatedJsonToInsert);
            }


            //enabling flag for eligible for sync
            SharedPrefsUtils.setUserAnalyticsEligibleForSync(context,true);

            //modifying state of already tracking user
            SharedPrefsUtils.setUserAnalyticsAlreadyTracking(context,false);

            SharedPrefsUtils.setUserAnalyticsStartTime(context,0l);
            SharedPrefsUtils.setUserAnalyticsEndTime(context,0l);
        } //end if it is eligible for generating request object

        else //session shorter than 60 seconds is not stored
        {
            String pendingRequest = SharedPrefsUtils.getUserAnalyticsRequest(context);
            SharedPrefsUtils.setUserAnalyticsEligibleForSync(context,pendingRequest != null && pendingRequest.length() != 0);

        }

    }//end for stop tracking user analytics


}
