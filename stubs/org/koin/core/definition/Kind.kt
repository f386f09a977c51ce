// Stand-in for Koin 2.0's definition kind: Factory builds a new instance each time.
package org.koin.core.definition

enum class Kind { Factory }
