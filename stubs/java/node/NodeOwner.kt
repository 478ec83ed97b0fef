// Stand-in for Compose UI's layout node Owner: only the members this app calls.
package node

interface NodeOwner
