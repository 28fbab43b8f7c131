// Stand-in for the game SDK's pay parameters: only the game name, which MainActivity sets.
package com.yx116.gamesdk.model.params;

public class YX116PayParams {
	private String gamename;

	public String getGamename() {
		return gamename;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
}
