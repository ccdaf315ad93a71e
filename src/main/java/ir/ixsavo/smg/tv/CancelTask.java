/*
 * Cancels the activity's scan future, passing true so a running task may be interrupted.
 */
package ir.ixsavo.smg.tv;

class CancelTask implements Runnable {

    final MainActivity activity;

    CancelTask(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Skips when no scan future is set.
        if(activity.scanFuture != null)
            activity.scanFuture.cancel(true);
    }
}
