/*
 * Runs the app's home screen: it hosts the note list fragment, a quick-note input, a side drawer
 * with account actions and a banner ad, and it opens the note editors and other screens. Each
 * screen opened for a result uses its own request code, and onActivityResult dispatches on that
 * code to reload the list, refresh the login display, sync, or swap the list fragment.
 * noteListFragment and noteList are the shared state: quick-add and the editor results both write
 * into them. onCreate registers the display-style receiver and the EventBus subscriber, and
 * onDestroy unregisters both. RefreshNotesEvent posts show and hide a spinning refresh icon.
 */
package com.lanvefen.cloudnote;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.activities.AboutActivity;
import com.lanvefen.cloudnote.activities.AudioRecoderActivity;
import com.lanvefen.cloudnote.activities.FeedbackActivity;
import com.lanvefen.cloudnote.activities.HandNoteActivity;
import com.lanvefen.cloudnote.activities.NoteActivity;
import com.lanvefen.cloudnote.activities.SettingsActivity;
import com.lanvefen.cloudnote.activities.StartupActivity;
import com.lanvefen.cloudnote.activities.SubNoteActivity;
import com.lanvefen.cloudnote.activity.BaseCompatActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.dialogs.LoginDialog;
import com.lanvefen.cloudnote.dialogs.LogoutDialog;
import com.lanvefen.cloudnote.events.RefreshNotesEvent;
import com.lanvefen.cloudnote.fragments.NoteListFragment;
import com.lanvefen.cloudnote.fragments.NoteListFragment2;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;
import com.lanvefen.cloudnote.providers.NoteWidgetProvider;
import com.lanvefen.cloudnote.services.CloudNoteService;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides being the main screen, it receives EasyPermissions callbacks for the audio permission
 * request and the banner's load and close callbacks, so both listener interfaces are passed in as
 * this.
 */
