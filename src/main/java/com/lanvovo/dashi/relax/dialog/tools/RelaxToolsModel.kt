package com.lanvovo.dashi.relax.dialog.tools

/** One tile of the tools popup: the tool type, its name and icon. */
class RelaxToolsModel(val type: String, val nameRes: Int, val iconRes: Int)
