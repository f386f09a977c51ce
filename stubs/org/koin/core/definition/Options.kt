// Stand-in for Koin 2.0's definition options.
package org.koin.core.definition

class Options(val isCreatedAtStart: Boolean = false, val override: Boolean = false)
