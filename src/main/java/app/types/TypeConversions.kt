/*
 * Null-to-default conversions for Boolean, Int, Long, BigDecimal and BigInteger, with property and
 * Java-facing forms, plus a Gson type builder for lists.
 */
package app.types

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.BigInteger
import java.util.List
import kotlin.reflect.KClass

/** Type helpers */
fun typeOfList(kClass: KClass<out Any>): Type = TypeToken.getParameterized(List::class.java, kClass.java).type;



/**
 * Null counts as false.
 */
fun Boolean?.isTrue(): Boolean = this ?: false

/**
 * The JVM getter of a property named isTrue would clash with the function above, so it is renamed.
 */
val Boolean?.isTrue: Boolean @JvmName("isTrueValue") get() = isTrue()


fun Int?.toIntOrZero(): Int = this ?: 0


fun Long?.toLongOrZero(): Long = this ?: 0L



/**
 * Null becomes zero.
 */
fun BigDecimal?.nonNullDecimal(): BigDecimal = this ?: BigDecimal.ZERO

@JvmName("nonNullDecimalOf") fun nonNullDecimal(value: BigDecimal?) = value.nonNullDecimal()

val BigDecimal?.nonNullDecimal: BigDecimal get() = nonNullDecimal()


fun BigInteger?.nonNullBigInteger(): BigInteger = this ?: BigInteger.ZERO
