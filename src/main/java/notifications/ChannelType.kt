package notifications

import com.calnebex.zenrotro.R

/**
 * Notification channels for pack reminders; the constant's name travels in the alarm intent's
 * "channel" extra.
 */
enum class ChannelType(
    val id: String,
    val labelRes: Int,
    val descriptionRes: Int,
    val textsRes: Int
) {
    PACKS_CHANNEL(
        "packs_channel",
        R.string.packs_channel_name,
        R.string.packs_channel_description,
        R.array.packs_channel_texts
    ),
    NEW_PACKS_CHANNEL(
        "new_packs_channel",
        R.string.new_packs_channel_name,
        R.string.new_packs_channel_description,
        R.array.new_packs_channel_texts
    )
}
