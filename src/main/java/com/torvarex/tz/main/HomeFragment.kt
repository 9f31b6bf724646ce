/*
 * Home screen fragment with two tabbed pages and a protruding live button. The tabs are an FM
 * station list and a call list, both supplied by services resolved through the router. onBindView
 * finds the views and services, wires the mine, message and draggable live-container clicks, then
 * syncs the live button from LiveManager's current model. setData builds the tab list from those
 * services and passes it to setup, which fills the adapter and binds the tab navigator to the
 * pager. A receiver registered in onCreate shows or hides the live button when the minimized-live
 * status broadcast arrives.
 */
package com.torvarex.tz.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.lanvovo.dashi.home.main.widget.ProtrudeButton
import com.lanvovo.dashi.home.main.widget.WidgetConfig
import com.lanvovo.dashi.home.recomm.HomeHelper
import com.lanvovo.dashi.live.room.ui.helper.impl.MinImHelper
import com.lanvovo.dashi.service.call.CallService
import com.lanvovo.dashi.service.fm.FMService
import com.lanvovo.dashi.service.home.FMLiveCurrentModel
import com.lanvovo.dashi.service.home.LiveCurrentModel
import com.lanvovo.dashi.service.login.persistence.UserViewModel
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory
import com.lanvovo.dashi.home.live.LiveManager
import com.talvavan.base.ext.setSafeClick
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter
import com.talvavan.lingjidashi.base.lib.utils.ActivityUtils
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry
import com.talvavan.lingjidashi.base.lib.view.DragManager
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel
import com.torvarex.tz.AnalyticsTracker
import com.torvarex.tz.R

import net.lucode.hackware.magicindicator.ViewPagerHelper

import app.config.CacheChecker

class HomeFragment : BaseLingJiFragment() {

    private var homeHelper: HomeHelper? = null
    private var userViewModel: UserViewModel? = null
    private var callService: CallService? = null
    private var fmService: FMService? = null

    /**
     * Created lazily, only when a broadcast reports a minimized live session, and at most once per
     * fragment instance.
     */
    private var minImHelper: MinImHelper? = null

    private var vMine: TextView? = null
    /**
     * Assigned only inside onBindView's non-null view branch; setup reads it, so calling setup
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var vViewPager: ControllerViewPager
    private var vLive: ProtrudeButton? = null
    private lateinit var vTab: ControllerTab

    private var dragManager: DragManager<LinearLayout>? = null

    private var fragmentAdapter: BaseFragmentAdapter? = null

    override fun onInflaterViewId(): Int {
        return R.layout.tzqs_main_home_layout
    }

    /**
     * Page selected last in setup, overriding the earlier currentItem assignments; nothing in this
     * class changes it from FM.
     */
    private var homeSubType: Int = HomeTabTypeEnum.FM.type

