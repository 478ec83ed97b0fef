// Stand-in for kotlinx.coroutines.flow's SharingCommand (renamed by R8).
package mt

typealias z0_2 = kotlinx.coroutines.flow.SharingCommand
