/*
 * Holds app-wide constants, preference keys and mutable static state, plus small helpers. Server
 * base URLs come from AppConfig.serverUrl, and script names are appended to them. The STORED_
 * fields are plain statics that CloudNoteService.onCreate fills from the note_config preferences
 * and that classes such as FeedbackActivity read. The helpers check for connected Wi-Fi, build the
 * upload-field flag string, format the current time and build the database path.
 */
package com.lanvefen.cloudnote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvefen.cloudnote.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CntValues {
	/**
	 * Base for the note scripts below; a request URL is this base plus a script name, the same way
	 * FeedbackActivity joins JEOE_UTIL_HOST and JEOE_UTIL_FEEDBACK.
	 */
	public static String API_HOST = AppConfig.serverUrl("http://note.example/api/v4/");
	public static String API_GETNOTE = "get_notes.php";
	public static String API_UDPNOTE = "update_note.php";
	public static String API_DELNOTE = "del_note.php";
	public static String API_HIDENOTE = "hide_note.php";

	public static String SSO_HOST = AppConfig.serverUrl("https://sso.example/v2/");
	public static String SSO_LOGIN = "login_80124.php";
	public static String SSO_REG = "reg_6541z.php";

	/**
	 * File name only; getAppPath turns it into a full path inside the app's private files
	 * directory.
	 */
	public static String DB_NAME = "cloudnote.sdb";

	public static String JEOE_UTIL_HOST = AppConfig.serverUrl("http://tools.example/utils/");
	public static String JEOE_UTIL_FEEDBACK = "feedback.php";

	public static String CNT_USER_AGENT = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1) ; .NET CLR 2.0.50727; .NET CLR 1.1.4322; InfoPath.1)";

	// 用于Activity间传递数据的KEY
	public static String TRANS_NOTE_FLAG = "NoteData";

	public static String ALARMRECEIVER_ACTION = "JEOE_NOTE_ALARM";
	// Activity的Request Code
	public static int ACTIVITYRESULT_REQ_EDITNOTE = 1;
	// 在EditActivity使用，用于告知BaseListActivity，是否删除了某条记录
	public static String INTENT_TRANS_NOTEDELETED = "noteisdeleted";

	// 长时间格式：年-月-日 时:分:秒
	public static String LONG_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/********************* 默认值 *************************/
	// 默认背景颜色索引值
	public static int DEFAULT_BGCOLORINDEX = 3;
	// 默认列表的显示风格
	public static int DEFAULT_LISTSTYLE = 1;
	// 默认为允许使用移动网络进行同步
	public static final Boolean DEFAULT_WIFIONLY = false;

	/********************* 字段定义 *************************/
	// 在MAP中各字段名称
	public static String MAP_FIELD_NOTE = "mynote";
	/**
	 * Keys under which a note's values sit in a Map; code that writes such a map and code that
	 * reads it must use the same keys.
	 */
	public static String MAP_FIELD_ID = "id";
	public static String MAP_FIELD_ALERTTYPE = "alerttype";
	public static String MAP_FIELD_ALERTVALUE1 = "alertvalue1";
	public static String MAP_FIELD_ALERTVALUE2 = "alertvalue2";
	public static String MAP_FIELD_ALERTVALUE3 = "alertvalue3";

	public static String MAP_FIELD_BGCOLORINDEX = "bgcolorindex";
	public static String MAP_FIELD_FONTCOLOR = "fontcolor";
	public static String MAP_FIELD_LISTSTYLE = "liststyle";

	/********************* 常量定义 *************************/
	public static int REQ_UNKNOWNERROR = -999;
	/**
	 * FeedbackActivity treats the reply text "0", this same value, as success. It starts from
	 * REQ_UNKNOWNERROR, so a request that never completes reads as failure.
	 */
	public static int REQ_SUCCEED = 0;

	// 笔记 的 列表显示模式。
	// 默认的，以笔记为单位进行列表，即，以每一条笔记为想，进行展现。
	public static int LISTMODE_NOTE = 0;
	// 正常的列表模式，以分类为单位，进行列表
	public static int LISTMODE_NORMAL = 1;

	/********************* 配置 *************************/
	// 配置文件名称
	public static String CFG_FILE = "note_config";
	// 用户名
	public static String CFGFLD_USERNAME = "UserName";
	// 登录成功召会的用户ID(返回)
	public static String CFGFLD_USERID = "UserId";
	// 密码
	public static String CFGFLD_PASSWORD = "Password";
	// 设备ID（为成功登陆后返回的值）
	public static String CFGFLD_DEVICEID = "DeveiceID";
	// 配置项：是否以笔记为单位进行列表（即不分分类）
	public static String CFGFLG_LISTMODE = "ListMode";

	// 配置项：同步时，仅WI-FI生效
	public static String CFG_SYNC_WIFIONLY = "SyncOnlyWifi";
	// 配置项：同步时间间隔
	public static String CFG_SYNC_INTERVAL = "SyncInterval";

	/********************* 运行时保存的 *************************/
	// 存放用户ID：从登陆成功会返回的值
	public static String STORED_USERID = "";
	// 存放用用户：登陆用的用户名
	public static String STORED_USERNAME = "";
	// 存放密码
	public static String STORED_PASSWORD = "";
	// 设备ID（为成功登陆后返回的值）
	public static String STORED_DEVICEID = "";
	// 存放列表显示模式
	public static int STORED_LISTMODE = 0;
	// 存放仅Wi-Fi环境同步配置
	public static Boolean STORED_WIFI_ONLY = CntValues.DEFAULT_WIFIONLY;

	// 存放同步间隔
	public static int STORED_SYNC_INTERVAL = 30;

	// 默认的，30分钟同步服务端
	public static final int DEFAULT_SYNCINTERVAL = 30;

	/********************* 默认上传字段配置 *************************/
	// 上传笔记内容
	public static int UPFIELDS_NOTE = 1;
	// 上传背景颜色索引
	public static int UPFIELDS_BGCOLORINDEX = 2;
	// 上传字体名称
	public static int UPFIELDS_FONTNAME = 3;
	// 上传字体大小
	public static int UPFIELDS_FONTSIZE = 4;
	// 上传字体加粗状态
	public static int UPFIELDS_FONTBOLD = 5;
	// 上传透明度
	public static int UPFIELDS_TRANS = 6;

	// 上传是否已列表形式展示
	public static int UPFIELDS_SHOWASLIST = 7;
	// 上传提醒设置
	public static int UPFIELDS_ALERT = 8;
	// 上传是否保持在最前
	public static int UPFIELDS_ISTOPMOST = 9;

	// 闹钟提醒方式

	// 无提醒
	public static final int ALERT_NONE = 0;
	// 固定时间提醒
	public static final int ALERT_FIXEDTIME = 1;
	// 每小时提醒
	public static final int ALERT_EVERYHOUR = 2;
	// 每天提醒
	public static final int ALERT_EVERYDAY = 3;
	// 每周提醒
	public static final int ALERT_EVERYWEEK = 4;
	// 每月提醒
	public static final int ALERT_EVERYMONTH = 5;

	/**
	 * True only when an active network exists, is connected and is of Wi-Fi type. A missing
	 * connectivity service or no active network gives false.
	 */
	public static Boolean isWifiEnabled(Context context) {
		Boolean wifienabled = false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connManager != null)
		{
			NetworkInfo netInfo = connManager.getActiveNetworkInfo();
			if(netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI)
				wifienabled = true;
		}
		return wifienabled;
	}
	/**
	 * Builds a 20-character string of '1'/'0' flags: nine positions for UPFIELDS_NOTE through
	 * UPFIELDS_ISTOPMOST in numeric order, then eleven fixed '1's. For example, a list holding 1
	 * and 8 gives "100000010" followed by eleven '1's, and an empty list gives nine '0's then the
	 * eleven '1's.
	 */
	public static String GetUploadFieldsStr(ArrayList<Integer> uploadFields) {
		String str = "";
		// Null means upload everything, so all 20 positions become '1'.
		if (uploadFields == null) {
			str = "111111111";
		} else {
			// Each test appends one character, so the order of these tests fixes the positions,
			// not the order of the list; duplicates in the list change nothing.
			if (uploadFields.contains(UPFIELDS_NOTE))
				str = "1";
			else
				str = "0";

			if (uploadFields.contains(UPFIELDS_BGCOLORINDEX))
				str += "1";
			else
				str += "0";

			if (uploadFields.contains(UPFIELDS_FONTNAME))
				str += "1";
			else
				str += "0";

			if (uploadFields.contains(UPFIELDS_FONTSIZE))
				str += "1";
			else
				str += "0";

			if (uploadFields.contains(UPFIELDS_FONTBOLD))
				str += "1";
			else
				str += "0";

			if (uploadFields.contains(UPFIELDS_TRANS))
				str += "1";
			else
				str += "0";

			if (uploadFields.contains(UPFIELDS_SHOWASLIST))
				str += "1";
			else
				str += "0";

			if (uploadFields.contains(UPFIELDS_ALERT))
				str += "1";
			else
				str += "0";

			if (uploadFields.contains(UPFIELDS_ISTOPMOST))
				str += "1";
			else
				str += "0";
		}
		// 以后的字段都上传
		return str + "11111111111";
	}

	/**
	 * Current local time in 24-hour form, the same pattern as LONG_DATETIME_FORMAT; a new
	 * formatter is built on each call.
	 */
	public static String getCurrTime() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		String ctime = sdf.format(date.getTime());

		return ctime;
	}

	/**
	 * Full database path: the app's private files directory, a slash, then DB_NAME.
	 */
	public static String getAppPath(Context context) {
		return context.getFilesDir().toString() + "/" + CntValues.DB_NAME;
	}
}
