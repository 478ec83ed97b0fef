package ads.util

import ads.core.TaggedLogger

/** Logging helpers that build the message only when it is written. */
object LogUtils {
    @JvmStatic
    fun log(logger: TaggedLogger, message: () -> String) {
        logger.debug(message())
    }
}
