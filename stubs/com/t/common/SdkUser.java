package com.t.common;

/** Stand-in for the channel SDK's signed-in account (the SDK can't be had here). */
public class SdkUser {
	private final String userid;
	private final String token;

	public SdkUser(String userid, String token) {
		this.userid = userid;
		this.token = token;
	}

	public String getUserid() {
		return userid;
	}

	public String getToken() {
		return token;
	}
}
