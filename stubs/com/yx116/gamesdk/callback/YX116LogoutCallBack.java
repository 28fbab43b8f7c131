// Stand-in for the game SDK's YX116LogoutCallBack.
package com.yx116.gamesdk.callback;

public interface YX116LogoutCallBack {
	void onSwitch();
	void onLogoutSuccess();
	void onLogoutFail();
}
