/*
 * Shows each notification's title as the row title and its message as the detail line.
 */
package app.main.core.adapter

import android.content.Context
import bralatia.ewhoisw.ingame.ParseCls.List_Notification

class NotificationAdapter(list: List<List_Notification>, context: Context) :
    RowAdapter<List_Notification>(list, context, { it.title }, { it.message })
