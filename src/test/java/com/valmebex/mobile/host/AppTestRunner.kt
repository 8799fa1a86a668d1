/*
 * The runner hands each test a LocalServer whose lifetime matches that test: it is started and
 * published before Robolectric's setup and shut down after its teardown.
 */
package com.valmebex.mobile.host

import localserver.LocalServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs each test against a fresh local server (stubs/server), started before the app is created
 * and handed to it through the valmebex.apiBaseUrl setting. The server and [Host] are shared with
 * the sandbox, so a test reads the same server the app talks to.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    /**
     * Classes from these two packages are loaded outside the Robolectric sandbox, so Host.server
     * is one object seen by both the runner and the sandboxed test code.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("localserver.")
            .doNotAcquirePackage("com.valmebex.mobile.host.")
            .build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        Host.server = LocalServer.start()
        System.setProperty("valmebex.apiBaseUrl", Host.server.baseUrl())
        // The server and the setting have to exist before the parent setup, because the app is
        // created there.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        // The server is stopped only after the parent teardown, so the app can still reach it
        // while the test is being torn down.
        Host.server.shutdown()
        System.clearProperty("valmebex.apiBaseUrl")
    }
}

object Host {
    /**
     * Reading this before any test's setup has run throws, since it is only assigned in
     * beforeTest.
     */
    lateinit var server: LocalServer
}
