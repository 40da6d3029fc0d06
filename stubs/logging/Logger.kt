// Stand-in for the vendor logging SDK's logger interface.
package logging

interface Logger {
    fun log(tag: String, msg: String)
}
