/*
 * Runs the FM room screen: it reads a list type, type id and start audio id from its arguments,
 * then loads the album info through a ProgramViewModel, the room's audio list, the recommended
 * sets and the ids of the user's favourites. Playback goes through an AudioPlayerPresenter, which
 * reports back through the PlayerListener methods. onAudioAction is where the fragment takes an
 * audio as current, refreshes its name, collect label and lyrics, and publishes the room to
 * LiveManager. Picking a recommendation swaps type and id and reloads the album, list and
 * recommendations. The Rx requests are bound to the view's lifecycle.
 */
package com.lanvovo.dashi.fm.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.FmConstants.ActionConstants;
import com.lanvovo.dashi.fm.FmConstants.KeyConstants;
import com.lanvovo.dashi.fm.FmEventTracker;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.common.model.CommonRecommFmModel;
import com.lanvovo.dashi.fm.live.commend.LiveCommendListener;
import com.lanvovo.dashi.fm.live.model.AlbumInfoModel;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.lanvovo.dashi.fm.live.view.lrc.FMLrcView;
import com.lanvovo.dashi.fm.program.ProgramViewModel;
import com.lanvovo.dashi.fm.util.CountFormatUtil;
import com.lanvovo.dashi.home.live.LiveManager;
import com.lanvovo.dashi.mediaplayer.PlayerCore;
import com.lanvovo.dashi.mediaplayer.PlayerHolder;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.FMTypeEnum;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxObservers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import me.drakeet.multitype.Items;
import mmc.image.MMCImageLoader;

/**
 * The FM room ("/fm/live"): plays the list of a type and id (a category, a teacher or the user's favourites) from
 * the given audio through {@link AudioPlayerPresenter}, with the album's info, the list, recommended lists, next,
 * collect and the lyrics of the audio. While an audio of it plays, the room is the user's current live, which the
 * home screen's floating button returns to.
 */
public class FMLiveFragment extends Fragment implements AudioPlayerPresenter.PlayerListener, LiveCommendListener {
    /**
     * Used both as the fragment's tag in FMLiveActivity and as the request tag for the FmApi and
     * OkGo calls.
     */
    static final String TAG = "FMLiveFragment";

    /**
     * An FMTypeEnum type string; defaults to the category type when the arguments lack it, and
     * onCommend replaces it.
     */
    private String type;
    /**
     * "" when the arguments lack it; loadList then asks FmApi for the FM sets with an empty id.
     */
    private String typeId;
    /**
     * Cleared by onCommend so that a picked list starts from its first audio.
     */
    private String audioId;
    /**
     * Created in onViewCreated with the views of this layout and released in onDestroyView.
     */
    private AudioPlayerPresenter presenter;
    /**
     * Backs the adapter; only AudioListItemModel rows are registered, so it holds nothing else.
     */
    private final Items items = new Items();
    private final RAdapter adapter = new RAdapter(items);
    /**
     * Recommended sets in the order of their views in the recommendation row; a view's index here
     * is passed back as partnerId.
     */
    private final List<CommonRecommFmModel> recommends = new ArrayList<>();
    /**
     * Rows and playNext find this by reference (indexOf and ==, as AudioListItemModel does not
     * override equals), so it must be one of the objects in items.
     */
    private AudioListItemModel current;
    /** The audio whose lyrics the lyric view shows or loads */
    private AudioListItemModel lyricsAudio;
    /** Ids of the user's favourite audio */
    private final Set<String> collected = new HashSet<>();
    /**
     * Null until a successful album answer; onAudioAction uses its cover for the live avatar when
     * set.
     */
    private AlbumInfoModel album;
    /**
     * The length in ms from the last progress update, used by onProgressSeek; it stays 0 before
     * the first update.
     */
    private long duration;
    private FMLrcView lrcView;
    private TextView audioName;
    private TextView collectView;

