/*
 * Runs MainActivity.startIfWifi on an AsyncTask worker thread instead of the caller's thread.
 */
package ir.ixsavo.smg.tv;

import android.os.AsyncTask;

class  BackgroundTask extends AsyncTask<Void, Void, Boolean> {
    private final MainActivity activity;
    BackgroundTask(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    protected Boolean doInBackground(Void... voids)
    {
        activity.startIfWifi();
        // Fixed result, independent of what startIfWifi did.
        return true;
    }
}
