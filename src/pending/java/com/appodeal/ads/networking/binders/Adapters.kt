/*
 * Maps string keys to adapter module versions in insertion order.
 */
package com.appodeal.ads.networking.binders

import java.util.LinkedHashMap

internal data class Adapters(
    val adapters: LinkedHashMap<String, ModuleInfo>
) : Binder
