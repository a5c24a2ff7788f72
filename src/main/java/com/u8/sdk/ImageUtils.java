package com.u8.sdk;

import android.graphics.Bitmap;

import com.u8.sdk.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers for the avatar upload.
 */
public class ImageUtils {

	/**
	 * Writes the bitmap as dir/name.jpg and returns that file's path, or null when it can't be
	 * written.
	 */
	public static String savePhoto(Bitmap photo, String dir, String name) {
		File file = new File(dir, name + ".jpg");
		// The folders are made first because FileOutputStream fails when the parent folder is
		// missing.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality, so the file comes out at its largest.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			Log.e("U8SDK", "save photo failed:" + file, e);
			return null;
		}
	}
}
