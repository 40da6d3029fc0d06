/*
 * Builds a scrollable privacy-policy screen in code: onViewCreated clears the layout's container
 * and fills it, section by section, with TextViews and fixed-height spacer views. Each text comes
 * from a string resource that passes through formatText, which pulls out a CDATA body and inserts
 * a clause number, and then through Html.fromHtml. Link spans are then recolored, or in the bold
 * variant pointed at an internal address that onLinkClicked turns into an external statement
 * activity. Tapping the second intro text collects the shown text into a file written on the IO
 * dispatcher with retries. Lifecycle callbacks handle insets, toolbar navigation, the
 * navigation-bar margin and cancelling the save scope.
 */
package com.oplus.zalviro.notice

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.zalviro.application.App
import animation.DragMetrics
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import app.ids2.DrawableIds
import res.AttrIds
import app.ids2.ResLayout
import app.ids2.StringIds
import app.ids2.ViewIds
import app.util2.NavigationBarUtils
import app.util2.PortalLog
import v1.a_2

class PrivacyPolicyInfoFragment : Fragment() {

    companion object {
        private const val TAG = "PrivacyPolicyInfoFragment"

        fun newInstance() = PrivacyPolicyInfoFragment()

        /**
         * Captures the body of the first CDATA block; the body stops at the first ']', so a body
         * containing ']' is not matched and the whole text is used instead.
         */
        private val cdataPattern = "<!\\[CDATA\\[([^\\]]*)\\]\\]>".toRegex()
        /**
         * Group 1 holds the attributes before href, group 2 the quoted href value (single or
         * double quotes), group 3 the attributes after it; getPlainString rebuilds the tag from
         * groups 1 and 3 only.
         */
        private val hrefPattern = "<a\\s+(.*?)href=[\"']([^\"']*)[\"'](.*?)>".toRegex()

        /**
         * Matched against the two-letter code from Locale.getDefault().language in
         * formatDateString; a language in none of these four lists falls back to year/month/day
         * order.
         */
        private val mdyLanguages = listOf("my", "hy")              // myanmar armenian
        private val dmyLanguages = listOf("or", "pl", "th", "az")  // odia polish thai azerbaijani
        private val ydmLanguages = listOf("ka")                    // georgian
        private val mydLanguages = listOf("ug")                    // uyghur

        /**
         * Pushes the toolbar below the status bar by setting its top margin to the status-bar
         * inset, and returns the insets unconsumed so other views still receive them.
         */
        private fun adjustToolbarMargin(
            toolbar: COUIToolbar,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            (toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = statusBarTop
                toolbar.layoutParams = it
            }
            return insets
        }
    }

    /**
     * Shared by every saveToFile call on this fragment and not reset here, so the limit of 20
     * retries covers all saves the instance makes.
     */
    private var saveRetryCount = 0

    /**
     * Created on first use; main dispatcher by default, with IO and Main switches made per launch.
     * Cancelled in onDestroy, which also stops pending saves and toasts.
     */
    private val coroutineScope by lazy { MainScope() + CoroutineName("PrivacyPolicy") }

    /**
     * Black at 85% alpha, set by setTextColorLabel as the default text color of every generated
     * TextView.
     */
    private val linkColor = Color.argb(0.85f, 0f, 0f, 0f)

    private val mediumTypeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    /**
     * Recomputed on each read from the title string, so the file name follows the current locale's
     * title; without a context it yields File("") with an empty path.
     */
    private val privacyFile: File
        get() = context?.filesDir
            ?.let {
                val name = getString(StringIds.privacy_policy_domestic_1)
                // Strips HTML tags first, then the next step turns every character that is not a
                // word character or '-' into '_', so "<b>Privacy Policy</b>" becomes
                // "Privacy_Policy.txt".
                val replace1 = Regex("<[^>]*>").replace(name, "")
                val replace = Regex("[^\\w\\d-]").replace(replace1, "_")
                File(it, "$replace.txt")
            } ?: File("")

