/*
 * Keeps login state in static fields and persists it in shared preferences through AppGlobalHelper
 * and SharedPreferencesUtils. Instance must be called with a Context before any static reader
 * runs, because every read and write uses the static context it stores. setLoginInfo records a
 * successful login and sets the in-memory flag. clearLoginInfo wipes the stored entries, and
 * refreshLoginForStart rebuilds the flag at startup from the stored auto flag, type and token.
 * Accounts are stored encrypted under CRC32-derived keys; the token, user info and person info are
 * stored as JSON.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

import android.content.Context;
import android.content.Intent;

import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.base.bean.UserInfo;
import com.neu.si.ca_haerbin_renshe.main.login.LoginActivity;
import com.neu.si.ca_haerbin_renshe.main.util.Crc32Util;
import com.neu.si.ca_haerbin_renshe.main.util.SharedPreferencesUtils;
import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.base.core.utils.DesUtil;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;

public class LoginModel {

	/**
	 * 登录历史的键值
	 */
	public final static String PREF_HISTORY = "pref_history";

	/**
	 * 登录类型
	 */
	public final static String PREF_LOGIN_TYPE = "login_type";

	/**
	 * 登录账号
	 */
	public final static String PREF_LOGIN_USERACC = "login_useracc";

	/**
	 * 最后一次登录成功的账号
	 */
	public final static String PREF_LOGIN_LASTUSERACC = "last_login_useracc";

	/**
	 * 登录授权信息
	 */
	public final static String PREF_LOGIN_AuthToken = "login_AuthToken";

	/**
	 * 登录个人信息
	 */
	public final static String PREF_LOGIN_USERINFO = "login_userinfo";

	/**
	 * 自动登录标志
	 */
	public final static String PREF_LOGIN_AUTO = "login_auto";

	public static final String PREF_LOGIN_GIRDERUSER = "login_girderuser";

	public final static String PREF_TOKEN_TIME = "token_time";

	/**
	 * Visitor 游客 UserName 用户名 Email 电子邮件 Mobile 手机 IDNO 身份证
	 */
	public enum LoginType {
		Visitor, UserName, Email, Mobile, IDNO, None
	}

	/**
	 * password 密码
	 */
	public enum GrantType {
		password
	}

	/**
	 * 可操作类型
	 */
	public enum LoginScope {
		mobile
	}
	/**
	 * 登录类型
	 */
	public static final int LOGIN_TYPE_EMAIL    = 2;
	public static final int LOGIN_TYPE_MOBILE   = 3;
	/**
	 * 登录类型
	 */
	public static final int LOGIN_TYPE_USERNAME = 1;
	public static final int LOGIN_TYPE_VISITOR  = -1;

	private static LoginModel instance;
	/**
	 * Shared by all static readers and writers; it is null until Instance has run once.
	 */
	private static Context context;
	private static String initPass;
	/**
	 * Set only as a side effect of readLoginType and setLoginFailed; it holds one of the
	 * LOGIN_TYPE_* values.
	 */
	private int loginType = LOGIN_TYPE_VISITOR;
	private static String loginAccount;
	private static String userId;
	/**
	 * 最后登录成功的账号
	 */
	private static String lastloginAccount;
	// 用户是否登录
	private static boolean hasLoginned = false;

	private static long tokeTime;

	private LoginModel(Context contextCur) {
		context = contextCur;
	}

	/**
	 * The instance is built only once, so the context from the first call is the one kept.
	 */
	public static LoginModel Instance(Context contextCur) {
		if (instance == null) {
			instance = new LoginModel(contextCur);
		}
		return instance;
	}

	/**
	 * 设置登录信息
	 * @param loginTypeName 登录类型
	 * @param account  用户账号
	 * @param password 用户密码
	 * @param isAuto  是否自动登录
	 * @param authToken 授权信息
	 */
	public void setLoginInfo(String loginTypeName, String account, String password, boolean isAuto, AuthToken authToken) {

		saveLoginType(loginTypeName);
		saveLoginAccount(account);
		saveLastLoginAccount(account);
		saveLoginAuto(isAuto);
		saveLoginAuthToken(authToken);
		setInitPass(password);
		// Stamps the current time, which LoginManager.run measures its 720-hour limit against.
		setLoginTime(true);
		// Only the in-memory flag is set; it is not persisted, so after a restart
		// refreshLoginForStart must rebuild it.
		hasLoginned = true;
	}

	/**
	 * 登录失败
	 */
	public void setLoginFailed() {
		// Stored preferences are left as they are; only the in-memory state is reset.
		loginType = LOGIN_TYPE_VISITOR;
		hasLoginned = false;
	}


	public void outApp() {
		// Keeps all stored data, so the next refreshLoginForStart can restore the login.
		hasLoginned = false;
	}

	/**
	 * 清除登录信息
	 */
	public void clearLoginInfo() {
		// Storing the Visitor name makes readLoginType map back to LOGIN_TYPE_VISITOR.
		saveLoginType(LoginType.Visitor.toString());
		saveLoginAccount(null);
		saveLoginAuto(false);

		// Each entry is rewritten only when something is stored. setLoginTime(false) writes 0,
		// which LoginManager.run treats as expired.
		if (readLoginAuthToken() != null) {
			saveLoginAuthToken(null);
		}
		if (getPersonInfo() != null) {
			setPersonInfo(null);
		}
		if(getLoginTime("loginTime") != 0){
			setLoginTime(false);
		}
		if(readLoginUserInfo() != null){
			saveLoginUserInfo(null);
		}
		hasLoginned = false;

	}

	/**
	 * 获取登录账号
	 * @return 登录账号
	 */
	public static String getLoginAccount() {
		return loginAccount;
	}

	public static String getLastloginAccount() {
		return lastloginAccount;
	}

	public static String getUserId() {
		return userId;
	}

	/**
	 * 判断是否已登录
	 */
	public static boolean hasLogin() {
		return hasLoginned;
	}

	/**
	 * 判断登录类型并设置和登录状态相关信息
	 */
	public void restoreLoginStatus() {
		// Called for its side effect on loginType; the returned name is not used.
		readLoginType();
		if (loginType == LOGIN_TYPE_VISITOR) {
			hasLoginned = false;
		} else if (loginType == LOGIN_TYPE_USERNAME || loginType == LOGIN_TYPE_EMAIL || loginType == LOGIN_TYPE_MOBILE) {
			// Only the current account is restored here; lastloginAccount stays null until
			// setLoginInfo, although readLastLoginAccount can read the stored copy.
			loginAccount = readLoginAccount();
			hasLoginned = true;
		}
	}

	/**
	 * 是否有操作权限
	 */
	public static boolean getUserPermission() {
		// Same flag as hasLogin and isHasLoginned; LoginManager decides whether login is needed
		// from this alone.
		return hasLoginned;
	}

	/**
	 * 保存登录类型
	 * @param loginTypeName 登录类型
	 */
	private void saveLoginType(String loginTypeName) {
		AppGlobalHelper.setSharePref(context, PREF_LOGIN_TYPE, loginTypeName);
	}

	/**
	 * 读取登录类型
	 * @return 登录类型
	 */
	public String readLoginType() {
		// Example: a stored "Mobile" sets LOGIN_TYPE_MOBILE (3); "IDNO", "None", "Visitor" or null
		// all set LOGIN_TYPE_VISITOR (-1). The raw name is returned and may be null.
		String loginTypeName = AppGlobalHelper.getSharePrefStr(context, PREF_LOGIN_TYPE);
		if (loginTypeName != null) {
			if (loginTypeName.equals(LoginType.UserName.toString())) {
				loginType = LOGIN_TYPE_USERNAME;
			} else if (loginTypeName.equals(LoginType.Email.toString())) {
				loginType = LOGIN_TYPE_EMAIL;
			} else if (loginTypeName.equals(LoginType.Mobile.toString())) {
				loginType = LOGIN_TYPE_MOBILE;
			} else {
				loginType = LOGIN_TYPE_VISITOR;
			}
		} else {
			loginType = LOGIN_TYPE_VISITOR;
		}

		return loginTypeName;
	}

	/**
	 * 保存登录账号
	 * @param loginAccount  登录账号
	 */
	private void saveLoginAccount(String loginAccount) {
		// The in-memory account is updated before encryption, so if encryption or the write
		// throws, memory and storage disagree.
		this.loginAccount = loginAccount;
		try {
			// DesUtil gets the preference name as its second argument, and the value is stored
			// under the CRC32 of that name.
			String encryStr = DesUtil.encrypt(loginAccount, PREF_LOGIN_USERACC);
			AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_USERACC), encryStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 保存最后一次登录成功的账号信息
	 * @param lastloginAccount  登录账号
	 */
	private void saveLastLoginAccount(String lastloginAccount) {
		// clearLoginInfo never touches this entry, so the last account survives logout.
		this.lastloginAccount = lastloginAccount;
		try {
			String encryStr = DesUtil.encrypt(lastloginAccount, PREF_LOGIN_LASTUSERACC);
			AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_LASTUSERACC), encryStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 读取登录账号
	 * @return 登录账号
	 */
	public String readLoginAccount() {
		String decryStr = null;
		try {
			String tmpStr = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_USERACC));
			// Any exception leaves decryStr null, so callers get null.
			decryStr = DesUtil.decrypt(tmpStr, PREF_LOGIN_USERACC);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryStr;
	}

	/**
	 * 读取最后一次登录成功的账号信息
	 */
	public static String readLastLoginAccount() {
		String decryStr = null;
		try {
			// Static, so it depends on Instance having set the context earlier.
			String tmpStr = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_LASTUSERACC));
			decryStr = DesUtil.decrypt(tmpStr, PREF_LOGIN_LASTUSERACC);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryStr;
	}

	/**
	 * 读取登录自动登录标志
	 * @return 登录自动登录标志 true-开启自动登录 false-不自动登录
	 */

	public boolean readLoginAuto() {

		// Only a stored 1 counts as true; any other value reads as false.
		return AppGlobalHelper.getSharePrefInt(context, PREF_LOGIN_AUTO) == 0x01;
	}

	/**
	 * 保存登录自动登录标志
	 * @param isLoginAuto 登录自动登录标志 true-开启自动登录 false-不自动登录
	 */
	private void saveLoginAuto(boolean isLoginAuto) {
		AppGlobalHelper.setSharePref(context, PREF_LOGIN_AUTO, (isLoginAuto) ? 0x01 : 0x00);
	}

	/**
	 * 启动时恢复登录状态
	 */
	public void refreshLoginForStart() {
		// All four conditions must hold. Example: auto flag 1, type "UserName" and a stored token
		// lead to restoreLoginStatus, which sets the flag true. With the auto flag 0,
		// setLoginFailed runs instead. readLoginType runs twice here and resets loginType each
		// time.
		if (readLoginAuto() && !(readLoginType() == null) && !readLoginType().equals(LoginType.Visitor.toString()) && !(readLoginAuthToken() == null)) {
			restoreLoginStatus();
		} else {
			setLoginFailed();
		}
	}

	/**
	 * 保存登录授权信息
	 */
	public void saveLoginAuthToken(AuthToken authToken) {

		try {
			// clearLoginInfo passes null here to erase the stored token.
			String jsonText = JsonUtil.encode(authToken);
			AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_AuthToken), jsonText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取登录授权信息
	 * @return 登录授权信息
	 */
	public static AuthToken readLoginAuthToken() {
		AuthToken authToken = null;
		try {
			String jsonText = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_AuthToken));
			// A missing entry returns null at once; a decode failure is logged and also gives
			// null.
			if (jsonText == null) {
				return null;
			}
			authToken = JsonUtil.decode(jsonText, AuthToken.class);
		} catch (Exception e) {
			LogUtil.w("w", e.getMessage());
		}
		return authToken;
	}

	/**
	 * 保存登录个人信息
	 * @param userInfo 个人信息
	 */
	public static void saveLoginUserInfo(UserInfo userInfo) {

		try {
			String jsonText = JsonUtil.encode(userInfo);
			AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_USERINFO), jsonText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取登录个人信息
	 * @return 登录个人信息
	 */
	public static UserInfo readLoginUserInfo() {
		UserInfo userInfo = null;
		try {
			String jsonText = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_USERINFO));
			if(jsonText == null)
				return null;
			userInfo = JsonUtil.decode(jsonText, UserInfo.class);
		} catch (Exception e) {
			LogUtil.w("w", e.getMessage());
		}
		return userInfo;
	}
	/**
	 * 保存历史
	 * @param loginAccount 用户账号
	 */
	public void saveHistory(String loginAccount) {
		// History is a comma-separated list, newest first, with every entry followed by a comma.
		String historyTxt = AppGlobalHelper.getSharePrefStr(context, PREF_HISTORY);

		if (historyTxt == null)
			historyTxt = "";

		// A leading comma makes the check match whole entries only, not the tail of a longer one.
		if (!("," + historyTxt).contains("," + loginAccount + ",")) {
			StringBuilder historyBuilder = new StringBuilder(historyTxt);
			// Example: history "b,a," with account "a" is left unchanged because ",b,a," contains
			// ",a,"; account "c" gives "c,b,a,".
			historyBuilder.insert(0, loginAccount + ",");
			AppGlobalHelper.setSharePref(context, PREF_HISTORY, historyBuilder.toString());
		}
	}

	/**
	 * 跳转到登录界面
	 */
	public void startLoginActivity() {
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		// The stored context may not be an Activity, so NEW_TASK is needed to start from it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 获取个人信息（登录获取）
	 */
	public static PersonInfo getPersonInfo() {

		// Kept under the plain key "personInfo" through SharedPreferencesUtils, unlike the
		// CRC32-keyed entries. A decode failure is logged and gives null.
		String jsonText = SharedPreferencesUtils.getInstance().getStringValue(context, "personInfo");
		if (jsonText == null) {
			return null;
		}
		PersonInfo personInfo = null;
		try {
			personInfo = JsonUtil.decode(jsonText, PersonInfo.class);
		} catch (Exception e) {
			LogUtil.w("w", e.getMessage());
		}
		return personInfo;
	}

	/**
	 * 获取登录时间
	 *
	 * @param key 键值
	 * @return 登录时间
	 */
	public static long getLoginTime(String key) {
		Long longValue = SharedPreferencesUtils.getInstance().getLongValue(context, key);
		if (longValue == null) {
			// A missing value counts as 0, which LoginManager.run turns into a forced login.
			longValue = 0L;
		}
		return longValue;
	}


	public static void setLoginTime(boolean isLogin) {
		if (isLogin) {
			// Writes the same "loginTime" key that LoginManager.run reads, in milliseconds since
			// the epoch.
			SharedPreferencesUtils.getInstance().setValue(context, "loginTime", System.currentTimeMillis());
		} else {
			SharedPreferencesUtils.getInstance().setValue(context, "loginTime", 0L);
		}
	}

	/**
	 * 保存个人信息（登录获取)
	 * @param personInfo 个人信息
	 */
	public static void setPersonInfo(PersonInfo personInfo) {
		try {
			// clearLoginInfo calls this with null to erase the stored person info.
			String jsonText = JsonUtil.encode(personInfo);
			SharedPreferencesUtils.getInstance().setValue(context, "personInfo", jsonText);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String getInitPass() {
		// Held only in memory; it is set by setLoginInfo and is null after a process restart.
		return initPass;
	}

    public static void setInitPass(String initPass) {
        LoginModel.initPass = initPass;
    }

	/**
	 * 获取用户登录状态
	 * @return true-已登录 false-未登录
	 */
	public static boolean isHasLoginned() {
		return hasLoginned;
	}

	/**
	 * 设置用户登录状态
	 */
	public static void setHasLoginned(boolean hasLoginned) {
		// Changes only the flag, which directly changes getUserPermission and so whether
		// LoginManager.run asks for login.
		LoginModel.hasLoginned = hasLoginned;
	}
}
