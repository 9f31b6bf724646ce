/*
 * Wraps one Player so callers can forward lifecycle calls (stop, prepare, reset, release, pause)
 * and state queries to it, and hands out two lazily built playback strategies that share that same
 * Player: one opens media by URI string, the other by file path plus FileDescriptor. Each
 * strategy's open reads the player's prepared, playing and seekable flags and its current
 * DataSource, then either re-prepares, pauses, resets, or stops and opens the requested source.
 * openAndSeek either seeks in the loaded media or opens the source and seeks once it starts.
 * Opening always sets a new DataSource first and then chains player.start() through a
 * ContextTransformer built from the caller's Context. openFileDescriptor produces a duplicated
 * descriptor that can be placed in a FileSource.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.net.Uri;
import android.system.ErrnoException;
import android.system.Os;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

public class PlayerController {
    private Player player;
    /**
     * Null until the first call to getUriStrategy. After that the same instance is returned, so
     * every caller drives the one shared player through it.
     */
    private UriStrategy uriStrategy;
    /**
     * Null until the first call to getFileDescriptorStrategy, then reused. It wraps the same
     * player as uriStrategy, so switching strategies changes the data source of the player both of
     * them see.
     */
    private FileDescriptorStrategy fileDescriptorStrategy;

    /**
     * The player is stored without a null check; a null player fails on the first delegated call.
     */
    public PlayerController(Player player) {
        this.player = player;
    }

    /**
     * The lifecycle calls return the player's Observable unchanged. The strategies chain further
     * work onto these same Observables with flatMap, so nothing happens until someone subscribes.
     */
    public Observable<Boolean> stop() {
        return player.stop();
    }

    public Observable<Boolean> prepare() {
        return player.prepare();
    }

    public Observable<Boolean> reset() {
        return player.reset();
    }

    public Observable<Boolean> release() {
        return player.release();
    }

    public Observable<Boolean> pause() {
        return player.pause();
    }

    /**
     * These synchronous flags are what the strategies branch on in open and openAndSeek.
     */
    public boolean isPrepared() {
        return player.isPrepared();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isSeekable() {
        return player.isSeekable();
    }

    public boolean isEnded() {
        return player.isEnded();
    }

    public UriStrategy getUriStrategy() {
        if (uriStrategy == null) {
            uriStrategy = new UriStrategy(player);
        }
        return uriStrategy;
    }

    public FileDescriptorStrategy getFileDescriptorStrategy() {
        if (fileDescriptorStrategy == null) {
            fileDescriptorStrategy = new FileDescriptorStrategy(player);
        }
        return fileDescriptorStrategy;
    }

    public DataSource getDataSource() {
        return player.getDataSource();
    }

    public void setPlayStatusListener(ICommonMediaPlayer.OnPlayStatusUpdateListener onPlayStatusUpdateListener) {
        player.setOnPlayStatusUpdateListener(onPlayStatusUpdateListener);
    }

    /**
     * Fails with an IOException if the file cannot be opened for reading. The stream is closed
     * here; the descriptor returned is a copy of its descriptor, which the caller closes (Os.close).
     */
    public FileDescriptor openFileDescriptor(File file) throws IOException {
        // The stream closes when the try block ends. Os.dup makes a second descriptor for the same
        // open file, and that copy stays valid after the close; returning getFD() directly would
        // hand back a descriptor that the close invalidates.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return Os.dup(inputStream.getFD());
        } catch (ErrnoException e) {
            // The ErrnoException from dup is wrapped so callers only have to handle IOException.
            throw new IOException(e);
        }
    }

    /**
     * T is the source type each strategy accepts. open and openAndSeek return the chained player
     * Observable. toSource maps the player's current DataSource back to T, and gives null when the
     * content is of the other kind.
     */
    public interface PlayStrategy<T> {
        Observable<Boolean> open(Context context, T source);

        Observable<Boolean> openAndSeek(Context context, T source, int msec);

        T toSource(DataSource dataSource);

        void setVolume(float volume);

        float getSpeed();

        void setSpeed(float speed);
    }

    /**
     * The path serves only to compare sources, and the strategy plays from the descriptor. Two
     * FileSources with the same path count as the same media even if their descriptors differ.
     */
    public static class FileSource {
        private String path;
        private FileDescriptor descriptor;

        public FileSource(String path, FileDescriptor descriptor) {
            this.path = path;
            this.descriptor = descriptor;
        }

        public String getPath() {
            return path;
        }

        public FileDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static class FileDescriptorStrategy implements PlayStrategy<FileSource> {
        private Player player;

        /**
         * The constructor is private, so an instance comes only from
         * PlayerController.getFileDescriptorStrategy.
         */
        private FileDescriptorStrategy(Player player) {
            this.player = player;
        }

        @Override
        public Observable<Boolean> open(final Context context, final FileSource source) {
            // While the player is idle and seekable, it is re-prepared when its existing data
            // source has the same path. Otherwise it is stopped and the requested file is opened.
            if (!player.isPrepared() && !player.isPlaying()) {
                // not prepared and not playing
                if (player.isSeekable()) {
                    DataSource current = player.getDataSource();
                    // When the player has no data source, this check is false and control falls
                    // through to stop and open instead of calling prepare.
                    if (current != null
                            && current.getSource().getContent().getValue() instanceof FileDescriptor
                            && source.getPath().equals(current.getSource().getPath())) {
                        return player.prepare();
                    }
                    // openDescriptor runs only inside flatMap, after stop emits. This way the new
                    // data source is not set on a player that is still stopping.
                    return player.stop()
                            .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                    return openDescriptor(context, source.getPath(), source.getDescriptor());
                                }
                            });
                }
                // Idle and not seekable: the requested file is opened directly, without a stop
                // first.
                return openDescriptor(context, source.getPath(), source.getDescriptor());
            }
            // Reached only when the player is prepared or playing. The same path pauses, while a
            // different path or non-descriptor content (for example a Uri) stops and then opens
            // the file.
            if (player.getDataSource() != null) {
                DataSource dataSource = player.getDataSource();
                MediaSource.Content<?> content = dataSource.getSource().getContent();
                String path = dataSource.getSource().getPath();

                if (content.getValue() instanceof FileDescriptor) {
                    if (path.equals(source.getPath())) {
                        // source == current source
                        return player.pause();
                    } else {
                        // source != current source
                        return player.stop()
                                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                        return openDescriptor(context, source.getPath(), source.getDescriptor());
                                    }
                                });
                    }
                } else {
                    return player.stop()
                            .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                    return openDescriptor(context, source.getPath(), source.getDescriptor());
                                }
                            });
                }
            }
            // Prepared or playing but with no data source: the player is reset and the requested
            // file is not opened.
            return player.reset();
        }

        @Override
        public Observable<Boolean> openAndSeek(final Context context, final FileSource source, final int msec) {
            // While playing, the result is Observable.just(false) unless the path differs. With
            // the same path the seek happens right away, and when the current content is not a
            // FileDescriptor or there is no data source, nothing is done.
            if (player.isPlaying()) {
                if (player.getDataSource() != null) {
                    DataSource data = player.getDataSource();
                    String path = data.getSource().getPath();
                    if (data.getSource().getContent().getValue() instanceof FileDescriptor) {
                        if (!path.equals(source.getPath())) {
                            return player.stop()
                                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                            return openDescriptor(context, source.getPath(), source.getDescriptor())
                                                    .doOnNext(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean ignored) throws Exception {
                                                            // The seek runs after each emission of the open
                                                            // chain, whatever its value. UriStrategy, by
                                                            // contrast, seeks only on true.
                                                            player.seekTo(msec);
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            player.seekTo(msec);
                        }
                    }
                }
                return Observable.just(false);
            } else {
                // Not playing but seekable: the seek is applied to whatever media is loaded and
                // emits true. source is not compared with the current path on this branch.
                if (player.isSeekable()) {
                    player.seekTo(msec);
                    return Observable.just(true);
                }
            }
            // Not playing and not seekable: the file is opened, and the seek follows each emission
            // of start.
            return openDescriptor(context, source.getPath(), source.getDescriptor())
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean ignored) throws Exception {
                            player.seekTo(msec);
                        }
                    });
        }

        @Override
        public FileSource toSource(DataSource dataSource) {
            MediaSource.Content<?> content = dataSource.getSource().getContent();
            // Only descriptor content maps back. The returned FileSource holds the same
            // FileDescriptor reference as the current data source.
            if (content.getValue() instanceof FileDescriptor) {
                String path = dataSource.getSource().getPath();
                FileDescriptor descriptor = (FileDescriptor) content.getValue();
                return new FileSource(path, descriptor);
            } else {
                return null;
            }
        }

        private Observable<Boolean> openDescriptor(Context context, String path, FileDescriptor descriptor) {
            // The data source is replaced as soon as this method runs, but start is deferred until
            // the returned Observable is subscribed. On the direct call paths this means the
            // player already holds the new source before the caller subscribes.
            player.setDataSource(new DataSource.Builder(new MediaSource(path, descriptor)).build());
            return Observable.just(player)
                    .flatMap(new Function<Player, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Player current) throws Exception {
                            return current.start();
                        }
                    })
                    .compose(new ContextTransformer<Boolean>(context));
        }

        @Override
        public void setVolume(float volume) {
            // Volume and speed go through PlayerSpeedHelper with this strategy instance, while
            // UriStrategy calls the player directly.
            PlayerSpeedHelper.setVolume(FileDescriptorStrategy.this, volume);
        }

        @Override
        public float getSpeed() {
            return PlayerSpeedHelper.getSpeed(FileDescriptorStrategy.this);
        }

        @Override
        public void setSpeed(float speed) {
            PlayerSpeedHelper.setSpeed(FileDescriptorStrategy.this, speed);
        }
    }

    public static class UriStrategy implements PlayStrategy<String> {
        private Player player;

        @Override
        public float getSpeed() {
           return player.getSpeed();
        }

        @Override
        public void setSpeed(float speed) {
            player.setSpeed(speed);
        }

        private UriStrategy(Player player) {
            this.player = player;
        }

        /**
         * The getter is package-private and gives other classes in this package access to the
         * shared player.
         */
        Player getPlayer() {
            return player;
        }

        @Override
        public Observable<Boolean> open(final Context context, final String source) {
            // The structure is the same as FileDescriptorStrategy.open, but identity is decided by
            // parsing source with Uri.parse and comparing with Uri.equals against the current
            // content, not by path.
            if (!player.isPrepared() && !player.isPlaying()) {
                // not prepared and not playing
                if (player.isSeekable()) {
                    // getDataSource() is dereferenced without a null check on this path. When the
                    // current content is not a Uri, playback is stopped and the new URI is opened.
                    Object o = player.getDataSource().getSource().getContent().getValue();
                    if (o instanceof Uri) {
                        if (((Uri) o).equals(Uri.parse(source))) {
                            return player.prepare();
                        } else {
                            return player.stop()
                                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                            return openUri(context, source);
                                        }
                                    });
                        }
                    } else {
                        return player.stop()
                                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                        return openUri(context, source);
                                    }
                                });
                    }
                }
                return openUri(context, source);
            }
            // Prepared or playing: a matching Uri pauses, while any other Uri or non-Uri content
            // stops and opens. With no data source, control falls through to reset.
            if (player.getDataSource() != null) {
                Object o = player.getDataSource().getSource().getContent().getValue();

                if (o instanceof Uri) {
                    if (((Uri) o).equals(Uri.parse(source))) {
                        // source == current source
                        return player.pause();
                    } else {
                        // source != current source
                        return player.stop()
                                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                        return openUri(context, source);
                                    }
                                });
                    }
                } else {
                    return player.stop()
                            .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                    return openUri(context, source);
                                }
                            });
                }
            }
            return player.reset();
        }

        @Override
        public Observable<Boolean> openAndSeek(final Context context, final String source, final int msec) {
            // While playing, only a different Uri returns the stop, open and seek chain. A
            // matching Uri seeks at once, and every other case emits false without any action.
            if (player.isPlaying()) {
                if (player.getDataSource() != null) {
                    Object path = player.getDataSource().getSource().getContent().getValue();
                    if (path instanceof Uri) {
                        if (!((Uri) path).equals(Uri.parse(source))) {
                            return player.stop()
                                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Boolean ignored) throws Exception {
                                            return openUri(context, source)
                                                    .doOnNext(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean bln) throws Exception {
                                                            // The seek happens only when start emitted true, so
                                                            // a false result leaves the position alone.
                                                            if (bln) {
                                                                player.seekTo(msec);
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            player.seekTo(msec);
                        }
                    }
                }
                return Observable.just(false);
            } else {
                // Seeking in place requires both seekability and a match between the parsed source
                // and the current content. If the content is not a Uri, equals is false and the
                // code falls through to open.
                if (player.isSeekable()
                        && Uri.parse(source).equals(player.getDataSource().getSource().getContent().getValue())) {
                    player.seekTo(msec);
                    return Observable.just(true);
                }
            }
            // After opening, the seek happens only on a true emission.
            return openUri(context, source)
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean ignored) throws Exception {
                            if (ignored) {
                                player.seekTo(msec);
                            }
                        }
                    });
        }

        private Observable<Boolean> openUri(Context context, String source) {
            // The MediaSource is built from the parsed Uri alone, so toSource and the open
            // comparisons later read that Uri back from getContent().getValue().
            player.setDataSource(new DataSource.Builder(new MediaSource(Uri.parse(source))).build());
            return Observable.just(player)
                    .flatMap(new Function<Player, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Player current) throws Exception {
                            return current.start();
                        }
                    })
                    .compose(new ContextTransformer<Boolean>(context));
        }

        @Override
        public void setVolume(float volume) {
            // The same value is passed for both channels.
            player.setVolume(volume, volume);
        }

        @Override
        public String toSource(DataSource dataSource) {
            MediaSource.Content<?> data = dataSource.getSource().getContent();
            // Uri content gives its string form, which can be passed back to open. Descriptor
            // content gives null.
            if (data.getValue() instanceof Uri) {
                return ((Uri) data.getValue()).toString();
            }else {
                return null;
            }
        }

        /**
         * Every link of the player, data source, source and content chain is checked for null, so
         * a missing link gives false instead of throwing. Non-Uri content also gives false.
         */
        protected boolean isCurrentSource(String source) {
            Player player = this.player;
            if (player != null &&
                    player.getDataSource() != null &&
                    player.getDataSource().getSource() != null &&
                    player.getDataSource().getSource().getContent() != null) {

               MediaSource.Content<?> data = player.getDataSource().getSource().getContent();
                if (data.getValue() instanceof Uri) {
                    return isSameSource(source, (Uri) data.getValue());
                }
            }
            return false;
        }

        protected boolean isSameSource(String source, Uri uri) {
            if (TextUtils.isEmpty(source) || uri == null) {
                return false;
            }
            return Uri.parse(source).equals(uri);
        }
    }
}
