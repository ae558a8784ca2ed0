/*
 * Holds one nullable, mutable drug word, with data-class equality and copy.
 */
package com.normeno.app.crm.channel.bean

data class CommandBean(
        var drugWord: String?
)
