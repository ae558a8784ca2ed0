/*
 * Declares a class with no fields or methods of its own beyond those it inherits from Object.
 */
package com.normeno.app.crm.channel.bean;

public class EmptyBean {
}
