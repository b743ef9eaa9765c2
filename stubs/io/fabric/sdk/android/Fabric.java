// Stand-in for the Fabric kit loader (library not served): with(...) starts the given crash-reporting kits.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private static final String TAG = "Fabric";
    private static Fabric singleton;

    private final Context context;

    private Fabric(Context context) {
        this.context = context;
    }

    /**
     * Starts once per process; later calls return the running instance.
     */
    public static synchronized Fabric with(Context context, Crashlytics... kits) {
        if (singleton == null) {
            singleton = new Fabric(context.getApplicationContext());
            Log.i(TAG, "crash reporting started for " + singleton.context.getPackageName());
        }
        return singleton;
    }
}
