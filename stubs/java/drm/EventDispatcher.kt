// Stand-in for ExoPlayer's DrmSessionEventListener.EventDispatcher.
package drm

class EventDispatcher
