// Stand-in for Koin 2.0's getViewModel(): builds the view model from its definition and keeps it in the owner's store.
package org.koin.androidx.viewmodel.ext.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.context.GlobalContext

inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(): T {
    val definition = GlobalContext.find(T::class)?.takeIf { it.isViewModel }
        ?: throw IllegalStateException("No view model definition for ${T::class.java.name}")
    return ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = definition.definition() as VM
    }).get(T::class.java)
}
