// Stand-in for AndroidX collection's MutableObjectIntMap.
package scatter

class ObjectIntMap<K> : HashMap<K, Int>()
