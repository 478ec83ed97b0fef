// Stand-in for AndroidX's accessibility node info wrapper: only the members this app calls.
package accessibility

class NodeInfo
