// Stand-in for the vendor UI library's link movement method: the stock one, which follows links.
package ui

import android.text.method.LinkMovementMethod

object LinkTouchMovementMethod : LinkMovementMethod()
