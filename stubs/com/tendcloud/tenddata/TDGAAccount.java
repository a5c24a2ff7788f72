package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for TalkingData's game account: each setter logs what it would send. */
public class TDGAAccount {
	/**
	 * TalkingData's own AccountType has more values, such as QQ; this stub has only these two.
	 */
	public enum AccountType {
		ANONYMOUS, REGISTERED
	}

	public enum Gender {
		UNKNOWN, MALE, FEMALE
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	private void set(String field, Object value) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " " + field + "=" + value);
	}

	public void setAccountName(String name) {
		set("name", name);
	}

	public void setGameServer(String server) {
		set("server", server);
	}

	public void setLevel(int level) {
		set("level", level);
	}

	public void setAge(int age) {
		set("age", age);
	}

	public void setAccountType(AccountType type) {
		set("type", type);
	}

	public void setGender(Gender gender) {
		set("gender", gender);
	}
}
