// Stand-in for the Facebook SDK's ML task handler: the task name, model variant and rule file url.
package ml

import java.io.File

class TaskHandler(@JvmField val name: String, @JvmField val variant: String, @JvmField val ruleUrl: String?) {
    @JvmField
    var model: Model? = null

    @JvmField
    var ruleFile: File? = null

    @JvmField
    var onPostExecute: Runnable? = null
}
