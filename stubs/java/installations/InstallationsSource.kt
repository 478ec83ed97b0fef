// Stand-in for Firebase Installations' API interface: only the members this app calls.
package installations

interface InstallationsSource
