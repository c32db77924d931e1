package runtime

/** Base of the tab markers (StartTab, ModsTab, DetailsTab). */
open class ScreenTab
