/*
 * Acts as an entry screen. Once an auth token exists, it either shows a bonus summary with a
 * continue button or goes straight to HanpassWebActivity. Both paths end by starting that activity
 * and finishing this one. The presenter is an empty BasePresenter, and the activity serves as its
 * own view.
 */
package com.valmebex.mobile.activity.hanpass

import android.os.Bundle
import app.intent.startActivity
import app.view.setHtmlText
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.binding.StartupBinding
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.mvp.MvpView

class HanpassStartupActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), MvpView {

    override fun injectDependencies() {
        appInstance.presenterComponent.injectHanpassStartupActivity(this)
    }

    override fun createPresenter(): BasePresenter<MvpView> = BasePresenter()

    override fun createView(): MvpView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a token, login runs first and onLoginSuccess shows the bonus later.
        if (!preferences.hasAuthToken) {
            requireLogin()
            return
        }

        showBonus()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        showBonus()
    }

    private fun showBonus() {
        val registerBonus = preferences.hanpassSignUpBonus
        val accountBonus = preferences.hanpassBankAccountBonus
        val firstBonus = preferences.hanpassTransferBonus
        // The summary appears only when both the sign-up and the transfer bonus are positive. The
        // account bonus may be zero and still counts toward the total; for example, 5000, 0 and
        // 3000 give formatWon(8000).
        if (registerBonus > 0 && firstBonus > 0) {
            val binding = StartupBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // The string resource's placeholder tokens are replaced by plain text substitution, so
            // a token spelled differently in the resource stays as written.
            binding.titleView1.text = getString(R.string.hp_bonus_title1).replace("{{total_bonus}}", formatWon(registerBonus + accountBonus + firstBonus))
            val description = getString(R.string.hp_bonus_description)
                .replace("{{register_bonus}}", formatWon(registerBonus))
                .replace("{{account_bonus}}", formatWon(accountBonus))
                .replace("{{first_transfer_bonus}}", formatWon(firstBonus))
            binding.descriptionView.setHtmlText(description)
            binding.continueButton.setOnClickListener { openWebActivity() }
        } else {
            openWebActivity()
        }
    }

    private fun openWebActivity() {
        // Finishing right after the start removes this screen from the back stack, so going back
        // from the web activity does not return here.
        startActivity(HanpassWebActivity::class)
        finish()
    }

}
