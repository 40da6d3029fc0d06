// Stand-in for the vendor UI library's statement dialog: a plain dialog that shows the app's logo,
// name and message, the statement, the privacy link text and two buttons (agree and exit).
package ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class AgreementDialog(context: Context) : Dialog(context) {
    interface ButtonListener {
        fun onBottomButtonClick()
        fun onExitButtonClick()
    }

    private val logo = ImageView(context)
    private val appName = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }
    private val appMessage = TextView(context).apply { gravity = Gravity.CENTER }
    private val title = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
    private val statement = TextView(context)
    private val privacy = TextView(context).apply { movementMethod = LinkMovementMethod.getInstance() }
    val agreeButton = Button(context)
    val exitButton = Button(context)
    private var buttonListener: ButtonListener? = null
    private var outsideListener: ((DialogInterface, Int) -> Boolean)? = null

    init {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(logo, LinearLayout.LayoutParams(pad * 4, pad * 4).apply { gravity = Gravity.CENTER_HORIZONTAL })
            addView(appName)
            addView(appMessage)
            addView(title)
            addView(statement)
            addView(privacy)
            addView(agreeButton)
            addView(exitButton)
        }
        setContentView(ScrollView(context).apply { addView(content) }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A sheet across the screen's width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        agreeButton.setOnClickListener { buttonListener?.onBottomButtonClick() }
        exitButton.setOnClickListener { buttonListener?.onExitButtonClick() }
    }

    fun setLogoDrawable(drawable: Drawable?) = logo.setImageDrawable(drawable)
    fun setAppName(name: CharSequence?) { appName.text = name }
    fun setAppMessage(message: CharSequence?) { appMessage.text = message }
    fun setTitleRes(resId: Int) = title.setText(resId)
    fun setAgreeButtonText(text: CharSequence?) { agreeButton.text = text }
    fun setExitButtonText(text: CharSequence?) { exitButton.text = text }
    fun setStatement(text: CharSequence?) { statement.text = text }
    fun setPrivacyText(text: CharSequence?) { privacy.text = text }
    fun setButtonListener(listener: ButtonListener?) { buttonListener = listener }

    /** The library's hook for a touch outside the dialog (the app keeps the dialog open). */
    fun r2(listener: (DialogInterface, Int) -> Boolean) {
        outsideListener = listener
        setCanceledOnTouchOutside(!listener(this, 0))
    }
}
