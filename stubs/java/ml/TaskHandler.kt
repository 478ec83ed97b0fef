// Stand-in for the Facebook SDK's ML task handler: the task name, model variant and rule file url.
package ml

class TaskHandler(@JvmField val name: String, @JvmField val variant: String, @JvmField val ruleUrl: String?)
