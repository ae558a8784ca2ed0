package kotlin.jvm.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function6
import kotlin.jvm.functions.Function7
import kotlin.jvm.functions.Function8
import kotlin.jvm.functions.Function9
import kotlin.jvm.functions.Function10
import kotlin.jvm.functions.Function11
import kotlin.jvm.functions.Function12
import kotlin.jvm.functions.Function13
import kotlin.jvm.functions.Function14
import kotlin.jvm.functions.Function15
import kotlin.jvm.functions.Function16
import kotlin.jvm.functions.Function17
import kotlin.jvm.functions.Function18
import kotlin.jvm.functions.Function19
import kotlin.jvm.functions.Function20
import kotlin.jvm.functions.Function21
import kotlin.jvm.functions.Function22

/** A collection of helper methods to support Kotlin intrinsics for collections and other types */
object TypeIntrinsics {
    /**
     * Strips the frames of this class from the stack trace of [e] and returns it.
     */
    private fun <T : Throwable> sanitize(e: T): T {
        // Changes e in place and returns the same instance, so callers can throw it directly.
        Intrinsics.sanitizeStackTrace<T>(e, TypeIntrinsics::class.java.getName())
        return e
    }

    /**
     * Checks for [MutableList], throws [ClassCastException] otherwise
     *
     * @param o the instance to check
     * @return [List]
     */
    @JvmStatic
    fun asMutableList(o: Any?): List<*>? {
        // Values of type o.a are rejected with an exception naming MutableList. Everything else,
        // including null, goes on to castToList.
        if (o is kotlin.jvm.internal.o.a) {
            throwCastException(
                o, "kotlin.collections.MutableList"
            )
        }
        return castToList(o)
    }

    /**
     * Casts the instance to [List]; a failed cast is rethrown with a sanitized stack trace
     *
     * @param o the instance to cast
     * @return [List]
     */
    @JvmStatic
    fun castToList(o: Any?): List<*>? {
        try {
            // The cast is nullable, so a null o is returned as null rather than failing.
            return o as List<*>?
        } catch (e: ClassCastException) {
            // throwCce always throws, so this outer throw is never reached. It only tells the
            // compiler that the branch ends here.
            throw throwCce(e)
        }
    }

    /**
     * Checks for the instance to be function of given arity, throws [ClassCastException]
     * otherwise
     *
     * @param o the instance to check
     * @param arity amount of parameters in the function
     * @return Function
     */
    @JvmStatic
    fun asFunction(o: Any?, arity: Int): Any? {
        // Null passes through unchanged, so asFunction(null, n) returns null for any arity.
        if (o != null && !isFunctionOfArity(o, arity)) {
            throwCastException(o, "kotlin.jvm.functions.Function$arity")
        }
        return o
    }

    /**
     * @param o the instance to check
     * @param arity amount of parameters in the function
     * @return `true` if the given object is not null and a function of a given arity
     */
    @JvmStatic
    fun isFunctionOfArity(o: Any?, arity: Int): Boolean {
        // Null fails the is-check and gives false without computing an arity.
        return o is Function<*> && getFunctionArity(o) == arity
    }

    /**
     * @param o a function instance to check
     * @return the erased (without generics) arity of the given function, or -1
     */
    @JvmStatic
    fun getFunctionArity(o: Any?): Int {
        // Checked first, so a FunctionBase reports its own arity field rather than whichever
        // FunctionN interface it also implements.
        if (o is FunctionBase<*>) return o.arity
        if (o is Function0<*>) return 0
        if (o is Function1<*, *>) return 1
        if (o is Function2<*, *, *>) return 2
        if (o is Function3<*, *, *, *>) return 3
        if (o is Function4<*, *, *, *, *>) return 4
        if (o is Function5<*, *, *, *, *, *>) return 5
        if (o is Function6<*, *, *, *, *, *, *>) return 6
        if (o is Function7<*, *, *, *, *, *, *, *>) return 7
        if (o is Function8<*, *, *, *, *, *, *, *, *>) return 8
        if (o is Function9<*, *, *, *, *, *, *, *, *, *>) return 9
        if (o is Function10<*, *, *, *, *, *, *, *, *, *, *>) return 10
        if (o is Function11<*, *, *, *, *, *, *, *, *, *, *, *>) return 11
        if (o is Function12<*, *, *, *, *, *, *, *, *, *, *, *, *>) return 12
        if (o is Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 13
        if (o is Function14<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 14
        if (o is Function15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 15
        if (o is Function16<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 16
        if (o is Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 17
        if (o is Function18<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 18
        if (o is Function19<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 19
        if (o is Function20<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 20
        if (o is Function21<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 21
        if (o is Function22<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 22
        // Anything else gives -1, which never equals a requested arity of 0 or more. For example,
        // getFunctionArity("x") is -1.
        return -1
    }

    /**
     * Throws a [ClassCastException] with the given message
     */
    @JvmStatic
    fun throwCce(message: String): kotlin.Nothing {
        // Goes through the ClassCastException overload so this path gets the same stack
        // sanitizing.
        throw throwCce(kotlin.ClassCastException(message))
    }

    /**
     * Throws the given [ClassCastException] with a sanitized stack trace
     */
    @JvmStatic
    fun throwCce(e: ClassCastException): ClassCastException {
        // Declared to return ClassCastException but always throws. The return type lets callers
        // write throw throwCce(e).
        throw sanitize<ClassCastException>(e)
    }

    /**
     * Throws a [ClassCastException] naming the class of the given instance and the requested class
     *
     * @param o the instance that failed the check
     * @param className the name of the requested class
     */
    @JvmStatic
    fun throwCastException(o: Any?, className: String): kotlin.Nothing {
        // Example: asFunction("x", 1) throws "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function1".
        throwCce("" + (if (o == null) "null" else o.javaClass.getName()) + " cannot be cast to " + className)
    }
}
