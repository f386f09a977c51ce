// Stand-in for Koin 2.0's Module: keeps the definitions declared in it.
package org.koin.core.module

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Options

class Module {
    val definitions = ArrayList<BeanDefinition<*>>()

    fun declareDefinition(definition: BeanDefinition<*>, options: Options) {
        definitions.add(definition)
    }
}
