// Stand-in for Koin 2.0's module { } builder.
package org.koin.dsl

import org.koin.core.module.Module

fun module(declaration: (Module) -> Unit): Module = Module().also(declaration)
