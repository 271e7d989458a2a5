/*
 * Runs an action only when the user counts as logged in, and otherwise opens a login screen with
 * the action held back. run checks the stored login time and LoginModel's in-memory login flag. It
 * then either executes the agent at once or parks it in a single static slot and starts the login
 * screen. getAgent returns the parked agent. resume clears the slot, then reports success to the
 * agent it is given and executes it; cancel only drops the slot. A later run or login overwrites
 * any agent already parked.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

import android.content.Context;
import android.content.Intent;

import com.neu.si.ca_haerbin_renshe.main.login.LoginActivity;
import com.neu.si.ca_haerbin_renshe.main.login.yc.YcLoginMainActivity;

public class LoginManager {

	private static LoginAgent staticAgent = null;

	private LoginManager() {
	}

	public static void run(Context context, LoginAgent agent) {
		if (context == null)
			return;
		// Instance must run first because getLoginTime reads preferences through LoginModel's
		// static context.
		LoginModel.Instance(context);
		long loginTime = LoginModel.getLoginTime("loginTime");
		int hours = 0;
		long dayTime = System.currentTimeMillis() - loginTime;
		// Elapsed milliseconds divided by 3,600,000 give whole hours. A stored time of 0 (never
		// set, or cleared at logout) gives a huge value and so takes the re-login branch.
		hours = (int) (dayTime / (1000 * 60 * 60));
		// 登录超过720小时需重新登录
		if (hours >= 720) {
			agent.onNeedLogin();
			// Any open login screen is finished before a fresh one starts; FLAG_ACTIVITY_NEW_TASK
			// lets a non-Activity context start it.
			if (YcLoginMainActivity.instance() != null) {
				YcLoginMainActivity.instance().finish();
			}
			Intent intent = new Intent(context, YcLoginMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The agent is parked before the screen starts, so getAgent already returns it when
			// the screen comes up.
			LoginManager.staticAgent = agent;
			context.startActivity(intent);
		} else {
			if (needLogin()) {
				// 需要登录
				agent.onNeedLogin();
				if (YcLoginMainActivity.instance() != null) {
					YcLoginMainActivity.instance().finish();
				}
				Intent intent = new Intent(context, YcLoginMainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				LoginManager.staticAgent = agent;
				context.startActivity(intent);
			} else {
				// 不需要登录，直接执行代理
				LoginManager.staticAgent = null;
				agent.execute();
			}
		}

	}

	private static boolean needLogin() {
		return !LoginModel.getUserPermission();
	}

	public static LoginAgent getAgent() {
		return staticAgent;
	}

	public static LoginMenuOption getLoginMenuOption() {
		if (!LoginModel.getUserPermission()) {
			return LoginMenuOption.OPTION_LOGIN;
		} else {
			return LoginMenuOption.OPTION_LOGOUT;
		}
	}

	public static void login(Context context, LoginMenuOption option) {
		login(context, option, null);
	}

	public static void login(Context context, LoginMenuOption option, LoginAgent agent) {
		context.startActivity(new Intent(context, LoginActivity.class));
		// Replaces any parked agent, even with null, so a pending action from run is lost.
		staticAgent = agent;
	}

	public static void cancel() {
		staticAgent = null;
	}

	/** 登录完成：放下暂存的代理，继续执行触发登录的操作 */
	public static void resume(LoginAgent agent) {
		// Clearing comes first, so an agent whose execute calls run again can park itself anew
		// without being wiped afterwards.
		cancel();
		if (agent != null) {
			agent.onLoginSuccess();
			agent.execute();
		}
	}

	public enum LoginMenuOption {
		OPTION_LOGIN, OPTION_LOGOUT
	}
}
