package com.lanvovo.dashi.mediaplayer;

import android.net.Uri;

import java.io.FileDescriptor;

/**
 * What a player plays: a local file (its path and open descriptor) or a Uri. The content's value
 * is the FileDescriptor or the Uri, which the play strategies tell apart with instanceof.
 */
public class MediaSource {
    private final String path;
    private final Content<?> content;

    public MediaSource(String path, FileDescriptor descriptor) {
        this.path = path;
        this.content = new Content<>(descriptor);
    }

    public MediaSource(Uri uri) {
        this.path = uri.toString();
        this.content = new Content<>(uri);
    }

    public String getPath() {
        return path;
    }

    public Content<?> getContent() {
        return content;
    }

    public static class Content<T> {
        private final T value;

        Content(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
