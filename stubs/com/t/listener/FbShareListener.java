package com.t.listener;

/** Stand-in for the channel SDK's Facebook share listener (the SDK can't be had here). */
public interface FbShareListener {

	void onShareSuccess(String postId);

	void onShareError(Exception e);

	void onShareCancel();
}
