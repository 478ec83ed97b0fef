// Stand-in for kotlinx.coroutines' ScopeCoroutine marker: only the members this app calls.
package scopes

interface ScopedJob
