// Stand-in for an ad SDK's dependency module built from a component: only the members this app calls.
package modules

open class ContextModule(@JvmField val component: Any?)
