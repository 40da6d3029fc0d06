package start

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The README's start: runs the app under Robolectric as Android would (see [StartRun]) and exits
 * with its outcome.
 */
object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
