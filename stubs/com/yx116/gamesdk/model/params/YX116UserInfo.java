// Stand-in for the game SDK's signed-in user: its name and id.
package com.yx116.gamesdk.model.params;

public class YX116UserInfo {
	private final String userName;
	private final String uid;

	public YX116UserInfo(String userName, String uid) {
		this.userName = userName;
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getUid() {
		return uid;
	}
}
