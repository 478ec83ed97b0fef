// Stand-in for the font loader's callback executor: only the members this app calls.
package concurrent

import java.util.concurrent.Executor

interface CallbackExecutor : Executor