    /**
     * args can be null when the intent carries no extras; onViewCreated falls back to an empty
     * Bundle.
     */
    static FMLiveFragment newInstance(Bundle args) {
        FMLiveFragment fragment = new FMLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        return inflater.inflate(R.layout.fm_live_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        type = args.getString(KeyConstants.KEY_TYPE, FMTypeEnum.CATEGORY.getType());
        typeId = args.getString(KeyConstants.KEY_TYPE_ID, "");
        audioId = args.getString(KeyConstants.KEY_AUDIO_ID, "");
        lrcView = view.findViewById(R.id.fm_live_lrc);
        audioName = view.findViewById(R.id.fm_live_audio_name);
        collectView = view.findViewById(R.id.fm_live_collect);
        // The presenter gets the type id and type here, at creation.
        presenter = new AudioPlayerPresenter(requireActivity(), typeId, type);
        presenter.setListener(this);
        presenter.bindViews(view.findViewById(R.id.fm_live_seek), view.findViewById(R.id.fm_live_current),
                view.findViewById(R.id.fm_live_duration), view.findViewById(R.id.fm_live_speed),
                view.findViewById(R.id.fm_live_play), view.findViewById(R.id.fm_live_cover),
                view.findViewById(R.id.fm_live_loading), view.findViewById(R.id.fm_live_volume), null);
        RecyclerView list = view.findViewById(R.id.fm_live_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binds an AudioListItemModel through AudioRowBinder.
        adapter.register(AudioListItemModel.class, new AudioRowBinder());
        list.setAdapter(adapter);
        view.findViewById(R.id.fm_live_next).setOnClickListener(v -> playNext());
        collectView.setOnClickListener(v -> collect());
        view.findViewById(R.id.fm_live_close).setOnClickListener(v -> close());

        // ViewModelProvider(this) yields the same ProgramViewModel for this fragment each time, so
        // the load in onCommend also reaches this observer; it is registered before the first load
        // so the answer reaches showAlbum.
        ProgramViewModel viewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        viewModel.getAlbumInfo().observe(getViewLifecycleOwner(), this::showAlbum);
        viewModel.loadAlbumInfo(type, typeId);
        // These loads finish in any order; loadList and loadCollected both call showCollected, so
        // the collect label ends right whichever finishes last.
        loadList();
        loadRecommends();
        loadCollected();
    }

    @Override
    public void onDestroyView() {
        // The presenter was bound to this view's widgets in onViewCreated, so it is released
        // together with the view.
        presenter.release();
        super.onDestroyView();
    }

    private void showAlbum(HttpModel<AlbumInfoModel> model) {
        // A failed or empty answer clears album, so onAudioAction falls back to the audio's own
        // cover.
        album = model != null && model.success() ? model.getData() : null;
        if (album == null) {
            return;
        }
        View view = requireView();
        ((TextView) view.findViewById(R.id.fm_live_title)).setText(album.getName());
        ((TextView) view.findViewById(R.id.fm_live_count)).setText(getString(R.string.fm_live_play_count,
                CountFormatUtil.formatCountWan(String.valueOf(album.getPlayTotal()))));
        MMCImageLoader.getInstance().displayImage(requireActivity(), album.getCover(),
                (ImageView) view.findViewById(R.id.fm_live_cover), -1);
    }

    /** The list of the room: the user's favourites, or the audio of the FM sets of the id (all of them without). */
    private void loadList() {
        Observable<List<AudioListItemModel>> request;
        // Favourites come from every page of the collect list through collectList.
        if (FMTypeEnum.USER_FAVORITE.getType().equals(type)) {
            request = collectList(1);
        } else {
            // Otherwise the FM sets of typeId are fetched and their audio lists joined in set
            // order; a failed answer, or sets without an audio list, give fewer or no audio.
            request = FmApi.getRecommendFmList(getContext(), TAG, typeId).map(model -> {
                List<AudioListItemModel> audios = new ArrayList<>();
                if (model.success() && model.getData() != null) {
                    for (CommonRecommFmModel set : model.getData()) {
                        if (set.getAudio() != null && set.getAudio().getList() != null) {
                            audios.addAll(set.getAudio().getList());
                        }
                    }
                }
                return audios;
            });
        }
        request.compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(getViewLifecycleOwner()))
                .subscribe(audios -> {
                    // The new list replaces items whole, so rows from a previous type or id go
                    // away.
                    items.clear();
                    items.addAll(audios);
                    adapter.notifyDataSetChanged();
                    // The first audio is the default start; any audio whose id equals audioId
                    // replaces it, and with several matches the last wins. Example: audioId "7"
                    // and ids 3, 7, 9 start at 7; audioId "" starts at 3.
                    AudioListItemModel start = audios.isEmpty() ? null : audios.get(0);
                    for (AudioListItemModel audio : audios) {
                        if (audio.getId() != null && audio.getId().equals(audioId)) {
                            start = audio;
                        }
                    }
                    // An empty list plays nothing and leaves current as it was.
                    if (start != null) {
                        // The audio that plays already (back from the home screen) is not started again, so it is
                        // bound here too.
                        current = start;
                        audioName.setText(start.getName());
                        showCollected();
                        loadLyrics(start);
                        presenter.playAudio(start);
                    }
                }, RxObservers.getErrorConsumer());
    }

    /** The other FM sets, as recommended lists. */
    private void loadRecommends() {
        FmApi.getRecommendFmList(getContext(), TAG, "")
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(getViewLifecycleOwner()))
                .subscribe(model -> {
                    // The row and recommends are rebuilt from scratch on each load, so positions
                    // restart at 0 and views from an earlier load are dropped.
                    LinearLayout row = requireView().findViewById(R.id.fm_live_recommend);
                    row.removeAllViews();
                    recommends.clear();
                    // On a failed answer the row stays empty.
                    if (!model.success() || model.getData() == null) {
                        return;
                    }
                    for (CommonRecommFmModel set : model.getData()) {
                        // Skips sets without an id, the room's own id, and ids with a non-digit
                        // character, since a click parses the id with Integer.parseInt.
                        if (set.getId() == null || set.getId().equals(typeId) || !TextUtils.isDigitsOnly(set.getId())) {
                            continue;
                        }
                        // Read before the add, so it equals the set's index in recommends and
                        // comes back to onCommend as partnerId.
                        final int position = recommends.size();
                        recommends.add(set);
                        TextView name = new TextView(getContext());
                        name.setText(set.getName());
                        name.setTextColor(0xFFFFD166);
                        name.setPadding(0, 12, 36, 12);
                        // The set's type string becomes an FMTypeEnum ordinal through typeOf;
                        // onCommend maps it back with values().
                        name.setOnClickListener(v -> onCommend(position, Integer.parseInt(set.getId()),
                                typeOf(set.getType()).ordinal()));
                        row.addView(name);
                    }
                }, RxObservers.getErrorConsumer());
    }

