// Stand-in for an SDK task (renamed by R8) that a coroutine block runs.
package app.dispatch2

class w_2 : Runnable {
    override fun run() {}
}
