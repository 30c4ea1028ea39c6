/*
 * Main screen: counts launches in shared preferences, may offer a rating popup, stores the display
 * size in the shared ScreenSize, and wires buttons that set the wallpaper, open store pages or
 * open the developer page. An interstitial load starts on create, on back press and from the
 * set-wallpaper button. Each load replaces interstitialAd, which ActivityAdListener shows after an
 * ad closes. A receiver for the package's DISPLAY_MESSAGE broadcast is registered in onCreate and
 * unregistered in onDestroy, which also cancels loadTask if it is set.
 */
package com.cymenex.diwalilivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class WallpaperActivity extends Activity {

    /** Opens a store page in a task of its own that is not kept in the history. */
    static final int STORE_INTENT_FLAGS = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

    /**
     * Created once in the constructor, so onDestroy unregisters the same instance that onCreate
     * registered.
     */
    private final BroadcastReceiver wakeLockReceiver;
    public static int ratingOption = 1;
    Button wallpaperButton;
    Button developerButton;
    Button thirdButton;
    AsyncTask loadTask;
    private ScreenSize screenSize;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * True only when an active network reports that it is connected; checked once in onCreate.
     */
    boolean hasNetwork;
    Dialog ratingDialog;
    /**
     * Static, so PrefsChangeListener can set it without an activity instance; both background
     * fields start at 1.
     */
    public static int currentBackground = 1;
    public static int pendingBackground = 1;
    InterstitialAd interstitialAd;
    String bannerAdUnitId = " ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Ad unit id passed to each loadInterstitialAd call in this class and in
     * WallpaperChooserListener.
     */
    String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    AppHelper utils = new AppHelper();
    /**
     * Number of launches including this one, read and saved in onCreate.
     */
    long launchCount = 0;
    boolean rated = false;

    /**
     * Creates the shared ScreenSize on first use, so every activity instance writes into the same
     * object.
     */
    public WallpaperActivity() {
        if (ScreenSize.instance == null) {
            ScreenSize.instance = new ScreenSize();
        }
        this.screenSize = ScreenSize.instance;
        this.wakeLockReceiver = new WakeLockReceiver(this);
    }

    /**
     * A centred popup without a title, full width with wrapped height.
     */
    private Dialog createRatingDialog() {
        try {
            // Also stored in ratingDialog, replacing any earlier dialog.
            ratingDialog = new Dialog(this);
            ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = ratingDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            ratingDialog.getWindow().setAttributes(layoutParams);
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ratingDialog.getWindow().setGravity(Gravity.CENTER);
            ratingDialog.setCanceledOnTouchOutside(true);
            try {
                ratingDialog.setContentView(R.layout.popup_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ratingDialog.setCancelable(true);
            ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RatingBar ratingBar = (RatingBar) ratingDialog.findViewById(R.id.ratingBar);
        // Layer 0 of a RatingBar's progress drawable is the background, 1 the secondary progress
        // and 2 the filled stars; the filled layers are tinted blue and the empty ones get the
        // notselected colour.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);
        // The submit view in popup_rate must be a FlatButton, or this cast throws.
        final FlatButton submitButton = (FlatButton) ratingDialog.findViewById(R.id.button);
        // Single-element arrays let the listeners share mutable state.
        final boolean[] loveFlags = {false};
        final float[] currentRating = {0};
        // currentRating goes only to the rating listener, while loveFlags goes to both listeners.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, submitButton, currentRating, loveFlags));
        submitButton.setOnClickListener(new RatingSubmitListener(this, loveFlags));
        return ratingDialog;
    }

    /**
     * A plain VIEW intent for the developer's web listing; unlike the app store openers, it
     * catches no ActivityNotFoundException.
     */
    static void openDeveloperPage(WallpaperActivity activity) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
        activity.startActivity(intent);
    }

    /**
     * Tries the market: scheme first and falls back to the web listing when no app handles it; the
     * fallback intent carries no extra flags.
     */
    final void openSongCutterStore() {
        Uri marketUri = Uri.parse("market://details?id=com.cymenex.musiceditor.mp3editor.songcutter");
        Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
        marketIntent.addFlags(STORE_INTENT_FLAGS);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=com.cymenex.musiceditor.mp3editor.songcutter")));
        }
    }

    /**
     * Same market-then-web pattern as openSongCutterStore, for another app's listing.
     */
    static void openEasyTouchStore(WallpaperActivity activity) {
        Uri marketUri = Uri.parse("market://details?id=com.cymenex.easytouch.launcher.assistivetouch");
        Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
        marketIntent.addFlags(STORE_INTENT_FLAGS);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=com.cymenex.easytouch.launcher.assistivetouch")));
        }
    }

    /**
     * Same market-then-web pattern, for the picture-in-picture camera listing.
     */
    static void openPipCameraStore(WallpaperActivity activity) {
        Uri marketUri = Uri.parse("market://details?id=cymenex.filtereffect.photoeditor.pipcamera");
        Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
        marketIntent.addFlags(STORE_INTENT_FLAGS);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=cymenex.filtereffect.photoeditor.pipcamera")));
        }
    }

    /**
     * Same market-then-web pattern, for the photo editor listing.
     */
    static void openPhotoEditorProStore(WallpaperActivity activity) {
        Uri marketUri = Uri.parse("market://details?id=cymenex.filterart.instastudio.photoeditorpro");
        Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
        marketIntent.addFlags(STORE_INTENT_FLAGS);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=cymenex.filterart.instastudio.photoeditorpro")));
        }
    }

    /**
     * Replaces interstitialAd with a new ad and starts loading it; the listener is attached after
     * loadAd. ActivityAdListener reads the field when an ad closes, so it acts on whichever ad was
     * created last.
     */
    final void loadInterstitialAd(String adUnitId) {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new ActivityAdListener(this, this));
    }
    /**
     * Public with a single View parameter, the shape an android:onClick layout handler needs.
     */
    public void gotos(View view) {
        openSongCutterStore();
    }

    @Override
    public void onBackPressed() {
        // super runs first and by default finishes the activity; a new ad load is still started
        // afterwards.
        super.onBackPressed();
        loadInterstitialAd(interstitialAdUnitId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The launch counter lives in the private MyPreferences file; is_rated is only read here.
        preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // On the first launch this reads 0 and stores 1.
        launchCount = preferences.getLong("num_of_times_app_opened", 0) + 1;
        rated = preferences.getBoolean("is_rated", false);
        preferencesEditor.putLong("num_of_times_app_opened", launchCount);
        // commit writes synchronously, so the new count is saved before setup goes on.
        preferencesEditor.commit();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // The rating check below depends on this. Example: the 5th launch never asks, while every
        // launch from the 8th on does, as long as is_rated is false and the device is online.
        hasNetwork = (activeNetInfo != null) && (activeNetInfo.isConnected());
        // Ask for a rating on some launches while online and not yet rated
        if (hasNetwork && !rated && (launchCount == 2 || launchCount == 4 || launchCount == 6 || launchCount >= 8))
            createRatingDialog().show();

        // Anything holding ScreenSize.instance then sees this display's pixel size.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenSize.height = dm.heightPixels;
        screenSize.width = dm.widthPixels;

        // Pulses between 90 and 100 percent size around the centre, 500 ms each way, without end;
        // one Animation object drives all four app views in step.
        Animation grow = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(500);
        grow.setFillAfter(true);
        grow.setRepeatMode(Animation.REVERSE);
        grow.setRepeatCount(Animation.INFINITE);

        findViewById(R.id.app1).startAnimation(grow);
        findViewById(R.id.app2).startAnimation(grow);
        findViewById(R.id.app3).startAnimation(grow);
        findViewById(R.id.app4).startAnimation(grow);

        // Each of the four app views gets its own listener class.
        findViewById(R.id.app1).setOnClickListener(new WallpaperClickListenerOne(this));
        findViewById(R.id.app2).setOnClickListener(new WallpaperClickListenerTwo(this));
        findViewById(R.id.app3).setOnClickListener(new WallpaperClickListenerThree(this));
        findViewById(R.id.app4).setOnClickListener(new WallpaperClickListenerFour(this));

        Button backupButton = null;
        Button promoButton = null;
        ImageButton linkButton = null;
        // Lookup errors are logged and setup goes on; a failed cast leaves that reference and the
        // later ones null, and each guarded call below then logs its own failure.
        try {
            promoButton = (Button) findViewById(R.id.button1);
            backupButton = (Button) findViewById(R.id.button2);
            linkButton = (ImageButton) findViewById(R.id.button3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Animation grow2 = null;

        try {
            // A larger pulse, 95 to 110 percent, used only on the backup button.
            grow2 = new ScaleAnimation(0.95f, 1.1f, 0.95f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            grow2.setDuration(500);
            grow2.setFillAfter(true);
            grow2.setRepeatMode(Animation.REVERSE);
            grow2.setRepeatCount(Animation.INFINITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            backupButton.startAnimation(grow2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // All three views open the same song cutter store page.
            promoButton.setOnClickListener(new SongCutterPromoListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            backupButton.setOnClickListener(new SongCutterBackupListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            linkButton.setOnClickListener(new SongCutterLinkListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the lookups above, these are not guarded, so btn1 to btn3 must exist as Buttons
        // in activity_main.
        wallpaperButton = (Button) findViewById(R.id.btn1);
        developerButton = (Button) findViewById(R.id.btn2);
        thirdButton = (Button) findViewById(R.id.btn3);

        wallpaperButton.setOnClickListener(new WallpaperChooserListener(this));
        developerButton.setOnClickListener(new DeveloperPageListener(this));
        thirdButton.setOnClickListener(new ThirdButtonClickListener(this));
        // Starts the first ad load at startup.
        loadInterstitialAd(interstitialAdUnitId);
        // Only broadcasts whose action is exactly the package name plus .DISPLAY_MESSAGE reach
        // WakeLockReceiver.
        registerReceiver(wakeLockReceiver, new IntentFilter(getPackageName() + ".DISPLAY_MESSAGE"));
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // Cancels with interruption allowed.
            loadTask.cancel(true);
        }
        try {
            // unregisterReceiver throws if the receiver is not registered; the error is logged and
            // super.onDestroy still runs.
            unregisterReceiver(wakeLockReceiver);
        } catch (Exception e) {
            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
        }
        super.onDestroy();
    }

}
