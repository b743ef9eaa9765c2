package com.beltevex.application.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltevex.application.util.Logs;

/**
 * Define a Service that returns an IBinder for the
 * sync adapter class, allowing the sync adapter framework to call
 * onPerformSync().
 */
public class SyncService extends Service {
    private static final String TAG = SyncService.class.getSimpleName();

    // Storage for an instance of the sync adapter
    private static SyncAdapter sSyncAdapter = null;
    // Object to use as a thread-safe lock
    private static final Object sSyncAdapterLock = new Object();

    /*
     * Instantiate the sync adapter object.
     */
    @Override
    public void onCreate() {

        /*
         * Create the sync adapter as a singleton.
         */
        synchronized (sSyncAdapterLock) {
            // Checked under the lock so that service instances created at the same time still
            // share one adapter, and therefore one binder.
            if (sSyncAdapter == null) {
                // The application context is used because the static adapter outlives this
                // service.
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }

        Logs.printLog(TAG, "onCreate sync service ");
    }

    /**
     * Return an object that allows the system to invoke
     * the sync adapter.
     *
     */
    @Override
    public IBinder onBind(Intent intent) {
        /*
         * Get the object that allows external processes
         * to call onPerformSync(). The object is created
         * in the base class code when the SyncAdapter
         * constructors call super()
         */
        Logs.printLog(TAG, "sync service onBind ");

        // The framework calls onCreate before onBind, so the adapter has been created by now.
        IBinder Binder = sSyncAdapter.getSyncAdapterBinder();
        return Binder;
    }
}
