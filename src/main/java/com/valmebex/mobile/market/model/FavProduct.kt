/*
 * Holds only a nullable product id for a favourite entry.
 */
package com.valmebex.mobile.market.model

data class FavProduct(
    var id: Long?
)
