/*
 * Renders the bullet-comment item announcing a successful service reservation: onCreateView
 * inflates one row layout, onBindView reuses or creates a holder cached in the view's tag, and the
 * holder fills the user and teacher lines from the model, masking the user's nickname.
 */
package com.lanvovo.dashi.live.room.widget.danmu.reservate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.danmu.DanmuAdapter;
import com.lanvovo.dashi.live.util.NameMaskUtils;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;

/**
 * 服务成功预约 弹幕
 */
public class ServiceReservateDanmu extends DanmuAdapter<IMServiceReservationModel.ReservationModel> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false, so parent only supplies layout params and the caller stays
        // responsible for adding the view.
        return inflater.inflate(R.layout.live_room_dynamic_reservate_service, parent, false);
    }

    @Override
    public void onBindView(View view, int position, IMServiceReservationModel.ReservationModel model) {
        ReservateHolder reservateHolder;
        Object tag = view.getTag();
        // A fresh view has no tag, so its child lookups run once here and the holder is kept in
        // the tag for later binds of the same view.
        if (tag == null) {
            reservateHolder = new ReservateHolder(view);
            view.setTag(reservateHolder);
        } else {
            reservateHolder = (ReservateHolder) tag;
        }
        reservateHolder.bind(model);
    }

    @Override
    public int getItemViewType(IMServiceReservationModel.ReservationModel model) {
        // Every reservation model maps to the same type 0, matching the single layout inflated
        // above.
        return 0;
    }

    private static class ReservateHolder {

        private final Context context;

        private TextView userView;
        private TextView teacherView;

        ReservateHolder(View view) {
            context = view.getContext();
            userView = view.findViewById(R.id.reservate_user);
            teacherView = view.findViewById(R.id.reservate_teacher);
        }

        /**
         * Both lines are rebuilt on every bind, so a reused view never keeps the previous
         * reservation's names. Only the user nickname is masked.
         */
        public void bind(IMServiceReservationModel.ReservationModel model) {
            String nickname = NameMaskUtils.maskName(model.getNickname());
            userView.setText(context.getString(R.string.live_room_reservate_service_user, nickname));
            teacherView.setText(context.getString(R.string.live_room_reservate_service_teacher, model.getTeacherNickname()));
        }
    }
}
