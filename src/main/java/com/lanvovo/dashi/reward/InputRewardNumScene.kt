/*
 * Collects a reward count typed by the user and returns it to the host activity as a result. The
 * confirm button is enabled only while the field has text, and it rejects values above a cap with
 * a toast. Confirming or tapping the surrounding layout goes through sendResult, which hides the
 * keyboard, sets RESULT_OK with the count under REWARD_COUNT, and finishes the scene.
 */
package com.lanvovo.dashi.reward

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.scene.ktx.post
import com.talvavan.base.ext.click
import com.talvavan.lingjidashi.base.lib.listener.SimpleTextWatcher
import com.talvavan.lingjidashi.base.lib.scene.base.BaseScene
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtil
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil

class InputRewardNumScene : BaseScene() {
    private lateinit var vInputRewardNum: EditText
    private lateinit var vInputRewardNumLayout: LinearLayout
    private lateinit var vInputRewardNumConfirm: TextView
    /**
     * Written only by the confirm handler, and sendResult sends whatever it currently holds.
     */
    private var mRewardCount: String? = null
    override fun getLayoutId(): Int {
        return R.layout.reward_input_ingot_num
    }

    override fun onBindView(view: View) {
        vInputRewardNum = view.findViewById(R.id.input_reward_num)
        vInputRewardNumLayout = view.findViewById(R.id.input_reward_num_layout)
        vInputRewardNumConfirm = view.findViewById(R.id.input_reward_num_confirm)
        vInputRewardNum.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                super.onTextChanged(s, i, i1, i2)
                // Enabled while the field holds text.
                vInputRewardNumConfirm.isEnabled = s.isNotEmpty()
            }
        })
        // This path skips the cap check and sends mRewardCount unchanged.
        vInputRewardNumLayout.click {
            sendResult()
        }
        // The watcher fires only on edits, so the initially empty field needs the button disabled
        // here.
        vInputRewardNumConfirm.isEnabled = false
        vInputRewardNumConfirm.click {
            mRewardCount = vInputRewardNum.text.toString()
            // The cap is inclusive: 1314 passes, while 1500 shows the toast and returns without
            // sending or closing.
            if (!TextUtils.isEmpty(mRewardCount) && MAX_INPUT_VALUE < mRewardCount!!.toInt()) {
                ToastUtil.showToast(requireSceneContext(), R.string.reward_package_num_no_more_than)
                return@click
            }
            sendResult()
        }
        // Posting delays the keyboard request until after binding finishes, instead of during it.
        post(Runnable {
            KeyboardUtil.showSoftKeyboard(vInputRewardNum)
        })
    }

    override fun onDestroyView() {}

    /**
     * Hides the keyboard, hands the entered count back to the calling activity and closes the scene.
     */
    private fun sendResult() {
        KeyboardUtil.hideSoftKeyboard(vInputRewardNum)
        val intent = Intent()
        intent.putExtra(REWARD_COUNT, mRewardCount)
        val activity = getActivity()!!
        activity.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        @JvmField
        var REWARD_COUNT = "rewardCount"
        /**
         * The largest count the confirm handler accepts.
         */
        private const val MAX_INPUT_VALUE = 1314
    }
}
