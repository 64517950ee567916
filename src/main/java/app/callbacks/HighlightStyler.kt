package app.callbacks

import a.b.h.a.aa
import a.b.h.a.ba
import java.math.BigInteger

/** Sets the color to opaque red. */
internal object HighlightStyler : ba {
    override fun a(style: aa): aa {
        // Parsing as a long then toInt keeps the top bit, so this gives the negative int for
        // opaque red.
        style.C = BigInteger("FFFF0000", 16).toInt()
        return style
    }
}
