/*
 * Binds one text chat message into a list row. It picks the layout by room type and sets the text.
 * Outside video rooms it also loads the sender's bubble image asynchronously and turns it into a
 * nine-patch background; when there is no image it falls back to a drawable chosen by whether the
 * message is the user's own. The text view is tagged with its bound item so a late image result
 * for a recycled row is dropped. A tap routes "http"-prefixed text through the home service and
 * sends anything else to the callback.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.model.BubblesDecorativedModel;
import oms.mmc.listener.ViewClickListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.BaseBubbleFrameLayout;
import com.talvavan.lingjidashi.base.lib.view.SmartTextView;

import mmc.image.ImageLoadCallback;
import mmc.image.ImageLoader;
import oms.mmc.lib.util.FileNameUtil;
import ua.anatolii.graphics.ninepatch.NinePatchChunk;

/**
 * Desc    : 文字消息
 */
public class ImTextMessageBinder extends BaseViewBinder<IMTextModel, ImTextMessageBinder.TextMessageViewHolder> {

    /**
     * Shared singleton loader used for every row's bubble image.
     */
    private ImageLoader imageLoader;
    /**
     * Looked up once by route path; the click handler checks it for null and otherwise uses the
     * callback.
     */
    private HomeService homeService;

    static class TextMessageViewHolder extends ViewHolder {
        private SmartTextView contentText;
        private BaseBubbleFrameLayout bubbleFrame;

        private ConstraintLayout leftLayout;

        TextMessageViewHolder(View view) {
            super(view);
            contentText = (SmartTextView) findViewById(R.id.user_content);
            bubbleFrame = (BaseBubbleFrameLayout) findViewById(R.id.bubble_frame_layout);
            leftLayout = (ConstraintLayout) findViewById(R.id.left_layout);
        }
    }

    public ImTextMessageBinder(Activity activity, Callback callback) {
        super(activity, callback);
        imageLoader = ImageLoader.getInstance();
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @Override
    @NonNull
    protected TextMessageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Video rooms get a different layout, and the bind step branches on isVideoRoom() again,
        // so the holder's layout and the bind logic assume the room type does not change while the
        // holder lives.
        final View root = inflater.inflate(isVideoRoom() ? R.layout.live_room_im_video_item_text : R.layout.live_room_im_item_text, parent, false);
        return new TextMessageViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final TextMessageViewHolder viewHolder, @NonNull final IMTextModel item) {
        super.onBindViewHolder(viewHolder, item);
        final IMSendUserModel sendUserModel = item.getSendUser();
        final String bubblesImageAndroid = sendUserModel.getBubblesImageAndroid();
        // Records which item this row currently shows; both image callbacks compare against it by
        // identity.
        viewHolder.contentText.setTag(R.id.user_content, item);
        if (!isVideoRoom()) {
            imageLoader.load(getContext(), bubblesImageAndroid, new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    // If the row was rebound to another message before the load finished, the
                    // result is ignored so one sender's bubble never lands on another's text.
                    if (viewHolder.contentText.getTag(R.id.user_content) != item) {
                        return;
                    }
                    // A null bitmap is handled the same as a failed load.
                    if (bitmap == null) {
                        setBubbleBackground(item, viewHolder);
                    } else {
                        // The bitmap is wrapped as a nine-patch, with the file name taken from the
                        // image URL passed along.
                        NinePatchDrawable ninePatchDrawable = NinePatchChunk.create9PatchDrawable(getContext(),
                                bitmap, FileNameUtil.getName(bubblesImageAndroid));
                        viewHolder.contentText.setBackground(ninePatchDrawable);
                    }
                }

                @Override
                public void onFailed() {
                    if (viewHolder.contentText.getTag(R.id.user_content) != item) {
                        return;
                    }
                    setBubbleBackground(item, viewHolder);
                }
            });
        }
        final String text = item.getText();
        viewHolder.contentText.setText(text);
        if (isVideoRoom()) {
            // Before layout the width is zero, so the read is posted to run after leftLayout has
            // been measured; the text is then capped to that width.
            viewHolder.leftLayout.post(() -> {
                int maxWidth = viewHolder.leftLayout.getWidth();
                viewHolder.contentText.setMaxContentWidth(maxWidth);
            });
        }
        "host".equals(sendUserModel.getRole());
        viewHolder.contentText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Any text beginning with "http", "https" included, is opened as a URL when the
                // service exists; everything else, and all taps when the service is missing, goes
                // to the callback.
                if (homeService != null && text.startsWith("http")) {
                    homeService.routerUrl(text);
                } else {
                    callback.onItemClick(item);
                }
            }
        });
        if (viewHolder.bubbleFrame != null) {
            BubblesDecorativedModel model = item.getSendUser().getBubblesDecoratived();
            // A recycled row drops the decorations of the sender it showed before.
            viewHolder.bubbleFrame.setDecoration(getContext(), null, null, null, null, null, null);
            // Secret senders keep the cleared state, and so do models whose four corners are all
            // empty; top and bottom images alone never trigger a decoration.
            if (model != null && !item.getSendUser().isSecret()) {
                if (!TextUtils.isEmpty(model.getLeftTop()) || !TextUtils.isEmpty(model.getLeftBottom())
                        || !TextUtils.isEmpty(model.getRightTop()) || !TextUtils.isEmpty(model.getRightBottom())) {
                    viewHolder.bubbleFrame.setDecoration(getContext(), model.getLeftTop(), model.getLeftBottom(), model.getRightTop(),
                            model.getRightBottom(), model.getTop(), model.getBottom());
                }
            }
        }
    }

    /**
     * Fallback bubble when no custom image is available: one drawable for the user's own messages
     * and another for everyone else's.
     */
    private void setBubbleBackground(@NonNull IMTextModel item, @NonNull TextMessageViewHolder viewHolder) {
        if (item.isSelf()) {
            viewHolder.contentText.setBackgroundResource(R.drawable.live_user_tea_chat_content_bg);
        } else {
            viewHolder.contentText.setBackgroundResource(R.drawable.live_user_nor_chat_content_bg);
        }
    }
}
