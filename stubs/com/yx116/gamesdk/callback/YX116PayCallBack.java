// Stand-in for the game SDK's YX116PayCallBack.
package com.yx116.gamesdk.callback;

public interface YX116PayCallBack {
	void onPaySuccess();
	void onPayFailed();
	void onPayCancel();
	void onPayChecking();
}
