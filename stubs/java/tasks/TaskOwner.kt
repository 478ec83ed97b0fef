// Stand-in for a task owner handed to a runnable: only the members this app calls.
package tasks

interface TaskOwner
