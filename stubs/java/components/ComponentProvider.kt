// Stand-in for Firebase components' Provider interface: only the members this app calls.
package components

interface ComponentProvider
