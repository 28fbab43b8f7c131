// Stand-in for the game SDK's YX116ExitCallBack.
package com.yx116.gamesdk.callback;

public interface YX116ExitCallBack {
	void onExit();
}
