/*
 * Marker type that lets different kinds of cart row share one list.
 */
package com.valmebex.mobile.market.model

interface CartItem
