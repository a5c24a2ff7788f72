package com.t.listener;

/** Stand-in for the channel SDK's image upload listener; e is null when the upload succeeded. */
public interface ImageUploadListener {

	void imageUploadFinish(String path, Exception e);
}
