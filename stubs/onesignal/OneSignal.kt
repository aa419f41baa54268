// Stand-in for the OneSignal push-notification SDK, which is not served here. It holds the one
// member the app calls; with no push service there is no identity to clear.
package com.onesignal

object OneSignal {

    /**
     * Empty here, whereas OneSignal's logout detaches the device's subscription from the signed-in
     * user.
     */
    fun logout() {
    }
}
