/*
 * Opens LandingActivity from a given activity through Util.startActivity with the flag true; the
 * constructor ignores its Context, so instances hold no state.
 */
package com.beltevex.instruction.controller;

import android.app.Activity;
import android.content.Context;

import com.beltevex.application.util.Util;
import com.beltevex.landing.activity.LandingActivity;

public class InstructionSetController {
	
	public InstructionSetController(Context context){

	}//InstructionSetController(Context context)
	
	public void startLandingActivity(Activity activity) {
		Util.startActivity(activity, LandingActivity.class.getCanonicalName(), true);
	}
}
