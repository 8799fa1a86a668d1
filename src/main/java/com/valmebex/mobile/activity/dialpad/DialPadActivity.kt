/*
 * Runs a dial pad screen where the keys build a number in an input field, and the call button
 * places the call through Navigator once CALL_PHONE is granted. The presenter loads countries and
 * the view shows them in a picker dialog. Picking a country swaps the input mask and hint, and the
 * presenter supplies prefixCode and isLocalCall for dialing. A picked contact's number is cleaned
 * and copied into the field. Each permission launcher simply repeats its action when the
 * permission is granted, and does nothing when it is denied.
 */
package com.valmebex.mobile.activity.dialpad

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.image.loadImageWithDrawables
import app.intent.isPermissionGranted
import app.intent.startActivity
import app.view.underline
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BaseActivity
import com.valmebex.mobile.activity.history.CallHistoryActivity
import com.valmebex.mobile.activity.payment.PaymentServiceActivity
import com.valmebex.mobile.binding.DialPadBinding
import com.valmebex.mobile.binding.ListDialogBinding
import com.valmebex.mobile.model.Country
import com.valmebex.mobile.util.Navigator
import com.valmebex.mobile.util.PhoneUtils
import com.valmebex.mobile.util.VibrationHelper
import com.redmadrobot.inputmask.MaskedTextChangedListener
import javax.inject.Inject

class DialPadActivity : BaseActivity<DialpadView, DialpadPresenter>(), DialpadView {
  companion object {
  }

  @Inject
  lateinit var presenterProvider: dagger.Lazy<DialpadPresenter>
  /**
   * The mask listener currently attached to inputView, kept so showSelectedCountry can detach it
   * before attaching the next one; it is null until a country is first shown.
   */
  private var phoneFormatter: MaskedTextChangedListener? = null
  private lateinit var binding: DialPadBinding

