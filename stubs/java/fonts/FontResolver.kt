// Stand-in for Compose UI's font family resolver: only the members this app calls.
package fonts

interface FontResolver
