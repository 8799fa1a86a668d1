/*
 * Cart list row that wraps one Product for display.
 */
package com.valmebex.mobile.market.model

class CartProductModel(val product: Product) : CartItem
