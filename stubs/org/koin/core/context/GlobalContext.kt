// Stand-in for Koin 2.0's startKoin and global context: holds the loaded definitions.
package org.koin.core.context

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

/**
 * Keeps all modules' definitions globally; lookup matches class only, ignoring qualifiers, unlike
 * Koin, which also matches them.
 */
class KoinApplication {
    val modules = ArrayList<Module>()

    fun modules(vararg modules: Module) {
        this.modules.addAll(modules)
    }
}

object GlobalContext {
    var definitions: List<BeanDefinition<*>> = emptyList()

    fun find(type: KClass<*>): BeanDefinition<*>? = definitions.find { it.primaryType == type }
}

fun startKoin(appDeclaration: KoinApplication.() -> Unit) {
    GlobalContext.definitions = KoinApplication().apply(appDeclaration).modules.flatMap { it.definitions }
}
