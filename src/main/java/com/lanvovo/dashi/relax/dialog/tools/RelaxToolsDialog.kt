/*
 * Shows a dialog with a three-column grid of relaxation tools and hands the chosen tool back to
 * the caller. When the base dialog binds its view, the grid is set up, a view binder is registered
 * for the tool model, and three tool entries are added to the item list the adapter wraps. Tapping
 * an entry passes the binder's string to the callback, then closes the dialog.
 */
package com.lanvovo.dashi.relax.dialog.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvovo.dashi.relax.R
import com.lanvovo.dashi.service.relax.RelaxToolsEnum
import com.talvavan.lingjidashi.base.lib.common.callback.Callback
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils as DisplayUtils
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.view.DividerGridItemDecoration
import com.talvavan.lingjidashi.base.lib.view.dialog.BaseDialog

import me.drakeet.multitype.Items

/**
 * 工具列表弹框
 *
 */
class RelaxToolsDialog(
        context: Context,
        lifecycle: LifecycleOwner,
        private val callBack: Callback<String>,
) : BaseDialog(context, lifecycle) {

    private var toolsRecycler: RecyclerView? = null

    private var toolsAdapter: RAdapter? = null

    private var items: Items? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.relax_dialog_relax_tools, parent, false)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        initView(view)
    }

    private fun initView(view: View) {
        toolsRecycler = view.findViewById(R.id.tools_rv)

        // The adapter wraps this same list, so entries added to it later reach the grid once the
        // adapter is notified.
        items = Items()
        items?.let {
            toolsAdapter = RAdapter(it)
        }

        // The spacing calculation below assumes this column count of three.
        val gridLayoutManager = GridLayoutManager(context, 3)
        toolsRecycler?.layoutManager = gridLayoutManager
        // Horizontal gap between the three 54dp columns, spread over the four gaps
        val space = (DisplayUtils.getScreenWidth(getActivity()) -
                DisplayUtils.dp2px(
                        getActivity(), 54f) * 3) / 4
        // For example, a 1080px-wide screen at density 3 gives 54dp = 162px, so the gap is (1080 −
        // 486) / 4, about 148px.
        toolsRecycler?.addItemDecoration(DividerGridItemDecoration(space, 1))
        toolsRecycler?.adapter = toolsAdapter
        // The click lambda forwards the string to the caller before dismissing, so every selection
        // also closes the dialog.
        toolsAdapter
                ?.register(RelaxToolsModel::class.java,
                        RelaxToolsViewBinder {
                            callBack.call(it)
                            dismissDialog()
                        })
        // The order of these adds sets the grid order, which fills one row: concentration, sleep
        // help, decompression.
        items?.let {
            it.add(RelaxToolsModel(
                    RelaxToolsEnum.CONCENTRATION.type,
                    R.string.relax_concentration,
                    R.drawable.relax_ic_tools_concentration))
            it.add(RelaxToolsModel(
                    RelaxToolsEnum.SLEEP_HELP.type,
                    R.string.relax_sleeping_help,
                    R.drawable.relax_ic_tools_sleeping_help))
            it.add(RelaxToolsModel(
                    RelaxToolsEnum.DECOMPRESSION.type,
                    R.string.relax_decompression,
                    R.drawable.relax_ic_tools_decompression))
        }
        // The entries were added to the list after the adapter was attached, so the adapter is
        // told to redraw.
        toolsAdapter?.notifyDataSetChanged()
    }
}
