/*
 * Declares the load, show, refresh, pause, resume, stop, destroy and release calls an ad object
 * supports.
 */
package ads.core;

public interface AdLifecycle {
    void load();

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();

    void refresh();

    void release();

    void show();
}