    /**
     * Null or unknown type strings map to CATEGORY, as no value's type equals them.
     */
    private static FMTypeEnum typeOf(String type) {
        for (FMTypeEnum value : FMTypeEnum.values()) {
            if (value.getType().equals(type)) {
                return value;
            }
        }
        return FMTypeEnum.CATEGORY;
    }

    /**
     * A recommended list was picked (partnerId: its place in the recommendations, fmId: its id, commendType: its
     * {@link FMTypeEnum} ordinal): the room plays that list from its first audio.
     */
    @Override
    public void onCommend(int partnerId, int fmId, int commendType) {
        // commendType is an ordinal and must lie within FMTypeEnum.values().
        type = FMTypeEnum.values()[commendType].getType();
        typeId = String.valueOf(fmId);
        // With no start id, loadList starts the new list from its first audio.
        audioId = "";
        FmEventTracker.getInstance().setSource(typeId, type);
        ((TextView) requireView().findViewById(R.id.fm_live_title)).setText(recommends.get(partnerId).getName());
        new ViewModelProvider(this).get(ProgramViewModel.class).loadAlbumInfo(type, typeId);
        loadList();
        // Reloading the recommendations drops the new id from the row and brings the previous one
        // back; the favourite ids stay as they are.
        loadRecommends();
    }

