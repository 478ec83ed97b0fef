// Stand-in for a VAST adapter owner (renamed by R8); only passed along.
package m9

class g_2
