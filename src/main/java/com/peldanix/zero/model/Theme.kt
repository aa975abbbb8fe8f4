/*
 * Holds fourteen optional color strings, shades 50 to 900 plus four a-prefixed ones, all null
 * until set.
 */
package com.peldanix.zero.model

data class Theme(
    var color50: String? = null,
    var color100: String? = null,
    var color200: String? = null,
    var color300: String? = null,
    var color400: String? = null,
    var color500: String? = null,
    var color600: String? = null,
    var color700: String? = null,
    var color800: String? = null,
    var color900: String? = null,
    var color_a100: String? = null,
    var color_a200: String? = null,
    var color_a400: String? = null,
    var color_a700: String? = null
) {
    /**
     * JvmName exposes this to Java as color500Value, keeping it apart from the property's own
     * generated getColor500 getter.
     */
    @JvmName("color500Value")
    fun getColor500() = color500
}
