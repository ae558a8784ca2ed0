package com.lannetia.flutter.container.container.bridge.callback

/**
 * Declares no members, so any object can implement it.
 */
interface ResultCallback2<S, E> {

}
