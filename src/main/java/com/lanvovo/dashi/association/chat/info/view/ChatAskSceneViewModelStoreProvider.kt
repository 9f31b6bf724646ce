/*
 * Wraps a ViewModelStoreOwner producer as a function that returns that owner's ViewModelStore on
 * each call.
 */
package com.lanvovo.dashi.association.chat.info.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChatAskSceneViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Calls the producer on every invoke, so nothing is cached here.
        return ownerProducer().viewModelStore
    }
}
