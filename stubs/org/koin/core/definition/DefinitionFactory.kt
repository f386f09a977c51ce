// Stand-in for Koin 2.0's DefinitionFactory (only its INSTANCE is read).
package org.koin.core.definition

object DefinitionFactory
