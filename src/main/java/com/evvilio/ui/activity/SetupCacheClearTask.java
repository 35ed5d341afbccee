/*
 * Deletes each entry of the image-loader cache directory for SetupActivity. After each entry it
 * sets cleanProgress and posts message 1001. The finally block clears the memory cache and stored
 * news, posts 1000, resets the progress and clears clearingCache. SetupProgressHandler turns these
 * messages into the percent text and the finished toast.
 */
package com.evvilio.ui.activity;

import java.io.File;

import com.evvilio.db.dao.NewsDao;
import com.nostra13.universalimageloader.utils.StorageUtils;

class SetupCacheClearTask implements Runnable {

	final SetupActivity activity;

	SetupCacheClearTask(SetupActivity activeity) {
		this.activity = activeity;
	}

	@Override
	public void run() {
		try {
			activity.clearingCache = true;
			File[] cacheFiles = StorageUtils.getCacheDirectory(activity).listFiles();
			// Both early returns still run the finally block, so 1000 is posted and the flag is
			// reset even for a missing or empty directory.
			if (null == cacheFiles)
				return;
			int length = cacheFiles.length;
			if (length <= 0)
				return;
			// Float division. With 4 entries, the progress reads 25, 50, 75 and 100.
			float total = Float.valueOf(length);
			for (int i = 0; i < length; i++) {
				File file = cacheFiles[i];
				if (null == file)
					continue;
				deleteRecursive(file);
				activity.cleanProgress.setProgress((int) (((i + 1) / total) * 100));
				activity.handler.sendEmptyMessage(1001);
				// Only directories with 20 or fewer entries pause 300 ms per entry.
				if (length <= 20) {
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} finally {
			try {
				activity.imageLoader.clearMemoryCache();
				NewsDao dao = new NewsDao(activity.getApplicationContext());
				dao.clearNews();
			} catch (Exception e) {
			}
			activity.handler.sendEmptyMessage(1000);
			activity.cleanProgress.setProgress(0);
			activity.clearingCache = false;
		}
	}

	/**
	 * Removes children before their directory; listFiles returns null for a plain file, which ends
	 * the recursion.
	 */
	private static void deleteRecursive(File file) {
		File[] children = file.listFiles();
		if (null != children) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		file.delete();
	}
}
