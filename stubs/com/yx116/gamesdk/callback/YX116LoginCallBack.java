// Stand-in for the game SDK's YX116LoginCallBack.
package com.yx116.gamesdk.callback;

import com.yx116.gamesdk.model.params.YX116UserInfo;

public interface YX116LoginCallBack {
	void onLoginSuccess(YX116UserInfo userinfo);
	void onLoginFailed();
	void onLoginCanceled();
}
