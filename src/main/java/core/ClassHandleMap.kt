package core

/**
 * Per wrapper class, how many live wrappers hold each native handle; NativeObject disposes a
 * handle when its count drops to zero.
 */
class ClassHandleMap : HashMap<Class<*>, HashMap<Long, Int>>()
