/*
 * Defines a component that starts and stops audio and shows a pushed message.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

public interface RoomAudioView extends Component {

    void playAudio();

    void stopAudio();

    void showMessage(String pushMsgContent);
}
