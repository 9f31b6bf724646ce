/*
 * Holds one current RoomQuestionModel that components can set, read and clear.
 */
package com.lanvovo.dashi.live.room.dialog.contract;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.Component;

public interface RoomQuestionProvider extends Component {
    RoomQuestionModel getQuestion();

    /**
     * This clears the held question, leaving undefined what getQuestion returns afterward.
     */
    void clearQuestion();

    void setQuestion(RoomQuestionModel questionModel);
}
