/*
 * Sets up process-wide state when the app starts. It initialises the ad SDK and copies saved
 * preferences into AppConfig's static fields. It counts launches per version code and creates a
 * home-screen shortcut on the first launch of each version. Last, it opens the greenDAO database
 * and session. Other classes reach the database and session through the static getInstance, which
 * is set at the start of onCreate and stays null until then.
 */
package com.lanvefen.cloudnote;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.greendao.DaoMaster;
import com.lanvefen.cloudnote.greendao.DaoSession;
import com.lanvefen.cloudnote.greendao.DatabaseRedirectContext;
import com.lanvefen.cloudnote.greendao.NoteOpenHelper;
import com.qq.e.comm.managers.GDTADManager;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class NoteApplication extends Application {

	/**
	 * Assigned in onCreate; it holds the single application object that getInstance hands out.
	 */
	private static NoteApplication instance;
	private SharedPreferences preferences;
	private NoteOpenHelper dbHelper;
	private SQLiteDatabase database;
	private DaoMaster daoMaster;
	private DaoSession daoSession;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		GDTADManager
				.getInstance()
				.initWith(getApplicationContext(),
						"YOUR_GDT_APP_ID");

		if (NoteApplication.this.preferences == null) {
			NoteApplication.this.preferences = getSharedPreferences(
					"note_config", MODE_PRIVATE);
		}
		final SharedPreferences settings = NoteApplication.this.preferences;
		final SharedPreferences.Editor editor = settings.edit();
		// Each default applies only while its key has never been written. For example, a fresh
		// install gets noteDisplayStyle 2, defaultBgColorIndex 5 and syncInterval 10.
		AppConfig.showAd = settings
				.getInt("showad", 1);
		AppConfig.noteDisplayStyle = settings
				.getInt("com.lanvefen.cloudnote.notedisplaystyle", 2);
		AppConfig.alarmPlaySound = settings.getBoolean(
				"alarmplaysound", true);
		AppConfig.alarmSoundName = settings.getString(
				"alarmsoundname", "");
		AppConfig.alarmSoundUri = settings
				.getString("alarmsounduri", "");
		AppConfig.defaultBgColorIndex = settings.getInt(
				"default_bgcolor_index", 5);
		AppConfig.listMode = settings.getInt(
				"ListMode", 0);
		AppConfig.syncOnlyWifi = settings.getBoolean(
				"SyncOnlyWifi", AppConfig.defaultSyncOnlyWifi);

		AppConfig.syncInterval = settings.getInt(
				"SyncInterval", 10);
		AppConfig.noteListStyle = settings.getInt(
				"noteliststyle", 1);

		try {
			final PackageManager manager = this.getPackageManager();
			final PackageInfo info = manager.getPackageInfo(
					this.getPackageName(), 0);

			final int versionCode = info.versionCode; // 获取版本号
			// There is one counter key per version, so version code 12 gives "VerCode12". An
			// upgrade therefore starts a fresh count at 0 and triggers the shortcut check again.
			final String key = String.format("VerCode%d", versionCode);
			final int runCount = settings.getInt(key, 0);
			if (runCount == 0) {
				// 首次运行当前版本
				if (!NetworkUtils.hasShortcut(this,getString(R.string.app_name)))
					NetworkUtils.createShortcut(this.getApplicationContext(),
							getString(R.string.app_name));
			}
			// The count is incremented on every launch and written asynchronously with apply. If
			// the package lookup throws, the catch skips the increment.
			editor.putInt(key, runCount + 1);
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The database is opened writable once at startup and stays open for the life of the
		// process.
		dbHelper = new NoteOpenHelper(new DatabaseRedirectContext(
				getApplicationContext()), "");
		database = dbHelper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		// IdentityScopeType.None keeps no identity cache, so loading the same row twice yields two
		// separate entity objects.
		daoSession = daoMaster.newSession(IdentityScopeType.None);
	}

	public static NoteApplication getInstance() {
		return instance;
	}

	//得到ORM数据库对象
	public SQLiteDatabase getDatabase() {
		return database;
	}
	//得到DaoSession
	public DaoSession getDaoSession() {
		return daoSession;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