    /**
     * Compares the device brand once per fragment, ignoring case; the result picks between paired
     * string resources in the intro, section 4 and section 5.
     */
    private val isOppoBrand: Boolean by lazy {
        Build.BRAND.equals("OPPO", ignoreCase = true)
    }

    /**
     * Fires an implicit intent by action string; any failure to start it, such as no matching
     * activity, is caught and logged instead of crashing the screen.
     */
    private fun startPrivacyPolicyActivity() {
        kotlin.runCatching {
            val intent = Intent("com.coloros.bootreg.activity.statementpage").apply {
                putExtra("statement_intent_flag", 2)
                // NEW_TASK is needed because the activity is started from the application object
                // rather than from this fragment's activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If App.getInstance() returns null, the safe call skips the start and nothing is
            // logged.
            App.getInstance()?.startActivity(intent)
        }.onFailure {
            PortalLog.e(TAG, "startPrivacyPolicyActivity e:$it")
        }
    }

    /**
     * Builds the centered title and the opening paragraphs; each addTextSection returns the
     * container, so the chained addSpacer places its gap right after that section.
     */
    private fun addIntroSection(container: LinearLayoutCompat) {
        container.addSpacer(48f)
        // The title uses the bold builder, then the block overrides its start gravity and 14sp
        // size with centered, medium-weight 16sp text.
        container.addBoldTextSection {
            it.setCenterGravity()
            it.applyBoldTypeface()
            it.setLargeTextSize()
            it.text = text(StringIds.privacy_policy_domestic_1)
        }.addSpacer(16f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_2)
            it.setTextColor(a_2.a(it.context, AttrIds.couiColorLabelTheme))
            // Tapping this paragraph (not a link span) snapshots all texts in the container into
            // the policy file.
            it.setOnClickListener {
                collectTextToBuffer(container)
            }
        }.addSpacer(16f)
        container.addTextSection {
            val effectiveDate = getString(StringIds.privacy_policy_3_1_domestic)
            // The last argument selects the fixed year/month/day path, so the device language is
            // not consulted for these two dates.
            val formattedDate = formatDateString("2025", "8", "1", true)
            it.text = String.format(effectiveDate, formattedDate)
        }.addSpacer(5f)
        container.addTextSection {
            val effectiveDate = getString(StringIds.privacy_policy_4_1_domestic)
            val formattedDate = formatDateString("2025", "8", "1", true)
            it.text = String.format(effectiveDate, formattedDate)
        }.addSpacer(24f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_5)
        }.addSpacer(8f)
        container.addTextSection {
            if (isOppoBrand) {
                it.text = getString(StringIds.privacy_policy_domestic_6)
            } else {
                it.text = getString(StringIds.privacy_policy_domestic_7)
            }
        }.addSpacer(16f)
        container.addTextSection {
            it.text = getString(StringIds.privacy_policy_domestic_8)
        }.addSpacer(16f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_9)
        }
    }

    /**
     * Clause numbers such as "1." or "(2)" are passed as the format argument and land wherever the
     * string resource places its placeholder.
     */
    private fun addSection1Clauses(container: LinearLayoutCompat) {
        container.addSpacer(16f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_10, "1.")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_11)
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_12)
        }.addSpacer(16f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_13)
        }.addSpacer(16f)
        container.addTextSection {
            it.text = getString(StringIds.new_privacy_policy_domestic_14)
        }.addSpacer(16f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_15, "1.1")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_16, "(1)")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = getString(StringIds.privacy_policy_domestic_17)
        }.addSpacer(16f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_18, "(2)")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = getString(StringIds.privacy_policy_domestic_19)
        }
    }

    /**
     * Ends with a 16dp spacer, so section 3 starts without its own leading spacer.
     */
    private fun addSection2Clauses(container: LinearLayoutCompat) {
        container.addSpacer(16f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_20, "2.")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_21, "2.1")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.new_privacy_policy_domestic_22)
        }.addSpacer(16f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_23, "2.2")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = getString(StringIds.new_privacy_policy_domestic_24)
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_25)
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_26)
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_27)
        }.addSpacer(16f)
    }

    /**
     * Covers clauses 3 and 4 in one builder, each heading numbered through textWithArgs.
     */
    private fun addSection3Clauses(container: LinearLayoutCompat) {
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_28, "3.")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_29)
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_30)
        }.addSpacer(16f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_31, "4.")
        }.addSpacer(5f)
        container.addTextSection {
            it.text = text(StringIds.privacy_policy_domestic_32)
        }.addSpacer(5f)
        container.addTextSection {
            it.text = getString(StringIds.privacy_policy_domestic_33)
        }.addSpacer(5f)
        container.addTextSection {
            it.text = getString(StringIds.privacy_policy_domestic_34)
        }.addSpacer(5f)
        container.addTextSection {
            it.text = getString(StringIds.privacy_policy_domestic_35)
        }.addSpacer(16f)
    }

    /**
     * Clause 6 is the one place that uses the bold variant of getStyledText, so all its anchors
     * are pointed at the internal privacy-policy address.
     */
    private fun addSection4Clauses(container: LinearLayoutCompat) {
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_36, "5.")
        }.addSpacer(5f)
        container.addTextSection {
            if (isOppoBrand) {
                it.text = text(StringIds.privacy_policy_domestic_37)
            } else {
                it.text = text(StringIds.privacy_policy_domestic_38)
            }
        }.addSpacer(16f)
        container.addTextSection {
            it.text = textWithArgs(StringIds.privacy_policy_domestic_39, "6.")
        }.addSpacer(5f)
        container.addTextSection {
            // The internal address is also passed as the format argument, so a placeholder in this
            // string is filled with that address.
            it.text = getStyledText(
                StringIds.privacy_policy_domestic_40,
                isWithBold = true, args = "internal://privacy_policy"
            )
            it.isClickable = true
            // The listener covers the whole TextView, not the link span; onLinkClicked then reads
            // the first URL span from the text to decide whether to act.
            it.setOnClickListener { view ->
                onLinkClicked(view)
            }
        }.addSpacer(5f)
        container.addTextSection {
            it.text = getString(StringIds.privacy_policy_domestic_41)
        }
    }

    /**
     * Brand decides which four closing paragraphs appear; both branches add the same spacing and a
     * 48dp bottom gap.
     */
    private fun addSection5Clauses(container: LinearLayoutCompat) {
        container.addSpacer(16f)
        if (isOppoBrand) {
            container.addTextSection {
                it.text = text(StringIds.privacy_policy_domestic_42)
                // Of the sections built here, only this one sets LinkMovementMethod, so its link
                // spans react to taps on the link itself.
                it.movementMethod = LinkMovementMethod.getInstance()
            }.addSpacer(16f)

            container.addTextSection {
                it.text = getString(StringIds.privacy_policy_domestic_43)
            }
            container.addTextSection {
                it.text = getString(StringIds.new_privacy_policy_domestic_44)
            }
            container.addTextSection {
                it.text = getString(StringIds.privacy_policy_domestic_45)
            }

        } else {
            container.addTextSection {
                it.text = getString(StringIds.privacy_policy_domestic_46)
            }.addSpacer(16f)

            container.addTextSection {
                it.text = getString(StringIds.privacy_policy_domestic_47)
            }
            container.addTextSection {
                it.text = getString(StringIds.privacy_policy_domestic_48)
            }
            container.addTextSection {
                it.text = getString(StringIds.privacy_policy_domestic_49)
            }
        }
        container.addSpacer(48f)
    }

    /**
     * Call order sets the on-screen order; each section appends to the end of the container.
     */
    private fun addAllSections(container: LinearLayoutCompat) {
        addIntroSection(container)
        addSection1Clauses(container)
        addSection2Clauses(container)
        addSection3Clauses(container)
        addSection4Clauses(container)
        addSection5Clauses(container)
    }

    /**
     * Formats with an empty argument, which leaves text without placeholders unchanged.
     */
    private fun text(@StringRes strRes: Int): CharSequence {
        return getStyledText(strRes, isWithBold = false, args = "")
    }

    private fun textWithArgs(@StringRes strRes: Int, args: String): CharSequence {
        return getStyledText(strRes, isWithBold = false, args = args)
    }

    /**
     * Returns Html-parsed text whose link spans are recolored; with isWithBold every href is first
     * rewritten to the internal address and each URLSpan is replaced by a fresh internal one.
     */
    private fun getStyledText(
        @StringRes strRes: Int,
        isWithBold: Boolean,
        args: String
    ): CharSequence {
        // The bold path reads the string through getPlainString so the HTML already carries the
        // internal href before parsing.
        val rawText = if (isWithBold) {
            getPlainString(strRes)
        } else {
            getString(strRes)
        }
        val formatText = formatText(rawText, args)
        // COMPACT mode separates block elements with single line breaks rather than blank lines.
        val spanned = Html.fromHtml(formatText, Html.FROM_HTML_MODE_COMPACT)
        // The spans can only be changed when the parsed result is Spannable; otherwise it is
        // returned as parsed.
        if (spanned is Spannable) {
            spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
                if (!isWithBold) {
                    spanned.setSpan(
                        ForegroundColorSpan(
                            a_2.a(
                                context,
                                AttrIds.couiColorLabelTheme
                            )
                        ),
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // The new spans are added before removeSpan because their range is read from
                    // the old span, and a removed span no longer reports a start or end.
                    spanned.setSpan(
                        URLSpan("internal://privacy_policy"),
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span),
                        spanned.getSpanFlags(span)
                    )
                    spanned.setSpan(
                        ForegroundColorSpan(
                            a_2.a(
                                context,
                                AttrIds.couiColorLabelTheme
                            )
                        ),
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanned.removeSpan(span)
                }
            }
        }
        return spanned
    }

    /**
     * Adds a 1px-wide view of the given dp height and returns the container for chaining; the
     * fractional part of heightDp is dropped before conversion.
     */
    private fun LinearLayoutCompat.addSpacer(heightDp: Float) = this.apply {
        addView(View(context).apply {
            layoutParams = ViewGroup.LayoutParams(1, DragMetrics.dpToPx(heightDp.toInt(), context))
        })
    }

    /**
     * Applies body defaults (14sp, label color, start gravity, 5dp scaled line spacing, clickable)
     * and runs the block last so the caller can override any of them.
     */
    private fun LinearLayoutCompat.addTextSection(
        block: (TextView) -> Unit
    ) = this.apply {
        addView(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.START
            textSize = 14f
            setTextColorLabel()
            includeFontPadding = false
            setScaledLineSpacing(5f)
            linksClickable = true
            isClickable = true
            block(this)
        })
    }

    /**
     * Same as addTextSection but without line spacing or clickability; used only for the title,
     * whose block sets its own size and weight.
     */
    private fun LinearLayoutCompat.addBoldTextSection(
        block: (TextView) -> Unit
    ) = this.apply {
        addView(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            gravity = Gravity.START
            setSmallTextSize()
            setTextColorLabel()
            includeFontPadding = false
            block(this)
        })
    }

    private fun TextView.setTextColorLabel() = apply {
        setTextColor(linkColor)
    }

    private fun TextView.setCenterGravity() = apply {
        gravity = Gravity.CENTER
    }

    private fun TextView.applyBoldTypeface() = apply {
        typeface = mediumTypeface
    }

    private fun TextView.setSmallTextSize() = apply {
        textSize = 14f
    }

    private fun TextView.setLargeTextSize() = apply {
        textSize = 16f
    }

    /**
     * Extra spacing is dp times density times font scale: 5dp at density 3 and scale 1.15 gives
     * 17.25px, added to the normal line height (multiplier 1).
     */
    private fun TextView.setScaledLineSpacing(dpSpacing: Float) = apply {
        val scale = resources.configuration.fontScale
        val pixelSpacing = dpSpacing * resources.displayMetrics.density
        setLineSpacing(pixelSpacing * scale, 1f)
    }

    /**
     * Parses and re-formats the date with the same pattern, which zero-pads single digits, so
     * month "8" comes back as "08"; a parse failure returns an empty string.
     */
    private fun formatDateString(
        year: String,
        month: String,
        day: String,
        isChineseLocale: Boolean
    ): String {
        // This branch always uses year/month/day with Chinese locale rules, whatever the device
        // language.
        if (isChineseLocale) {
            val formattedDate = "$year/$month/$day"
            val parsedDate = SimpleDateFormat(
                "yyyy/MM/dd", Locale.CHINESE
            ).parse(formattedDate)

            return parsedDate?.let {
                SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(it)
            } ?: ""
        }

        val language = Locale.getDefault().language
        val pattern: String
        val inputDate: String

        // Input string and pattern are built in the same field order, so parsing maps each value
        // to its own field; the output keeps that order for the language.
        when {
            language in mdyLanguages -> {
                inputDate = "$month/$day/$year"
                pattern = "MM/dd/yyyy"
            }

            language in dmyLanguages -> {
                inputDate = "$day/$month/$year"
                pattern = "dd/MM/yyyy"
            }

            language in ydmLanguages -> {
                inputDate = "$year/$day/$month"
                pattern = "yyyy/dd/MM"
            }

            language in mydLanguages -> {
                inputDate = "$month/$year/$day"
                pattern = "MM/yyyy/dd"
            }

            else -> {
                inputDate = "$year/$month/$day"
                pattern = "yyyy/MM/dd"
            }
        }

        // Parsing and formatting both use the default locale, so digits and separators follow that
        // locale's conventions.
        return SimpleDateFormat(pattern, Locale.getDefault())
            .parse(inputDate)?.let {
                SimpleDateFormat(pattern, Locale.getDefault()).format(it)
            } ?: ""
    }

    /**
     * Uses the CDATA body as the format string when present; if formatting that body throws, the
     * whole raw text is formatted instead, and text without CDATA is formatted directly.
     */
    private fun formatText(text: String, args: String): String {
        // For "<![CDATA[%1$s Scope]]>" with args "1." the body "%1$s Scope" formats to "1. Scope".
        val serviceName = cdataPattern.find(text)?.groupValues?.get(1)
        if (serviceName != null){
            return kotlin.runCatching {
                String.format(serviceName, args)
            }.getOrElse {
                String.format(text,args)
            }
        }
        // Format exceptions here are not caught, so a stray '%' in a resource without CDATA throws
        // from the section builder.
        return String.format(text,args)
    }

    private fun getPlainString(res: Int): String {
        return hrefPattern.replace(getString(res)) {
            "<a ${it.groupValues[1]}href=\"internal://privacy_policy\"${it.groupValues[3]}>"
        }
    }

    /**
     * Only the first URL span counts; a text whose first link is not the internal address does
     * nothing on click.
     */
    private fun onLinkClicked(v: View) {
        val textView = v as TextView
        val spanText = if (textView.text is Spannable) {
            textView.text as Spannable
        } else {
            // Plain text is wrapped so getSpans still works; it then finds no spans and the click
            // is ignored.
            SpannableString.valueOf(textView.text)
        }
        val urlSpans = spanText.getSpans(0, spanText.length, URLSpan::class.java)
        val span = urlSpans.firstOrNull()
        PortalLog.d(TAG, "span.url = ${span?.url}")
        urlSpans.firstOrNull()?.url?.let { url ->
            if (url == "internal://privacy_policy") {
                startPrivacyPolicyActivity()
            }
        }
    }

    // Rebuilds the plain-text copy of the policy and saves it in the background.
    private fun collectTextToBuffer(linearLayout: LinearLayoutCompat) {
        // A buffer of its own per call: repeated taps never append to an earlier copy, and the
        // save below reads text that no later tap rebuilds.
        val textBuffer = StringBuffer()
        // Every TextView adds its text with no separator, while each other child (the spacers)
        // adds a blank line, so paragraphs are split only where spacers sit.
        for (i in 0 until linearLayout.childCount) {
            val v = linearLayout.getChildAt(i)
            if (v is TextView) {
                val text = v.text.toString()
                textBuffer.append(text)
            } else {
                textBuffer.append("\n\n")
            }
        }
        // File writing runs off the main thread; the fragment's scope ties the job to the fragment
        // lifetime.
        coroutineScope.launch(Dispatchers.IO) {
            saveToFile(linearLayout, textBuffer.toString())
        }
    }

    /**
     * Runs on the IO dispatcher; on success a toast with the file path is posted back on Main.
     */
    private fun saveToFile(view: LinearLayoutCompat, raw: String) {
        val file = privacyFile
        runCatching {
            // Truncates and rewrites the file on every save; use closes the stream even when
            // writing throws.
            FileOutputStream(file).use { outputStream ->
                outputStream.write(raw.toByteArray())
                outputStream.flush()
            }
            coroutineScope.launch(Dispatchers.Main) {
                Toast.makeText(view.context, file.absolutePath, Toast.LENGTH_LONG).show()
            }
        }.onFailure { e ->
            PortalLog.e(TAG, "save fail: ${e.message}\n${e.stackTraceToString()}")
            // A failed attempt calls saveToFile again directly on the same thread, up to the
            // shared retry limit, after which a short error toast is shown.
            if (saveRetryCount < 20) {
                ++saveRetryCount
                saveToFile(view, raw)
            } else {
                coroutineScope.launch(Dispatchers.Main) {
                    Toast.makeText(view.context, "save fail: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun navigateBack(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Lets content draw behind the system bars, then keeps the toolbar clear of the status bar via
     * an insets listener on the root view.
     */
    private fun setupWindowInsets() {
        val currentActivity = activity ?: return
        currentActivity.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        // Needs the fragment's view, so it must run from onViewCreated or later; without the root
        // or toolbar no listener is set.
        view?.findViewById<View>(ViewIds.root_layout)?.let { rootView ->
            view?.findViewById<COUIToolbar>(ViewIds.toolbar)?.let { toolbar ->
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                    adjustToolbarMargin(toolbar, view, insets)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResLayout.fragment_privacy_policy_info, container, false)
    }

    /**
     * Cancelling stops any running save, pending retry toast or success toast before the fragment
     * goes away.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Recomputed on each resume, so the scroll view's bottom margin follows the current
     * navigation-bar height.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<ScrollView>(ViewIds.policyScrollView)
            ?.let { scrollView ->
                val navigationBarSize = activity?.let { NavigationBarUtils.getNavigationBarHeight(it) } ?: 0
                PortalLog.d(TAG, "navigationBarSize: $navigationBarSize")
                val params =
                    scrollView.layoutParams as ViewGroup.MarginLayoutParams
                // Heights below 65 reset the margin to 0, so a smaller bar leaves the scroll view
                // flush with the bottom.
                params.bottomMargin = if (navigationBarSize >= 65) navigationBarSize else 0
                scrollView.layoutParams = params
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<LinearLayoutCompat>(ViewIds.container)?.apply {
            // Clears any children from the inflated layout so only the generated sections appear
            // and a rebuilt view holds no duplicates.
            removeAllViews()
            addAllSections(this)
        }
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<COUIToolbar>(ViewIds.toolbar)?.apply {
            setNavigationIcon(DrawableIds.coui_back_arrow)
            setNavigationOnClickListener { navigateBack(it) }
        }
        // Runs after the toolbar setup because the insets listener looks up the toolbar and root
        // inside the now-attached view.
        setupWindowInsets()
    }
}
