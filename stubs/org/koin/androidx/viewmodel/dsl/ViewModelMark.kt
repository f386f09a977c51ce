// Stand-in for Koin 2.0's mark that a definition builds a view model.
package org.koin.androidx.viewmodel.dsl

import org.koin.core.definition.BeanDefinition

fun BeanDefinition<*>.setIsViewModel() {
    isViewModel = true
}
