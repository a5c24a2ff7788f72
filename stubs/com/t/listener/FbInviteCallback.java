package com.t.listener;

/** Stand-in for the channel SDK's Facebook invite callback (the SDK can't be had here). */
public interface FbInviteCallback {

	void onInviteSuccess();

	void onInviteCancel();
}
