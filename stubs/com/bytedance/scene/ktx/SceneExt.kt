// Stand-in for ByteDance Scene's ktx extensions (com.bytedance.scene.ktx): runs a task on the scene's view once it
// is laid out.
package com.bytedance.scene.ktx

import com.bytedance.scene.Scene

fun Scene.post(runnable: Runnable): Boolean = requireView().post(runnable)
