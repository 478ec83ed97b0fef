/*
 * Holds the default media settings and turns a caught exception into a MediaErrorKind by testing
 * its type in a fixed order.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public abstract class MediaErrorMapper {

    /**
     * Default media configuration.
     */
    public static final MediaConfig DEFAULT_CONFIG = new MediaConfig(
            512000, false, 1.0
    );

    /**
     * Order matters: UnknownHostException, SocketException and SSLHandshakeException all extend
     * IOException, so testing IOException first would report them as IO_ERROR. A null argument
     * fails every instanceof test and yields OTHER_ERROR.
     */
    public static final MediaError fromException(Exception exception) {
        if (exception instanceof UnknownHostException) {
            return MediaErrorKind.UNKNOWN_HOST_ERROR;
        } else if (exception instanceof SocketException) {
            return MediaErrorKind.SOCKET_ERROR;
        } else if (exception instanceof SSLHandshakeException) {
            return MediaErrorKind.SSL_HANDSHAKE_ERROR;
        } else if (exception instanceof IOException) {
            return MediaErrorKind.IO_ERROR;
        } else if (exception instanceof SecurityException) {
            return MediaErrorKind.SECURITY_ERROR;
        } else if (exception instanceof MediaException) {
            return MediaErrorKind.CUSTOM_ERROR;
        } else if (exception instanceof NumberFormatException) {
            return MediaErrorKind.NUMBER_FORMAT_ERROR;
        } else {
            return MediaErrorKind.OTHER_ERROR;
        }
    }
}