    private void playNext() {
        // -1 when current is null or not among the items.
        int index = items.indexOf(current);
        // Does nothing on the last audio; the list does not wrap. Example: 3 items with current at
        // index 2 gives 3 >= 3 and returns.
        if (current == null || index < 0 || index + 1 >= items.size()) {
            return;
        }
        FmEventTracker.nextSubtitleClick(getContext(), current.getName(), current.getTeacherUid(), current.getName());
        // current is updated in onAudioAction, not here.
        presenter.playAudio((AudioListItemModel) items.get(index + 1));
    }

    /** Adds the audio to the user's favourites; the favourites page reloads. */
    private void collect() {
        // Copied to a final local so the answer marks the audio that was tapped, even if another
        // plays by then.
        final AudioListItemModel audio = current;
        if (audio == null) {
            return;
        }
        FmEventTracker.subtitleCollectClick(getContext(), audio.getId(), audio.getName(), audio.getTeacherUid(),
                audio.getName());
        FmApi.collect(getContext(), TAG, audio.getId())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(getViewLifecycleOwner()))
                .subscribe(model -> {
                    // The id is added only on success; a failure leaves the label unchanged and
                    // shows the server's message.
                    if (model.success()) {
                        collected.add(audio.getId());
                        collectView.setText(R.string.fm_live_collected);
                        BroadcastUtils.sendBroadcast(ActionConstants.ACTION_REFRESH_COLLECT_FM_LIST);
                    } else {
                        ToastUtils.show(getContext(), model.getMsg());
                    }
                }, RxObservers.getErrorConsumer());
    }

    /** The user's favourites, for the collect label. */
    private void loadCollected() {
        collectList(1)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(getViewLifecycleOwner()))
                .subscribe(audios -> {
                    // Ids are only added here; nothing in this class removes one from the set.
                    for (AudioListItemModel audio : audios) {
                        collected.add(audio.getId());
                    }
                    showCollected();
                }, RxObservers.getErrorConsumer());
    }

    /** The user's favourites from the page on, read page by page up to the last one the pager names. */
    private Observable<List<AudioListItemModel>> collectList(int page) {
        // Each page's request starts only after the previous answer, and concatMap keeps the pages
        // in order. Example: totalPage 3 reads pages 1, 2 and 3 and returns their audio in that
        // order.
        return FmApi.getCollectList(getContext(), TAG, page).concatMap(model -> {
            HttpListModel<AudioListItemModel> data = model.success() ? model.getData() : null;
            List<AudioListItemModel> audios = data != null && data.getList() != null ? data.getList() : new ArrayList<>();
            // Stops on a failed page, a missing pager or the last page; a failed later page still
            // keeps the earlier pages' audio, and a totalPage of 0 stops after page 1.
            if (data == null || data.getPager() == null || page >= data.getPager().getTotalPage()) {
                return Observable.just(audios);
            }
            return collectList(page + 1).map(rest -> {
                audios.addAll(rest);
                return audios;
            });
        });
    }

    /** 已收藏 for an audio of the user's favourites, else 收藏. */
    private void showCollected() {
        // Checked by the current audio's id against the favourite ids.
        collectView.setText(current != null && collected.contains(current.getId())
                ? R.string.fm_live_collected : R.string.fm_live_collect);
    }

    /** Stops the audio and leaves the room: it is no longer the user's current live. */
    private void close() {
        // Stops playback, ends the tracker's session, tells the FM service to leave the live state
        // and finishes the activity.
        presenter.stopAll();
        FmEventTracker.getInstance().stop(getContext());
        FMService service = (FMService) RouterHelper.navigate("/fms/main");
        // When the route gives no service the room still closes.
        if (service != null) {
            service.exitFMLive(getContext());
        }
        requireActivity().finish();
    }

    /** Loads the audio's lyric file into the lyric view (none: the view is emptied). */
    private void loadLyrics(AudioListItemModel audio) {
        // Compared by reference: the same object again is skipped, so repeated onAudioAction calls
        // for the audio that loadList already bound do not restart the download.
        if (audio == lyricsAudio) {
            return;
        }
        lyricsAudio = audio;
        // Emptied first so the previous audio's lyrics never show for the new one.
        lrcView.setLrcLines(null);
        // An audio without a lyric address leaves the view empty.
        if (TextUtils.isEmpty(audio.getLrc())) {
            return;
        }
        File dir = new File(requireContext().getCacheDir(), "fm_lrc");
        // Saved as the audio id plus ".lrc" under the cache's fm_lrc folder, tagged with TAG.
        OkGo.<File>get(audio.getLrc()).tag(TAG).execute(new FileCallback(dir.getAbsolutePath(), audio.getId() + ".lrc") {
            @Override
            public void onSuccess(Response<File> response) {
                // A download that ends after the user moved to another audio, or after the
                // fragment was detached, is dropped.
                if (isAdded() && audio == current) {
                    lrcView.loadLrc(response.body());
                }
            }
        });
    }

    @Override
    public void onAudioSelected(AudioListItemModel model) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAudioPrepared(AudioListItemModel model) {
        audioName.setText(model.getName());
    }

    @Override
    public void onAudioAction(PlayerHolder playerHolder, AudioListItemModel model) {
        // The reported audio becomes current, and the name, collect label and lyrics follow it.
        current = model;
        audioName.setText(model.getName());
        showCollected();
        loadLyrics(model);
        FmEventTracker.audioPlay(getContext(), typeId, model.getId(), model.getName(), model.getTeacherUid(),
                model.getName());
        // The live model (type, id, audio id, title, avatar) goes to LiveManager so the home
        // screen's floating button can return to this room and audio.
        FMLiveCurrentModel live = new FMLiveCurrentModel();
        live.setType(type);
        live.setId(typeId);
        live.setAudioId(model.getId());
        live.setTitle(model.getName());
        live.setAvatar(album != null ? album.getCover() : model.getCover());
        LiveManager.getInstance().setCurrentModel(live);
        Intent intent = new Intent();
        // The broadcast carries key_minimize_live as true.
        intent.putExtra("key_minimize_live", true);
        BroadcastUtils.sendBroadcast("action_live_status", intent);
        // Refreshes the rows so the playing label moves to the new audio.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProgressUpdate(long progress, long duration) {
        this.duration = duration;
        // progress is in ms, the unit the lyric view compares line times with.
        lrcView.updateTime(progress);
    }

    @Override
    public void onProgressSeek(int pvalue) {
        // Turns the seek percent into ms. Example: duration 180000 and pvalue 50 give 90000;
        // before any progress update it gives 0.
        lrcView.updateTime(duration * pvalue / 100);
    }

    @Override
    public void onPlayerBound(PlayerCore player) {
        // Skips the refresh while the fragment is not attached.
        if (isAdded()) {
            adapter.notifyDataSetChanged();
        }
    }

    /** One audio of the list: its name and whether it plays now or must be unlocked; a tap plays it. */
    private class AudioRowBinder extends RItemViewBinder<AudioListItemModel, RViewHolder> {
        @NonNull
        @Override
        protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RViewHolder(inflater.inflate(R.layout.fm_common_recomm_fm_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull AudioListItemModel item) {
            holder.setText(R.id.fm_name, item.getName());
            // Only the object that is current counts as playing, and only while the presenter's
            // holder plays; other rows show the locked or play label.
            boolean playing = item == current && presenter.getPlayerHolder().isPlaying();
            holder.setText(R.id.fm_count, getString(playing ? R.string.fm_playing
                    : item.isLock() ? R.string.fm_live_locked : R.string.fm_play));
            // A tap on any row, locked or not, goes to the presenter.
            holder.itemView.setOnClickListener(v -> presenter.playAudio(item));
        }
    }
}
