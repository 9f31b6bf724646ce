/*
 * Holds album info for a program: loadAlbumInfo fetches it by type and id inside launch, then
 * publishes the result through albumInfo to observers.
 */
package com.lanvovo.dashi.fm.program

import androidx.lifecycle.MutableLiveData
import com.lanvovo.dashi.fm.FMViewModel
import com.lanvovo.dashi.fm.live.model.AlbumInfoModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel

class ProgramViewModel : FMViewModel() {
    val albumInfo: MutableLiveData<HttpModel<AlbumInfoModel?>> = MutableLiveData()

    fun loadAlbumInfo(type: String, id: String) {
        launch {
            albumInfo.value = getRepository().getAlbumInfo(type, id)
        }
    }
}
