/*
 * Turns a broadcast naming a pack into a high-priority, conversation-style notification for that
 * pack. onReceive reads the pack name and an optional channel name from the intent extras, then
 * loads the pack's image.png. It stops without posting if the name, the image, the decoded bitmap
 * or the notification permission is missing. Otherwise it creates the channel on API 26+, builds
 * the text from a random string-array entry plus three shuffled promo words, pushes a shortcut for
 * the pack's Person, and posts under the pack name's hash.
 */
package com.calnebex.zenrotro

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import bitmaps.toIconBitmap
import bitmaps.toShortcutIcon
import com.calnebex.zenrotro.ext.Pack
import intents.createPackIntent
import notifications.ChannelType
import com.calnebex.zenrotro.ext.ShortcutManager.Companion.pushShortcut
import java.io.File
import java.util.Collections

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val packName = intent.getStringExtra("pack") ?: return
        val channel = intent.getStringExtra("channel")

        // A missing channel extra falls back to PACKS_CHANNEL, but a name that matches no constant
        // makes valueOf throw IllegalArgumentException, so senders must pass an exact ChannelType
        // name.
        val type = channel?.let { ChannelType.valueOf(it) } ?: ChannelType.PACKS_CHANNEL

        val imageFile = File(Pack.fileFor(context, packName), "image.png")
        if (!imageFile.exists()) return

        val bitmap: Bitmap = BitmapFactory.decodeFile(
            imageFile.absolutePath,
            BitmapFactory.Options().apply {
                // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, which halves the
                // decoded image's memory but drops alpha.
                inPreferredConfig = Bitmap.Config.RGB_565
            }) ?: return

        val packId = type.id

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return

        val resizedBitmap = bitmap.toIconBitmap()

        // Creating a channel whose id already exists only updates its name and description, so
        // doing this on every alarm keeps one channel per type id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                NotificationManagerCompat.from(context)
            val channelName = context.getString(type.labelRes)
            val channelDescription = context.getString(type.descriptionRes)
            val channel = NotificationChannel(
                packId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).also { it.description = channelDescription }
            notificationManager.createNotificationChannel(channel)
        }

        // Three words of the promo string in random order, joined without separator
        val texts = context.getString(R.string.promo_message)
            .split(' ')
            .toMutableList()
            .also(Collections::shuffle)
            .run { subList(0, 3).joinToString("") }

        // The promo part above needs at least three space-separated words, or subList(0, 3)
        // throws. For example, the words "a b c d" might shuffle to c,a,d,b and give "cad", so the
        // content becomes the picked array entry, a space, then "cad".
        val notificationTexts =
            context.resources.getStringArray(type.textsRes)
            .random()
            .run { "$this $texts" }

        // The icon is set only on API 28+; below that the Person has no icon and the title is set
        // on the style further down.
        val person = Person.Builder()
            .setName(packName)
            .setIcon(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) IconCompat.createWithBitmap(resizedBitmap)
                else null
            )
            .build()
        // The shortcut is pushed before posting because the notification refers to a shortcut id
        // equal to the pack name.
        pushShortcut(context, person, bitmap.toShortcutIcon())

        val messagingStyle =
            NotificationCompat.MessagingStyle(person).addMessage(notificationTexts, System.currentTimeMillis(), person)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            messagingStyle.setConversationTitle(packName)
        }

        // Using the name's hash as the request code gives each pack its own PendingIntent slot,
        // and FLAG_CANCEL_CURRENT replaces an earlier one so the new intent's extras are used. Two
        // names with the same hash share one slot.
        val pendingIntent = PendingIntent.getActivity(
            context,
            packName.hashCode(),
            ZenroTro.createPackIntent(context, packName),
            (PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)
        )

        val notification = NotificationCompat.Builder(context, packId)
            .setSmallIcon(R.drawable.ic_cloud_download)
            .setAutoCancel(true)
            .setStyle(messagingStyle)
            .setContentTitle(packName)
            .setContentText(notificationTexts)
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setLargeIcon(resizedBitmap)
            .setShortcutId(packName)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        val notificationManager =
            NotificationManagerCompat.from(context)
        // The same hash id means a later alarm for the same pack replaces its earlier notification
        // instead of adding a second one.
        notificationManager.notify(
            packName.hashCode(),
            notification
        )
    }

    companion object {
    }

}
