package ir.ixsavo.smg.tv;

/**
 * Posted by stopScan: starts the next scan, a quiet one that refreshes the saved device's address.
 */
class ScanStartRunnable implements Runnable {

    final MainActivity activity;

    ScanStartRunnable(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.startConnection(false);
    }
}
