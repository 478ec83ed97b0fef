/*
 * Fixed set of media failure categories, each a distinct shared MediaError instance created once
 * when the class loads; MediaErrorMapper.fromException returns these instances.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

/**
 * Holds no fields or state, so the kinds differ only by identity. A newly constructed
 * MediaErrorKind would be a different object from every constant here.
 */
public final class MediaErrorKind extends MediaError {

    public static final MediaErrorKind CONNECTION_TIMEOUT_ERROR = new MediaErrorKind();

    public static final MediaErrorKind READ_TIMEOUT_ERROR = new MediaErrorKind();
    public static final MediaErrorKind HTTP_CLIENT_ERROR = new MediaErrorKind();
    public static final MediaErrorKind HTTP_SERVER_ERROR = new MediaErrorKind();
    public static final MediaErrorKind HTTP_REDIRECT_ERROR = new MediaErrorKind();
    public static final MediaErrorKind IO_ERROR = new MediaErrorKind();
    public static final MediaErrorKind SECURITY_ERROR = new MediaErrorKind();
    public static final MediaErrorKind FILE_WRITE_ERROR = new MediaErrorKind();
    public static final MediaErrorKind SOCKET_ERROR = new MediaErrorKind();
    public static final MediaErrorKind SSL_HANDSHAKE_ERROR = new MediaErrorKind();
    public static final MediaErrorKind INVALID_URL_ERROR = new MediaErrorKind();
    public static final MediaErrorKind NUMBER_FORMAT_ERROR = new MediaErrorKind();
    /**
     * Returned by the mapper for a MediaException.
     */
    public static final MediaErrorKind CUSTOM_ERROR = new MediaErrorKind();
    public static final MediaErrorKind CANCELLED_ERROR = new MediaErrorKind();
    public static final MediaErrorKind DISK_SPACE_ERROR = new MediaErrorKind();
    public static final MediaErrorKind EMPTY_RESPONSE_ERROR = new MediaErrorKind();
    public static final MediaErrorKind UNKNOWN_HOST_ERROR = new MediaErrorKind();
    /**
     * The mapper's fallback for any exception type it does not test for, and for a null argument.
     */
    public static final MediaErrorKind OTHER_ERROR = new MediaErrorKind();
}
