// Stand-in for the vendor cloud-config SDK's subscription handle.
package app.threading

interface Subscription {
    fun unsubscribe()
}
