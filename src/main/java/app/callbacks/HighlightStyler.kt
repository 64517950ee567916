package app.callbacks

import android.app.Notification
import android.graphics.Color

/** Sets the color to opaque red. */
internal object HighlightStyler : Notification.Extender {
    override fun extend(builder: Notification.Builder): Notification.Builder {
        builder.setColor(Color.RED)
        return builder
    }
}
