/*
 * Copies an HTTP entity's body into the file at filePath, appending when useResume is true and
 * overwriting otherwise, and reports progress to the listener after each 1 KB chunk. The cancelled
 * flag is checked before the streams open, before reading starts and before each chunk. A cancel
 * during the loop still sends a final progress call, then throws IOException.
 */
package download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * 下载文件实现类
 */
public class FileDownloader {
	private boolean cancelled = false;

	public boolean getCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}


	@SuppressWarnings("resource")
    public Object downloadFile(HttpEntity httpEntity, DownloadProgressListener responseCallback, String filePath, boolean useResume) throws IOException {
		// A blank or whitespace-only path returns null before any file is created.
		if (TextUtils.isEmpty(filePath) || filePath.trim().length() == 0) {
			return null;
		}

		long totalSize = 0;
		long currSize = 0;

		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		}
		FileOutputStream outputStream = null;
		if (cancelled) return file;
		if (useResume) {
			// Resuming counts bytes already on disk: with 400 bytes present and a content length
			// of 600, the total is 1000 and progress starts at 400.
			currSize = file.length();
			outputStream = new FileOutputStream(filePath, true);
		} else {
			outputStream = new FileOutputStream(filePath);
		}

		InputStream inputStream = null;
		try {
			if (cancelled) return file;
			inputStream = httpEntity.getContent();
			totalSize = httpEntity.getContentLength() + currSize;
			if (cancelled) return file;
			byte[] buff = new byte[1024];

			while (!cancelled) {
				int length = inputStream.read(buff);
				if (length > 0) {
					outputStream.write(buff, 0, length);
					currSize += length;

					responseCallback.onProgress(totalSize, currSize, false);
				} else {
					break;
				}
			}
			// The finished flag is sent whether the loop stopped at end of stream or on cancel.
			responseCallback.onProgress(totalSize, currSize, true);

			if (cancelled) throw new IOException("user stop download thread");
			return file;
		} finally {
			// The nested finally still closes the output stream if closing the input throws.
			try {
				if (inputStream != null) inputStream.close();
			} finally {
				outputStream.close();
			}
		}
	}
}
