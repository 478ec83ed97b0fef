// Stand-in for an SDK value (renamed by R8) that a coroutine block hands back as its result.
package wf

class g_2
