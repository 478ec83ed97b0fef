package handlers

import com.calnebex.zenrotro.ext.IIntIntEventHandler

/**
 * Receives the (index, size) events the native pack sends while it is opened.
 */
fun interface PackEventHandler : IIntIntEventHandler
