/*
 * Forwards the map to the repository's getExpression and returns its result as Any, with no
 * dispatcher switch or result handling.
 */
package com.yx.camera.perfect.vm

suspend fun HsAiViewModel.getExpressionResult(map: Map<String, Any>): Any = getRepository().getExpression(map)
