/*
 * Callback that receives the list position and model of a selected service card.
 */
package app.consult.servercard;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;

public interface OnServerSelectListener {
    void onServerSelect(int position, IMServerCardModel model);
}
