package app.dsl.builder.module.viewmodel

import org.koin.dsl.module

/**
 * The view models' module; the class ViewModelModule declares its definitions.
 */
val viewModelModule = module { ViewModelModule.INSTANCE.invoke(it) }
