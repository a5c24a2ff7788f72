package com.u8.sdk.verify;

/**
 * The result of a login: the account's ids and token when it succeeded, a message when not.
 */
public class UToken {
	private boolean suc;
	/**
	 * The fields start as "", so a failed token's getters give "" rather than null.
	 */
	private String userID = "";
	private String sdkUserID = "";
	private String username = "";
	private String sdkUsername = "";
	private String token = "";
	private String extension = "";
	private String message = "";

	/**
	 * This always builds a success, storing the values as given, so a null argument stays null.
	 */
	public UToken(String userID, String sdkUserID, String username, String sdkUsername, String token, String extension) {
		this.suc = true;
		this.userID = userID;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.sdkUsername = sdkUsername;
		this.token = token;
		this.extension = extension;
	}

	/** An unsuccessful login, with the reason. */
	public UToken(String message) {
		this.suc = false;
		this.message = message;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getUserID() {
		return userID;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getUsername() {
		return username;
	}

	public String getSdkUsername() {
		return sdkUsername;
	}

	public String getToken() {
		return token;
	}

	public String getExtension() {
		return extension;
	}

	public String getMessage() {
		return message;
	}
}
