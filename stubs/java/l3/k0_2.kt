// Stand-in for AndroidX DataStore's Final state (renamed by R8): the store is closed.
package l3

class k0_2 : c1_2()
