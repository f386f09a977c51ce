// Stand-in for Koin 2.0's BeanDefinition: one declared definition (its class, how to build it, its kind).
package org.koin.core.definition

import kotlin.reflect.KClass

class BeanDefinition<T>(val scopeName: Any?, val qualifier: Any?, val primaryType: KClass<*>) {
    lateinit var definition: () -> T
    lateinit var kind: Kind
    var isViewModel = false
}
