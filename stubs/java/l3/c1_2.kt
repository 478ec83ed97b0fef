// Stand-in for AndroidX DataStore's State (renamed by R8).
package l3

abstract class c1_2
