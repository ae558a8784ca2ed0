/*
 * Holds a mutable name, value and checked flag; instances compare by identity.
 */
package com.normeno.app.crm.channel.bean

class ItemMyPerformanceBean(var name: String, var value: String, var isChecked: Boolean)
