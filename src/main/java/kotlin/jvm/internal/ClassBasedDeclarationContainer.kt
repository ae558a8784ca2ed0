/*
 * Declares an interface, extending kotlin.s.e_2, that exposes a Java Class through jClass.
 */
package kotlin.jvm.internal

interface ClassBasedDeclarationContainer : kotlin.s.e_2 {
    val jClass: Class<*>
}
