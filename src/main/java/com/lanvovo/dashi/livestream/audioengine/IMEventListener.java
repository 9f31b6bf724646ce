/*
 * Joins five IM SDK listener interfaces into one type, so a single object, such as IMDispatcher,
 * receives all their callbacks.
 */
package com.lanvovo.dashi.livestream.audioengine;

import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserStatusListener;

public interface IMEventListener extends TIMUserStatusListener, TIMConnListener, TIMGroupEventListener, TIMRefreshListener, TIMMessageListener {

}
