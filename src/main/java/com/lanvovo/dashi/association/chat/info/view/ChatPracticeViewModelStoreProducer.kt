/*
 * Lazily supplies a ViewModelStore by asking the given producer for its owner's store.
 */
package com.lanvovo.dashi.association.chat.info.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChatPracticeViewModelStoreProducer(private val ownerProducer : () -> ViewModelStoreOwner) : Function0<ViewModelStore> {

    /**
     * Calls the producer on each invocation, so nothing is cached between calls.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
