/*
 * Cart list row that wraps one PriceInfo for display.
 */
package com.valmebex.mobile.market.model

class CartPriceInfo(val priceInfo: PriceInfo) : CartItem