public class MainActivity extends BaseCompatActivity
        implements EasyPermissions.PermissionCallbacks, UnifiedBannerADListener {
    /**
     * Gates the refresh spinner: action 0 of RefreshNotesEvent starts the spinner only while this
     * is true, and action 2 sets it back to true. Being static, it is shared by every instance.
     */
    public static boolean canShowRefresh = true;
    /**
     * Reset to "" on each run of startServiceTask, then filled with the active network's type name
     * only when that network is connected, just before CloudNoteService is started.
     */
    public static String networkTypeName = "";
    private RotateAnimation refreshAnimation;
    /**
     * The list that quick-add and editor results refresh or reload. It stays null unless the
     * display style is 2, so every use is null-checked.
     */
    private NoteListFragment noteListFragment;
    /**
     * Cached NoteListFragment2, reused by onCreate and by the Settings return so a second instance
     * is not created. Assigning it to noteListFragment requires NoteListFragment2 to be a subtype
     * of NoteListFragment.
     */
    private NoteListFragment2 noteFragment;
    Context context;
    private LinearLayout contentLayout;
    ImageButton loginButton;
    ImageButton registerButton;
    ImageButton logoutButton;
    TextView userNameView;
    /**
     * Once a list fragment is installed, this is rebound to that fragment's own notes list.
     * Additions made here then appear after refreshAdapter without a database reload. Before that
     * it is an unrelated empty list.
     */
    ArrayList<HashMap<String, String>> noteList = new ArrayList<>();
    private DrawerLayout drawerLayout = null;
    private ConstraintLayout rootLayout = null;
    /**
     * Focus sink: it takes focus away from quickNoteInput. The input's focus listener hides it
     * while the input is focused and shows it again afterwards.
     */
    private TextView focusView = null;
    private EditText quickNoteInput = null;
    /**
     * Shown only while quickNoteInput has focus. A touch far enough to its right triggers
     * quick-add.
     */
    private TextView touchTextView;
    private ImageView refreshIcon;
    private RelativeLayout adContainer;
    private TextView clickTextView;
    /**
     * Display style in effect before Settings opened; compared with AppConfig.noteDisplayStyle
     * on return (request code 4) to decide whether the list fragment must be swapped.
     */
    int lastDisplayStyle = 2;
    /**
     * Created in every onCreate and destroyed in onDestroy, but loadAD is called only when the
     * time and run-count gate passes.
     */
    UnifiedBannerView bannerAd;

    /**
     * Saves the typed text as a new note, or shows a toast if it is empty. Either way it then
     * hides the keyboard and moves focus off the input. It is also reached from touchTextView's
     * touch handler, not only from a button.
     */
    public void btnQuickAddNoteClick(View v) {
        if (quickNoteInput.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), R.string.quicknote_input_empty_warning, Toast.LENGTH_LONG).show();
        } else {
            HashMap<String, String> noteMap = NoteDbUtils.insertNote(this, quickNoteInput.getText().toString(), 2, 0);
            // Index 0 puts the new note at the top of the list. Because noteList shares its list
            // with the fragment, refreshAdapter shows the note at once.
            this.noteList.add(0, noteMap);
            String noteid = noteMap.get("noteid").toString();
            if (noteListFragment != null) noteListFragment.refreshAdapter();
            // Sync runs only when NetworkUtils.isSyncAvailable reports true for the app context; otherwise the note is
            // saved locally only.
            if (NetworkUtils.isSyncAvailable(getApplicationContext())) {
                NoteConfig config = NoteConfig.getInstance(this);
                NoteSyncApi.syncNotes(this, config.getApiAuthInfo(), "Android", null);
            }
            // The widget is told about the new note whether or not a sync was started.
            NoteWidgetProvider.notifyDataChanged(getApplicationContext());
            quickNoteInput.setText("");
        }
        // peekDecorView returns null if the window has no decor view yet, so the keyboard is only
        // hidden when a window token exists.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // focusView is GONE while the input has focus, and a GONE view cannot take focus.
        focusView.setVisibility(View.VISIBLE);
        focusView.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Canceled or failed results fall through with no reload, so an editor closed without
        // RESULT_OK leaves the list as it was.
        if (Activity.RESULT_OK == resultCode) {
            String noteId;
            switch (requestCode) {
                // Audio note. When NetworkUtils.isSyncAvailable is false this returns at once. The fragment reload and
                // the widget update have already run, so only the sync is skipped.
                case 3:
                    noteId = intent.getStringExtra("noteid");
                    NoteWidgetProvider.notifyDataChanged(getApplicationContext());
                    if (noteListFragment != null) {
                        noteListFragment.reloadNotes();
                    }
                    if (NetworkUtils.isSyncAvailable(getApplicationContext())) {
                        NoteConfig config = NoteConfig.getInstance(this);
                        NoteSyncApi.syncNotes(this, config.getApiAuthInfo(), "Android", null);
                        break;
                    }
                    return;
                // Results from the text note editor (code 1), the hand note editor (code 5) and
                // the list note editor (code 6). Each reloads the list from storage, because those
                // notes were written by the other activity.
                case 1:
                case 5:
                case 6:
                    if (noteListFragment != null) noteListFragment.reloadNotes();
                    break;
                // Result of the QR code scanner opened by onBtnQRCodeLoginClick. Only the login
                // display is refreshed; the returned intent is not read here.
                case 2: {
                    updateUserInfo();
                    break;
                }
                // Settings. When the display style changed and is now 2, a NoteListFragment2
                // replaces the container's content and becomes the list that new and edited notes
                // refresh. Other new styles get no fragment change. When the style did not change,
                // the existing list is only refreshed.
                case 4:
                    if (lastDisplayStyle != AppConfig.noteDisplayStyle) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        if (AppConfig.noteDisplayStyle == 2) {
                            if (noteFragment == null) noteFragment = new NoteListFragment2();
                            noteListFragment = noteFragment;
                            // Rebinding noteList makes later quick-adds write into the list the
                            // new fragment actually shows.
                            noteList = noteListFragment.notes;
                            // replace removes whatever fragment is already in noteListContainer,
                            // whereas onCreate uses add into an empty container.
                            fragmentTransaction.replace(R.id.noteListContainer, noteFragment);
                            fragmentTransaction.show(noteFragment).commit();
                        }
                    } else {
                        if (noteFragment != null) noteFragment.refreshAdapter();
                    }
                    // Runs on every Settings return, changed style or not, so a newly chosen
                    // background image shows without a restart.
                    loadBackground();
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before the layout is inflated, so the
        // inflated views pick it up.
        setTheme(R.style.MainActivityTheme);
        super.onCreate(savedInstanceState);
        context = this;
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.main_root);

        // Must follow the rootLayout lookup, because loadBackground sets the background on
        // rootLayout.
        loadBackground();

        contentLayout = findViewById(R.id.main_layout_content);
        contentLayout.setVisibility(View.VISIBLE);
        drawerLayout = findViewById(R.id.main_layout_drawer_menu);
        loginButton = (ImageButton) findViewById(R.id.imageButtonLogin);
        registerButton = (ImageButton) findViewById(R.id.imageButtonRegister);
        logoutButton = (ImageButton) findViewById(R.id.imageButtonLogout);
        userNameView = (TextView) findViewById(R.id.textViewUserName);
        focusView = findViewById(R.id.temp_view);
        // Giving focus to the placeholder at start keeps quickNoteInput unfocused, so
        // touchTextView stays hidden on launch.
        focusView.requestFocus();
        TextView btnAddListNoteTextView = (TextView) findViewById(R.id.btnAddListNote);
        TextView btnAddHandNoteTextView = (TextView) findViewById(R.id.btnAddHandNote);
        TextView btnAddNoteTextView = (TextView) findViewById(R.id.btnAddNote);
        touchTextView = (TextView) findViewById(R.id.touchTextView);
        TextView btnAddVoiceNoteTextView = (TextView) findViewById(R.id.btnAddVoiceNote);
        btnAddVoiceNoteTextView.setOnTouchListener(new HideOnTouchListener(this));
        refreshIcon = (ImageView) findViewById(R.id.refreshIcon);
        // Hidden until a RefreshNotesEvent with action 0 arrives while canShowRefresh is true.
        refreshIcon.setVisibility(View.GONE);

        quickNoteInput = (EditText) findViewById(R.id.quickNoteInput);
        adContainer = (RelativeLayout) findViewById(R.id.adContainer);
        clickTextView = (TextView) findViewById(R.id.clickTextView);

        bannerAd = new UnifiedBannerView(this, "YOUR_BANNER_POS_ID",
                this);
        bannerAd.setRefresh(30);
        NoteConfig config = NoteConfig.getInstance(this);
        int runCount = config.getRunCount();

        // show the banner at most every 10 hours, and only after more than 20 runs
        long diffTime = System.currentTimeMillis() - config.getLastHomeadShowTime();
        // 36000000 ms is 10 hours. For example, a run 9 hours after the last show gives 32400000,
        // so no ad loads; a run 11 hours later with runCount 21 loads one. The time is saved
        // before loadAD, so the next 10-hour window starts whether or not the load succeeds.
        if (diffTime > 36000000L && runCount > 20) {
            NoteConfig.getInstance(this).setLastHomeadShowTime(System.currentTimeMillis());
            bannerAd.loadAD();
        }
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        // The banner is always full screen width, with height width / 6.4. For example, a 1080 px
        // wide screen gives Math.round(168.75) = 169 px. The view is added even when no ad was
        // requested; the container's visibility is switched by the ad callbacks.
        adContainer.addView(bannerAd, new FrameLayout.LayoutParams(width, Math.round(width / 6.4F)));

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {


            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.closeDrawers();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Keeps focusView and touchTextView in opposite states, so exactly one of them is visible
        // depending on whether the input has focus.
        quickNoteInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    focusView.setVisibility(View.GONE);
                    touchTextView.setVisibility(View.VISIBLE);
                } else {
                    focusView.setVisibility(View.VISIBLE);
                    touchTextView.setVisibility(View.GONE);
                }
            }
        });
        touchTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    if ((motionEvent.getX() - Math.round(touchTextView.getWidth() * 2 / 3)) > 100) {
                        btnQuickAddNoteClick(touchTextView);
                        return true;
                    }
                return false;
            }
        });
        // Tapping this view hides the whole ad container; bannerAd is always non-null after
        // onCreate, so the check passes.
        clickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerAd != null)
                    adContainer.setVisibility(View.GONE);
            }
        });

        // Registered with LocalBroadcastManager, so only broadcasts sent through it in this app
        // with this action reach displayStyleReceiver. The matching unregister is in onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.lanvefen.cloudnote.displaystylechange");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.displayStyleReceiver, intentFilter);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (noteListFragment != null) {
            fragmentTransaction.hide(noteListFragment);
        } else {
            // Only style 2 installs a fragment. For any other style the container stays empty and
            // noteListFragment stays null, which the null checks elsewhere allow for.
            switch (AppConfig.noteDisplayStyle) {
                case 2:
                    if (noteFragment == null) noteFragment = new NoteListFragment2();
                    noteListFragment = noteFragment;
                    noteList = noteListFragment.notes;
                    fragmentTransaction.add(R.id.noteListContainer, noteListFragment);
                    fragmentTransaction.show(noteFragment);
                    fragmentTransaction.commit();
                    break;
            }
        }
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        findViewById(R.id.tvCheckUpdate).setOnClickListener(new UpdateClickListener(this));
        // Makes sure the drawer starts closed.
        closeDrawer();
        // Lets onRefreshOnlineNotes receive RefreshNotesEvent posts. It must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        Handler handler = new Handler();
        // The Handler is created on the main thread, so startServiceTask runs there one second
        // after onCreate, after the UI is set up.
        handler.postDelayed(startServiceTask, 1000);
        checkPermissionForResultService();
    }

    private void checkPermissionForResultService() {
        // Request code 1 is checked in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Records the current network type in networkTypeName and then asks CloudNoteService to fetch
     * notes, using the service command extra.
     */
    Runnable startServiceTask = new Runnable() {
        @Override
        public void run() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, so
            // networkTypeName then stays "".
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            MainActivity.networkTypeName = "";
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                MainActivity.networkTypeName = activeNetworkInfo.getTypeName();
            }
            Intent intent = new Intent(MainActivity.this, CloudNoteService.class);
            intent.putExtra("com.lanvefen.cloudnote.servicecommand", "startservicetogetnotenow");
            MainActivity.this.startService(intent);
        }
    };

    /**
     * Redraws the list, when there is one, as a display-style broadcast arrives; the fragment itself
     * is swapped on return from Settings (request code 4).
     */
    private BroadcastReceiver displayStyleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (noteListFragment != null) {
                noteListFragment.refreshAdapter();
            }
        }
    };

    /**
     * Built lazily and reused, so that starting and stopping the spinner both act on the same
     * animation object. It makes one full linear turn around the icon's centre every 500 ms and
     * repeats without end.
     */
    private RotateAnimation getRefreshAnimation() {
        if (refreshAnimation == null) {
            refreshAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnimation.setInterpolator(new LinearInterpolator());
            refreshAnimation.setRepeatCount(Animation.INFINITE);
            refreshAnimation.setDuration(500);
        }
        return refreshAnimation;
    }

    /**
     * Needs both camera and audio permission. Request code 2 is handled by onPermissionsDenied() on denial and by
     * onPermissionsGranted() on grant, and onPermissionsGranted() calls this method again.
     */
    final void startAudioRecording() {
        String[] perms = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(new Intent(MainActivity.this, AudioRecoderActivity.class), 3);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.act_scale_to_00);
        } else {
            // The rationale string is shown by EasyPermissions before the system prompt. Code 2
            // links this request to the callbacks below.
            EasyPermissions.requestPermissions(this, "语音便签需要录音权限，请允许应用使用录音权限。",
                    2, perms);
        }
    }

    public void closeDrawer() {
        this.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Only request code 2 (camera plus audio) is handled. A denial that is permanent opens an
     * AppSettingsDialog pointing the user to the app's settings; an ordinary denial only shows a
     * toast. Denial of code 1 is reported in onRequestPermissionsResult instead.
     */
    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        if (i == 2) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setTitle(R.string.permission_required_title);
                builder.setRationale(R.string.permission_location_and_storage_again);
                builder.build().show();
            } else {
                Toast.makeText(this, R.string.permission_failed, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread whatever thread posted the event, so the icon can
     * be changed directly. Action 0 starts the spinner, 1 is ignored, 2 stops it, and any other
     * value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOnlineNotes(RefreshNotesEvent refreshNotesEvent) {
        switch (refreshNotesEvent.action) {
            case 0:
                if (!MainActivity.canShowRefresh) {
                    return;
                }
                this.refreshIcon.setVisibility(View.VISIBLE);
                this.refreshIcon.startAnimation(getRefreshAnimation());
                return;
            case 1:
                return;
            case 2:
                MainActivity.canShowRefresh = true;
                // cancel stops the shared animation and clearAnimation detaches it from the view.
                // After that the icon is hidden, so a later action 0 starts it fresh.
                getRefreshAnimation().cancel();
                this.refreshIcon.clearAnimation();
                this.refreshIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses background.jpg from the app's files directory as the root background. With no file the
     * current background is kept. Any exception while decoding or setting it is swallowed and
     * leaves the screen as it was.
     */
    public void loadBackground() {
        String path = AppConfig.getFilesDirPath(this) + "/background" + ".jpg";
        File file = new File(path);
        if (!file.exists()) return;
        try {
            Drawable d = Drawable.createFromPath(path);
            // setBackground exists only from API 16 (Jelly Bean); older versions need the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  //当前SDK版本为以下，作以兼容
                rootLayout.setBackground(d);
            } else {
                rootLayout.setBackgroundDrawable(d);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array happens when the request was interrupted; it is treated as a
        // denial.
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, R.string.permission_write_external, Toast.LENGTH_LONG).show();
        }
        // Forwarding to EasyPermissions is what triggers the onPermissionsDenied() and onPermissionsGranted() callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs on every resume. While the "hasreadstartup" flag in the "note_config" preferences is
     * false or missing, StartupActivity is launched again each time this screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("note_config", MODE_PRIVATE);
        Boolean hasReadStartupGuide = sharedPreferences.getBoolean("hasreadstartup", false);
        if (!hasReadStartupGuide) {
            Intent intent = new Intent(this, StartupActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * hasPermissions in startAudioRecording checks both permissions again, so the recorder opens
     * only once camera and audio are both granted; otherwise the request is made again.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        if (2 == i) {
            startAudioRecording();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows the logged-in state and closes the drawer. getUserId must hold an integer string
     * whenever NetworkUtils.isSyncAvailable is true, or parseInt throws.
     */
    public void updateUserInfo() {
        NoteConfig config = NoteConfig.getInstance(this.context);
        if (NetworkUtils.isSyncAvailable(this)) {
            NoteSyncApi.syncLoginState(this, Integer.parseInt(config.getUserId()), config.getUserToken(), config.getDeviceId());
        }
        logoutButton.setVisibility(View.VISIBLE);
        userNameView.setVisibility(View.VISIBLE);
        userNameView.setText(config.getUserName());
        loginButton.setVisibility(View.GONE);
        registerButton.setVisibility(View.GONE);
        closeDrawer();
    }

    /**
     * The ad container is shown only after an ad actually arrives. It is hidden again when the ad
     * is closed or clicked.
     */
    @Override
    public void onADReceive() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onADClicked() {
        if (bannerAd != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADCloseOverlay() {
    }

    /**
     * Opens the text note editor with noteaction 2. Request code 1 makes onActivityResult reload
     * the list on RESULT_OK.
     */
    public void onbtnAddNoteClick(View v) {
        Intent intent = new Intent(this, NoteActivity.class);
        intent.putExtra("com.lanvefen.cloudnote.noteaction", 2);
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 5 reloads the list on RESULT_OK. The transition slides the editor in from the
     * bottom.
     */
    public void onbtnAddHandNoteClick(View v) {
        Intent intent = new Intent(this, HandNoteActivity.class);
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.act_scale_to_00);
    }

    /**
     * Records the style before Settings opens; the request code 4 branch compares against it on
     * return.
     */
    public void onbtnSettingsClick(View v) {
        closeDrawer();
        lastDisplayStyle = AppConfig.noteDisplayStyle;
        startActivityForResult(new Intent(MainActivity.this, SettingsActivity.class), 4);
    }

    public void onbtnFeedBackClick(View v) {
        closeDrawer();
        startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
    }

    public void onbtnAboutClick(View v) {
        closeDrawer();
        startActivity(new Intent(MainActivity.this, AboutActivity.class));
    }

    /**
     * Once "IgnoreQRCodePrompt" is true the scanner opens directly with request code 2. Otherwise
     * a prompt appears, where both buttons open the scanner and Yes also stores the flag. commit
     * writes the preference synchronously before the scanner starts.
     */
    public void onBtnQRCodeLoginClick(View v) {
        final SharedPreferences preferences = getSharedPreferences("note_config",
                Context.MODE_PRIVATE);
        boolean ignorePrompt = preferences.getBoolean("IgnoreQRCodePrompt", false);
        if (ignorePrompt) {
            Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
            startActivityForResult(intent, 2);
            return;
        }
        final LayoutInflater factory = LayoutInflater.from(MainActivity.this);
        final View qrcodeLoginPromptView = factory.inflate(R.layout.qrcode_login_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.qrcode_login_prompt_title)
                .setCancelable(true)
                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, 2);
                    }
                })
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean("IgnoreQRCodePrompt", true).commit();
                        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, 2);
                    }
                });
        builder.setView(qrcodeLoginPromptView);
        builder.show();

    }

    public void onBtnHotAppClick(View v) {
    }

    /**
     * Counts as logged in when the user id is neither "" nor "0" and the token is non-empty; then
     * a logout dialog is shown. In every other case the login dialog opens, and a successful login
     * runs updateUserInfo. showLeftPanel uses a different test: it checks the device id instead of
     * the token.
     */
    public void onBtnLoginClick(View v) {
        NoteConfig config = NoteConfig.getInstance(this.context);
        if (!"".equals(config.getUserId()) && !"0".equals(config.getUserId())) {
            if (!"".equals(config.getUserToken())) {
                final LogoutDialog logoutDialog = new LogoutDialog();
                logoutDialog.show(getFragmentManager(), null);
                logoutDialog.setListener(new LogoutDialog.OnLogoutDismissListener() {
                    @Override
                    public void onDismissed(boolean confirmed) {
                        // Runs only when the logout is confirmed. The UI then switches back
                        // to the logged-out state and the service is told to log out.
                        if (confirmed) {
                            MainActivity.this.logoutButton.setVisibility(View.GONE);
                            MainActivity.this.userNameView.setVisibility(View.GONE);
                            MainActivity.this.loginButton.setVisibility(View.VISIBLE);
                            MainActivity.this.registerButton.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(MainActivity.this, CloudNoteService.class);
                            intent.putExtra("com.lanvefen.cloudnote.servicecommand", "startservicelogout");
                            MainActivity.this.startService(intent);
                        }
                    }
                });
                return;
            }
        }
        final LoginDialog loginDialog = new LoginDialog();
        loginDialog.setListener(new LoginDialog.OnLoginSuccessListener() {
            @Override
            public void onLoginSuccess() {
                MainActivity.this.updateUserInfo();
            }
        });
        loginDialog.show(getFragmentManager(), null);
    }

    /**
     * If no app handles the market URI, or any other exception occurs, a toast is shown instead.
     */
    public void onBtnCommentAppClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=com.lanvefen.cloudnote");
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "打开应用市场错误！", Toast.LENGTH_LONG).show();
        }
    }

    public void onBtnExitClick(View v) {
        finish();
    }

    public void onBtnTellFriendClick(View v) {
    }

    public void onLMaskPanelClick(View v) {
        closeDrawer();
    }

    /**
     * The note row is inserted with the default list-note text before the editor opens, so it
     * exists whatever result comes back. Its localid and noteid are handed to SubNoteActivity, and
     * request code 6 reloads the list on RESULT_OK.
     */
    public void onbtnAddListNoteClick(View v) {
        HashMap<String, String> noteMap = NoteDbUtils.insertNote(this, getString(R.string.defaultlistnote), 0, 3);
        Intent intent = new Intent(this, SubNoteActivity.class);
        intent.putExtra("localid", noteMap.get("localid"));
        intent.putExtra("noteid", noteMap.get("noteid"));
        intent.putExtra("mynote", "列表便签");
        startActivityForResult(intent, 6);
    }

    /**
     * Unregisters the receiver and the EventBus subscriber that onCreate registered, and releases
     * the banner, before calling super.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.displayStyleReceiver);
        EventBus.getDefault().unregister(this);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    /**
     * Closes the drawer whenever the screen leaves view, so it is closed on return.
     */
    @Override
    protected void onStop() {
        closeDrawer();
        super.onStop();
    }

    /**
     * One back press can both close the drawer and release focus from an empty quick-note input.
     * Only when neither happens does the default back action run. An input that holds text keeps
     * its focus.
     */
    @Override
    public void onBackPressed() {
        boolean handled = false;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            handled = true;
        }
        // Moving focus to focusView makes the input's focus listener hide touchTextView.
        if (quickNoteInput.isFocused() && quickNoteInput.getText().toString().equals("")) {
            focusView.setVisibility(View.VISIBLE);
            focusView.requestFocus();
            handled = true;
        }
        if (!handled) super.onBackPressed();
    }

    /**
     * Before opening the drawer it refreshes the account views. The user counts as logged out when
     * the user id is "" or "0" or the device id is "", and the login and register buttons are then
     * shown instead of the user name and logout button.
     */
    public void showLeftPanel(View view) {
        NoteConfig config = NoteConfig.getInstance(this.context);
        if ("".equals(config.getUserId()) || "0".equals(config.getUserId()) || "".equals(config.getDeviceId())) {
            logoutButton.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            userNameView.setText(config.getUserName());
            loginButton.setVisibility(View.GONE);
            registerButton.setVisibility(View.GONE);
        }
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
