package com.t.listener;

import com.t.common.SdkUser;

/** Stand-in for the channel SDK's account listener (the SDK can't be had here). */
public interface AccountListener {

	void didLoginSuccess(SdkUser user);

	void didLogout();
}
