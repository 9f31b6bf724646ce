/*
 * Keeps one process-wide list of DialogFragments so callers can dismiss one of them, all but one,
 * or all. Fragments join the list only through addFragment, which skips ones already present by
 * equality. The dismiss methods also remove the fragments they dismiss from the list.
 */
package oms.mmc.liba_young.manage

import androidx.fragment.app.DialogFragment
import oms.mmc.liba_young.common.AppContext
import oms.mmc.util.LogUtil

/**
 * DialogFragment统一管理
 *
 */
object DialogFragmentManager {
    /**
     * This stays null until the first addFragment, and the bulk dismiss methods do nothing while
     * it is null.
     */
    private var dialogFragments: MutableList<DialogFragment>? = null

    fun addFragment(dialogFragment: DialogFragment) {
        if (dialogFragments == null) {
            dialogFragments = mutableListOf()
        }
        dialogFragments?.let {
            if (!it.contains(dialogFragment)) {
                it.add(dialogFragment)
            }
        }
    }

    fun dismissFragment(dialogFragment: DialogFragment) {
        dialogFragments?.remove(dialogFragment)
        // The fragment is dismissed even if it was never added to the list.
        dialogFragment.dismiss()
    }

    /**
     * 除了传进来的dialogFragment，其他都dismiss
     */
    fun dismissAllExcept(dialogFragment: DialogFragment) {
        // The iterator's own remove() deletes entries during the loop without the
        // ConcurrentModificationException that removing from the list directly would throw.
        dialogFragments?.listIterator()?.apply {
            while (hasNext()) {
                val next = next()
                if (next != dialogFragment) {
                    next.dismiss()
                    remove()
                }
            }
        }
    }

    fun dismissAll() {
        dialogFragments?.apply {
            forEach {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                    // A failing dismiss is logged and the loop goes on, and the clear() below
                    // still drops that entry.
                    LogUtil.e(AppContext.getTag(), e.localizedMessage)
                }
            }
            clear()
        }
    }
}
