/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: streams the response body into a file,
 * reporting progress on the main thread. */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        // With no folder given, this stub writes to java.io.tmpdir, where OkGo's FileCallback
        // defaults to a download folder on external storage.
        String dir = TextUtils.isEmpty(destFileDir) ? System.getProperty("java.io.tmpdir") : destFileDir;
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            // This stub takes the last URL path segment; OkGo looks first for a name in the
            // Content-Disposition header.
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        File file = new File(folder, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        Progress progress = new Progress();
        progress.url = url;
        progress.filePath = file.getAbsolutePath();
        progress.fileName = name;
        progress.totalSize = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                if (progress.totalSize > 0) {
                    progress.fraction = progress.currentSize * 1f / progress.totalSize;
                }
                final Progress snapshot = copy(progress);
                // This stub posts an update for every read, where OkGo throttles its progress
                // updates.
                main.post(() -> downloadProgress(snapshot));
            }
        } finally {
            response.close();
        }
        return file;
    }

    private static Progress copy(Progress p) {
        Progress c = new Progress();
        c.url = p.url;
        c.filePath = p.filePath;
        c.fileName = p.fileName;
        c.fraction = p.fraction;
        c.totalSize = p.totalSize;
        c.currentSize = p.currentSize;
        return c;
    }
}
