/*
 * View extensions for text watching, visibility, paint flags, colors, inflation and HTML text,
 * with @JvmName wrappers so that Java callers can use some of them.
 */
package app.view

import android.graphics.Paint
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.types.isTrue

/**
 * Only afterTextChanged calls action, once per edit with the full text, and a null Editable is
 * passed as "".
 */
fun EditText.addTextWatcher(action: (String) -> Unit ) {
  this@addTextWatcher.addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
      action(s?.toString() ?: "")
    }
  })
}



/**
 * With childCount 0 the range 0..-1 is empty, so the result is an empty list.
 */
val ViewGroup.childViews: List<View>
  get() = (0..childCount - 1).map { i -> getChildAt(i) }


fun View.color(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)


fun TextView.strikeThrough() {
  // OR adds the flag and keeps any flags already set, such as underline.
  this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView?.setTextColorRes(colorRes: Int) {
  // A null receiver does nothing.
  this?.setTextColor(this.color(colorRes))
}

fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean = false): View {
  // With attachToRoot false, the inflated view is returned unattached but gets this group's layout
  // params. With true, it is added, and this group is returned.
  return LayoutInflater.from(this.context).inflate(layout, this, attachToRoot)
}

fun View.gone() {
  this.visibility = View.GONE
}

fun View.setVisible(visible: Boolean?) {
  // A null or false value hides the view with GONE, which frees its space, not INVISIBLE.
  this.visibility = if (visible.isTrue()) { View.VISIBLE } else { View.GONE }
}

fun View.visible() {
  this.visibility = View.VISIBLE
}

@JvmName("goneView") fun gone(view: View) = view.gone()

@JvmName("visibleView") fun visible(view: View) = view.visible()

fun View.invisible() {
  this.visibility = View.INVISIBLE
}

@JvmName("invisibleView") fun invisible(view: View) = view.invisible()

fun TextView.underline() {
  this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setHtmlText(string: String?) {
  when (string) {
    // Null clears the text. An empty string is still parsed as HTML.
    null -> setText(null);
    else -> {
      // Html.fromHtml with flags is only available from API 24
      @Suppress("DEPRECATION")
      val builder: Spanned =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
          Html.fromHtml(string)
        } else {
          // Compact mode puts fewer line breaks between block elements than the legacy call above.
          Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT);
        }
      text = builder;
      // Makes links in the parsed HTML respond to taps.
      movementMethod = LinkMovementMethod.getInstance();
    }
  }
}
