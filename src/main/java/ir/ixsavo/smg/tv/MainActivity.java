/*
 * Runs a remote control on screen. Touching the remote image picks a key by the colour of the same
 * point in a hidden key bitmap. The key is then sent either as an infrared pattern through the
 * device emitter or as a key code through a BaseRemote network client. Network mode finds devices
 * with a discovery scan, saves the chosen one in shared preferences and connects to it in the
 * background; the touchpad, text input and app grid use the same client. Local broadcasts reach
 * commandReceiver as commands. Banner and interstitial ads from AdMob, IronSource and Amazon
 * bidding are gated by stored timestamps, stored flags and consent strings. Fields such as
 * resumed, exitPending and interstitialRequested are shared between UI callbacks and background
 * tasks.
 */
package ir.ixsavo.smg.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.ConsumerIrManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.admob_adapter.APSAdMobCustomEvent;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.amazon.device.ads.MRAIDPolicy;
import com.amazon.device.ads.SDKUtilities;
import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.google.ads.util.AltInfraredCodes;
import com.google.ads.util.Devices;
import com.google.ads.util.InfraredCodes;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.mopub.mobileads.SAPIService;
import com.mopub.mobileads.util.IServices;
import com.mopub.mobileads.util.Services;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.tv.apps.TvAppsClient;
import app.tvremote.BaseRemote;
import app.tvremote.KeyboardClient;
import app.tvremote.PointerRemote;
import app.tvremote.RemoteClientFactory;
import client.SetupDialog;
import crypt.StringCrypt;
import devices.DeviceAdapter;
import devices.DeviceListDialog;
import discovery.DiscoveryFilter;
import discovery.DiscoveryListener;
import discovery.DiscoveryProvider;
import model.RemoteDevice;
import scanner.DeviceScanner;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private static final String encoded1 = StringCrypt.decode(-6381907245126991807L);
    private static final String encoded2 = StringCrypt.decode(-6381907266601828287L);
    private static final String encoded3 = StringCrypt.decode(-6381907305256533951L);
    private static final String encoded4 = StringCrypt.decode(-6381907352501174207L);
    private static final String encoded5 = StringCrypt.decode(-6381908001041235903L);
    private static final String encoded6 = StringCrypt.decode(-6381908026811039679L);
    private static final String encoded7 = StringCrypt.decode(-6381908056875810751L);
    private static final String encoded8 = StringCrypt.decode(-6381908117005352895L);
    private static final String encoded9 = StringCrypt.decode(-6381908142775156671L);
    private static final String encoded10 = StringCrypt.decode(-6381908172839927743L);
    private static final String encoded11 = StringCrypt.decode(-6381908194314764223L);
    private static final String encoded12 = StringCrypt.decode(-6381908207199666111L);
    private static final String encoded13 = StringCrypt.decode(-6381908220084567999L);
    /**
     * Static tables from InfraredCodes and AltInfraredCodes. onKeyPressed looks one up with
     * selectedKey, a pixel colour, and casts the value to a String that prontoToRaw parses as a
     * Pronto code. The touch handlers only call onKeyPressed when either table holds the colour.
     */
    private static Map remoteCodes = new InfraredCodes().getCodes();
    private static Map remoteCodesAlt = new AltInfraredCodes().getCodes();
    /**
     * Static; onCreate replaces it only when opState equals 1 once setup has run.
     */
    private static String lastNotice = StringCrypt.decode(-6381908232969469887L);
    /**
     * Filled by the constructor. Keys are pixel colours from backgroundBitmap, plus the small ints
     * 1 to 10 in keyIdMap. Values are the key codes that sendNetworkKey passes to SendCommandTask.
     * useAltCodes selects keyIdMapAlt instead.
     */
    private static Map keyIdMap = new HashMap();
    private static Map keyIdMapAlt = new HashMap();
    /**
     * Appended by logMessage. Because it is static, every instance shares it and it survives
     * recreate().
     */
    private static String logBuffer = StringCrypt.decode(-6381943773823844287L);
    /**
     * AdMob interstitial kept by loadAdMobInterstitial's load callback and cleared once it has
     * shown or failed to load. While it is set, scheduleInterstitial shows it instead of starting
     * a new load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Sampled copy of the key-colour drawable that getPixelColor reads. updateRemoteImage replaces
     * it.
     */
    private Bitmap backgroundBitmap;
    /**
     * Marks the window in which an interstitial may be shown. scheduleAdTimeout opens it and
     * clears it 8 s later, and tryShowInterstitial shows nothing while it is false.
     */
    private boolean adReadyToShow;
    private Vibrator vibrator;
    /**
     * IR service, created lazily by onKeyPressed. onResume starts it and onPause stops it.
     */
    private IServices services;
    private TextInputDialogFragment inputDialog;
    private MainActivity activity;
    private ImageView signalImage;
    private MediaPlayer beepPlayer;
    private SharedPreferences prefs;
    private ImageView remoteImage;
    /**
     * Read in onCreate. It picks the layout and decides whether keys fire on touch down (true) or
     * on release (false). onResume recreates the activity when the stored value no longer matches.
     */
    private boolean fitScreenMode;
    /**
     * Touchpad positions. The start point feeds the tap test on release, and the last point
     * together with lastMoveTime feeds the drag deltas.
     */
    private float touchStartX;
    private float touchStartY;
    private float touchDeltaX;
    private float touchDeltaY;
    private float lastTouchX;
    private float lastTouchY;
    private float moveDeltaX;
    private float moveDeltaY;
    /**
     * Result of the most recent checkLicense run.
     */
    private boolean adConsentValid;
    private ImageView touchpadButton;
    private ImageView keyboardButton;
    /**
     * Network client. connectDevice replaces it with a fresh one each time. The send tasks use it
     * as a PointerRemote, and the input dialog uses it as a KeyboardClient.
     */
    private BaseRemote irClient;
    /**
     * Task of the latest loadDevice call; cancelLoadTask cancels only this one.
     */
    private AsyncTask loadTask;
    /**
     * Counts connection failures reported by commands 5 and 12. It is reset on resume and when the
     * device list is dismissed.
     */
    private int clickCount;
    /**
     * Set in onResume from preferences. It selects the Alt tables for both the infrared path and
     * the network path.
     */
    private boolean useAltCodes;
    /**
     * Written later by checkServer's Volley callbacks. While it is false, sendNetworkKey sends
     * magic packets before key code 2.
     */
    private boolean serverReachable;
    /**
     * True when the saved model year is 2014 or 2015. Arrow movement then uses the 901 to 907
     * codes, and command 8 reveals the touchpad button.
     */
    private boolean isLegacyModel;
    /**
     * Set by loadInterstitialFallback and cleared once showIronInterstitial shows an ad.
     * IronSource interstitials are only shown while it is set. A failed IronSource load only
     * reloads the banner while it is clear.
     */
    private boolean interstitialRequested;
    private FrameLayout bannerFrame;
    private IronSourceBannerLayout ironBanner;
    private AdView adView;
    /**
     * Colour of the last touched pixel, used as the key into the code tables. It is -1 at the
     * start and after a touch outside the bitmap.
     */
    private int selectedKey = -1;
    /**
     * Marks that leaving the activity follows an ad or the rating prompt. exitDialogInternal and
     * the IronSource close callback finish the exit while it is set, and scheduleInterstitial
     * clears it.
     */
    private boolean exitPending = false;
    /**
     * Set by ACTION_SCROLL on the remote image, so the next release in scroll layout sends no key.
     */
    private boolean scrollEvent = false;
    private Handler mainHandler = new Handler();
    /**
     * Filled lazily by onKeyPressed from Devices. parseIrPattern unboxes it, so it must be set
     * before that call.
     */
    private Boolean usesCarrierPeriods = null;
    /**
     * Theme preference captured in onCreate. onResume compares it with the stored value and
     * recreates the activity when they differ.
     */
    private String themeValue = StringCrypt.decode(-6381886032283516863L);
    private long lastMoveTime = System.currentTimeMillis();
    /**
     * Set only by loadDevice's post step, from connectDevice's result. The send tasks connect
     * first whenever it is false.
     */
    private boolean deviceConnected = false;
    /**
     * Null until the first-run path or updateScrollState sets it. exitDialogInternal and
     * showAboutDialog read it.
     */
    private Boolean needsScroll = null;
    /**
     * Status value written with 0 to 5 at many exits. Its only read in this class is the check in
     * onCreate.
     */
    private int opState = 0;
    /**
     * Computed in onResume from shouldShowAds. It is cleared when a first-run dialog or rating
     * dialog is shown, so the startup ad flow does not open over them.
     */
    private boolean startupPending = true;
    /**
     * When true, key presses go to sendNetworkKey; when false, they go to the infrared emitter.
     * Set in onResume.
     */
    private boolean useDirectIr = true;
    /**
     * True from onResume until onPause or onDestroy. Ad display and banner loading check it.
     */
    private boolean resumed = false;
    /**
     * Touchpad panel. Its visibility decides what onBackPressed closes first, and its context
     * hosts the input dialog.
     */
    private LinearLayout touchpadView = null;
    /**
     * One shared progress dialog. showProgressDialog creates it, and ad callbacks, DelayTask and
     * onPause dismiss it.
     */
    private ProgressDialog progressDialog = null;
    private SetupDialog setupDialog = null;
    /**
     * Set while an exit interstitial is being arranged. Back presses are ignored until
     * showInterstitialIfReady clears it.
     */
    private boolean exitInProgress = false;
    /**
     * Set by IronSource's onAdReady and cleared on every resume. While it is set, a back press
     * takes the exit-ad path instead of leaving.
     */
    private boolean interstitialReady = false;
    /**
     * Set by commands 0 and 1. When true, touchpad drags become pointer moves; when false, they
     * become arrow keys.
     */
    private boolean useRemoteSend = false;
    /**
     * Time of the last key sent by sendKey, used for its 50 ms throttle.
     */
    private long lastKeyTime = System.currentTimeMillis();
    /**
     * Codes sent by SendKeyTask. The set is written on AsyncTask threads and read on the UI
     * thread, hence the synchronized wrapper. releasePendingKeys removes the odd press codes above
     * 900 from it.
     */
    private Set pendingKeys = Collections.synchronizedSet(new HashSet());
    /**
     * Ad switches read in onCreate. useAdMob false makes IronSource the primary network, and
     * showFallbackAd adds IronSource as a fallback in AdMob mode.
     */
    boolean consentRequired = false;
    boolean useAdMob = true;
    boolean showFallbackAd = true;
    final Handler delayHandler = new Handler();
    /**
     * Hides the signal indicator. onKeyPressed posts it 200 ms after each press.
     */
    private Runnable hideSignalRunnable = new Runnable() {
        @Override
        public void run() {
            signalImage.setVisibility(View.INVISIBLE);
        }
    };
    private SAPIService sapiService = null;
    /**
     * Guards register and unregister so the network receiver is registered at most once at a time.
     */
    private boolean receiverRegistered = false;
    /**
     * True from startScan until restartScan. While it is true, startConnection only shows the list
     * instead of starting another scan.
     */
    private boolean multicastActive = false;
    /**
     * Set by initRemoteScanner and cleared by startConnection when the picker opens. The scan
     * listener reads it for every found device.
     */
    private boolean quietScan = false;
    /**
     * Parallel to the adapter. A position picked in the list indexes deviceIds, and
     * deviceAddresses is used to skip devices already found.
     */
    private List deviceIds = new ArrayList();
    private List deviceAddresses = new ArrayList();
    /**
     * Discovery scanner. initRemoteScanner replaces it; stopScan and onDestroy stop it.
     */
    private DeviceScanner deviceScanner = null;
    /**
     * Reference-counted lock made in startConnection. Each startScan adds a hold, and stopScan or
     * onDestroy releases one.
     */
    private WifiManager.MulticastLock multicastLock = null;
    private BroadcastReceiver networkReceiver = null;
    private DeviceListDialog deviceListDialog = null;
    private DeviceAdapter deviceAdapter = null;
    Future scanFuture = null;
    private Handler scanHandler = new Handler();
    /**
     * Set when the app grid starts loading, so later opens only toggle the grid.
     */
    private boolean appsLoaded = false;
    private TvAppsClient appsManager = new TvAppsClient();
    final Handler appsHandler = new Handler();
    /**
     * Handles command strings sent by local broadcast. onResume registers it and onPause
     * unregisters it, so commands act only while the activity is in front. Any exception inside a
     * command is printed, and opState is reset to 0 afterward.
     */
    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra(StringCrypt.decode(-6381883231964839871L));
            Log.d(StringCrypt.decode(-6381883266324578239L), StringCrypt.decode(-6381883292094382015L) + message);
            try {
                if (message != null) {
                    try {
                        // Commands are matched by hash first, then by the full string.
                        int command = -1;
                        switch (message.hashCode()) {
                            case -2132140601:
                                if (message.equals(StringCrypt.decode(-6381884103843200959L))) {
                                    command = 10;
                                }
                                break;
                            case -1976262903:
                                if (message.equals(StringCrypt.decode(-6381883468188041151L))) {
                                    command = 1;
                                }
                                break;
                            case -1931563376:
                                if (message.equals(StringCrypt.decode(-6381884413080846271L))) {
                                    command = 16;
                                }
                                break;
                            case -1513446875:
                                if (message.equals(StringCrypt.decode(-6381884185447579583L))) {
                                    command = 11;
                                }
                                break;
                            case -904743551:
                                if (message.equals(StringCrypt.decode(-6381883566972288959L))) {
                                    command = 2;
                                }
                                break;
                            case -763818969:
                                if (message.equals(StringCrypt.decode(-6381883992174051263L))) {
                                    command = 8;
                                }
                                break;
                            case -705028350:
                                if (message.equals(StringCrypt.decode(-6381884456030519231L))) {
                                    command = 17;
                                }
                                break;
                            case -585227966:
                                if (message.equals(StringCrypt.decode(-6381883373698760639L))) {
                                    command = 0;
                                }
                                break;
                            case -188664390:
                                if (message.equals(StringCrypt.decode(-6381883648576667583L))) {
                                    command = 3;
                                }
                                break;
                            case -105474787:
                                if (message.equals(StringCrypt.decode(-6381884357246271423L))) {
                                    command = 14;
                                }
                                break;
                            case 79:
                                if (message.equals(StringCrypt.decode(-6381884404490911679L))) {
                                    command = 15;
                                }
                                break;
                            case 277945919:
                                if (message.equals(StringCrypt.decode(-6381884254167056319L))) {
                                    command = 12;
                                }
                                break;
                            case 284550748:
                                if (message.equals(StringCrypt.decode(-6381884537634897855L))) {
                                    command = 18;
                                }
                                break;
                            case 469191328:
                                if (message.equals(StringCrypt.decode(-6381883940634443711L))) {
                                    command = 7;
                                }
                                break;
                            case 578658806:
                                if (message.equals(StringCrypt.decode(-6381884043713658815L))) {
                                    command = 9;
                                }
                                break;
                            case 1109751505:
                                if (message.equals(StringCrypt.decode(-6381883807490457535L))) {
                                    command = 5;
                                }
                                break;
                            case 1297017197:
                                if (message.equals(StringCrypt.decode(-6381884305706663871L))) {
                                    command = 13;
                                }
                                break;
                            case 1434631203:
                                if (message.equals(StringCrypt.decode(-6381884662188949439L))) {
                                    command = 20;
                                }
                                break;
                            case 1852452313:
                                if (message.equals(StringCrypt.decode(-6381884589174505407L))) {
                                    command = 19;
                                }
                                break;
                            case 1909994167:
                                if (message.equals(StringCrypt.decode(-6381883859030065087L))) {
                                    command = 6;
                                }
                                break;
                            case 2071358346:
                                if (message.equals(StringCrypt.decode(-6381883721591111615L))) {
                                    command = 4;
                                }
                                break;
                            default:
                                break;
                        }
                        // Each number stands for one matched string. The value -1 means no match
                        // and goes to the default branch, which only logs.
                        switch (command) {
                            case 0:
                                useRemoteSend = true;
                                MainActivity.this.showRemoteControls();
                                break;
                            case 1:
                                useRemoteSend = false;
                                MainActivity.this.hideRemoteControls();
                                break;
                            case 2:
                                MainActivity.this.openInputDialog(null);
                                break;
                            case 3:
                                MainActivity.this.closeInputDialog();
                                break;
                            case 4:
                                MainActivity.this.openInputDialog(intent.getStringExtra(StringCrypt.decode(-6381884700843655103L)));
                                break;
                            case 5:
                                if (irClient != null) {
                                    irClient.disconnect();
                                }
                                // Colour -13549940 maps to key code 2, which sendNetworkKey
                                // handles with magic packets, so the reconnect counting is skipped
                                // for that key.
                                if (selectedKey != -13549940) {
                                    showToast(StringCrypt.decode(-6381884722318491583L), Toast.LENGTH_SHORT);
                                    // The second failure since the counter was reset starts a
                                    // connection through StartConnectionTask. The sixth restarts
                                    // the scan first. Any other failure reconnects the saved
                                    // device with loadDevice.
                                    clickCount++;
                                    if (clickCount == 2) {
                                        new StartConnectionTask().execute(StringCrypt.decode(-6381884975721562047L));
                                    } else if (clickCount == 6) {
                                        restartScan();
                                        try {
                                            // restartScan stops the scanner on a new thread, and
                                            // stopScan posts ScanStartRunnable 500 ms later. This
                                            // 2 s pause on the receiving thread comes before the
                                            // new connection starts.
                                            Thread.sleep(2000L);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        new StartConnectionTask().execute(StringCrypt.decode(-6381885005786333119L));
                                    } else {
                                        loadDevice();
                                    }
                                }
                                break;
                            case 6:
                                // Reveals the apps button, restarts discovery and may show the
                                // one-time warning.
                                findViewById(ViewIds.apps_button).setVisibility(View.VISIBLE);
                                restartScan();
                                showFirstRunInfo();
                                break;
                            case 7:
                                showHelpDialog();
                                break;
                            case 8:
                                // Shows a stored value in a long toast. The touchpad button is
                                // revealed only for legacy model years.
                                showToast(StringCrypt.decode(-6381885040146071487L) + prefs.getString(StringCrypt.decode(-6381885100275613631L), StringCrypt.decode(-6381885156110188479L)), Toast.LENGTH_LONG);
                                if (isLegacyModel) {
                                    touchpadButton.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 9:
                            case 10:
                            case 11:
                                // Opens a setup dialog only when none is showing, and disconnects
                                // the client first.
                                if (!MainActivity.this.isSetupDialogShowing()) {
                                    if (irClient != null) {
                                        irClient.disconnect();
                                    }
                                    showSetupDialog();
                                }
                                break;
                            case 12:
                                // Same counting as command 5, except a count that is neither 2 nor
                                // 6 does nothing more.
                                showToast(StringCrypt.decode(-6381885168995090367L), Toast.LENGTH_SHORT);
                                clickCount++;
                                if (clickCount == 2) {
                                    new StartConnectionTask().execute(StringCrypt.decode(-6381885323613913023L));
                                    showToast(StringCrypt.decode(-6381885353678684095L), Toast.LENGTH_SHORT);
                                } else if (clickCount == 6) {
                                    restartScan();
                                    try {
                                        Thread.sleep(2000L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    new StartConnectionTask().execute(StringCrypt.decode(-6381885435283062719L));
                                }
                                break;
                            case 13:
                                showToast(StringCrypt.decode(-6381885469642801087L), Toast.LENGTH_LONG);
                                break;
                            case 14:
                                showToast(StringCrypt.decode(-6381885727340838847L), Toast.LENGTH_LONG);
                                loadDevice();
                                break;
                            case 15: {
                                // failed only chooses which of two lines is printed.
                                boolean failed = false;
                                try {
                                    try {
                                        MainActivity.this.showInterstitialIfReady();
                                        dismissProgress();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        failed = true;
                                    }
                                } catch (Throwable t) {
                                    System.out.println(StringCrypt.decode(-6381885894844563391L));
                                    throw t;
                                }
                                System.out.println(StringCrypt.decode(failed ? -6381885856189857727L : -6381885817535152063L));
                                break;
                            }
                            case 16:
                                showAboutDialog(false);
                                break;
                            case 17:
                                startDeviceSearch();
                                break;
                            case 18:
                                enableAdsAndRecreate();
                                break;
                            case 19:
                                disableAdsAndRecreate();
                                break;
                            case 20:
                                startActivity(new Intent(activity, Prefs.class));
                                break;
                            default:
                                Log.d(StringCrypt.decode(-6381885933499269055L), StringCrypt.decode(-6381885959269072831L));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                MainActivity.this.opState = 0;
            }
        }
    };

    /**
     * Fills the two static key tables. They are static and each construction puts the same pairs,
     * so a recreated activity leaves them unchanged. keyIdMapAlt lacks the keys 1 to 10, maps
     * -2631417 to 32 instead of 507, and adds four colours. It also adds eight entries whose
     * values 901 to 908 are the press and release codes used by sendArrowKeys and
     * releasePendingKeys.
     */
    public MainActivity() {
        // Key colour / id to remote key code tables.
        keyIdMap.put(1, 4);
        keyIdMap.put(2, 5);
        keyIdMap.put(3, 6);
        keyIdMap.put(4, 8);
        keyIdMap.put(5, 9);
        keyIdMap.put(6, 10);
        keyIdMap.put(7, 12);
        keyIdMap.put(8, 13);
        keyIdMap.put(9, 14);
        keyIdMap.put(10, 17);
        keyIdMap.put(-12779007, 4);
        keyIdMap.put(-14341044, 5);
        keyIdMap.put(-11336448, 6);
        keyIdMap.put(-7993339, 8);
        keyIdMap.put(-10329493, 9);
        keyIdMap.put(-5439479, 10);
        keyIdMap.put(-10215393, 12);
        keyIdMap.put(-7719886, 13);
        keyIdMap.put(-4108209, 14);
        keyIdMap.put(-2330770, 17);
        keyIdMap.put(-16757450, 19);
        keyIdMap.put(-15862827, 107);
        keyIdMap.put(-13549940, 2);
        keyIdMap.put(-3731473, 1);
        keyIdMap.put(-15420034, 18);
        keyIdMap.put(-16199018, 16);
        keyIdMap.put(-16739481, 7);
        keyIdMap.put(-3091205, 11);
        keyIdMap.put(-784586, 108);
        keyIdMap.put(-920832, 21);
        keyIdMap.put(-15398268, 22);
        keyIdMap.put(-16649472, 20);
        keyIdMap.put(-15269892, 79);
        keyIdMap.put(-6511974, 121);
        keyIdMap.put(-15148819, 88);
        keyIdMap.put(-1644319, 26);
        keyIdMap.put(-9933140, 96);
        keyIdMap.put(-9273110, 97);
        keyIdMap.put(-11631904, 101);
        keyIdMap.put(-9408269, 98);
        keyIdMap.put(-8747092, 104);
        keyIdMap.put(-13483279, 15);
        keyIdMap.put(-10023852, 44);
        keyIdMap.put(-2817999, 75);
        keyIdMap.put(-4210242, 31);
        keyIdMap.put(-3883075, 45);
        keyIdMap.put(-462945, 505);
        keyIdMap.put(-2631417, 507);
        keyIdMap.put(-6447342, 73);
        keyIdMap.put(-986699, 71);
        keyIdMap.put(-1776258, 74);
        keyIdMap.put(-799173, 69);
        keyIdMap.put(-2039384, 72);
        keyIdMap.put(-854977, 70);
        keyIdMapAlt.put(-12779007, 4);
        keyIdMapAlt.put(-14341044, 5);
        keyIdMapAlt.put(-11336448, 6);
        keyIdMapAlt.put(-7993339, 8);
        keyIdMapAlt.put(-10329493, 9);
        keyIdMapAlt.put(-5439479, 10);
        keyIdMapAlt.put(-10215393, 12);
        keyIdMapAlt.put(-7719886, 13);
        keyIdMapAlt.put(-4108209, 14);
        keyIdMapAlt.put(-2330770, 17);
        keyIdMapAlt.put(-16757450, 19);
        keyIdMapAlt.put(-15862827, 107);
        keyIdMapAlt.put(-13549940, 2);
        keyIdMapAlt.put(-3731473, 1);
        keyIdMapAlt.put(-15420034, 18);
        keyIdMapAlt.put(-16199018, 16);
        keyIdMapAlt.put(-16739481, 7);
        keyIdMapAlt.put(-3091205, 11);
        keyIdMapAlt.put(-784586, 108);
        keyIdMapAlt.put(-920832, 21);
        keyIdMapAlt.put(-15398268, 22);
        keyIdMapAlt.put(-16649472, 20);
        keyIdMapAlt.put(-15269892, 79);
        keyIdMapAlt.put(-6511974, 121);
        keyIdMapAlt.put(-15148819, 88);
        keyIdMapAlt.put(-1644319, 26);
        keyIdMapAlt.put(-9933140, 96);
        keyIdMapAlt.put(-9273110, 97);
        keyIdMapAlt.put(-11631904, 101);
        keyIdMapAlt.put(-9408269, 98);
        keyIdMapAlt.put(-8747092, 104);
        keyIdMapAlt.put(-13483279, 15);
        keyIdMapAlt.put(-10023852, 44);
        keyIdMapAlt.put(-2817999, 75);
        keyIdMapAlt.put(-4210242, 31);
        keyIdMapAlt.put(-3883075, 45);
        keyIdMapAlt.put(-462945, 505);
        keyIdMapAlt.put(-5922657, 62);
        keyIdMapAlt.put(-5724354, 3);
        keyIdMapAlt.put(-2631417, 32);
        keyIdMapAlt.put(-394398, 37);
        keyIdMapAlt.put(-5856638, 147);
        keyIdMapAlt.put(-6447342, 73);
        keyIdMapAlt.put(-986699, 71);
        keyIdMapAlt.put(-1776258, 74);
        keyIdMapAlt.put(-799173, 69);
        keyIdMapAlt.put(-2039384, 72);
        keyIdMapAlt.put(-854977, 70);
        keyIdMapAlt.put(-99331401, 901);
        keyIdMapAlt.put(-92731101, 903);
        keyIdMapAlt.put(-116319041, 905);
        keyIdMapAlt.put(-94082691, 907);
        keyIdMapAlt.put(-99331402, 902);
        keyIdMapAlt.put(-92731102, 904);
        keyIdMapAlt.put(-116319042, 906);
        keyIdMapAlt.put(-94082692, 908);
    }

    /**
     * Sends one frequency-to-pattern entry through services on a background thread. A null entry,
     * which parseIrPattern returns on bad input, sends nothing. An exception shows a toast from
     * the UI thread.
     */
    private class TransmitIrTask extends AsyncTask<Map.Entry, Void, String> {

        protected String doInBackground(Map.Entry[] entries) {
            try {
                Map.Entry entry = entries[0];
                if (entry != null) {
                    services.transmit((Integer) entry.getKey(), (int[]) entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), StringCrypt.decode(-6381882162517983167L), Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }
            return StringCrypt.decode(-6381885993628811199L);
        }
    }

    /**
     * Limits the progress dialog to 15 s. It sleeps on a pool thread and then dismisses whatever
     * progressDialog holds at that moment.
     */
    private class DelayTask extends AsyncTask<Void, Void, Void> {

        protected Void doInBackground(Void[] params) {
            try {
                Thread.sleep(15000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            dismissSafely(progressDialog);
        }
    }

    /**
     * Sends key codes through the client, connecting first while deviceConnected is false. Only a
     * PointerRemote client receives the codes. Host and I/O errors become toasts posted to the UI
     * thread, and opState becomes 1 on every exit.
     */
    private class SendCommandTask extends AsyncTask<Integer, Void, Void> {

        protected Void doInBackground(Integer[] codes) {
            try {
                if (irClient != null) {
                    if (!deviceConnected) {
                        irClient.connect(getApplicationContext());
                    }
                    if (irClient instanceof PointerRemote) {
                        ((PointerRemote) irClient).sendCodes(MainActivity.unboxIntegers(codes));
                    }
                    return null;
                }
            } catch (UnknownHostException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.showToast(e.getMessage(), Toast.LENGTH_LONG);
                    }
                });
                return null;
            } catch (IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.showToast(StringCrypt.decode(-6381955945761161151L) + e.getMessage(), Toast.LENGTH_LONG);
                    }
                });
                return null;
            } finally {
                MainActivity.this.opState = 1;
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
        }
    }

    /**
     * Sends a relative pointer move. The arguments are dx, dy and an optional third time value;
     * with only two arguments, as sendMove passes, the current time is used. Errors are logged and
     * shown as short toasts.
     */
    private class MovePointerTask extends AsyncTask<Integer, Void, Void> {

        protected Void doInBackground(Integer[] args) {
            try {
                if (irClient == null) {
                    return null;
                }
                if (!deviceConnected) {
                    irClient.connect(getApplicationContext());
                }
                if (irClient instanceof PointerRemote) {
                    ((PointerRemote) irClient).movePointer(args[0], args[1], args.length == 3 ? args[2] : System.currentTimeMillis());
                }
            } catch (UnknownHostException e) {
                MainActivity.logMessage(StringCrypt.decode(-6381956594301222847L) + e.getMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
            } catch (IOException e) {
                MainActivity.logMessage(StringCrypt.decode(-6381956628660961215L) + e.getMessage());
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        MainActivity.this.showToast(StringCrypt.decode(-6381944392299134911L) + e.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
            }
            return null;
        }
    }

    /**
     * Adds the code to pendingKeys before sending it, so releasePendingKeys can later find held
     * arrow presses. The client is cast to PointerRemote. Every exception, including a failed
     * cast, is dropped silently.
     */
    private class SendKeyTask extends AsyncTask<Integer, Void, Void> {

        protected Void doInBackground(Integer[] codes) {
            try {
                if (irClient == null) {
                    return null;
                }
                if (!deviceConnected) {
                    irClient.connect(getApplicationContext());
                }
                pendingKeys.add(codes[0]);
                ((PointerRemote) irClient).sendCodes((int) codes[0]);
            } catch (Exception unused) {
            }
            return null;
        }
    }

    /**
     * Arguments are the MAC text, a first host and an optional second host. The second packet goes
     * out 50 ms after the first.
     */
    private class SendPacketTask extends AsyncTask<String, Void, Void> {

        protected Void doInBackground(String[] args) {
            try {
                MainActivity.this.sendMagicPacket(args[0], args[1]);
                if (args.length > 2) {
                    Thread.sleep(50L);
                    MainActivity.this.sendMagicPacket(args[0], args[2]);
                }
                Thread.sleep(10L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Does no work in the background. Its effect is to run startConnection later on the UI thread,
     * in onPostExecute. The argument is compared with a fixed string to decide whether the device
     * list is shown.
     */
    private class StartConnectionTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String[] args) {
            return args[0];
        }

        protected void onPostExecute(String mode) {
            startConnection(StringCrypt.decode(-6381945040839196607L).equals(mode));
        }
    }

    /**
     * Returns capture group 1 of the first match and prints it, or a fixed default when nothing
     * matches. The pattern needs at least one group, or group(1) throws.
     */
    public static String extractGroup(String text, Pattern pattern) {
        Matcher matcher = pattern.matcher(text);
        String group = StringCrypt.decode(-6381901253647613887L);
        if (matcher.find()) {
            group = matcher.group(1);
            System.out.format(StringCrypt.decode(-6381901257942581183L), group);
        }
        return group;
    }

    // Checks the character at a 1-based position for '1'.
    private static boolean isBitSet(String str, int i) {
        boolean z = false;
        if (str == null) {
            return false;
        }
        // A position past the end counts as unset. For "0101", i of 2 reads charAt(1), which is
        // '1', so the result is true; i of 5 fails the length test. i must be at least 1, because
        // 0 passes the length test and charAt(-1) throws.
        if (str.length() >= i && str.charAt(i - 1) == '1') {
            z = true;
        }
        return z;
    }

    /**
     * Returns z only when every listed position is set in str. Any unset position gives false
     * whatever z is, and an empty list gives z. checkLicense passes its vendor test as z.
     */
    private static boolean allBitsSet(List<Integer> list, String str, boolean z) {
        for (Integer intValue : list) {
            if (!isBitSet(str, intValue)) {
                return false;
            }
        }
        return z;
    }

    // Every position must be set in at least one of the two strings.
    private static boolean matchBits(List<Integer> list, String str, String str2, boolean z, boolean z2) {
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            int intValue = it.next();
            // A position counts for a string only while that string's flag is true, so with z
            // false only str2 can satisfy it. An empty list gives true.
            boolean isBitSet = isBitSet(str2, intValue) && z2;
            boolean isBitSet2 = isBitSet(str, intValue) && z;
            if (!isBitSet && !isBitSet2) {
                return false;
            }
        }
        return true;
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            try {
                dismissSafely(progressDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the Amazon ad SDK with AdMob as its mediating network, three MRAID versions and a
     * custom MRAID policy, then starts the Mobile Ads SDK. initAds calls it only in AdMob mode.
     */
    private void initAmazonAds() {
        AdRegistration.getInstance(StringCrypt.decode(-6381887307888803775L), this);
        AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.ADMOB));
        AdRegistration.setMRAIDSupportedVersions(new String[]{StringCrypt.decode(-6381887466802593727L), StringCrypt.decode(-6381887483982462911L), StringCrypt.decode(-6381887501162332095L)});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map adapterStatusMap = initializationStatus.getAdapterStatusMap();
                for (Object str : adapterStatusMap.keySet()) {
                    AdapterStatus adapterStatus = (AdapterStatus) adapterStatusMap.get(str);
                }
            }
        });
    }

    /**
     * The first call builds the grid: a two-column RecyclerView over TvAppsClient's adapter, with
     * connect run off the UI thread while the progress bar shows. Every call then switches the
     * apps layout between shown and gone.
     */
    private void showAppsGrid() {
        if (!appsLoaded) {
            appsManager = new TvAppsClient();
            final RecyclerView recyclerView = findViewById(ViewIds.apps);
            recyclerView.setAdapter(appsManager.getAdapter());
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void[] params) {
                    // Set at the start of the background work, so a second tap does not load again
                    // even if connect fails or is still running.
                    appsLoaded = true;
                    appsManager.connect();
                    return null;
                }

                protected void onPostExecute(Void result) {
                    // Starts the 500 ms refresh loop that keeps the adapter current while the grid
                    // is shown.
                    refreshAppsGrid(recyclerView);
                    findViewById(ViewIds.rv_progress_bar).setVisibility(View.GONE);
                }


                protected void onPreExecute() {
                    findViewById(ViewIds.rv_progress_bar).setVisibility(View.VISIBLE);
                }
            }.execute();
        }
        LinearLayout linearLayout = findViewById(ViewIds.apps_layout);
        linearLayout.setVisibility(linearLayout.isShown() ? View.GONE : View.VISIBLE);
    }

    /**
     * True when any of three stored flags is set or the device has an infrared emitter. Unset
     * flags read as false.
     */
    private boolean shouldShowAds() {
        return prefs.getBoolean(StringCrypt.decode(-6381902387518980031L), false) || prefs.getBoolean(StringCrypt.decode(-6381902400403881919L), false) || prefs.getBoolean(StringCrypt.decode(-6381902413288783807L), false) || hasIrEmitter();
    }

    private static void logConsentError(FormError formError) {
        Log.w(StringCrypt.decode(-6381906429083205567L), String.format(StringCrypt.decode(-6381906454853009343L), formError.getErrorCode(), formError.getMessage()));
    }

    /**
     * Reconnects the saved device only on Wi-Fi, without asking to open settings.
     */
    final void startIfWifi() {
        if (checkWifi(false)) {
            loadDevice();
        }
    }

    /**
     * Probes a stored URL with Volley and sets serverReachable from the outcome. The answer
     * arrives later through Volley's callbacks, so the flag still holds the previous result when
     * this method returns. loadDevice calls this just before connectDevice. Each call makes its
     * own queue, and the queue is stopped on either outcome.
     */
    private void checkServer() {
        boolean failed = false;
        try {
            try {
                RequestQueue newRequestQueue = Volley.newRequestQueue(this, null);
                String url = prefs.getString(StringCrypt.decode(-6381901829173231551L), null);
                if (url == null) {
                    serverReachable = false;
                }
                Request<String> stringRequest = new StringRequest(0, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str) {
                        serverReachable = true;
                        newRequestQueue.stop();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        serverReachable = false;
                        newRequestQueue.stop();
                    }
                });
                // Timeout 2000 ms, one retry, and a backoff multiplier of 1, so the retry uses the
                // same timeout.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
                newRequestQueue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
        } catch (Throwable t) {
            opState = 1;
            System.out.print(StringCrypt.decode(-6381901966612185023L));
            throw t;
        }
        opState = 1;
        // failed only chooses which line is printed.
        System.out.print(StringCrypt.decode(failed ? -6381901919367544767L : -6381901872122904511L));
    }

    /**
     * Information dialog that cannot be cancelled; OK only dismisses it. showFirstRunInfo opens
     * it.
     */
    private void showWarningDialog() {
        new AlertDialog.Builder(this).setTitle(StringCrypt.decode(-6381895468326666175L)).setMessage(Html.fromHtml(StringCrypt.decode(-6381895571405881279L))).setIcon(ResDrawables.ic_info_outline_black_24dp).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismissWarning(dialogInterface, i);
            }
        }).setCancelable(false).show();
    }

    /**
     * Refreshes consent information through the User Messaging Platform. On success the form is
     * loaded and shown if required; on failure the error is logged.
     */
    private void requestConsentInfo() {
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(), new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                showConsentForm();
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                logConsentError(formError);
            }
        });
    }

    /**
     * Returns true only when the active network type is ConnectivityManager.TYPE_WIFI. If askToOpen
     * is true and there is no Wi‑Fi, it also asks whether to open settings. The return value does
     * not wait for the answer.
     */
    private boolean checkWifi(boolean askToOpen) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(StringCrypt.decode(-6381901335251992511L))).getActiveNetworkInfo();
        boolean onWifi = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        if (!onWifi && askToOpen) {
            new AlertDialog.Builder(this).setTitle(StringCrypt.decode(-6381901391086567359L)).setMessage(StringCrypt.decode(-6381901481280880575L)).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    MainActivity.this.startActivity(new Intent(StringCrypt.decode(-6381944259155148735L)));
                }
            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
        return onWifi;
    }

    /**
     * True while a stored flag is absent or false.
     */
    private boolean isFirstRun() {
        return !prefs.getBoolean(StringCrypt.decode(-6381889369473105855L), false);
    }

    /**
     * Creates a new input dialog only when none is showing. Entered text is sent on a new thread
     * through the client cast to KeyboardClient. Any failure, including a failed cast, is logged
     * and added to logBuffer. The dialog uses the framework FragmentManager of the given activity.
     */
    private void showInputDialog(String initialText, Activity activity) {
        if (inputDialog == null || inputDialog.getDialog() == null || !inputDialog.getDialog().isShowing()) {
            inputDialog = new TextInputDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(StringCrypt.decode(-6381902207130353599L), initialText);
            inputDialog.setArguments(bundle);
            inputDialog.setListener(new TextInputDialogFragment.TextInputListener() {
                @Override
                public void onTextEntered(String text) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((KeyboardClient) MainActivity.this.irClient).sendText(text);
                            } catch (Exception e) {
                                Log.e(StringCrypt.decode(-6381882527590203327L), StringCrypt.decode(-6381882553360007103L), e);
                                MainActivity.logMessage(Arrays.toString(e.getStackTrace()));
                            } finally {
                                MainActivity.this.opState = 0;
                            }
                        }
                    }).start();
                }
            });
            try {
                inputDialog.show(activity.getFragmentManager(), StringCrypt.decode(-6381902258669961151L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaving the rating dialog while exitPending is set finishes the activity. Otherwise, when the
     * about text was measured as fitting (needsScroll FALSE), the stored flag is set and the
     * activity recreated so the new layout applies.
     */
    private void exitDialogInternal(boolean rateMode, DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.cancel();
            if (rateMode && exitPending) {
                super.onBackPressed();
            } else if (needsScroll != null && Boolean.FALSE.equals(needsScroll)) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(StringCrypt.decode(-6381907038968561599L), true);
                edit.commit();
                recreate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In IronSource-primary mode it also registers Amazon with IronSource as the network. It then
     * initialises the banner and interstitial units and wires interstitial events to this class's
     * ad state.
     */
    private void initIronSource() {
        if (!useAdMob) {
            AdRegistration.getInstance(StringCrypt.decode(-6381887518342201279L), this);
            AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.IRON_SOURCE));
        }
        IronSource.init(this, StringCrypt.decode(-6381887677255991231L), IronSource.AD_UNIT.BANNER);
        IronSource.init(this, StringCrypt.decode(-6381887720205664191L), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            @Override
            public void onAdReady(AdInfo adInfo) {
                // A ready ad arms the exit path in onBackPressed and is also offered at once
                // through tryShowInterstitial. That method shows it only while resumed and inside
                // the adReadyToShow window.
                MainActivity.this.interstitialReady = true;
                MainActivity.this.tryShowInterstitial();
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                dismissProgress();
                // While a fallback interstitial is requested, the banner is left alone.
                if (!MainActivity.this.interstitialRequested) {
                    refreshAds();
                }
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                dismissProgress();
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                dismissProgress();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Closing an ad shown on the way out continues the exit.
                if (exitPending && resumed) {
                    onBackPressed();
                }
            }
        });
    }

    private static void dismissWarning(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Help dialog that cannot be cancelled, opened by command 7; OK only dismisses it.
     */
    void showHelpDialog() {
        new AlertDialog.Builder(this).setTitle(StringCrypt.decode(-6381897182018617279L)).setMessage(Html.fromHtml(StringCrypt.decode(-6381897280802865087L))).setIcon(ResDrawables.ic_info_outline_black_24dp).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismissDialog(dialogInterface, i);
            }
        }).setCancelable(false).show();
    }

    /**
     * Opens the 8 s show window and the progress dialog before loading, so an ad that loads within
     * 8 s is shown by tryShowInterstitial. AdMob mode loads through AdMob; otherwise the load goes
     * through the Amazon bid and then IronSource.
     */
    private void startInterstitialFlow() {
        scheduleAdTimeout();
        showProgressDialog();
        if (useAdMob) {
            loadAdMobInterstitial();
        } else {
            loadAmazonInterstitial();
        }
    }

    private void showTouchpad() {
        touchpadView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one PlacementConfig per menu title, and only the first three get an enabled state.
     * The first follows direct mode. The second and third follow the scroll layout and the fit
     * layout, so exactly one of those two is enabled.
     */
    private void showMenuDialog() {
        MenuDialogFragment menuDialog = new MenuDialogFragment();
        List titles = Arrays.asList(getResources().getStringArray(ArrayIds.menu_dialog));
        ArrayList options = new ArrayList();
        for (int i = 0; i < titles.size(); i++) {
            PlacementConfig option = new PlacementConfig();
            option.setPlacementId((String) titles.get(i));
            if (i == 0) {
                option.setEnabled(useDirectIr);
            }
            if (i == 1) {
                option.setEnabled(!fitScreenMode);
            }
            if (i == 2) {
                option.setEnabled(fitScreenMode);
            }
            options.add(option);
        }
        menuDialog.setItems(options);
        try {
            menuDialog.show(getSupportFragmentManager(), StringCrypt.decode(-6381889575631536063L));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBanner() {
        if (useAdMob) {
            initAdMobBanner();
        } else {
            initIronBanner();
        }
    }

    /**
     * Opens the picker with the devices the scanner already holds. deviceIds and the adapter are
     * filled from the keys and values of the same map, then appended together by onDeviceFound, so
     * a list position indexes both.
     */
    private void showDeviceList() {
        deviceIds = new ArrayList(deviceScanner.getDevices().keySet());
        deviceAdapter = new DeviceAdapter(this);
        deviceAdapter.addAll(new ArrayList(deviceScanner.getDevices().values()));
        deviceListDialog = new DeviceListDialog();
        deviceListDialog.setAdapter(deviceAdapter);
        deviceListDialog.setTitle(StringCrypt.decode(-6381903624469561279L));
        deviceListDialog.setCancelable(false);
        deviceListDialog.setListener(new DeviceListDialog.Listener() {
            @Override
            public void onDeviceSelected(int position) {
                try {
                    RemoteDevice fromScan = (RemoteDevice) deviceScanner.getDevices().get(deviceIds.get(position));
                    // The chosen description is tested against fixed substrings. One combination
                    // opens an external page, trying a package-bound intent first and then a plain
                    // URI if no activity handles it. Another combination saves the device, and the
                    // rest open a second page.
                    if (!fromScan.getDescription().toLowerCase().contains(StringCrypt.decode(-6381952256384253887L)) && fromScan.getDescription().toLowerCase().contains(StringCrypt.decode(-6381952290743992255L))) {
                        showToast(StringCrypt.decode(-6381952346578567103L), Toast.LENGTH_SHORT);
                        Intent intent = new Intent(StringCrypt.decode(-6381952548442030015L));
                        intent.setData(Uri.parse(StringCrypt.decode(-6381952664406147007L))).setPackage(StringCrypt.decode(-6381952857679675327L));
                        if (!MainActivity.this.tryStartActivity(intent)) {
                            intent.setData(Uri.parse(StringCrypt.decode(-6381952943579021247L)));
                            MainActivity.this.tryStartActivity(intent);
                        }
                        return;
                    }
                    if (fromScan.getDescription().toLowerCase().contains(StringCrypt.decode(-6381953248521699263L)) || !fromScan.getDescription().toLowerCase().contains(StringCrypt.decode(-6381953282881437631L))) {
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString(StringCrypt.decode(-6381954202004438975L), fromScan.getAddress());
                        edit.putString(StringCrypt.decode(-6381954249249079231L), fromScan.getName());
                        edit.putString(StringCrypt.decode(-6381954292198752191L), fromScan.getModel());
                        edit.putString(StringCrypt.decode(-6381954348033327039L), fromScan.getIdentifier());
                        // parseVersion gives 0 when no year is found, which takes the else branch
                        // below.
                        int modelYear = parseVersion(fromScan.getDescription());
                        edit.putInt(StringCrypt.decode(-6381954390982999999L), modelYear);
                        // Models after 2015 store no host; older ones store the text
                        // parseRemoteHost cuts from the description.
                        if (modelYear > 2015) {
                            edit.putString(StringCrypt.decode(-6381954412457836479L), null);
                        } else {
                            edit.putString(StringCrypt.decode(-6381954446817574847L), parseRemoteHost(fromScan.getDescription()));
                        }
                        edit.putBoolean(StringCrypt.decode(-6381954481177313215L), false);
                        edit.putBoolean(StringCrypt.decode(-6381954494062215103L), false);
                        edit.putBoolean(StringCrypt.decode(-6381954506947116991L), false);
                        edit.apply();
                        edit.commit();
                        // Clears every entry of a separate named preferences file.
                        activity.getSharedPreferences(StringCrypt.decode(-6381954537011888063L), Context.MODE_PRIVATE).edit().clear().commit();
                    } else {
                        showToast(StringCrypt.decode(-6381953308651241407L), Toast.LENGTH_SHORT);
                        Intent intent = new Intent(StringCrypt.decode(-6381953519104638911L));
                        intent.setData(Uri.parse(StringCrypt.decode(-6381953635068755903L))).setPackage(StringCrypt.decode(-6381953819752349631L));
                        if (!MainActivity.this.tryStartActivity(intent)) {
                            intent.setData(Uri.parse(StringCrypt.decode(-6381953905651695551L)));
                            MainActivity.this.tryStartActivity(intent);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the choice ends the whole process.
                    System.exit(0);
                } finally {
                    opState = 5;
                }
                // Reached only after the save branch, because the other branches return and
                // System.exit does not return.
                deviceListDialog.dismiss();
                loadDevice();
            }

            @Override
            public void onDismiss() {
                // Dismissing the list resets the failure counter and restarts the scan.
                clickCount = 0;
                restartScan();
            }
        });
        // The list is not shown while the activity is finishing.
        if (!activity.isFinishing()) {
            try {
                deviceListDialog.show(getFragmentManager(), StringCrypt.decode(-6381903710368907199L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Integer[] boxSingle(int i) {
        return new Integer[]{i};
    }

    /**
     * A null element throws while unboxing.
     */
    private static int[] unboxIntegers(Integer[] boxed) {
        int[] values = new int[boxed.length];
        for (int i = 0; i < boxed.length; i++) {
            values[i] = boxed[i];
        }
        return values;
    }

    /**
     * Picks how to get an interstitial. In AdMob mode a loaded ad is shown after 1 s. Otherwise,
     * with no exit pending and two stored times passed, a fresh load starts. Otherwise, with
     * showFallbackAd on and two other times passed, an IronSource fallback is requested.
     * IronSource mode follows the same steps with IronSource's readiness check. A stored time of
     * 0, the default, is in the past, so unset times count as passed. exitPending is cleared at
     * the end of every call.
     */
    private void scheduleInterstitial() {
        if (useAdMob) {
            if (interstitialAd != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adReadyToShow = true;
                        tryShowInterstitial();
                    }
                }, 1000L);
            } else if (!exitPending && new Date(prefs.getLong(StringCrypt.decode(-6381887930659061695L), 0L)).before(new Date()) && new Date().after(new Date(prefs.getLong(StringCrypt.decode(-6381887943543963583L), 0L)))) {
                startInterstitialFlow();
            } else if (showFallbackAd && new Date(prefs.getLong(StringCrypt.decode(-6381887973608734655L), 0L)).before(new Date()) && new Date().after(new Date(prefs.getLong(StringCrypt.decode(-6381887986493636543L), 0L)))) {
                dismissProgress();
                loadInterstitialFallback();
                refreshAds();
            } else {
                dismissProgress();
                refreshAds();
            }
        } else if (IronSource.isInterstitialReady()) {
            adReadyToShow = true;
            tryShowInterstitial();
        } else if (!exitPending && new Date(prefs.getLong(StringCrypt.decode(-6381888007968473023L), 0L)).before(new Date()) && new Date().after(new Date(prefs.getLong(StringCrypt.decode(-6381888020853374911L), 0L)))) {
            startInterstitialFlow();
            refreshAds();
        } else if (new Date(prefs.getLong(StringCrypt.decode(-6381888050918145983L), 0L)).before(new Date()) && new Date().after(new Date(prefs.getLong(StringCrypt.decode(-6381888063803047871L), 0L)))) {
            dismissProgress();
            refreshAds();
            loadInterstitialFallback();
        } else {
            dismissProgress();
            refreshAds();
        }
        if (exitPending) {
            exitPending = false;
        }
    }

    private void releaseResources() {
    }

    /**
     * Reloads the banner through the normal path, without forcing IronSource.
     */
    private void refreshAds() {
        loadBannerIfDue(false);
    }

    /**
     * Attaches an Amazon 320 by 50 bid bundle to the AdMob request. Does nothing until
     * initAdMobBanner has created adView.
     */
    private void loadAdMobBanner() {
        if (adView != null) {
            this.adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(APSAdMobCustomEvent.class, DTBAdUtil.createAdMobBannerRequestBundle(StringCrypt.decode(-6381888892731735999L), 320, 50)).build());
        }
    }

    /**
     * Loads a banner only while resumed, after a stored time has passed, and when shouldShowAds
     * holds. forceIronSource, passed as true by the AdMob failure path, uses IronSource even in
     * AdMob mode.
     */
    private void loadBannerIfDue(boolean forceIronSource) {
        if (this.resumed && new Date(this.prefs.getLong(StringCrypt.decode(-6381888879846834111L), 0L)).before(new Date()) && shouldShowAds()) {
            if (!useAdMob || forceIronSource) {
                loadIronBanner();
            } else {
                loadAdMobBanner();
            }
        }
    }

    /**
     * Returns 1 when the image already fits both bounds. Otherwise a wider-than-tall image divides
     * by height, and any other image divides by width. Example: 2000 by 648 with bounds 1000 by
     * 324 is wider than tall, so the result is round(648 / 324) = 2. BitmapFactory treats a result
     * of 0 as 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        return (height <= reqHeight && width <= reqWidth) ? 1 : width > height ? Math.round(((float) height) / reqHeight) : Math.round(((float) width) / reqWidth);
    }

    /**
     * The first pass reads only the bounds; the second decodes with the computed sample size. name
     * is not used; the bitmap comes from the drawable chosen by oldStyle.
     */
    private Bitmap decodeScaledBitmap(String name, int reqWidth, int reqHeight, boolean oldStyle) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), oldStyle ? ResDrawables.remote_old_bg : ResDrawables.remote_new_bg, options);
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), oldStyle ? ResDrawables.remote_old_bg : ResDrawables.remote_new_bg, options);
    }

    /**
     * Runs 8 s after scheduleAdTimeout. It closes the window in which tryShowInterstitial may show
     * an ad and removes the progress dialog.
     */
    private void onAdTimeout() {
        adReadyToShow = false;
        dismissProgress();
    }

    /**
     * Shows an interstitial at exit time. When an IronSource ad is both requested and ready, it is
     * shown, a stored time is set 25 minutes (1,500,000 ms) ahead, and exitPending is set so
     * closing the ad finishes the exit. Otherwise the ready state is cleared and onBackPressed
     * runs again; with interstitialReady now false, it no longer takes the ad path.
     */
    private void showInterstitialIfReady() {
        Log.d(StringCrypt.decode(-6381903907937402815L), StringCrypt.decode(-6381903933707206591L));
        boolean failed = false;
        try {
            try {
                if (isInterstitialAvailable()) {
                    showIronInterstitial();
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putLong(StringCrypt.decode(-6381903950887075775L), new Date().getTime() + 1500000L);
                    edit.commit();
                    exitPending = true;
                } else {
                    interstitialReady = false;
                    exitInProgress = false;
                    dismissProgress();
                    onBackPressed();
                }
                // Cleared on both branches so back presses are accepted again.
                exitInProgress = false;
            } catch (Exception e) {
                Log.e(StringCrypt.decode(-6381903998131716031L), StringCrypt.decode(-6381904015311585215L), e);
                e.printStackTrace();
                failed = true;
            }
        } catch (Throwable t) {
            System.out.println(StringCrypt.decode(-6381904045376356287L));
            throw t;
        }
        System.out.println(StringCrypt.decode(failed ? -6381904019606552511L : -6381903972361912255L));
    }

    /**
     * Tests the same three conditions as showIronInterstitial. opState becomes 1 in every case.
     */
    private boolean isInterstitialAvailable() {
        boolean z = false;
        try {
            if (this.resumed && this.interstitialRequested && IronSource.isInterstitialReady()) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            this.opState = 1;
        }
    }


    /**
     * Any throwable from dismiss is printed and swallowed.
     */
    private void dismissSafely(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onResume while startupPending is set. It shows the progress dialog and lets
     * scheduleInterstitial choose the ad path, but only when shouldShowAds holds.
     */
    private void startAdsIfReady() {
        if (shouldShowAds()) {
            showProgressDialog();
            scheduleInterstitial();
        }
    }

    /**
     * quiet is true when scanning in the background without the list. In that mode found devices
     * are not added to the adapter, which may be null, and the remembered device's address is
     * refreshed when it changes.
     */
    private void initRemoteScanner(boolean quiet) {
        quietScan = quiet;
        try {
            deviceScanner = new DeviceScanner(getApplicationContext());
            // Four discovery filters, each a pair of fixed strings, limit what the scanner
            // reports.
            deviceScanner.addFilter(new DiscoveryFilter(StringCrypt.decode(-6381902688166690751L), StringCrypt.decode(-6381902718231461823L)));
            deviceScanner.addFilter(new DiscoveryFilter(StringCrypt.decode(-6381902920094924735L), StringCrypt.decode(-6381902945864728511L)));
            deviceScanner.addFilter(new DiscoveryFilter(StringCrypt.decode(-6381903134843289535L), StringCrypt.decode(-6381903164908060607L)));
            deviceScanner.addFilter(new DiscoveryFilter(StringCrypt.decode(-6381903353886621631L), StringCrypt.decode(-6381903409721196479L)));
            deviceScanner.setListener(new DiscoveryListener() {
                @Override
                public void onDiscoveryFailed(DiscoveryProvider provider, String message) {
                }

                @Override
                public void onDeviceFound(DiscoveryProvider provider, RemoteDevice device) {
                    MainActivity.logMessage(StringCrypt.decode(-6381945075198934975L) + device);
                    // A device at a new address is kept only if isRemoteSupported accepts its
                    // description.
                    if (!deviceAddresses.contains(device.getAddress())) {
                        if (isRemoteSupported(device)) {
                            deviceAddresses.add(device.getAddress());
                            deviceIds.add(device.getId());
                            if (!quietScan) {
                                deviceAdapter.add(device);
                            }
                        }
                    } else if (!quietScan && device.getDescription() != null && device.getDescription().toLowerCase().contains(StringCrypt.decode(-6381945148213379007L)) && device.getDescription().toLowerCase().contains(StringCrypt.decode(-6381945182573117375L))) {
                        // An address already known whose description has both fixed substrings
                        // replaces the whole list, leaving only this device.
                        deviceAdapter.clear();
                        deviceIds.clear();
                        deviceAddresses.clear();
                        deviceAddresses.add(device.getAddress());
                        deviceIds.add(device.getId());
                        if (!quietScan) {
                            deviceAdapter.add(device);
                        }
                    }
                    if (quietScan) {
                        // Update the saved address of the remembered device if it changed.
                        for (Object value : deviceScanner.getDevices().values()) {
                            RemoteDevice savedDevice = (RemoteDevice) value;
                            // The saved identifier defaults to a fixed string when absent. Only
                            // the first device with that identifier is checked, because the
                            // listener returns after it.
                            if (prefs.getString(StringCrypt.decode(-6381945277062397887L), StringCrypt.decode(-6381945320012070847L)).equals(savedDevice.getIdentifier())) {
                                if (!savedDevice.getAddress().equals(prefs.getString(StringCrypt.decode(-6381945328602005439L), null))) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    edit.putString(StringCrypt.decode(-6381945375846645695L), savedDevice.getAddress());
                                    edit.putString(StringCrypt.decode(-6381945423091285951L), savedDevice.getName());
                                    edit.commit();
                                    // Saving the new address restarts the scan and reconnects to
                                    // the new address.
                                    restartScan();
                                    loadDevice();
                                }
                                return;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            opState = 1;
        }
    }

    /**
     * needsScroll is TRUE when the content is taller than the scroll view, and FALSE when it
     * fits.
     */
    private void updateScrollState(ScrollView scrollView) {
        if (scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight() < 0) {
            needsScroll = Boolean.TRUE;
        } else {
            needsScroll = Boolean.FALSE;
        }
    }

    /**
     * Reads three flags from the config text with DOTALL patterns, so matches can span lines. The
     * prefs are only written when the first two patterns matched. The config's next-fetch time is
     * then set about 47 hours ahead (170,000,000 ms).
     */
    private void fetchRemoteConfig(String config) {
        String firstMatch = null;
        String secondMatch = null;
        String thirdMatch = null;
        try {
            firstMatch = extractGroup(config, Pattern.compile(StringCrypt.decode(-6381906639536603071L), Pattern.DOTALL));
            secondMatch = extractGroup(config, Pattern.compile(StringCrypt.decode(-6381906721140981695L), Pattern.DOTALL));
            thirdMatch = extractGroup(config, Pattern.compile(StringCrypt.decode(-6381906802745360319L), Pattern.DOTALL));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            opState = 1;
        }
        if (firstMatch != null && secondMatch != null) {
            SharedPreferences.Editor edit = prefs.edit();
            // Each flag is true only when its match equals a fixed string. A null thirdMatch gives
            // false, not an error.
            edit.putBoolean(StringCrypt.decode(-6381906875759804351L), StringCrypt.decode(-6381906897234640831L).equals(firstMatch));
            edit.putBoolean(StringCrypt.decode(-6381906905824575423L), StringCrypt.decode(-6381906944479281087L).equals(secondMatch));
            edit.putBoolean(StringCrypt.decode(-6381906953069215679L), StringCrypt.decode(-6381906970249084863L).equals(thirdMatch));
            edit.putLong(StringCrypt.decode(-6381906978839019455L), new Date().getTime() + 170000000L);
            edit.commit();
        }
    }

    /**
     * Opens an 8 s window. Timeouts posted earlier are not removed, and each one still clears the
     * flag when it runs.
     */
    private void scheduleAdTimeout() {
        adReadyToShow = true;
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onAdTimeout();
            }
        }, 8000L);
    }

    /**
     * The AdMob banner. It uses an adaptive size for the screen width and is anchored at the
     * bottom centre. The IronSource frame is hidden until AdMob fails.
     */
    private void initAdMobBanner() {
        RelativeLayout relativeLayout = findViewById(ViewIds.banner_view);
        findViewById(ViewIds.is_banner_frame).setVisibility(View.GONE);
        adView = new AdView(this);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.setAdUnitId(StringCrypt.decode(-6381887763155337151L));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        this.adView.setLayoutParams(layoutParams);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (bannerFrame != null) {
                    bannerFrame.setVisibility(View.GONE);
                }
                adView.setVisibility(View.VISIBLE);
                SharedPreferences.Editor edit = prefs.edit();
                // Stores a time 5 s ahead after each AdMob banner load.
                edit.putLong(StringCrypt.decode(-6381882149633081279L), new Date().getTime() + 5000L);
                edit.commit();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On an AdMob failure this creates an IronSource banner and forces the IronSource
                // path (forceIronSource true). Each failure adds another banner view to the frame.
                initIronBanner();
                loadBannerIfDue(true);
            }
        });
        relativeLayout.addView(this.adView);
    }


    /**
     * Stops discovery, clears the lists on the UI thread, releases one hold on the multicast lock,
     * and posts ScanStartRunnable on scanHandler 500 ms later. It runs on the thread restartScan
     * starts. The clearing and lock steps have their own catches, so a failure in one still lets
     * the later steps run.
     */
    private void stopScan() {
        try {
            if (deviceScanner != null) {
                deviceScanner.stop();
                try {
                    if (deviceAdapter != null) {
                        runOnUiThread(() -> {
                            deviceIds.clear();
                            deviceAdapter.clear();
                            deviceAddresses.clear();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (multicastLock != null) {
                    multicastLock.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            scanHandler.postDelayed(new ScanStartRunnable(this), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the client with a fresh one from RemoteClientFactory using the default preferences,
     * then connects. A normal return from connect ends the loop with true. An IOException posts a
     * log line and a toast to the UI thread and returns false at once. It runs on loadDevice's
     * background thread.
     */
    private boolean connectDevice() {
        if (irClient != null) {
            irClient.disconnect();
        }
        irClient = null;
        irClient = RemoteClientFactory.create(this, PreferenceManager.getDefaultSharedPreferences(this));
        long start = SystemClock.uptimeMillis();

        boolean connected = false;
        while (!connected && SystemClock.uptimeMillis() - start < 2000L) {
            try {
                irClient.connect(getApplicationContext());
                connected = true;
            } catch (IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.logMessage(StringCrypt.decode(-6381954584256528319L) + e.getMessage());
                        MainActivity.this.showToast(StringCrypt.decode(-6381955297221099455L) + e.getMessage(), Toast.LENGTH_LONG);
                    }
                });
                return false;
            }
        }
        if (!connected) {
            logMessage(StringCrypt.decode(-6381902086871269311L));
            showToast(StringCrypt.decode(-6381902147000811455L), Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Notifies the adapter every 500 ms and reschedules itself only while the apps layout is
     * shown, so hiding the layout ends the loop at the next tick.
     */
    private void refreshAppsGrid(final RecyclerView recyclerView) {
        appsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.getAdapter().notifyDataSetChanged();
                if (findViewById(ViewIds.apps_layout).isShown()) {
                    refreshAppsGrid(recyclerView);
                }
            }
        }, 500L);
    }

    /**
     * Registers with the application context; onPause removes the registration through
     * unregisterNetworkReceiver.
     */
    private void registerNetworkReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringCrypt.decode(-6381902443353554879L));
            getApplicationContext().registerReceiver(networkReceiver, intentFilter);
        }
    }

    /**
     * Returns the 17 characters that start 22 characters after a fixed marker. A marker at index 0
     * counts as not found. A description too short for the cut is caught and gives null. Example:
     * a marker at index 10 gives substring(32, 49).
     */
    private String parseRemoteHost(String description) {
        if (description == null) {
            return null;
        }
        String host = null;
        try {
            int markerIndex = description.indexOf(StringCrypt.decode(-6381903813448122303L));
            if (markerIndex > 0) {
                host = description.substring(markerIndex + 22, markerIndex + 39);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            opState = 1;
        }
        return host;
    }

    /**
     * Scans every match of a fixed pattern and keeps the last one. The text after each match's
     * first character must parse as an int. No match gives 0, and so does a parse error. Example:
     * a last match made of one character followed by 2016 gives 2016.
     */
    private int parseVersion(String description) {
        try {
            Matcher matcher = Pattern.compile(StringCrypt.decode(-6381903770498449343L)).matcher(description);
            int version = 0;
            while (matcher.find()) {
                version = Integer.parseInt(matcher.group().substring(1));
            }
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The stored style chooses between the old and new remote image and its key-colour bitmap,
     * decoded for bounds 1000 by 324 or 1200 by 326. The old bitmap is dropped and a collection
     * requested before the new decode.
     */
    private void updateRemoteImage() {
        backgroundBitmap = null;
        System.gc();
        if (StringCrypt.decode(-6381899660214747071L).equals(prefs.getString(StringCrypt.decode(-6381899668804681663L), StringCrypt.decode(-6381899728934223807L)))) {
            remoteImage.setImageResource(ResDrawables.remote_old);
            backgroundBitmap = decodeScaledBitmap(StringCrypt.decode(-6381899737524158399L), 1000, 324, true);
            return;
        }
        remoteImage.setImageResource(ResDrawables.remote_new);
        backgroundBitmap = decodeScaledBitmap(StringCrypt.decode(-6381899909322850239L), 1200, 326, false);
    }

    /**
     * Drops any key sent within 50 ms of the last one. Example: calls at 0, 30 and 60 ms send at 0
     * and 60.
     */
    private void sendKey(int keyCode) {
        if (System.currentTimeMillis() - lastKeyTime >= 50L) {
            lastKeyTime = System.currentTimeMillis();
            new SendKeyTask().execute(keyCode);
        }
    }

    /**
     * The guard is cleared before unregistering, so a failed unregister still lets the next
     * registerNetworkReceiver register again.
     */
    private void unregisterNetworkReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            try {
                if (networkReceiver != null) {
                    getApplicationContext().unregisterReceiver(networkReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the warning only when two stored flags are clear and the saved model year is after
     * 2015. It writes a flag before showing the dialog.
     */
    private void showFirstRunInfo() {
        if (!this.prefs.getBoolean(StringCrypt.decode(-6381904071146160063L), false) && !this.prefs.getBoolean(StringCrypt.decode(-6381904152750538687L), false) && this.prefs.getInt(StringCrypt.decode(-6381904191405244351L), 0) > 2015) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean(StringCrypt.decode(-6381904212880080831L), true);
            edit.commit();
            showWarningDialog();
        }
    }

    /**
     * Maps the touch point through the inverse of the image matrix into drawable coordinates and
     * reads that pixel of bitmap. A point outside the bitmap throws IllegalArgumentException and
     * gives -1. bitmap must not be null, because only that exception is caught.
     */
    private int getPixelColor(ImageView imageView, MotionEvent motionEvent, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        imageView.getImageMatrix().invert(matrix);
        float[] point = new float[]{motionEvent.getX(), motionEvent.getY()};
        matrix.mapPoints(point);
        try {
            return bitmap.getPixel((int) point[0], (int) point[1]);
        } catch (IllegalArgumentException unused) {
            return -1;
        } finally {
            opState = 1;
        }
    }

    /**
     * Loads an AdMob interstitial with an Amazon bid bundle and AppLovin extras that mute audio.
     * On load the ad is kept and offered to tryShowInterstitial; once it has shown, the timestamps
     * are written and the reference is dropped. On failure the banner is refreshed, consent is
     * checked, and IronSource is tried when showFallbackAd is on.
     */
    private void loadAdMobInterstitial() {
        Bundle bundle = DTBAdUtil.createAdMobInterstitialRequestBundle(StringCrypt.decode(-6381888085277884351L));
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(APSAdMobCustomEvent.class, bundle).addNetworkExtrasBundle(ApplovinAdapter.class, new AppLovinExtras.Builder().setMuteAudio(true).build()).build();
        InterstitialAd.load(this, StringCrypt.decode(-6381888244191674303L), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MainActivity.this.interstitialAd = ad;
                MainActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        onInterstitialShown();
                        MainActivity.this.interstitialAd = null;
                    }
                });
                tryShowInterstitial();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                MainActivity.this.interstitialAd = null;
                dismissProgress();
                refreshAds();
                checkLicense();
                if (MainActivity.this.showFallbackAd) {
                    loadInterstitialFallback();
                }
            }
        });
    }

    /**
     * Closes the show window and removes the progress dialog. It stores two times, 25 minutes
     * (1,500,000 ms) and 1 minute (60,000 ms) ahead, plus a flag.
     */
    private void onInterstitialShown() {
        this.adReadyToShow = false;
        dismissProgress();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(StringCrypt.decode(-6381888789652520895L), new Date().getTime() + 1500000L);
        edit.putLong(StringCrypt.decode(-6381888819717291967L), new Date().getTime() + 60000L);
        edit.putBoolean(StringCrypt.decode(-6381888841192128447L), true);
        edit.commit();
    }

    /**
     * In AdMob mode the IronSource load starts at once. In LevelPlay mode it waits for the Amazon
     * bid, whether it succeeds or fails, so that bid data is set before the load.
     */
    private void loadAmazonInterstitial() {
        final boolean levelPlayMode = !useAdMob;
        if (!levelPlayMode) {
            loadIronInterstitial();
        }
        DTBAdRequest adRequest = new DTBAdRequest();
        adRequest.setSizes(new DTBAdSize.DTBInterstitialAdSize(StringCrypt.decode(-6381888570609188799L)));
        adRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(com.amazon.device.ads.AdError adError) {
                if (levelPlayMode) {
                    loadIronInterstitial();
                }
            }

            @Override
            public void onSuccess(DTBAdResponse dTBAdResponse) {
                JSONObject bid = new JSONObject();
                try {
                    // The bid fields are handed to IronSource as network data for the interstitial
                    // unit.
                    bid.put(StringCrypt.decode(-6381943949917503423L), SDKUtilities.getBidInfo(dTBAdResponse));
                    bid.put(StringCrypt.decode(-6381943984277241791L), SDKUtilities.getPricePoint(dTBAdResponse));
                    bid.put(StringCrypt.decode(-6381944061586653119L), StringCrypt.decode(-6381944083061489599L));
                    JSONObject networkData = new JSONObject();
                    networkData.put(IronSource.AD_UNIT.INTERSTITIAL.toString(), bid);
                    IronSource.setNetworkData(StringCrypt.decode(-6381944241975279551L), networkData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (levelPlayMode) {
                    loadIronInterstitial();
                }
            }
        });
    }

    // Sends key-release codes for any held direction keys.
    private void releasePendingKeys() {
        // Iterates over a copy, so removing from pendingKeys inside the loop is allowed. Each odd
        // press code maps to the next even code: 901 to 902, 903 to 904, 905 to 906, 907 to 908.
        // Other codes above 900 map to 0 and stay in the set.
        Iterator iterator = new HashSet(pendingKeys).iterator();
        while (iterator.hasNext()) {
            int keyCode = (Integer) iterator.next();
            if (keyCode > 900) {
                int releaseCode;
                if (keyCode == 901) {
                    releaseCode = 902;
                } else if (keyCode == 903) {
                    releaseCode = 904;
                } else if (keyCode == 905) {
                    releaseCode = 906;
                } else if (keyCode == 907) {
                    releaseCode = 908;
                } else {
                    releaseCode = 0;
                }
                if (releaseCode > 900) {
                    pendingKeys.remove(keyCode);
                    new SendKeyTask().execute(releaseCode);
                }
            }
        }
    }

    /**
     * Delay before the next rating prompt, based on the prompt counter (default 1). Above 4
     * prompts it is 300,000,000 ms, about 3.5 days; otherwise 1,000,000 ms, about 17 minutes.
     */
    private long getRateDelay() {
        if (prefs.getLong(StringCrypt.decode(-6381899634444943295L), 1L) > 4L) {
            return 300000000L;
        }
        return 1000000L;
    }

    /**
     * AdMob mode sets up Amazon bidding for AdMob. IronSource starts when it is the primary
     * network or when showFallbackAd asks for it as a fallback.
     */
    private void initAds() {
        if (useAdMob) {
            initAmazonAds();
        }
        if (!useAdMob || showFallbackAd) {
            initIronSource();
        }
    }

    /**
     * The message takes one of two forms, depending on whether a stored string exists. The dialog
     * is built once and cannot be cancelled by the user. Each time it goes from hidden to shown, a
     * DelayTask starts on the thread pool, so the dialog closes after at most 15 s even if no ad
     * callback dismisses it. The pool executor keeps that timer from queuing behind other
     * AsyncTasks, which execute() runs one at a time.
     */
    private void showProgressDialog() {
        String message = prefs.getString(StringCrypt.decode(-6381900648057225151L), null) != null
                ? StringCrypt.decode(-6381900695301865407L)
                + prefs.getString(StringCrypt.decode(-6381900759726374847L), StringCrypt.decode(-6381900806971015103L))
                : StringCrypt.decode(-6381900824150884287L);
        if (progressDialog == null) {
            (progressDialog = new ProgressDialog(activity)).setCancelable(false);
        }
        progressDialog.setTitle(StringCrypt.decode(-6381900914345197503L));
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new DelayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * False when there is no ConsumerIrManager service.
     */
    private boolean hasIrEmitter() {
        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(StringCrypt.decode(-6381901283712384959L));
        return irManager != null && irManager.hasIrEmitter();
    }

    /**
     * Accepts a device when its lower-cased description contains any of three fixed substrings. A
     * device with no description is rejected.
     */
    private boolean isRemoteSupported(RemoteDevice device) {
        if (device.getDescription() == null) {
            return false;
        }
        return device.getDescription().toLowerCase().contains(StringCrypt.decode(-6381902572202573759L))
                || device.getDescription().toLowerCase().contains(StringCrypt.decode(-6381902606562312127L))
                || device.getDescription().toLowerCase().contains(StringCrypt.decode(-6381902662396886975L));
    }

    /**
     * Offers the loaded ad only while resumed and inside the adReadyToShow window. The timestamps
     * are written before show is called.
     */
    private void tryShowInterstitial() {
        dismissProgress();
        if (resumed && adReadyToShow) {
            if (useAdMob) {
                if (interstitialAd != null) {
                    onInterstitialShown();
                    interstitialAd.show(this);
                }
            } else if (IronSource.isInterstitialReady()) {
                onInterstitialShown();
                IronSource.showInterstitial();
            }
        }
    }

    private void loadIronInterstitial() {
        IronSource.loadInterstitial();
    }

    /**
     * Reuses one SetupDialog for the life of the activity.
     */
    private void showSetupDialog() {
        if (setupDialog == null) {
            setupDialog = new SetupDialog(this);
        }
        setupDialog.show();
    }

    private void scheduleAdTimeoutCheck() {
    }

    /**
     * Returns false when no activity handles the intent, so callers can retry with a plain URI.
     */
    private boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Logs the message and appends it to logBuffer, followed by a fixed separator.
     */
    public static void logMessage(String message) {
        Log.d(StringCrypt.decode(-6381902293029699519L), StringCrypt.decode(-6381902318799503295L) + message);
        logBuffer = logBuffer + message + StringCrypt.decode(-6381902378929045439L);
    }

    /**
     * After a failed config fetch, stores a time 20,000,000 ms (about 5.6 hours) ahead.
     */
    private void onConfigFetchError(VolleyError error) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(StringCrypt.decode(-6381906579407060927L), new Date().getTime() + 20000000L);
        editor.commit();
    }

    /**
     * Marks scanning inactive at once so startConnection may start a scan again, then stops the
     * scan on a new thread. stopScan itself schedules the restart.
     */
    private void restartScan() {
        multicastActive = false;
        new Thread(() -> stopScan()).start();
    }

    /**
     * Stores a flag after the form closes, whether or not there was an error.
     */
    private void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.w(StringCrypt.decode(-6381906484917780415L),
                    String.format(StringCrypt.decode(-6381906510687584191L), error.getErrorCode(), error.getMessage()));
        }
        prefs.edit().putBoolean(StringCrypt.decode(-6381906540752355263L), true).commit();
    }

    /**
     * Cancels loadDevice's latest task with interruption. A task that has already finished is
     * unaffected.
     */
    private void cancelLoadTask() {
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, error -> onConsentFormDismissed(error));
    }

    /**
     * Recomputes needsScroll on every layout pass of the remote scroll view.
     */
    private void observeScrollLayout() {
        ScrollView scrollView = findViewById(ViewIds.remote_scroll);
        if (scrollView != null) {
            ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(() -> updateScrollState(scrollView));
            }
        }
    }

    /**
     * Sends a fixed command string as a local broadcast with a fixed action. onBackPressed posts
     * this 500 ms after the press.
     */
    private void sendInterstitialCommand() {
        Intent intent = new Intent(StringCrypt.decode(-6381907099098103743L));
        intent.putExtra(StringCrypt.decode(-6381907124867907519L), StringCrypt.decode(-6381907159227645887L));
        Log.d(StringCrypt.decode(-6381907167817580479L), StringCrypt.decode(-6381907193587384255L));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    // Builds a wake-on-LAN style packet (header, MAC repeated 16 times, trailer) and sends it over UDP.
    private void sendMagicPacket(String mac, String host) {
        try {
            // 120 bytes are allocated. The 6-byte header, 16 copies of the 6-byte MAC and the
            // 6-byte trailer take 108 bytes, followed by the fixed string's bytes, a zero int and
            // a zero byte. Whatever is left stays zero, and the whole array is sent. Content
            // longer than 120 bytes throws and is caught below.
            ByteBuffer buffer = ByteBuffer.allocate(120);
            buffer.put(parseMac(StringCrypt.decode(-6381900416128991167L)));
            for (int i = 0; i < 16; i++) {
                buffer.put(parseMac(mac));
            }
            buffer.put(parseMac(StringCrypt.decode(-6381900493438402495L)));
            buffer.put(StringCrypt.decode(-6381900570747813823L).getBytes());
            buffer.putInt(0);
            buffer.put((byte) 0);
            final byte[] packetData = buffer.array();
            // run() is called directly, so the send happens on the caller's thread, inside
            // SendPacketTask's background work.
            new Runnable() {
                @Override
                public void run() {
                    DatagramSocket socket = null;
                    try {
                        // The socket is created unbound so address reuse and broadcast can be set
                        // before it binds to local port 2014. The packet is also sent to port
                        // 2014.
                        socket = new DatagramSocket(null);
                        socket.setReuseAddress(true);
                        socket.setBroadcast(true);
                        socket.bind(new InetSocketAddress(2014));
                        DatagramPacket packet = new DatagramPacket(packetData, packetData.length);
                        packet.setAddress(InetAddress.getByName(host));
                        packet.setPort(2014);
                        socket.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.this.opState = 1;
                    } finally {
                        if (socket != null) {
                            socket.close();
                        }
                        MainActivity.this.opState = 0;
                    }
                }
            }.run();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringCrypt.decode(-6381900600812584895L), StringCrypt.decode(-6381900626582388671L), e);
        } finally {
            // opState ends as 4 after every call, overwriting the values set inside the runnable.
            opState = 4;
        }
    }

    /**
     * Same as checkWifi(true): it may show the settings prompt and returns without waiting for the
     * answer.
     */
    private boolean ensureWifi() {
        return checkWifi(true);
    }

    /**
     * Runs BackgroundTask for this activity on the thread pool.
     */
    private void startReconnect() {
        new BackgroundTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void hideTouchpad() {
        touchpadView.setVisibility(View.GONE);
    }

    /**
     * True for legacy models or when pointer mode is off.
     */
    private boolean isInputIdle() {
        return isLegacyModel || !useRemoteSend;
    }

    /**
     * When a saved device string is present, it sets isLegacyModel from the saved year and
     * connects in the background, running checkServer and then connectDevice. The result sets
     * deviceConnected, and a running scan is restarted after a successful connect. With nothing
     * saved, it opens the device search instead.
     */
    private void loadDevice() {
        if (prefs.getString(StringCrypt.decode(-6381902013856825279L), StringCrypt.decode(-6381902061101465535L)).length() > 0) {
            int modelYear = prefs.getInt(StringCrypt.decode(-6381902065396432831L), 0);
            isLegacyModel = modelYear == 2014 || modelYear == 2015;
            (loadTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    MainActivity.this.checkServer();
                    return MainActivity.this.connectDevice();
                }

                @Override
                protected void onPostExecute(Boolean connected) {
                    MainActivity.this.deviceConnected = connected;
                    if (MainActivity.this.deviceConnected && MainActivity.this.multicastActive) {
                        MainActivity.this.restartScan();
                    }
                }
            }).execute(new Void[0]);
        } else {
            startDeviceSearch();
        }
    }

    /**
     * Upper-cases the text, splits it on a fixed separator and parses the first six parts as hex
     * bytes. Fewer than six parts, or a part that is not hex, throws. Example: a part "AA" is 170,
     * stored as the byte -86.
     */
    private static byte[] parseMac(String mac) {
        String[] parts = mac.toUpperCase().split(StringCrypt.decode(-6381900630877355967L));
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    /**
     * Runs on startConnection's single-thread executor. It adds a hold on the multicast lock and
     * starts discovery. Each call adds one hold, which stopScan or onDestroy releases.
     */
    private void startScan() {
        multicastActive = true;
        multicastLock.acquire();
        deviceScanner.start();
    }

    /**
     * Adds a SMART banner at the front of bannerFrame, filling the frame. A failed load retries
     * after 20.1 s if the activity is still resumed. A successful load hides the AdMob view and
     * shows the frame.
     */
    private void initIronBanner() {
        ironBanner = IronSource.createBanner(this, ISBannerSize.SMART);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        bannerFrame.addView(ironBanner, 0, params);
        ironBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                MainActivity.this.delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MainActivity.this.resumed) {
                            MainActivity.this.refreshAds();
                        }
                    }
                }, 20100L);
            }

            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (MainActivity.this.adView != null) {
                    MainActivity.this.adView.setVisibility(View.GONE);
                }
                MainActivity.this.bannerFrame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
            }
        });
    }

    /**
     * Decodes with default flags into a String in the platform charset. checkLicense and
     * isConsentApplicable use it for stored key names.
     */
    private static String decodeBase64(String value) {
        return new String(Base64.decode(value, 0));
    }

    /**
     * Requests an Amazon 320 by 50 bid. On success it hands the bid data and the first ad's size
     * to IronSource as banner network data. loadBanner is called right after the bid request is
     * sent, not from its callback. Does nothing until initIronBanner has run.
     */
    private void loadIronBanner() {
        if (ironBanner != null) {
            DTBAdRequest request = new DTBAdRequest();
            request.setSizes(new DTBAdSize(320, 50, StringCrypt.decode(-6381889210559315903L)));
            request.loadAd(new DTBAdCallback() {
                @Override
                public void onSuccess(DTBAdResponse response) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put(StringCrypt.decode(-6381951891312033727L), SDKUtilities.getBidInfo(response));
                        object.put(StringCrypt.decode(-6381951925671772095L), SDKUtilities.getPricePoint(response));
                        object.put(StringCrypt.decode(-6381952002981183423L), StringCrypt.decode(-6381952024456019903L));
                        object.put(StringCrypt.decode(-6381952183369809855L),
                                response.getDTBAds().get(0).getWidth());
                        object.put(StringCrypt.decode(-6381952209139613631L),
                                response.getDTBAds().get(0).getHeight());
                        JSONObject networkData = new JSONObject();
                        networkData.put(IronSource.AD_UNIT.BANNER.toString(), object);
                        IronSource.setNetworkData(StringCrypt.decode(-6381952239204384703L), networkData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(com.amazon.device.ads.AdError adError) {
                }
            });
            IronSource.loadBanner(ironBanner);
        }
    }

    /**
     * Marks the IronSource interstitial as requested, which showIronInterstitial and
     * isInterstitialAvailable require, then starts the load.
     */
    private void loadInterstitialFallback() {
        interstitialRequested = true;
        loadAmazonInterstitial();
    }

    /**
     * Shows only while resumed, requested and ready. Before showing, it writes the shared
     * timestamps, another time 25 minutes ahead and a flag; afterward it clears the request. The
     * progress dialog is removed in every case.
     */
    private void showIronInterstitial() {
        if (resumed && interstitialRequested && IronSource.isInterstitialReady()) {
            onInterstitialShown();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(StringCrypt.decode(-6381888729522978751L), new Date().getTime() + 1500000L);
            editor.putBoolean(StringCrypt.decode(-6381888750997815231L), true);
            editor.commit();
            IronSource.showInterstitial();
            interstitialRequested = false;
        }
        dismissProgress();
    }

    /**
     * Width in dp is the pixel width divided by density, truncated. Example: 1080 px at density
     * 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (metrics.widthPixels / metrics.density));
    }

    // Turns a touchpad movement into arrow key presses.
    private void sendArrowKeys(int dx, int dy) {
        int stepsX;
        int stepsY = 0;
        if (Math.abs(dx) > 0) {
            // dx / 15 is integer division, so Math.round changes nothing and any movement under 15
            // pixels gives 0. Example: dx of 20 gives 1 and code 98, or 907 on legacy models; dx
            // of -20 gives -1 and code 101 or 905. Each axis sends at most one key per call,
            // whatever the distance.
            stepsX = Math.round(dx / 15);
        } else {
            stepsX = 0;
        }
        if (Math.abs(dy) > 0) {
            stepsY = Math.round(dy / 15);
        }
        // Both axes go through sendKey, whose 50 ms throttle lets only the first key through when
        // both axes moved in one call.
        if (stepsX > 0) {
            sendKey(isLegacyModel ? 907 : 98);
        }
        if (stepsX < 0) {
            sendKey(isLegacyModel ? 905 : 101);
        }
        if (stepsY > 0) {
            sendKey(isLegacyModel ? 903 : 97);
        }
        if (stepsY < 0) {
            sendKey(isLegacyModel ? 901 : 96);
        }
    }

    /**
     * The URL is Base64 text decoded with a fixed charset name. The response goes to
     * fetchRemoteConfig and an error to onConfigFetchError. Exceptions during setup are dropped.
     */
    private void requestRemoteConfig() {
        try {
            Volley.newRequestQueue(getBaseContext(), null)
                    .add(new StringRequest(0,
                            new String(Base64.decode(StringCrypt.decode(-6381900965884805055L), 0), StringCrypt.decode(-6381901227877810111L)),
                            response -> fetchRemoteConfig(response), error -> onConfigFetchError(error)));
        } catch (Exception e) {
        } finally {
            opState = 0;
        }
    }

    /**
     * Handles a press of selectedKey. In direct mode the mapped code goes out through
     * sendNetworkKey. Otherwise the Pronto code from the chosen table passes through prontoToRaw
     * and parseIrPattern to TransmitIrTask, with Devices and Services set up on first use.
     * Optional vibration and beep follow, and the signal indicator shown at the start is hidden
     * 200 ms later.
     */
    private void onKeyPressed() {
        signalImage.setVisibility(View.VISIBLE);
        if (useDirectIr) {
            sendNetworkKey();
        } else {
            if (usesCarrierPeriods == null) {
                usesCarrierPeriods = Devices.usesCarrierPeriods(getApplicationContext());
            }
            if (services == null) {
                services = new Services(this);
            }
            new TransmitIrTask().execute(parseIrPattern(prontoToRaw((String) (useAltCodes ? remoteCodesAlt : remoteCodes).get(selectedKey))));
        }
        if (vibrator.hasVibrator() && prefs.getBoolean(StringCrypt.decode(-6381900111186313151L), false)) {
            vibrator.vibrate(20L);
        }
        if (prefs.getBoolean(StringCrypt.decode(-6381900145546051519L), false)) {
            try {
                if (beepPlayer != null) {
                    beepPlayer.start();
                }
            } catch (Exception e) {
            }
        }
        mainHandler.postDelayed(hideSignalRunnable, 200L);
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    private String prontoToRaw(String pronto) {
        String[] parts = pronto.split(StringCrypt.decode(-6381900081121542079L));
        // The second word is the carrier period in Pronto units of 0.241246 µs, so the frequency
        // is 1,000,000 / (word × 0.241246). Example: 0x006D is 109, which gives 38028 Hz after
        // truncation. The loop starts at index 4, past the four header words. Each later word is
        // written as a decimal count, followed by a separator, with a different one after the
        // last.
        String result = (int) (1E06 / (Integer.parseInt(parts[1], 16) * 0.241246))
                + StringCrypt.decode(-6381900089711476671L);
        for (int i = 4; i < parts.length; i++) {
            result += Integer.parseInt(parts[i], 16)
                    + StringCrypt.decode(i < parts.length - 1 ? -6381900098301411263L : -6381900106891345855L);
        }
        return result;
    }

    /**
     * Looks up the key code for selectedKey and sends it with SendCommandTask. ensureWifi's prompt
     * does not stop the send. An unmapped colour returns at once, and a stored string shorter than
     * 7 characters starts the device search instead. For code 2 while serverReachable is false,
     * magic packets go out first when a MAC is stored, and a reconnect is scheduled 2 s later;
     * code 2 is still sent. All exceptions are dropped.
     */
    private void sendNetworkKey() {
        try {
            ensureWifi();
            if ((useAltCodes ? keyIdMapAlt.get(selectedKey) : keyIdMap.get(selectedKey)) == null) {
                return;
            }
            if (prefs.getString(StringCrypt.decode(-6381900171315855295L), StringCrypt.decode(-6381900218560495551L)).length() < 7) {
                startDeviceSearch();
            } else {
                int keyCode = (Integer) (useAltCodes ? keyIdMapAlt.get(selectedKey) : keyIdMap.get(selectedKey));
                if (keyCode == 2) {
                    try {
                        if (!serverReachable) {
                            String mac = prefs.getString(StringCrypt.decode(-6381900222855462847L), null);
                            if (mac != null) {
                                String address = prefs.getString(StringCrypt.decode(-6381900257215201215L), null);
                                if (address != null) {
                                    new SendPacketTask().execute(mac, address);
                                    // The fourth part of the split address is replaced by a fixed
                                    // string and the parts are joined again. An address with fewer
                                    // than four parts throws here and is caught below, after the
                                    // first packet task has started.
                                    List<String> parts = new ArrayList<>(Arrays.asList(address.split(StringCrypt.decode(-6381900304459841471L))));
                                    parts.set(3, StringCrypt.decode(-6381900321639710655L));
                                    new SendPacketTask()
                                            .execute(mac, address,
                                                    TextUtils.join(StringCrypt.decode(-6381900338819579839L), parts));
                                }
                                // A third packet task goes to a fixed host, even when no address
                                // is stored.
                                new SendPacketTask().execute(mac, StringCrypt.decode(-6381900347409514431L));
                                // new Handler() binds to the calling thread's looper; from the
                                // touch and click handlers, that is the UI thread.
                                new Handler().postDelayed(() -> startReconnect(), 2000L);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        opState = 1;
                    }
                }
                new SendCommandTask().execute(boxSingle(keyCode));
            }
        } catch (Exception e) {
        } finally {
            opState = 1;
        }
    }

    /**
     * Turns "freq,d1,d2,..." into a frequency-to-pattern entry. Where usesCarrierPeriods is true,
     * durations stay in carrier periods. Otherwise each is converted to microseconds: 21 periods
     * at 38000 Hz gives 21×1,000,000/38000 = 552. usesCarrierPeriods must be set first, or
     * unboxing throws. Any failure returns null.
     */
    private Map.Entry parseIrPattern(String raw) {
        Map map = new HashMap();
        try {
            String[] parts = raw.split(StringCrypt.decode(-6381900639467290559L));
            int frequency = Integer.parseInt(parts[0]);
            int i = 1;
            if (usesCarrierPeriods) {
                int[] pattern = new int[parts.length - 1];
                for (; i < parts.length; i++) {
                    pattern[i - 1] = Integer.parseInt(parts[i]);
                }
                map.put(frequency, pattern);
            } else {
                int[] pattern = new int[parts.length - 1];
                for (; i < parts.length; i++) {
                    // Long arithmetic before the division keeps count × 1,000,000 from overflowing
                    // int for counts above 2147.
                    pattern[i - 1] = (int) (Long.parseLong(parts[i]) * 1000000L / frequency);
                }
                map.put(frequency, pattern);
            }
        } catch (Exception e) {
        }
        // The map holds at most one entry, and only after the whole pattern parsed. Any parse
        // failure leaves it empty, which gives null.
        return map.isEmpty() ? null : (Map.Entry) map.entrySet().iterator().next();
    }

    /**
     * Pointer mode sends the raw deltas; otherwise they become at most one arrow key per axis.
     */
    private void sendMove(int dx, int dy) {
        if (useRemoteSend) {
            new MovePointerTask().execute(dx, dy);
        } else {
            sendArrowKeys(dx, dy);
        }
    }

    /**
     * inputDialog must already exist. When called from commandReceiver, a missing dialog throws
     * and the receiver catches it.
     */
    public void closeInputDialog() {
        TextInputDialogFragment dialog = inputDialog;
        dialog.cancelled = true;
        dialog.dismiss();
    }

    /**
     * Uses the touchpad's context as the host activity. Before onCreate has set touchpadView,
     * nothing opens.
     */
    public void openInputDialog(String text) {
        View view = this.touchpadView;
        if (view != null) {
            showInputDialog(text, (Activity) view.getContext());
        }
    }

    public void hideRemoteControls() {
        hideTouchpad();
        keyboardButton.setVisibility(View.GONE);
        touchpadButton.setVisibility(View.GONE);
    }

    public void showRemoteControls() {
        showTouchpad();
        keyboardButton.setVisibility(View.VISIBLE);
        touchpadButton.setVisibility(View.VISIBLE);
    }

    /**
     * rateMode true shows the rating prompt. It also pushes the next prompt back by getRateDelay
     * and adds one to the prompt counter. rateMode false shows the about text, worded for the
     * screen size. The layout listener is only added once needsScroll has been set.
     */
    public void showAboutDialog(boolean rateMode) {
        // The size text differs only for large screens that are not xlarge.
        boolean largeScreen = getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
        boolean xlargeScreen = getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_XLARGE);
        String sizeText = StringCrypt.decode(largeScreen && !xlargeScreen ? -6381889747430227903L : -6381891345158062015L);
        View view = getLayoutInflater().inflate(LayoutIds.about, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(MipmapIds.ic_launcher);
        builder.setTitle(StringCrypt.decode(-6381891349453029311L));
        builder.setView(view);
        builder.setCancelable(false);
        if (rateMode) {
            view.findViewById(ViewIds.about_body).setVisibility(View.GONE);
            ((TextView) view.findViewById(ViewIds.about_rate)).setText(Html.fromHtml(StringCrypt.decode(-6381891478302048191L)));
            builder.setPositiveButton(StringCrypt.decode(-6381891817604464575L), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SharedPreferences.Editor editor = MainActivity.this.prefs.edit();
                    editor.putBoolean(StringCrypt.decode(-6381882579129810879L), true);
                    editor.commit();
                    Intent intent = new Intent(StringCrypt.decode(-6381882600604647359L));
                    intent.setData(Uri.parse(StringCrypt.decode(-6381882716568764351L)))
                            .setPackage(StringCrypt.decode(-6381882875482554303L));
                    if (!MainActivity.this.tryStartActivity(intent)) {
                        intent.setData(Uri.parse(StringCrypt.decode(-6381882961381900223L)));
                        MainActivity.this.tryStartActivity(intent);
                    }
                }
            });
            // The next prompt time and the count are written while the dialog is built, before any
            // button is pressed.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(StringCrypt.decode(-6381891839079301055L), new Date().getTime() + getRateDelay());
            editor.putLong(StringCrypt.decode(-6381891886323941311L), prefs.getLong(StringCrypt.decode(-6381891916388712383L), 1L) + 1L);
            editor.commit();
        } else {
            TextView bodyView = view.findViewById(ViewIds.about_body);
            bodyView.setText(Html.fromHtml(StringCrypt.decode(-6381891946453483455L) + sizeText + StringCrypt.decode(-6381894029512622015L)));
            bodyView.setMovementMethod(LinkMovementMethod.getInstance());
            bodyView.setLinksClickable(true);
            view.findViewById(ViewIds.about_rate).setVisibility(View.GONE);
        }
        String negativeText = StringCrypt.decode(rateMode ? -6381895391017254847L : -6381895442556862399L);
        // Both modes close through exitDialogInternal with the mode captured here.
        builder.setNegativeButton(negativeText, (dialog, which) -> exitDialogInternal(rateMode, dialog, which));
        builder.create().show();
        // The first-run path sets needsScroll before calling this; until it is set, the about
        // dialog adds no layout listener.
        if (!rateMode && needsScroll != null) {
            observeScrollLayout();
        }
    }

    /**
     * Skipped while the activity is finishing; errors from showing are printed.
     */
    public void showToast(String text, int duration) {
        if (!activity.isFinishing()) {
            try {
                Toast.makeText(activity, text, duration).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isSetupDialogShowing() {
        if (setupDialog == null) {
            return false;
        }
        return setupDialog.isShowing();
    }

    public void startDeviceSearch() {
        startConnection(true);
    }

    /**
     * Starts device discovery, with or without the picker, and sets opState to 2. With the picker
     * and no Wi-Fi, it stops after showing the prompt. If a scan is already running, only the list
     * is shown. Otherwise it prepares the scanner, makes a reference-counted multicast lock,
     * registers the network receiver, shows the list if asked, and runs startScan on a separate
     * thread.
     */
    public void startConnection(boolean showList) {
        opState = 2;
        if (showList && !ensureWifi()) {
            return;
        }
        if (showList) {
            quietScan = false;
        }
        if (multicastActive) {
            if (showList) {
                showDeviceList();
            }
            return;
        }
        // The scanner is rebuilt for every quiet scan. For the picker it is only built if none
        // exists; a scanner built in quiet mode is reused, and quietScan, which its listener
        // reads, is cleared above.
        if (deviceScanner == null || !showList) {
            initRemoteScanner(!showList);
        }
        (multicastLock = ((WifiManager) getApplicationContext().getSystemService(StringCrypt.decode(-6381903572929953727L)))
                .createMulticastLock(StringCrypt.decode(-6381903594404790207L))).setReferenceCounted(true);
        // A new receiver is made only while none is registered, so the field stays the
        // registered one.
        if (!receiverRegistered) networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On a connectivity change, a connect restarts a running scan. A disconnect stops
                // the scanner and empties the device lists.
                if (intent.getAction().equals(StringCrypt.decode(-6381951710923407295L))) {
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(StringCrypt.decode(-6381951839772426175L));
                    switch (networkInfo.getState()) {
                        case CONNECTED:
                            if (MainActivity.this.multicastActive) {
                                MainActivity.this.deviceScanner.restart();
                            }
                            break;
                        case DISCONNECTED:
                            MainActivity.this.deviceScanner.stop();
                            if (MainActivity.this.deviceAdapter != null) {
                                MainActivity.this.deviceIds.clear();
                                MainActivity.this.deviceAdapter.clear();
                                MainActivity.this.deviceAddresses.clear();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        registerNetworkReceiver();
        if (showList) {
            showDeviceList();
        }
        // startScan runs on a fresh single-thread executor, shut down once the scan has started.
        ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
        scanFuture = scanExecutor.submit(() -> {
            startScan();
        });
        scanExecutor.shutdown();
    }

    /**
     * Decides whether the stored consent allows ads and stores the answer in adConsentValid. When
     * consent does not apply, the answer is valid. Otherwise position 1 of the primary string must
     * be set, together with vendor position 755 in the primary vendor string. Each of positions 2,
     * 7, 9 and 10 must be set in a string whose vendor string has position 755 set.
     */
    public boolean checkLicense() {
        if (!isConsentApplicable()) {
            adConsentValid = true;
            return true;
        }
        // The stored key names are Base64 text decoded here, and each value defaults to a fixed
        // string.
        String primaryBits = prefs.getString(decodeBase64(StringCrypt.decode(-6381904401858641855L)), StringCrypt.decode(-6381904543592562623L));
        String primaryVendorBits = prefs.getString(decodeBase64(StringCrypt.decode(-6381904547887529919L)), StringCrypt.decode(-6381904672441581503L));
        String secondaryVendorBits = prefs.getString(decodeBase64(StringCrypt.decode(-6381904676736548799L)), StringCrypt.decode(-6381904870010077119L));
        String secondaryBits = prefs.getString(decodeBase64(StringCrypt.decode(-6381904874305044415L)), StringCrypt.decode(-6381905067578572735L));
        boolean primaryVendor = isBitSet(primaryVendorBits, 755);
        boolean secondaryVendor = isBitSet(secondaryVendorBits, 755);
        List<Integer> requiredBits = new ArrayList<>();
        requiredBits.add(Integer.valueOf(1));
        List<Integer> optionalBits = new ArrayList<>();
        optionalBits.add(Integer.valueOf(2));
        optionalBits.add(Integer.valueOf(7));
        optionalBits.add(Integer.valueOf(9));
        optionalBits.add(Integer.valueOf(10));
        adConsentValid = allBitsSet(requiredBits, primaryBits, primaryVendor) && matchBits(optionalBits, primaryBits, secondaryBits, primaryVendor, secondaryVendor);
        Log.d(StringCrypt.decode(-6381905071873540031L), StringCrypt.decode(-6381905097643343807L) + adConsentValid);
        if (adConsentValid) {
            return true;
        }
        // A stored time of 0 is in the past, so with nothing stored the consent form is requested.
        // This branch returns true although adConsentValid is false.
        if (new Date().after(new Date(prefs.getLong(StringCrypt.decode(-6381905149182951359L), 0L)))) {
            requestConsentInfo();
            return true;
        }
        // When a stored flag is set, the secondary string differs from a fixed value and
        // consentRequired is on, eight stored consent entries are removed and a time 7,776,000,000
        // ms (90 days) ahead is stored.
        if (prefs.getBoolean(StringCrypt.decode(-6381905174952755135L), false) && !StringCrypt.decode(-6381905213607460799L).equals(secondaryBits)
                && consentRequired) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(decodeBase64(StringCrypt.decode(-6381905265147068351L)));
            editor.remove(decodeBase64(StringCrypt.decode(-6381905376816218047L)));
            editor.remove(decodeBase64(StringCrypt.decode(-6381905570089746367L)));
            editor.remove(decodeBase64(StringCrypt.decode(-6381905694643797951L)));
            editor.remove(decodeBase64(StringCrypt.decode(-6381905887917326271L)));
            editor.remove(decodeBase64(StringCrypt.decode(-6381906012471377855L)));
            editor.remove(decodeBase64(StringCrypt.decode(-6381906102665691071L)));
            editor.remove(decodeBase64(StringCrypt.decode(-6381906261579481023L)));
            editor.putLong(StringCrypt.decode(-6381906403313401791L), new Date().getTime() + 7776000000L);
            editor.commit();
        }
        return adConsentValid;
    }

    /**
     * The clicked view's tag holds the package name to launch. The grid is hidden and the launch
     * runs off the UI thread.
     */
    public void appIconClick(View view) {
        String packageName = (String) view.getTag();
        findViewById(ViewIds.apps_layout).setVisibility(View.GONE);
        if (appsManager == null) {
            appsManager = new TvAppsClient();
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                MainActivity.this.appsManager.launchApp(packageName);
                return null;
            }
        }.execute();
    }

    /**
     * Handles three buttons by id. The back button sends colour -15148819, which both tables map
     * to code 88, through the network path whatever direct mode is.
     */
    public void btnClick(View view) {
        if (view.getId() == ViewIds.apps_button) {
            showAppsGrid();
        }
        if (view.getId() == ViewIds.back) {
            selectedKey = -15148819;
            sendNetworkKey();
        }
        if (view.getId() == ViewIds.close) {
            hideTouchpad();
        }
    }

    /**
     * Back runs through these steps in order. An open touchpad closes the input dialog or the
     * touchpad. An open app grid closes. When no rating is stored, the rating time has passed and
     * ads apply, the rating prompt opens with exitPending set. A pending exit ad ignores the
     * press, and a ready IronSource interstitial starts the exit-ad path. Otherwise the activity
     * closes.
     */
    @Override
    public void onBackPressed() {
        // opState ends as 1 whatever isInputIdle returns, because the finally block runs last.
        try {
            if (isInputIdle()) {
                opState = 2;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            opState = 1;
        }
        if (touchpadView != null && touchpadView.isShown()) {
            if (inputDialog != null && inputDialog.isVisible()) {
                closeInputDialog();
            } else {
                hideTouchpad();
            }
            return;
        }
        LinearLayout appsLayout = findViewById(ViewIds.apps_layout);
        if (appsLayout != null && appsLayout.isShown()) {
            appsLayout.setVisibility(View.GONE);
            return;
        }
        if (!prefs.getBoolean(StringCrypt.decode(-6381889403832844223L), false)
                && !prefs.getBoolean(StringCrypt.decode(-6381889425307680703L), false)
                && new Date().after(new Date(prefs.getLong(StringCrypt.decode(-6381889463962386367L), 0L))) && shouldShowAds()) {
            exitPending = true;
            showAboutDialog(true);
            return;
        }
        try {
            if (exitInProgress) {
                Log.d(StringCrypt.decode(-6381889511207026623L), StringCrypt.decode(-6381889536976830399L));
                return;
            }
            if (interstitialReady) {
                exitInProgress = true;
                showProgressDialog();
                exitPending = true;
                // The command broadcast goes out 500 ms later, after the progress dialog is up.
                delayHandler.postDelayed(() -> sendInterstitialCommand(), 500L);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Reads preferences and the layout mode, seeds ad timestamps on the very first start, and sets
     * up ads, the beep and the touch handlers. It then decodes the key bitmap and may request the
     * remote config.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // prefs is assigned inside this expression, and everything after it uses prefs.
        fitScreenMode = (prefs = PreferenceManager.getDefaultSharedPreferences(this)).getBoolean(StringCrypt.decode(-6381886036578484159L), false);
        themeValue = prefs.getString(StringCrypt.decode(-6381886096708026303L), StringCrypt.decode(-6381886156837568447L));
        vibrator = (Vibrator) getSystemService(StringCrypt.decode(-6381886165427503039L));
        setContentView(!fitScreenMode ? LayoutIds.scrollview : LayoutIds.fitscreenview);
        consentRequired = prefs.getBoolean(StringCrypt.decode(-6381886204082208703L), false);
        useAdMob = prefs.getBoolean(StringCrypt.decode(-6381886221262077887L), true);
        showFallbackAd = prefs.getBoolean(StringCrypt.decode(-6381886242736914367L), false);
        // First start only: five times about 25 minutes ahead, 1 ms apart, and one time 20,000,000
        // ms (about 5.6 hours) ahead.
        if (!prefs.getBoolean(StringCrypt.decode(-6381886281391620031L), false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(StringCrypt.decode(-6381886307161423807L), true);
            editor.putLong(StringCrypt.decode(-6381886332931227583L), new Date().getTime() + 1500001L);
            editor.putLong(StringCrypt.decode(-6381886345816129471L), new Date().getTime() + 1500002L);
            editor.putLong(StringCrypt.decode(-6381886358701031359L), new Date().getTime() + 1500003L);
            editor.putLong(StringCrypt.decode(-6381886371585933247L), new Date().getTime() + 1500004L);
            editor.putLong(StringCrypt.decode(-6381886401650704319L), new Date().getTime() + 1500005L);
            editor.putLong(StringCrypt.decode(-6381886423125540799L), new Date().getTime() + 20000000L);
            editor.commit();
        }
        // bannerFrame must be set before initBanner, because the IronSource banner is added to it.
        bannerFrame = findViewById(ViewIds.is_banner_frame);
        initAds();
        initBanner();
        try {
            beepPlayer = MediaPlayer.create(this, RawIds.beep);
            if (beepPlayer != null) {
                beepPlayer.setVolume(0.1F, 0.1F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            opState = 1;
        }
        findViewById(ViewIds.menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.showMenuDialog();
            }
        });
        (touchpadButton = findViewById(ViewIds.touchpad_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.showTouchpad();
            }
        });
        (keyboardButton = findViewById(ViewIds.keyboard_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.openInputDialog(null);
            }
        });
        (touchpadView = findViewById(ViewIds.touchpad_view)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        lastMoveTime = System.currentTimeMillis();
                        lastTouchX = event.getX();
                        lastTouchY = event.getY();
                        touchDeltaX = 0.0F;
                        touchDeltaY = 0.0F;
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                    } else if (action == MotionEvent.ACTION_UP) {
                        // Release deltas are measured from the touch-down point; within 20 pixels
                        // on both axes counts as a tap.
                        touchDeltaX = touchStartX - event.getX();
                        touchDeltaY = touchStartY - event.getY();
                        // A short tap acts as the OK key; a drag releases held arrow keys.
                        if (!(Math.abs(touchDeltaX) > 20.0F) && !(Math.abs(touchDeltaY) > 20.0F)) {
                            new SendKeyTask().execute(104);
                        } else {
                            MainActivity.this.releasePendingKeys();
                            MainActivity.this.opState = 1;
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        try {
                            // Moves are sampled at most every 20 ms. The last point moves on at
                            // every sample, but only a change above 3 pixels on either axis is
                            // sent and restarts the timer. Deltas are negated to run from the last
                            // point to the new one: going from x 100 to 130 gives 30, which
                            // sendArrowKeys turns into one step.
                            if (System.currentTimeMillis() - lastMoveTime > 20L) {
                                moveDeltaX = lastTouchX - event.getX();
                                moveDeltaY = lastTouchY - event.getY();
                                lastTouchX = event.getX();
                                lastTouchY = event.getY();
                                if (Math.abs(moveDeltaY) > 3.0F || Math.abs(moveDeltaX) > 3.0F) {
                                    lastMoveTime = System.currentTimeMillis();
                                    MainActivity.this.sendMove((int) moveDeltaX * -1, (int) moveDeltaY * -1);
                                }
                            }
                        } catch (Exception e) {
                            MainActivity.this.opState = 1;
                        } finally {
                            MainActivity.this.opState = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    MainActivity.this.opState = 0;
                }
                return false;
            }
        });
        signalImage = findViewById(ViewIds.signal_img);
        (remoteImage = findViewById(ViewIds.fg_img)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // In scroll layout a key fires on release, unless a scroll event came since the
                // last release. In fit layout a key fires on touch down and on scroll events.
                // Every event is consumed.
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (!fitScreenMode && !scrollEvent) {
                            selectedKey = getPixelColor((ImageView) view, event, backgroundBitmap);
                            if (remoteCodes.keySet().contains(selectedKey)
                                    || remoteCodesAlt.keySet().contains(selectedKey)) {
                                MainActivity.this.onKeyPressed();
                            }
                        }
                        scrollEvent = false;
                        return true;
                    }
                    if (action != MotionEvent.ACTION_SCROLL) {
                        return true;
                    }
                    scrollEvent = true;
                }
                if (fitScreenMode) {
                    selectedKey = getPixelColor((ImageView) view, event, backgroundBitmap);
                    if (remoteCodes.keySet().contains(selectedKey)
                            || remoteCodesAlt.keySet().contains(selectedKey)) {
                        MainActivity.this.onKeyPressed();
                    }
                }
                return true;
            }
        });
        updateRemoteImage();
        // At this point opState holds whatever the setup steps above left in it.
        if (opState == 1) {
            lastNotice = StringCrypt.decode(-6381886483255082943L);
        }
        // Fetches the remote config when its stored next-fetch time has passed (0 when unset) and
        // ads apply.
        if (new Date().after(new Date(prefs.getLong(StringCrypt.decode(-6381886487550050239L), 0L))) && shouldShowAds()) {
            requestRemoteConfig();
        }
    }

    /**
     * The menu key opens the custom dialog; the Menu itself stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        showMenuDialog();
        return true;
    }

    /**
     * Also releases what onPause leaves: the IronSource banner, the scanner, one hold on the
     * multicast lock if held, and the beep player.
     */
    @Override
    protected void onDestroy() {
        resumed = false;
        if (ironBanner != null) {
            IronSource.destroyBanner(ironBanner);
        }
        if (irClient != null) {
            irClient.disconnect();
        }
        if (appsManager != null) {
            appsManager.disconnect();
        }
        cancelLoadTask();
        if (deviceScanner != null) {
            deviceScanner.stop();
        }
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
        if (beepPlayer != null) {
            beepPlayer.release();
        }
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // resumed is cleared first, so ad callbacks arriving later show nothing. Dialogs, the IR
        // service, the client connections and the load task are stopped. Both receivers are
        // removed, so commands and network events are ignored until onResume.
        resumed = false;
        if (deviceListDialog != null && deviceListDialog.getDialog() != null && deviceListDialog.getDialog().isShowing()) {
            deviceListDialog.dismiss();
        }
        if (services != null && services.isStarted()) {
            services.stop();
        }
        if (progressDialog != null) {
            dismissSafely(progressDialog);
        }
        if (irClient != null) {
            irClient.disconnect();
        }
        if (appsManager != null) {
            appsManager.disconnect();
        }
        cancelLoadTask();
        unregisterNetworkReceiver();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
        releaseResources();
        IronSource.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Rebuilds the state for each visit. It resets the ad and click counters, recreates the
        // activity when the layout or theme preference changed, and registers the command
        // receiver. On first run it writes defaults and shows the about dialog. It then picks
        // direct or infrared mode and the code tables, and finally starts the ad flow if no dialog
        // took the screen.
        super.onResume();
        boolean networkMode = false;
        interstitialReady = false;
        startupPending = shouldShowAds();
        clickCount = 0;
        IronSource.onResume(this);
        // The menu listener is set again on every resume, replacing the one from onCreate.
        findViewById(ViewIds.menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.showMenuDialog();
            }
        });
        if (fitScreenMode != prefs.getBoolean(StringCrypt.decode(-6381886547679592383L), false)
                || !themeValue.equals(prefs.getString(StringCrypt.decode(-6381886096708026303L), StringCrypt.decode(-6381886156837568447L)))) {
            // recreate() does not return early; the rest of this method still runs on this
            // instance.
            recreate();
        }
        resumed = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, new IntentFilter(StringCrypt.decode(-6381886676528611263L)));
        boolean firstRun;
        if (isFirstRun()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(StringCrypt.decode(-6381886702298415039L),
                    StringCrypt.decode(hasIrEmitter() ? -6381886762427957183L : -6381886771017891775L));
            editor.putString(StringCrypt.decode(-6381886779607826367L), StringCrypt.decode(-6381886839737368511L));
            editor.putBoolean(StringCrypt.decode(-6381886848327303103L), true);
            // First-run times are 14,000,000 ms (about 3.9 hours) ahead, twice 13,000,000 ms
            // (about 3.6 hours) ahead, and 600,000 ms (10 minutes) ahead.
            editor.putLong(StringCrypt.decode(-6381886882687041471L), new Date().getTime() + 14000000L);
            editor.putLong(StringCrypt.decode(-6381886912751812543L), new Date().getTime() + 13000000L);
            editor.putLong(StringCrypt.decode(-6381886934226649023L), new Date().getTime() + 13000000L);
            editor.putLong(StringCrypt.decode(-6381886947111550911L), new Date().getTime() + 600000L);
            editor.commit();
            updateRemoteImage();
            // Setting needsScroll makes showAboutDialog add the layout listener.
            needsScroll = Boolean.TRUE;
            startupPending = false;
            showAboutDialog(false);
            firstRun = true;
        } else {
            if (!prefs.getBoolean(StringCrypt.decode(-6381886994356191167L), false)
                    && !prefs.getBoolean(StringCrypt.decode(-6381887015831027647L), false)
                    && new Date().after(new Date(prefs.getLong(StringCrypt.decode(-6381887054485733311L), 0L))) && shouldShowAds()) {
                startupPending = false;
                showAboutDialog(true);
            }
            firstRun = false;
        }
        // Direct mode is chosen by a stored value, or on first run when the device has no emitter.
        if (StringCrypt.decode(-6381887101730373567L)
                .equals(prefs.getString(StringCrypt.decode(-6381887110320308159L), StringCrypt.decode(-6381887170449850303L)))
                || firstRun && !hasIrEmitter()) {
            networkMode = true;
        }
        useDirectIr = networkMode;
        if (networkMode) {
            // Reconnects the saved device on later runs only, and only on Wi-Fi.
            if (!firstRun && prefs.getString(StringCrypt.decode(-6381887179039784895L), StringCrypt.decode(-6381887226284425151L)).length() > 0) {
                startIfWifi();
            }
        } else {
            // onKeyPressed creates services lazily, so until the first infrared press nothing
            // starts here.
            if (services != null && !services.isStarted()) {
                services.start();
            }
        }
        useAltCodes = StringCrypt.decode(-6381887230579392447L)
                .equals(prefs.getString(StringCrypt.decode(-6381887239169327039L), StringCrypt.decode(-6381887299298869183L)));
        if (startupPending) {
            startAdsIfReady();
        }
    }

    @Override
    public void openOptionsMenu() {
        Configuration configuration = getResources().getConfiguration();
        int screenLayout = configuration.screenLayout;
        // Large screens hide the options menu, so report a large layout while opening it.
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
            configuration.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
            super.openOptionsMenu();
            // The real size class is restored right after the call.
            configuration.screenLayout = screenLayout;
        } else {
            super.openOptionsMenu();
        }
    }

    /**
     * Stores a flag as true and recreates, so onCreate and the ad setup read preferences again.
     */
    public void enableAdsAndRecreate() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(StringCrypt.decode(-6381889627171143615L), true);
        editor.commit();
        recreate();
    }

    /**
     * Stores a flag as false and recreates, so onCreate and the ad setup read preferences again.
     */
    public void disableAdsAndRecreate() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(StringCrypt.decode(-6381889687300685759L), false);
        editor.commit();
        recreate();
    }

    /**
     * True only when a stored int, whose key name is Base64 text decoded here, equals 1. An absent
     * value reads as 0.
     */
    public boolean isConsentApplicable() {
        return prefs.getInt(decodeBase64(StringCrypt.decode(-6381904294484459455L)), 0) == 1;
    }
}
