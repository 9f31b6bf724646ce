/*
 * Gson fills id, title and cover from their keys. audioType and playing have no SerializedName,
 * and the audio row sets playing to true when it is tapped.
 */
package com.lanvovo.dashi.fm.main.recommend.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 推荐列表的一项：文章或音频（[audioType]），音频项在正在播放时带播放标记。
 */
class TopicsModel : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("cover")
    var cover: String? = null

    var audioType: Boolean = false

    var playing: Boolean = false

    /**
     * This reads audioType and nothing else.
     */
    val isAudioType: Boolean
        get() = audioType
}
