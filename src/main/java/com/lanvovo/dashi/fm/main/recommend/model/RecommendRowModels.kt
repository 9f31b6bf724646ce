package com.lanvovo.dashi.fm.main.recommend.model

/** The placeholder row the recommend tab shows a signed-out user. */
class EmptyModel

/** The tools grid of the recommend tab. */
class ToolsInfoModel(val list: List<ToolsModel>)
