// Stand-in for ExoPlayer's ErrorStateDrmSession: a DRM session that only carries its error.
package common

import drm.SessionException

class ErrorStateSession(val error: SessionException)
