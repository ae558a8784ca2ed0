/*
 * Holds the server base address, and because it is a var it can be replaced at runtime.
 */
package com.lannetia.apm.common.api

object Api {

    var BASE_URL = "http://apm-server.example/app/"
}
