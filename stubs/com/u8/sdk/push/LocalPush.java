package com.u8.sdk.push;

import android.util.Log;

import com.u8.sdk.IPush;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for a push service, which can't be had here: the push plugin that the settings list. It
 * keeps the alias set, the tag set and whether push runs, and logs each change under the tag "Push".
 * Tags come comma separated.
 */
public class LocalPush implements IPush {
	private final Set<String> aliases = new LinkedHashSet<String>();
	private final Set<String> tags = new LinkedHashSet<String>();
	private boolean running;

	@Override
	public boolean isPluginInited() {
		return true;
	}

	@Override
	public void setupWithParams(String params) {

	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}

	@Override
	public void addAlias(String alias) {
		aliases.add(alias);
		Log.i("Push", "aliases " + aliases);
	}

	@Override
	public void removeAlias(String alias) {
		aliases.remove(alias);
		Log.i("Push", "aliases " + aliases);
	}

	@Override
	public void addTags(String tags) {
		this.tags.addAll(Arrays.asList(tags.split(",")));
		Log.i("Push", "tags " + this.tags);
	}

	@Override
	public void removeTags(String tags) {
		this.tags.removeAll(Arrays.asList(tags.split(",")));
		Log.i("Push", "tags " + this.tags);
	}

	@Override
	public void startPush() {
		running = true;
		Log.i("Push", "running " + running);
	}

	@Override
	public void stopPush() {
		running = false;
		Log.i("Push", "running " + running);
	}
}
