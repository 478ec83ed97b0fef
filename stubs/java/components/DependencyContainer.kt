// Stand-in for Firebase components' ComponentContainer interface: only the members this app calls.
package components

import providers.ValueProvider

interface DependencyContainer {
    fun getDependency(clazz: Class<*>): Any?
    fun getProvider(clazz: Class<*>): ValueProvider
    fun getProviderFor(dependencyQualifier: DependencyKey): ValueProvider
    fun getSetOf(dependencyQualifier: DependencyKey): Set<*>
    fun getDeferredOf(dependencyQualifier: DependencyKey): DeferredValue
    fun getDependencyOf(dependencyQualifier: DependencyKey): Any?
    fun getDeferredFor(clazz: Class<*>): DeferredValue
}
