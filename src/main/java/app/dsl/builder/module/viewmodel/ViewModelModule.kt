package app.dsl.builder.module.viewmodel

import org.koin.dsl.module

/**
 * The view models' module; ViewModelModule$2 declares its definitions.
 */
val viewModelModule = module { `ViewModelModule$2`.INSTANCE.invoke(it) }
