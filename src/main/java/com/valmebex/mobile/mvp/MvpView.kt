/*
 * Marker type that bounds which views a BasePresenter can attach.
 */
package com.valmebex.mobile.mvp

interface MvpView
