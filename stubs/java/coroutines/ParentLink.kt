// Stand-in for kotlinx.coroutines' child handle linking a job to its parent: only the members this app calls.
package coroutines

import kotlinx.coroutines.Job

interface ParentLink {
    val parent: Job?
}
