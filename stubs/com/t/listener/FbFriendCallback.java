package com.t.listener;

import org.json.JSONArray;

/** Stand-in for the channel SDK's friend list callback; friends is null when the list can't be had. */
public interface FbFriendCallback {

	void onGetFriends(JSONArray friends);
}