    override fun onBindView(view: View?) {
        view?.let {
            vLive = findViewById(R.id.protrudeButton)
            vTab = it.findViewById(R.id.vTab)
            vViewPager = it.findViewById(R.id.vViewPager)
            vMine = it.findViewById(R.id.mine)
            ActivityUtils.initStatusBar(activity)
            // Nullable casts: a null route result leaves the service null, but a non-null object
            // of another type throws ClassCastException.
            fmService = RouterHelper.navigate("/fms/main") as FMService?
            callService = RouterHelper.navigate("/calls/main") as CallService?

            vMine?.setSafeClick {
                AnalyticsTracker.trackHomeMineClick(context)
                RouterHelper.navigate("/app_tzqs/mine")
            }

            it.findViewById<View>(R.id.message).setSafeClick {
                AnalyticsTracker.trackHomeMessageClick(context)
                RouterHelper.navigate("/message/server")

            }
            dragManager = DragManager(context)
            val vLiveContainer = findViewById<LinearLayout>(R.id.home_main_tab_middle)
            val vDragLayout = findViewById<FrameLayout>(R.id.home_main_tab_drag_layout)
            // Binds the drag layout and the live container so the container can be dragged inside
            // the frame.
            dragManager?.bind(vDragLayout, vLiveContainer)
            // Only an FMLiveCurrentModel opens anything; any other current model, or none, makes
            // the click a no-op.
            vLiveContainer.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: View) {
                    val currentModel = LiveManager.getInstance().currentModel
                    if (currentModel != null && currentModel is FMLiveCurrentModel) {
                        fmService?.goFMLive(currentModel.type, currentModel.id, currentModel.audioId)
                    }
                }

            })
        }
        // Runs even when view is null, so the button state still follows LiveManager; vLive stays
        // null then and the safe calls do nothing.
        refreshLiveButton()
    }

    private val watchLiveChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            // A missing extra reads as false, so an action broadcast without it hides the button.
            val isExistMinLive = intent.getBooleanExtra("key_minimize_live", false)
            if (isExistMinLive) {
                if (minImHelper == null) {
                    minImHelper = MinImHelper(getHostContext())
                }
                // Still falls back to hiding if LiveManager has no current model at this moment.
                refreshLiveButton()
            } else {
                hideLiveButton()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any views exist; a broadcast arriving before onBindView
        // hits a null vLive and changes nothing visible.
        BroadcastRegistry(this)
            .register(watchLiveChangeReceiver, "action_live_status")
    }

    private fun refreshLiveButton() {
        val currentModel = LiveManager.getInstance().currentModel
        if (currentModel != null) {
            setupLiveButton(currentModel)
        } else {
            hideLiveButton()
        }
    }

    /**
     * Besides hiding, rebinds the widget with only the placeholder drawable, replacing any avatar
     * bound earlier.
     */
    private fun hideLiveButton() {
        vLive?.visibility = View.GONE
        vLive?.bind(
            activity, WidgetConfig.builder()
                .placeholder(R.drawable.base_def_img_min_button)
                .build()
        )
    }

    override fun setData() {
        val list = mutableListOf<TabItemModel>()
        // Relies on fmService and callService set in onBindView; if either is still null, its tab
        // is added with a null fragment.
        list.add(TabItemModel(getString(R.string.tzqs_fm), fmService?.getBroadCastStationFragment()))
        list.add(TabItemModel(getString(R.string.tzqs_connect), callService?.callListFragment()))
        // 初始化tab
        setup(list)
        // Scoped to this fragment and built with the shared factory instance.
        userViewModel = ViewModelProvider(this, UserViewModelFactory.getInstance()).get(
            UserViewModel::class.java
        )
        homeHelper = HomeHelper(this)
        homeHelper?.start()
    }

    /**
     * Each page gets a name from makeFragmentName with vTab's id and its index, plus a Bundle
     * carrying its TabItemModel under "ext_data".
     */
    private fun setup(titles: List<TabItemModel>) {
        fragmentAdapter = BaseFragmentAdapter(childFragmentManager, activity)
        for (i in 0 until titles.size) {
            val name = BaseFragmentAdapter.makeFragmentName(vTab.getId(), i)
            val itemModel = titles[i]
            val args = Bundle()
            args.putParcelable("ext_data", itemModel)
            fragmentAdapter?.addFragment(name, itemModel.fragment, args, itemModel.title)
        }
        // Set before the adapter is attached, so the later assignments after binding decide the
        // visible page.
        vViewPager.currentItem = 1
        // Limit equals the page count (2 here), so every page stays alive instead of being
        // recreated on swipe.
        vViewPager.offscreenPageLimit = fragmentAdapter!!.count
        vViewPager.adapter = fragmentAdapter
        vViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        val homeNavigator = HomeNavigator(activity)
        homeNavigator.bindTabs(vViewPager,titles)
        // 显示模式（true-平均分布  false-支持滚动）
        homeNavigator.adjustMode = false
        vTab.navigator = homeNavigator
        // Links indicator and pager so scrolling and selection stay in step both ways.
        ViewPagerHelper.bind(
            vTab, vViewPager
        )
        // Two selections in a row: the call tab first, then homeSubType, which ends on FM with the
        // default value.
        vViewPager.currentItem = HomeTabTypeEnum.COMNECT.type
        vViewPager.currentItem = homeSubType
    }

    private fun setupLiveButton(currentModel: LiveCurrentModel) {
        vLive?.visibility = View.VISIBLE
        // The 1.5 dp border is converted to pixels for the current activity before it goes into
        // the widget config.
        val borderWidth = CacheChecker.dp2px(activity, 1.5f)
        vLive?.bind(
            activity,
            WidgetConfig.builder()
                .avatar(currentModel.avatar)
                .circle(true)
                .borderColor(R.color.home_protrude_btn_border_color)
                .borderWidth(borderWidth)
                .showBorder(true)
                .build()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        /**
         * The bundle becomes the fragment's arguments unchanged and may be null.
         */
        fun newInstance(bundle: Bundle?): HomeFragment {
            return HomeFragment().apply {
                arguments = bundle
            }
        }
    }
}
