package com.lannetia.flutter.container.container.bridge.callback

/**
 * Declares no members; LocationHandler passes an empty anonymous instance of it to
 * requestLocation.
 */
interface ResultCallback {

}
