/*
 * Shows a user's favorite audio items as list rows. Each AudioListItemModel fills the
 * fm_favorite_item layout with the teacher's avatar, the item's name, its duration as mm:ss and
 * its play total. Tapping a row asks FMService to open the FM live screen with the USER_FAVORITE
 * type, the uid from LoginPrefs and that item's id. The activity serves as the image loader's
 * context, and one formatter is reused across all bindings.
 */
package com.lanvovo.dashi.fm.favorite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.lanvovo.dashi.fm.live.model.TeacherModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.FMTypeEnum;
import com.talvavan.lingjidashi.base.lib.list.BaseListAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mmc.image.MMCImageLoader;

import oms.mmc.listener.SingleClickListener;

public class FavoriteAdapter extends BaseListAdapter<AudioListItemModel, RViewHolder> {
    private FragmentActivity activity;
    private FMService fmService;
    private SimpleDateFormat durationFormat;
    public FavoriteAdapter(FragmentActivity activity, FMService fmService){
        this.activity = activity;
        this.fmService = fmService;
        // Duration is seconds times 1000, read as a Date, so only minutes and seconds print. For
        // example, 125 s becomes 02:05, and 3725 s also shows 02:05 because whole hours drop out
        // (in a whole-hour time zone).
        durationFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
    }
    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fm_favorite_item, viewGroup, false);
        return new RViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder rViewHolder, @NonNull AudioListItemModel audioListItemModel) {
        TeacherModel teacherModel = audioListItemModel.getTeacher();
        if (teacherModel != null) {
            MMCImageLoader.getInstance().display(activity, teacherModel.getAvatar(), (ImageView) rViewHolder.findViewById(R.id.fm_avatar), -1);
        }
        rViewHolder.setText(R.id.fm_favorite_item_name, audioListItemModel.getName());
        rViewHolder.setText(R.id.fm_duration, durationFormat.format(new Date(audioListItemModel.getDuration() * 1000)));
        rViewHolder.setText(R.id.fm_favorite_count, String.valueOf(audioListItemModel.getPlayTotal()));
        rViewHolder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // fmService may be passed in as null, and then taps do nothing.
                if (fmService != null) {
                    fmService.goFMLive(FMTypeEnum.USER_FAVORITE.getType(), LoginPrefs.getUid(), audioListItemModel.getId());
                }
            }
        });
    }
}