  /**
   * Launchers are created as fields because AndroidX requires registerForActivityResult before the
   * activity is started; calling it later in a click handler would throw.
   */
  private val pickContactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
    onPickContactResult(it)
  }
  private val callPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){
    onCallPermissionResult(it)
  }
  private val readContactsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){
    onContactPermissionResult(it)
  }


  /**
   * Shared by every key; a digit key appends its own label text, so the label is what gets dialed.
   */
  private val keyClickListener = View.OnClickListener { view ->
    when (view.id) {
      R.id.buttonKey0, R.id.buttonKey1, R.id.buttonKey2, R.id.buttonKey3,
      R.id.buttonKey4, R.id.buttonKey5, R.id.buttonKey6, R.id.buttonKey7,
      R.id.buttonKey8, R.id.buttonKey9 -> {
        val button = view as Button
        binding.inputView.append(button.text)
        VibrationHelper.vibrate(this, 5)
      }

      R.id.buttonKeyContact -> requestPickContact()
      R.id.buttonKeyHistory -> this.startActivity(CallHistoryActivity::class)
    }
  }

  override fun createView() = this
  override fun createPresenter() = presenterProvider.get()

  override fun injectDependencies() = appInstance.presenterComponent.injectDialPadActivity(this)


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DialPadBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Keypad
    binding.numberPad.key0.setOnClickListener(keyClickListener)
    binding.numberPad.key1.setOnClickListener(keyClickListener)
    binding.numberPad.key2.setOnClickListener(keyClickListener)
    binding.numberPad.key3.setOnClickListener(keyClickListener)
    binding.numberPad.key4.setOnClickListener(keyClickListener)
    binding.numberPad.key5.setOnClickListener(keyClickListener)
    binding.numberPad.key6.setOnClickListener(keyClickListener)
    binding.numberPad.key7.setOnClickListener(keyClickListener)
    binding.numberPad.key8.setOnClickListener(keyClickListener)
    binding.numberPad.key9.setOnClickListener(keyClickListener)
    binding.numberPad.contactButton.setOnClickListener(keyClickListener)
    binding.numberPad.historyButton.setOnClickListener(keyClickListener)

    binding.rates.underline()
    binding.rates.setOnClickListener { onRatesClick(it) }
    binding.recharge.underline()
    binding.recharge.setOnClickListener { onRechargeClick(it) }

    binding.backSpace.setOnClickListener { onDeleteClick(it) }
    binding.backSpace.setOnLongClickListener { onDeleteLongClick(it) }

    binding.callButton.setOnClickListener { onCallClick(it) }

    // The login check runs before the countries load, after all listeners are already wired.
    requireLogin()
    presenter.loadCountries()

  }

  private fun onRatesClick(v: View) {
    this.startActivity(RatesListActivity::class)
  }

  private fun onRechargeClick(v: View) {
    this.startActivity(PaymentServiceActivity::class) {
      it.putExtra("id", "1046")
    }
  }

  /**
   * Each call builds a new dialog and rebinds flagsLayout, so only the most recent list is
   * reachable; the dialog opens only when the flag area is tapped.
   */
  override fun showCountries(countryList: List<Country>) {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val dialogBinding = ListDialogBinding.inflate(layoutInflater)
    dialog.setContentView(dialogBinding.root)
    val adapter = CountryAdapter(this, countryList)
    dialogBinding.listView.adapter = adapter

    // The field is cleared before the selection reaches the presenter, so digits typed under the
    // old mask never carry over.
    dialogBinding.listView.setOnItemClickListener { _, _, position, _ ->
      if (dialog.isShowing) dialog.dismiss()
      binding.inputView.text.clear()
      presenter.selectCountry(countryList[position])
    }

    binding.flagsLayout.setOnClickListener {
      if (!dialog.isShowing) dialog.show()
    }

  }

  override fun showSelectedCountry(item: Country?) {
    // The old formatter is detached both as a text watcher and as a focus listener; otherwise two
    // masks would rewrite the same text.
    binding.inputView.removeTextChangedListener(phoneFormatter)
    binding.inputView.onFocusChangeListener = null
    binding.inputView.text.clear()
    // A null country yields an empty pattern and a null hint.
    phoneFormatter = MaskedTextChangedListener(item?.pattern.orEmpty(), true, binding.inputView, null, null).apply {
      binding.inputView.hint = item?.prefix
      binding.inputView.addTextChangedListener(this)
      binding.inputView.onFocusChangeListener = this
    }
  }

  override fun showCountryDetail(item: Country?) {
    binding.countryFlag.loadImageWithDrawables(item?.flag)
  }

  /**
   * Deletes from the end of the trimmed text through the real end, so trailing mask spacing goes
   * along with the last character, e.g. "12 3 " has trimmed length 4, delete(3,5) leaves "12 ".
   */
  private fun onDeleteClick(v: View) {
    if (binding.inputView.text.isNotEmpty()) {
      VibrationHelper.vibrate(this, 5)
      binding.inputView.text = binding.inputView.text.delete(
              binding.inputView.text.trim().length - 1,
              binding.inputView.text.length
      )
      // Replacing the text resets the cursor, so it is moved back to the end for further typing.
      binding.inputView.setSelection(binding.inputView.text.length)
    }
  }

  /**
   * Clears the whole field; returning true consumes the press so the short-click delete does not
   * also run.
   */
  private fun onDeleteLongClick(v: View): Boolean {
    if (binding.inputView.text.isNotEmpty()) {
      VibrationHelper.vibrate(this, 5)
      binding.inputView.setText(null)
    }
    return true
  }

  private fun onCallClick(v: View) {
    dialPadCall()
  }

  private fun onPickContactResult(result: ActivityResult){
    if (result.resultCode == RESULT_OK){
      getContact(result.data)
    }
  }

  private fun onContactPermissionResult(granted: Boolean){
    if (granted) {
      requestPickContact()
    }
  }

  private fun onCallPermissionResult(granted: Boolean) {
    if (granted) {
      dialPadCall()
    }
  }

  /**
   * Reads only the first row's NUMBER column from the picked URI and keeps just its digits.
   */
  private fun getContact(intent: Intent?) {
    val uri = intent?.data ?: return
    var cursor: Cursor? = null
    try {
      cursor = contentResolver.query(uri, arrayOf(CommonDataKinds.Phone.NUMBER), null, null, null)
      if (cursor != null && cursor.moveToFirst()) {
        val columnIndex = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER)
        val phoneNumber = PhoneUtils.stripNonDigits(cursor.getString(columnIndex))
        binding.inputView.setText(null)
        var start = 0
        val prefix = presenter.prefixCode
        // If the contact's digits start with the selected country's prefix, those leading
        // digits are skipped.
        if (phoneNumber.startsWith(prefix)) {
          start = prefix.length
        }
        // Digits are appended one at a time, so each passes through the mask's text watcher; with
        // prefix "7" and digits "7123", only "123" is appended.
        for (index in start until phoneNumber.length) {
          binding.inputView.append(phoneNumber, index, index + 1)
        }
      }
    } catch (e: SecurityException) {
      // On grant, onContactPermissionResult reopens the picker, so the user chooses the contact
      // again.
      readContactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    } finally {
      // Closed on every path, including after the SecurityException.
      cursor?.close()
    }
  }

  private fun requestPickContact() {
    try {
      // The phone content type makes the returned URI point at a phone row, which getContact
      // queries for NUMBER.
      val intent = Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"))
      intent.type = CommonDataKinds.Phone.CONTENT_TYPE
      pickContactLauncher.launch(intent)
    } catch (e: ActivityNotFoundException) {
      // No app available to pick a contact
    }
  }

  /**
   * The permission path re-enters here after a grant and re-reads the field, so any edits made
   * meanwhile are dialed.
   */
  private fun dialPadCall() {
    val number = binding.inputView.text.toString().trim()
    if (number.isEmpty()) {
      return
    }
    if (isPermissionGranted(this, Manifest.permission.CALL_PHONE)) {
      // isLocal is read once so the recorded call and the built dial string use the same value.
      val isLocal = presenter.isLocalCall
      presenter.recordCall(number, isLocal)
      Navigator.callNumber(this@DialPadActivity, PhoneUtils.buildPhoneCode(number, appCode = isLocal))
    } else {
      callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
    }
  }

  /**
   * Any touch-down anywhere hides the keyboard first; super still dispatches the event, so views
   * receive it normally.
   */
  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      hideKeyboard()
    }
    return super.dispatchTouchEvent(event)
  }
}
