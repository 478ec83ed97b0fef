package ads.model

/** The settings source a settings transform builds its settings from. */
interface SettingsData
